package com.mellador.tiptoe.ui.talkskill.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.SurgeryInfo
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.setSafeClickListener
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity

open class TalkSkillLockAdapter(
    private val talkSkillDetail: Boolean = false,
    private val isSearch: Boolean = true,
) : BaseQuickAdapter<SurgeryInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SurgeryInfo?) {
        // A null item leaves the holder exactly as it was last bound.
        if (item == null) return

        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // An unbounded cache keeps every inner item view instead of recycling it.
        recyclerView.setItemViewCacheSize(Int.MAX_VALUE)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = createSkillAdapter(item)
        holder.getViewOrNull<View>(R.id.btnUnlock)?.setSafeClickListener {
            // If CommonUtils.checkLogin(true) returns true, the VIP page is not opened and no
            // event is tracked.
            if (CommonUtils.checkLogin(true)) return@setSafeClickListener
            // isSearch is checked first, so it wins over talkSkillDetail. With the default
            // arguments, taps use the search event ids. The detail ids apply only when isSearch is
            // false.
            when {
                isSearch -> {
                    OpenVipActivity.startWithEvents(
                        null,
                        clickEvent = "Search_speech_point_open",
                        payEvent = "Search_words_successfully_opened",
                    )
                    EventTracker.onEvent("Search_for_talk_Point_members")
                }
                talkSkillDetail -> {
                    OpenVipActivity.startWithEvents(
                        null,
                        clickEvent = "Love_words_click_open",
                        payEvent = "Love_speech_successfully_opened",
                    )
                    EventTracker.onEvent("Love_talk_point_member")
                }
                else -> {
                    OpenVipActivity.startWithEvents(
                        null,
                        clickEvent = "Search_result_membe_page_script_details_members_button",
                        payEvent = "Search_result_membe_page_script_details_payment_successful",
                    )
                    EventTracker.onEvent("Search_result_click_open_membership")
                }
            }

        }
    }

    /**
     * Subclasses override this to supply a different inner adapter for each item.
     */
    open fun createSkillAdapter(item: SurgeryInfo) = TalkSkillLockSkillAdapter(item)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_result_talk_skill_lock, parent)
    }
}
