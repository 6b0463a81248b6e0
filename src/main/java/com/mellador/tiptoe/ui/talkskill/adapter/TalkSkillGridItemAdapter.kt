/*
 * Lists a category's child categories inside one grid cell. Each cell shows the child's name,
 * takes the popColor tint handed in by the creating adapter, and opens TalkSkillDetailActivity for
 * that child with isSearch false when tapped.
 */
package com.mellador.tiptoe.ui.talkskill.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.ui.talkskill.detail.TalkSkillDetailActivity

class TalkSkillGridItemAdapter(
    private val popColor: ColorStateList?,
    items: List<TalkSkillCategoryInfo>?,
) : BaseQuickAdapter<TalkSkillCategoryInfo, QuickViewHolder>(items.orEmpty()) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TalkSkillCategoryInfo?) {
        holder.itemView.backgroundTintList = this@TalkSkillGridItemAdapter.popColor
        holder.setText(R.id.tvTitle, item?.categoryName)
        // The listener is replaced on each bind, so a recycled view opens the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            TalkSkillDetailActivity.start(item, isSearch = false)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_talk_skill_grid_item, parent)
    }
}
