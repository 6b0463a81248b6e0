/*
 * Builds the pager from viewModel.scenes, which are pairs of a scene id and a tab title. Each
 * scene gets one AiChatFragment, and the tabs are linked to the pager. The selected page's scene
 * id is written back to viewModel.currentSceneId.
 */
package com.mellador.tiptoe.ui.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivityVerbalChatBinding
import com.mellador.tiptoe.ui.chat.vm.ChatSkillsViewModel

/** Custom speech: one AiChatFragment per skill scene, in tabs. */
class VerbalChatActivity : BaseViewModelActivity<ActivityVerbalChatBinding, ChatSkillsViewModel>() {

    override fun initData() {
        super.initData()
        val scenes = viewModel.scenes
        // Keeps every page's fragment alive, so each scene's chat keeps its state while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = scenes.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = scenes.size
            override fun getItem(position: Int): Fragment = AiChatFragment.newInstance(scenes[position].first)
            override fun getPageTitle(position: Int): CharSequence = scenes[position].second
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // ViewPager does not call onPageSelected for the initial page, so currentSceneId
                // keeps the view model's own value until the user switches tabs.
                viewModel.currentSceneId = scenes[position].first
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        if (view.id == R.id.btnBack) finish()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VerbalChatActivity::class.java))
        }
    }
}
