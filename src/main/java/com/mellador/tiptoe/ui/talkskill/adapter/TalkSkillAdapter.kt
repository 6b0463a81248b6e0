package com.mellador.tiptoe.ui.talkskill.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.SurgeryInfo
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.checkAndMark
import com.mellador.tiptoe.common.dp
import com.mellador.tiptoe.common.showToast
import com.mellador.tiptoe.common.updateMarginParams
import com.mellador.tiptoe.databinding.bindClick
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity

open class TalkSkillAdapter : BaseQuickAdapter<SurgeryInfo.Item, QuickViewHolder>() {

    /**
     * Resolved once per adapter on first bind, so a later gender change isn't picked up; every
     * gender currently maps to the same drawable.
     */
    private val selfAvatar: Int by lazy {
        when (User.get().gender) {
            else -> R.drawable.ic_search_avatar
        }
    }

    private val otherAvatar: Int by lazy {
        when (User.get().gender) {
            else -> R.drawable.ic_search_avatar
        }
    }

    private fun onCopyClicked(item: SurgeryInfo.Item, view: View) {
        // Non-VIP users get a toast and the VIP screen, and nothing is copied.
        if (checkAndMark(true)) return
        if (!User.get().isVip) {
            showToast("升级VIP后可复制")
            OpenVipActivity.startDefault()
            return
        }
        val value = item.value
        // A null or empty value copies nothing and shows no toast.
        if (value.isNullOrEmpty()) return
        ClipboardUtils.copyText(value)
        showToast("复制成功")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Type 2 uses the left layout; every other type, including the fallback 1, uses the right
        // one.
        if (viewType == 2) {
            return QuickViewHolder(R.layout.item_talk_skill_left, parent)
        }
        return QuickViewHolder(R.layout.item_talk_skill_right, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SurgeryInfo.Item?) {
        item ?: return
        // Keeps this holder out of the reuse pool, so the per-position margin, padding and
        // background set below don't leak into another item.
        holder.setIsRecyclable(false)
        holder.setText(R.id.tvContent, item.value)
        holder.getViewOrNull<ImageView>(R.id.ivAvatarSelf)?.setImageResource(selfAvatar)
        holder.getViewOrNull<ImageView>(R.id.ivAvatarOther)?.setImageResource(otherAvatar)
        val btnCopy = holder.getViewOrNull<View>(R.id.btnCopy)
        btnCopy?.bindClick {
            onCopyClicked(item, it)
        }
        // 0 is a standalone padded card; 1 opens a block with a 15dp top gap; 2 continues it
        // flush; 3 closes it with bottom padding.
        when (item.positionInList) {
            0 -> {
                holder.itemView.updateMarginParams {
                    it.topMargin = 15.dp()
                }
                holder.itemView.setPaddingRelative(13.dp(), 22.dp(), 13.dp(), 22.dp())
                holder.itemView.setBackgroundResource(R.drawable.bg_f_r16)
            }
            1 -> {
                holder.itemView.updateMarginParams {
                    it.topMargin = 15.dp()
                }
                holder.itemView.setPaddingRelative(13.dp(), 22.dp(), 13.dp(), 0)
                holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_tr16)
            }
            2 -> {
                holder.itemView.updateMarginParams {
                    it.topMargin = 0
                }
                holder.itemView.setPaddingRelative(13.dp(), 20.dp(), 13.dp(), 0)
                holder.itemView.setBackgroundColor(Color.WHITE)
            }
            3 -> {
                holder.itemView.updateMarginParams {
                    it.topMargin = 0
                }
                holder.itemView.setPaddingRelative(13.dp(), 20.dp(), 13.dp(), 22.dp())
                holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_br16)
            }
        }
    }

    override fun getItemViewType(position: Int, list: List<SurgeryInfo.Item>): Int {
        val itemType = list.getOrNull(position)?.key
        // A missing item or null key yields 1, the right-hand layout.
        return itemType ?: 1
    }
}
