package com.mellador.tiptoe.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivityMainBinding
import com.mellador.tiptoe.ui.article.MainCaseTutorialFragment
import com.mellador.tiptoe.ui.chat.MentorFragment
import com.mellador.tiptoe.ui.home.HomeFragment
import com.mellador.tiptoe.ui.user.mine.MineFragment

/**
 * The main screen: four tabs on a pager (home 0, mentor 1, tutorials 2, mine 3), switched only
 * from the bottom bar.
 */
class MainActivity : BaseViewModelActivity<ActivityMainBinding, MainViewModel>() {

    companion object {
        /**
         * With clearTask true the main screen becomes the only screen of the task.
         */
        fun start(activity: Activity, clearTask: Boolean) {
            val intent = Intent(activity, MainActivity::class.java)
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(intent)
        }
    }

    private val tabs: List<Fragment> by lazy {
        listOf(HomeFragment.newInstance(), MentorFragment(), MainCaseTutorialFragment(), MineFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position]
        }
        clickTab(0)
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        when (view.id) {
            R.id.sll_home -> clickTab(0)
            R.id.sll_supervisor -> clickTab(1)
            R.id.sll_tutorials -> clickTab(2)
            R.id.sll_mine -> clickTab(3)
        }
    }

    /**
     * Shows the tab at index and marks its bottom-bar entry selected.
     */
    fun clickTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
        listOf(binding.homeLayout, binding.supervisorLayout, binding.tutorialsLayout, binding.mineLayout)
            .forEachIndexed { i, layout -> layout.isSelected = i == index }
    }

    /**
     * Opens the mentor tab on its AI-reply chat; a non-empty question is sent there.
     */
    fun switchToMentor(question: String?) {
        clickTab(1)
        (tabs[1] as MentorFragment).takeIf { it.isAdded }?.selectTab(0)
        if (!question.isNullOrEmpty()) {
            viewModel.aiReply.value = question
        }
    }
}
