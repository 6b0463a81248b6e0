/*
 * Runs a video screen whose controls are handled by a control view model taken from the activity's
 * view model. onCreate hands that control the layout, the main-thread handler and a back callback.
 * Each resume refreshes the layout and starts a 500 ms update loop, which onPause cancels.
 */
package com.mellador.tiptoe.ui.keyboard.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivityKeyboardVideoBinding

/**
 * 视频播放界面
 */
class KeyboardVideoActivity : BaseViewModelActivity<ActivityKeyboardVideoBinding, KeyboardVideoViewModel>() {

    /**
     * Main-looper handler, so layout updates run on the UI thread; it is also passed to the
     * control in setup.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    // Updates the video layout and re-posts itself every 500 ms while resumed
    private val runnable by lazy {
        Runnable {
            viewModel.getVideoControlViewModel().update(binding.videoLayout)
            scheduleUpdate()
        }
    }

    private fun scheduleUpdate() {
        // Removing first keeps at most one update pending, so repeated resumes never stack loops.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 500)
    }

    override fun <T> onViewClick(view: View, data: T?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnBack -> onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the scale animations replace the default exit transition.
        overridePendingTransition(
            com.flqy.baselibrary.R.anim.activity_scale_enter,
            com.flqy.baselibrary.R.anim.activity_scale_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the back button inside the video layout; the callback below makes it leave the
        // screen.
        binding.videoLayout.btnBack.visibility = View.VISIBLE
        val vm = viewModel.getVideoControlViewModel()
        vm.setup(binding.videoLayout, handler) { view ->
            this@KeyboardVideoActivity.onBackPressed()
        }
        vm.refresh(binding.videoLayout)
    }

    override fun onPause() {
        // Cancelled before pausing so no queued update touches the layout while the screen is
        // hidden.
        handler.removeCallbacks(runnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scheduleUpdate()
        // Refreshes at once rather than waiting 500 ms for the first scheduled update.
        viewModel.getVideoControlViewModel().refresh(binding.videoLayout)
    }
}
