/*
 * Turns each AIMessage of the keyboard experience chat into one of four row layouts and keeps
 * those rows in a RecyclerView. The init block registers one listener per view type.
 * onItemViewType then sends each row to a listener by the message's direction, so every direction
 * in the data must be one of the four registered keys. Two listeners are defined inline here and
 * two live in their own classes, and each one creates and fills one of the holder classes nested
 * below. Rows are added at the end through addMessage.
 */
package com.mellador.tiptoe.ui.keyboard.experience

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.mellador.tiptoe.common.obtainItemVM
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.ItemExperienceMessageInBinding
import com.mellador.tiptoe.databinding.ItemExperienceMessageInNotVipAutoBinding
import com.mellador.tiptoe.databinding.ItemExperienceMessageInVipAutoBinding
import com.mellador.tiptoe.databinding.ItemExperienceMessageOutBinding
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity

/**
 * Defaults to an empty list, so the chat has no rows until messages are added.
 */
class ExperienceMessagesAdapter(
    var list: ArrayList<AIMessage> = arrayListOf(),
) : BaseMultiItemAdapter<AIMessage>(list) {
    /**
     * Each holder only wraps the data-binding object of one row layout, so listeners can reach its
     * vm variable and views by name.
     */
    class MessageOutVH(val viewBinding: ItemExperienceMessageOutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class MessageInVH(val viewBinding: ItemExperienceMessageInBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class MessageInVipAutoVH(val viewBinding: ItemExperienceMessageInVipAutoBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class MessageInNotVipAutoVH(val viewBinding: ItemExperienceMessageInNotVipAutoBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


    init {
        val messageOutItemProvider = MessageOutItemProvider()
        /**
         * Plain incoming rows get an ItemExperienceMessageVM, a different view-model class from
         * the one used for outgoing rows.
         */
        val messageInItemProvider = object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIMessage, MessageInVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MessageInVH {
                val binding = ItemExperienceMessageInBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return MessageInVH(binding)
            }

            override fun onBind(holder: MessageInVH, position: Int, item: AIMessage?) {
                // A null item is skipped, so a recycled row keeps whatever it was last bound to.
                if (item != null) {
                    val vm = obtainItemVM(holder.viewBinding, position, item, ItemExperienceMessageVM::class.java)
                    holder.viewBinding.vm = vm
                    // Applies the new vm at once instead of on the next frame, so a recycled row
                    // does not briefly show the previous message.
                    holder.viewBinding.executePendingBindings()
                }

            }

            // True for the last normal incoming message in the list
            private fun isInLatestMessage(position: Int, item: AIMessage): Boolean {
                return item.isNormalMessage() && item.direction == AIMessage.DIRECTION_IN && position == list.size - 1
            }
        }
        /**
         * VIP auto rows use the same ItemExperienceMessageVipStatusVM as the non-VIP auto rows,
         * and they also wire two buttons below.
         */
        val messageInVipAutoItemProvider = object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AIMessage, MessageInVipAutoVH> {
            override fun onCreate(
                context: Context, parent: ViewGroup, viewType: Int
            ): MessageInVipAutoVH {
                val binding = ItemExperienceMessageInVipAutoBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return MessageInVipAutoVH(binding)
            }

            override fun onBind(holder: MessageInVipAutoVH, position: Int, item: AIMessage?) {
                if (item != null) {
                    val vm = obtainItemVM(holder.viewBinding, position,
                        item,
                        ItemExperienceMessageVipStatusVM::class.java
                    )
                    holder.viewBinding.vm = vm
                    holder.viewBinding.executePendingBindings()

                    // Opens WeChat if it is installed
                    holder.viewBinding.llWechatUse.clickWithTrigger {
                        // onBind has no context parameter, so this uses the adapter's context.
                        // getLaunchIntentForPackage returns null when the package is missing or
                        // has no launcher entry, and that case leads to the toast.
                        val packageManager =
                            context.packageManager
                        val intent =
                            packageManager.getLaunchIntentForPackage("com.tencent.mm")
                        if (intent == null) {
                            CommonUtils.showToast("请先安装微信")
                        } else {
                            // The foreground activity's soft keyboard is closed before the other
                            // app opens.
                            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
                            context.startActivity(intent)
                        }
                    }

                    // The VIP button also hides the keyboard first and then opens OpenVipActivity
                    // through startDefault.
                    holder.viewBinding.llVip.clickWithTrigger {
                        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
                        OpenVipActivity.startDefault()
                    }
                }
            }

        }

        val messageInNotVipAutoItemProvider = NotVipAutoItemProvider()

        /**
         * The view-type keys are the direction values themselves, so onItemViewType below can
         * return direction unchanged. Two of the keys come from KeyboardExperienceViewModel, not
         * from AIMessage.
         */
        addItemType(AIMessage.DIRECTION_IN, messageInItemProvider)
            .addItemType(AIMessage.DIRECTION_OUT, messageOutItemProvider)
            .addItemType(KeyboardExperienceViewModel.DIRECTION_VIP_AUTO, messageInVipAutoItemProvider)
            .addItemType(KeyboardExperienceViewModel.DIRECTION_NOT_VIP_AUTO, messageInNotVipAutoItemProvider)
            // The view type of an item is its message direction
            .onItemViewType { position, list ->
                list[position].direction
            }
    }

    /** Appends a message at the end of the chat. */
    fun addMessage(message: AIMessage) {
        // Goes through the base adapter's add instead of editing list directly.
        add(message)
    }


}
