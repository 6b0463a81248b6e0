/*
 * Shows the video tab as a ViewPager of category lists under a MagicIndicator title bar that is
 * kept in step with it. initData observes the view model's categories. Each list that arrives
 * rebuilds both the pager adapter and the navigator from the same list, so the page count and the
 * tab count always match. Pager scroll events are forwarded to the indicator by hand, and a tapped
 * title moves the pager, so the two follow each other both ways.
 */
package com.mellador.tiptoe.ui.video

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.VideoCategoryInfo
import com.mellador.tiptoe.base.BaseViewModelFragment
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.FragmentVideoBinding
import com.mellador.tiptoe.ui.video.list.VideoListFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView

/** The video tab: a pager of category video lists under a MagicIndicator title bar. */
class VideoFragment : BaseViewModelFragment<FragmentVideoBinding, VideoViewModel>() {

    override fun initData() {
        super.initData()
        // Each new category list replaces the adapter and the navigator wholesale rather than
        // updating them in place.
        viewModel.categories.observe(this) { showCategories(it) }
        // The indicator moves only through these three forwarded calls, so without this listener
        // the title bar would stay still while the user swipes.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = binding.magicIndicator.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = binding.magicIndicator.onPageScrollStateChanged(state)
        })
    }

    private fun showCategories(categories: List<VideoCategoryInfo>) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible list page is resumed. The
        // state adapter may destroy distant pages and rebuild them later through getItem.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = categories.size
            // A fresh VideoListFragment is created on every call, and its category goes in through
            // newInstance.
            override fun getItem(position: Int): Fragment = VideoListFragment.newInstance(categories[position])
        }
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = categories.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                ScaleTransitionPagerTitleView(context, 0.85f).apply {
                    text = categories[index].categoryName
                    normalColor = Color.GRAY
                    selectedColor = CommonUtils.getColor(R.color.color_8163ff)
                    // Setting currentItem makes the pager report back through the listener above,
                    // which then moves the underline and title scaling.
                    setOnClickListener { binding.viewPager.currentItem = index }
                }

            override fun getIndicator(context: Context): IPagerIndicator =
                LinePagerIndicator(context).apply {
                    // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    setColors(CommonUtils.getColor(R.color.color_8163ff))
                }
        }
        binding.magicIndicator.navigator = navigator
    }
}
