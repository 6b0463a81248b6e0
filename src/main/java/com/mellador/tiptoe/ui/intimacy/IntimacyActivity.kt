/*
 * Screen for setting chat intimacy that keeps two widgets and the view model's intimacy value in
 * step. A progress bar change writes the value to the view model and moves the seekbar. Values
 * from intimacyView update both widgets, while the seekbar callback only writes the view model.
 * The complete button calls updateIntimacy.
 */
package com.mellador.tiptoe.ui.intimacy

import android.app.Activity
import android.content.Intent
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivitySetChatIntimacyBinding
import com.mellador.tiptoe.widget.IntimacySeekbar

class IntimacyActivity : BaseViewModelActivity<ActivitySetChatIntimacyBinding, IntimacyViewModel>(), IntimacySeekbar.ProgressChangeListener {
    override fun onTrackingStopped() {
    }

    override fun onProgressChanged(progress: Int) {
        viewModel.intimacy.set(progress)
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, IntimacyActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        binding.intimacyProgressBar.setOnProgressChangeListener {
            viewModel.intimacy.set(it)
            // The seekbar takes a fraction, so the integer progress is divided by 100; for
            // example, 40 becomes 0.4f.
            binding.intimacySeekbar.setProgress(it.toFloat() / 100f)
        }
        viewModel.intimacyView.observe(this) {
            binding.intimacyProgressBar.setCurrentProgress(it)
            binding.intimacySeekbar.setProgress(it.toFloat() / 100f)
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnBack -> onBackPressed()
            R.id.iv_complete_the_setup -> viewModel.updateIntimacy()
        }
    }
}
