/*
 * Binds a grid of talk-skill categories. Each row cycles through two parallel six-entry palettes
 * by position, one for the row background tint and one for the title strip tint. It shows the
 * category name and image, and fills a nested RecyclerView with a TalkSkillGridItemAdapter built
 * from the category's child categories, passing null as the pop color.
 */
package com.mellador.tiptoe.ui.talkskill.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.databinding.loadImage

class TalkSkillGridAdapter : BaseQuickAdapter<TalkSkillCategoryInfo, QuickViewHolder>() {

    companion object {

        /**
         * Parsed once on first use. Entries pair index for index with titleColors, so both lists
         * must keep the same length and order.
         */
        private val bgColors by lazy {
            listOf(
                "#FFF7E9",
                "#E3EAFF",
                "#FCE5E5",
                "#DBEFEC",
                "#EEE1F1",
                "#FFDDE9"
            ).map { color -> ColorStateList.valueOf(Color.parseColor(color)) }
        }

        private val titleColors by lazy {
            listOf(
                "#F8E8CC",
                "#CEDAF8",
                "#FFD2D2",
                "#C4EAE5",
                "#E8D2ED",
                "#FFCADB"
            ).map { color -> ColorStateList.valueOf(Color.parseColor(color)) }
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TalkSkillCategoryInfo?) {
        // Example: position 7 with six colors gives mod 1, so the row takes the second background
        // and the second title tint; getOrNull yields a null tint if titleColors ever holds fewer
        // entries.
        val mod = position % bgColors.size
        holder.itemView.backgroundTintList = bgColors.getOrNull(mod)
        holder.getViewOrNull<View>(R.id.vTitle)?.backgroundTintList = titleColors.getOrNull(mod)
        holder.setText(R.id.tvTitle, item?.categoryName)
        holder.getView<ImageView>(R.id.ivIcon).loadImage(item?.categoryImgUrl)
        // A fresh child adapter is built on every bind, so a recycled row never keeps the previous
        // category's children; a null childCategory becomes an empty list there.
        holder.getViewOrNull<RecyclerView>(R.id.recyclerView)?.adapter = TalkSkillGridItemAdapter(
            null, item?.childCategory
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_talk_skill_grid, parent)
    }
}
