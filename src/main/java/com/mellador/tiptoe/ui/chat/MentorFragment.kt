package com.mellador.tiptoe.ui.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelFragment
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.FragmentMentorBinding
import com.mellador.tiptoe.ui.chat.vm.MentorViewModel
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardActivity

/**
 * Mentor tab of the main screen: tutor reply (AIReply) and emotional Q&A (AIEmotionAdvice), one
 * AiChatFragment each, switched by the title or by selectTab.
 */
class MentorFragment : BaseViewModelFragment<FragmentMentorBinding, MentorViewModel>() {

    private val scenes = listOf("AIReply", "AIEmotionAdvice")
    private var currentTab = 0

    override fun onViewInitialized() {
        super.onViewInitialized()
        binding.viewPager.scrollEnabled = false
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = scenes.size
            override fun getItem(position: Int): Fragment = AiChatFragment.newInstance(scenes[position])
        }
        selectTab(currentTab)
    }

    /** 0 = tutor reply, 1 = emotional Q&A. Before the view exists the tab is kept for later. */
    fun selectTab(index: Int) {
        currentTab = index
        if (view == null) return
        binding.viewPager.currentItem = index
        binding.viewTutorHelpBack.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
        binding.viewEmotionalQuestionAnswering.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.iv_tutor_help_back -> selectTab(0)
            R.id.iv_emotional_question_answering -> selectTab(1)
            R.id.btnMore -> VerbalChatActivity.start(requireActivity())
            R.id.siv_go_and_open -> KeyboardActivity.start(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard banner shows until the app's keyboard is enabled.
        binding.llOpenKeyboard.visibility =
            if (CommonUtils.isKeyboardEnabled(requireActivity())) View.GONE else View.VISIBLE
    }
}
