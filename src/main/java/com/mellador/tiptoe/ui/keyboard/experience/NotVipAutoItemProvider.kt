/*
 * Creates and binds the rows for non-VIP auto messages, which ExperienceMessagesAdapter registers
 * under KeyboardExperienceViewModel.DIRECTION_NOT_VIP_AUTO. Binding attaches an
 * ItemExperienceMessageVipStatusVM, then sets tvContent to a fixed tip with part of it colored,
 * and makes the text open the VIP page. This text is set after executePendingBindings, so it
 * replaces any text the layout binding has just put in tvContent.
 */
package com.mellador.tiptoe.ui.keyboard.experience

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.obtainItemVM
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.ItemExperienceMessageInNotVipAutoBinding
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity

class NotVipAutoItemProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIMessage, ExperienceMessagesAdapter.MessageInNotVipAutoVH> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ExperienceMessagesAdapter.MessageInNotVipAutoVH {
        val binding = ItemExperienceMessageInNotVipAutoBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ExperienceMessagesAdapter.MessageInNotVipAutoVH(binding)
    }

    override fun onBind(holder: ExperienceMessagesAdapter.MessageInNotVipAutoVH, position: Int, item: AIMessage?) {
        if (item != null) {
            val model = obtainItemVM(holder.viewBinding, position,
                item,
                ItemExperienceMessageVipStatusVM::class.java
            )
            holder.viewBinding.vm = model
            holder.viewBinding.executePendingBindings()

            // The tip is rebuilt on each bind, so every row gets its own span object.
            val spanTipContent =
                SpannableString("""欢迎体验【小元智能回复输入法键盘】，点击这里获得更多优质回复。""".trimMargin())
            // Colors the chars at index 12 up to, but not including, 16 with color_8163ff.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge. The indices count UTF-16 chars, so changing the sentence means moving them
            // too.
            spanTipContent
                .setSpan(
                    ForegroundColorSpan(
                        CommonUtils.getColor(
                            R.color.color_8163ff
                        )
                    ),
                    12,
                    16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            holder.viewBinding.tvContent.text =
                spanTipContent
            // The whole text view is the click target, not only the colored part, because no
            // ClickableSpan is used.
            holder.viewBinding.tvContent.clickWithTrigger {
                openVipPage(it)
            }
        }
    }




    /**
     * Opens OpenVipActivity through startDefault. Unlike the VIP button in the VIP auto rows, it
     * does not hide the soft keyboard first.
     */
    private fun openVipPage(view: View) {
        OpenVipActivity.startDefault()
    }
}
