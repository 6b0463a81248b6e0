/*
 * Shows article categories as swipeable pages with a tab strip above them. Once the view model's
 * categories emit a non-empty list, initTabs builds one tab and one CaseTutorialFragment per
 * category, in the same order, and binds the tab strip to the ViewPager so swipes and taps stay in
 * step. Search, refresh and "more" clicks arrive through onViewClick. The "more" button opens a
 * category dialog whose chosen index jumps the pager.
 */
package com.mellador.tiptoe.ui.article

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.base.BaseViewModelFragment
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.FragmentMainCaseTutorialBinding
import com.mellador.tiptoe.ui.article.list.CaseTutorialFragment
import com.mellador.tiptoe.ui.article.search.CaseTutorialSearchActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView

class MainCaseTutorialFragment :
    BaseViewModelFragment<FragmentMainCaseTutorialBinding, CaseTutorialViewModel>() {
    private lateinit var pagerAdapter: CaseTutorialPagerAdapter

    override fun initData() {
        super.initData()
        // The adapter is created before the observer is registered because initTabs calls
        // setFragments on it, and reading an unset lateinit property would throw.
        pagerAdapter = CaseTutorialPagerAdapter(requireActivity())
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = pagerAdapter
        // A null or empty list is skipped, so existing tabs stay. Each non-empty list rebuilds
        // both the tabs and the pages.
        viewModel.categories.observe(this) { categories ->
            if (categories.isNullOrEmpty()) return@observe
            initTabs(categories)
        }
    }

    private fun initTabs(categories: List<ArticleCategory>) {
        // With no host activity, nothing is built and the previous tabs remain.
        val activity = hostActivity ?: return

        binding.magicIndicator.setNavigator(CommonNavigator(activity).apply {
            adapter = CategoryTabAdapter(categories, this@MainCaseTutorialFragment)
        })

        // Binds the tab indicator to the pager
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        // 初始化ViewPager
        val fragments = ArrayList<Fragment>()
        // The page at index i belongs to category i and tab i. This shared order is what lets tab
        // indices and dialog positions address the right page.
        for (category in categories) {
            fragments.add(
                CaseTutorialFragment.newInstance(
                    category
                )
            )
        }
        pagerAdapter.setFragments(fragments)

        // After two seconds the pager jumps to the first page without animation. The coroutine
        // runs in lifecycleScope, so it is cancelled if the fragment is destroyed before the delay
        // ends.
        lifecycleScope.launch {
            delay(2000)
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)

        when (view.id) {
            R.id.searchBar -> CaseTutorialSearchActivity.start()
            R.id.btnRefresh -> viewModel.refresh()
            R.id.btnMore -> {
                hostActivity
                    ?.supportFragmentManager
                    ?.let {
                        // The dialog gets the current page index and the categories value, which
                        // may be null. The index it returns goes straight to setCurrentItem
                        // without animation.
                        CaseTutorialCategoryDialog.newInstance(
                            categories = viewModel.categories.value,
                            position = binding.viewPager.currentItem,
                            onChangeCategory = {
                                binding.viewPager.setCurrentItem(it, false)
                            }
                        ).show(it)
                    }
            }
        }
    }

    /**
     * Supplies one title per category plus one shared line indicator. getCount uses the list size,
     * so the tab count matches the number of pages.
     */
    class CategoryTabAdapter(
        private val list: List<ArticleCategory>,
        private val fragment: MainCaseTutorialFragment,
    ) : CommonNavigatorAdapter() {
        companion object {
            private fun selectTab(
                fragment: MainCaseTutorialFragment,
                index: Int,
                view: View
            ) {
                // Selects the page with the same index as the tapped tab, using the pager's
                // default smooth scroll.
                fragment.binding.viewPager.setCurrentItem(index)
            }
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // In exact mode the line keeps the fixed 20dp width below, whatever the title's
                // width. The dp values are multiplied by 1.0f to turn them into floats.
                mode = LinePagerIndicator.MODE_EXACTLY
                // While the line slides between tabs, its start edge accelerates and its end edge
                // decelerates with factor 1.6.
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(1.6f)
                lineHeight = CommonUtils.dpToPx(3) * 1.0f
                lineWidth = CommonUtils.dpToPx(20) * 1.0f
                roundRadius = CommonUtils.dpToPx(2) * 1.0f
                setColors(CommonUtils.getColor(R.color.color_808cff))
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // 0.925f is the minimum scale. Unselected titles shrink to 92.5% and the selected one
            // returns to full size, with color blending between normalColor and selectedColor.
            return ScaleTransitionPagerTitleView(context, 0.925f).apply {
                setPadding(CommonUtils.dpToPx(8), 0, CommonUtils.dpToPx(8), 0)
                text = list[index].articleCategoryName
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                normalColor = CommonUtils.getColor(R.color.color_80_3)
                selectedColor = CommonUtils.getColor(R.color.color_3)
                // Each listener captures its own index, so a tap selects that tab's page.
                setOnClickListener {
                    selectTab(fragment, index, it)
                }
            }
        }
    }
}
