/*
 * Creates and binds the outgoing-message rows, which ExperienceMessagesAdapter registers under
 * AIMessage.DIRECTION_OUT. onCreate inflates the row, and onBind attaches an ItemAIMessageVM taken
 * from the ui.chat package instead of the experience one.
 */
package com.mellador.tiptoe.ui.keyboard.experience

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.mellador.tiptoe.common.obtainItemVM
import com.mellador.tiptoe.databinding.ItemExperienceMessageOutBinding
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM

class MessageOutItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<AIMessage, ExperienceMessagesAdapter.MessageOutVH> {
    override fun onCreate(
        context: Context, parent: ViewGroup, viewType: Int
    ): ExperienceMessagesAdapter.MessageOutVH {
        // attachToParent is false because the RecyclerView attaches the view itself, while passing
        // the parent still gives the root the right layout params.
        val binding = ItemExperienceMessageOutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ExperienceMessagesAdapter.MessageOutVH(binding)
    }


    override fun onBind(
        holder: ExperienceMessagesAdapter.MessageOutVH, position: Int, item: AIMessage?
    ) {
        // Null items leave the row as it was.
        if (item != null) {
            val vm = obtainItemVM(holder.viewBinding, position, item, ItemAIMessageVM::class.java){

            }

            holder.viewBinding.vm = vm
            holder.viewBinding.executePendingBindings()
        }
    }
}
