package com.mellador.tiptoe.ui.article

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the tutorials tab, one fragment per category. Each setFragments replaces every page.
 */
class CaseTutorialPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = ArrayList<Fragment>()

    /** Bumped on every replacement so old pages get new ids and are not reused. */
    private var generation = 0L

    @Suppress("NotifyDataSetChanged")
    fun setFragments(fragments: ArrayList<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        generation++
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = (generation shl 32) + position

    override fun containsItem(itemId: Long): Boolean =
        itemId shr 32 == generation && (itemId and 0xffffffffL) < fragments.size
}
