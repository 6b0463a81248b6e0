/*
 * Shows chat messages in a RecyclerView and picks one of four row layouts from each message's type
 * or direction. Incoming normal messages that are added or replaced join a typewriter queue. Their
 * rows print the content a character at a time through typewrite and save partial progress by
 * message id, so a rebound row picks up where it stopped. Loading messages animate trailing dots
 * in a coroutine on the given scope. The view tag and list membership tell that loop and the
 * typewriter when to stop. Outside code reacts to row clicks through the callback properties.
 */
package com.mellador.tiptoe.ui.chat.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.BindingViewHolder
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.obtainItemVM
import com.mellador.tiptoe.common.removeIndex
import com.mellador.tiptoe.common.typewrite
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.ItemMessageInBinding
import com.mellador.tiptoe.databinding.ItemMessageInVipBinding
import com.mellador.tiptoe.databinding.ItemMessageOutBinding
import com.mellador.tiptoe.databinding.ItemMessageToneTipsBinding
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The list is held by reference and changed in place, so a list passed in by the caller sees every
 * add, replace and remove.
 */
class AIMessagesAdapter(
    var scope: LifecycleCoroutineScope,
    var isAiChat: Boolean = false,
    var list: ArrayList<AIMessage> = ArrayList()
) : RecyclerView.Adapter<BindingViewHolder<*>>() {

    companion object {
        /**
         * These values are stored in messageContent's view tag to mark which animation owns the
         * view. The running coroutines check the tag to decide whether to keep going.
         */
        const val TAG_PLAY = "play"
        const val TAG_LOADING = "loading"
    }

    /**
     * Suffixes cycled onto loading text every 300 ms, so "Thinking" shows as "Thinking.",
     * "Thinking..", "Thinking..." and then starts over.
     */
    val tails = arrayOf(".", "..", "...")
    /**
     * Rows whose message is in this queue print with the typewriter, found by contains. When any
     * one message finishes printing, the whole queue is cleared.
     */
    val typewriterMessages = ArrayList<AIMessage>()
    /**
     * Maps message id to the number of characters already printed, so an interrupted typewriter
     * resumes from that count.
     */
    val printedWords = SparseArray<Int>()

    /**
     * The Boolean is true when the click comes from an incoming row and false when it comes from
     * an outgoing row.
     */
    var onReplyAgainClick: ((AIMessage, Boolean) -> Unit)? = null
    /**
     * Returning true asks the adapter to redraw the row after its hint was removed.
     */
    var onTipsMessageClick: ((index: Int, message: String) -> Boolean)? = null
    var onJumpMemberShipCardClick: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun removeMessage(data:AIMessage) {
        // Removes the first equal element. If none is found the list is unchanged, but the whole
        // list is still redrawn.
        list.remove(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceMessage(sceneId: String, index: Int, data: AIMessage) {
        if (data.messageType == AIMessage.TYPE_NORMAL && data.direction == AIMessage.DIRECTION_IN) {
            // A message that is already flagged skips the counters, so it does not use up a place
            // in the quota.
            if (!data.isShowAi) {
                val pref = AppPrefs.getInstance()
                // Each of these two scene ids has its own saved counter, and only the first three
                // messages for each get flagged. For example, a stored count of 2 flags the
                // message and saves 3, and from then on the check fails. Any other scene id leaves
                // the flag alone but still queues the message.
                if (sceneId == "AIReply") {
                    val useCount = pref.getInt("help_reply_ai_count", 0)
                    if (useCount < 3) {
                        data.isShowAi = true
                        pref.putInt("help_reply_ai_count", useCount + 1)
                    }
                } else if (sceneId == "AIEmotionAdvice") {
                    val useCount = pref.getInt("help_run_color_ai_count", 0)
                    if (useCount < 3) {
                        data.isShowAi = true
                        pref.putInt("help_run_color_ai_count", useCount + 1)
                    }
                }
            }
            typewriterMessages.add(data)
        }
        list[index] = data
        notifyDataSetChanged()
    }

    // Tip messages use their type as view type, all others their direction.
    override fun getItemViewType(position: Int): Int {
        // The value returned here selects the layout in onCreateViewHolder, where any value other
        // than 0, 1 or 4 gets the tip layout.
        return if (list[position].messageType == AIMessage.TYPE_TIP)
            list[position].messageType
        else
            list[position].direction
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMessage(sceneId: String, data: AIMessage) {
        if (data.messageType == AIMessage.TYPE_NORMAL && data.direction == AIMessage.DIRECTION_IN) {
            if (!data.isShowAi) {
                val pref = AppPrefs.getInstance()
                if (sceneId == "AIReply") {
                    val useCount = pref.getInt("help_reply_ai_count", 0)
                    if (useCount < 3) {
                        data.isShowAi = true
                        pref.putInt("help_reply_ai_count", useCount + 1)
                    }
                } else if (sceneId == "AIEmotionAdvice") {
                    val useCount = pref.getInt("help_run_color_ai_count", 0)
                    if (useCount < 3) {
                        data.isShowAi = true
                        pref.putInt("help_run_color_ai_count", useCount + 1)
                    }
                }
            }
            typewriterMessages.add(data)
        }
        list.add(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMessages(index: Int, data: List<AIMessage>) {
        // The inserted messages skip the quota and the typewriter queue, so they appear fully
        // printed. The index must be between 0 and the list size.
        list.addAll(index, data)
        notifyDataSetChanged()
    }

    /**
     * Stays true until some queued message finishes printing, because finishing clears the whole
     * queue.
     */
    fun hasTypewriterMessages() = typewriterMessages.isNotEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        when (viewType) {
            0 -> {
                val binding = ItemMessageOutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MessageOutViewHolder(binding)
            }

            1 -> {
                val binding = ItemMessageInBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MessageInViewHolder(binding)
            }

            4 -> {
                val binding = ItemMessageInVipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MessageInVipViewHolder(binding)
            }

            else -> {
                val binding = ItemMessageToneTipsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MessageTipsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // Each holder reads list[position] on its own, so a position must be valid at bind time.
        holder.bind(position)
    }

    override fun getItemCount() = list.size

    inner class MessageOutViewHolder(binding: ItemMessageOutBinding) :
        BindingViewHolder<ItemMessageOutBinding>(binding) {

        override fun bind(position: Int) {
            val message = list[position]
            val vm = obtainItemVM(binding, position, message, ItemAIMessageVM::class.java) {}
            binding.setVm(vm)
            binding.executePendingBindings()
            binding.replyAgainButton.clickWithTrigger {
                onReplyAgainClick?.invoke(message, false)
            }
        }
    }

    inner class MessageInViewHolder(binding: ItemMessageInBinding) :
        BindingViewHolder<ItemMessageInBinding>(binding) {
        // The dot loop of this row's last bind, ended by the next bind so loops do not pile up.
        private var dotsJob: Job? = null

        /**
         * Returns true only for an incoming normal message with no later incoming normal or
         * loading message. Outgoing and tip rows that come after it are ignored. For example, [in
         * A, out B] makes A last, but [in A, out B, loading-in C] does not.
         */
        private fun isLastIncoming(position: Int, message: AIMessage): Boolean {
            if (message.isNormalMessage && message.direction == AIMessage.DIRECTION_IN) {
                if (position == list.size - 1)
                    return true
                var nextIndex = position + 1
                while (nextIndex < list.size) {
                    if ((list[nextIndex].isNormalMessage || list[nextIndex].isLoadingMessage)
                        && list[nextIndex].direction == AIMessage.DIRECTION_IN
                    ) {
                        return false
                    }
                    nextIndex++
                }
                return true
            } else
                return false
        }

        init {
            // Styling is applied once per holder when it is created, not again on every bind.
            binding.messageContent.setBackgroundResource(R.drawable.bg_message_in_white)
            binding.messageContent.setTextColor(CommonUtils.getColor(R.color.color_333333))
            binding.messageContent.setPadding(
                CommonUtils.dpToPx(16),
                CommonUtils.dpToPx(15),
                CommonUtils.dpToPx(16),
                CommonUtils.dpToPx(14)
            )
        }

        override fun bind(position: Int) {
            val message = list[position]
            val vm = obtainItemVM(binding, position, message, ItemAIMessageVM::class.java) {
                it.setOnReplyAgainClick {
                    onReplyAgainClick?.invoke(message, true)
                }
                it.setOnTipsMessageClick { tipsIndex, tipsText ->
                    message.hintMessages = message.hintMessages?.removeIndex(tipsIndex)
                    if (onTipsMessageClick?.invoke(tipsIndex, tipsText) == true)
                        notifyItemChanged(position)
                }
            }
            if (typewriterMessages.contains(message)) {
                // While a message is typing, all action areas stay hidden. They reappear on the
                // rebind that follows the finished print.
                binding.messageActions.visibility = View.GONE
                binding.messageFooter.visibility = View.GONE
                binding.lastMessageActions.visibility = View.GONE
                binding.aiHelpTip.visibility = View.GONE
                val printText = binding.messageContent
                // The tag guard keeps one typewriter per view. Rebinding while it plays starts no
                // second coroutine.
                if (printText.tag != TAG_PLAY) {
                    printText.tag = TAG_PLAY
                    scope.launch {
                        val content = message.content
                        if (content != null) {
                            // Continue from the number of characters already printed.
                            val startIndex = printedWords[message.id] ?: 0
                            // Typing stops once the tag is no longer TAG_PLAY, for example when a
                            // rebind clears it or sets TAG_LOADING. The text printed so far is
                            // then passed to the callback. If it stopped after 12 of 40
                            // characters, 12 is saved and the message stays queued, so the next
                            // bind resumes at character 12.
                            typewrite(printText, startIndex, content, { printText.tag != TAG_PLAY }) {
                                printText.tag = null
                                if (it != content) {
                                    printedWords.put(message.id, it?.length)
                                } else {
                                    // A full print empties the queue and the saved progress for
                                    // every message, not only this one.
                                    typewriterMessages.clear()
                                    printedWords.clear()
                                }
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            } else {
                // Clearing the play tag makes any typewriter still running on this recycled view
                // stop at its next check.
                if (binding.messageContent.tag == TAG_PLAY)
                    binding.messageContent.tag = null
                // Both the last-message actions and the help tip appear only on the final incoming
                // reply. The tip also needs isShowAi.
                binding.lastMessageActions.visibility = if (isLastIncoming(position, message)) View.VISIBLE else View.GONE
                if (binding.lastMessageActions.visibility == View.VISIBLE && message.isShowAi)
                    binding.aiHelpTip.visibility = View.VISIBLE
                else
                    binding.aiHelpTip.visibility = View.GONE
                binding.messageActions.visibility = if (message.isNormalMessage) View.VISIBLE else View.GONE
                binding.messageFooter.visibility = if (message.isNormalMessage) View.VISIBLE else View.GONE
                binding.messageContent.text = message.content
                // For "Hi\nThere" the newline is at index 2, so "Hi" becomes bold and 1.1 times
                // larger, for example 40 px grows to 44 px. With no newline the whole text is
                // styled, and a leading newline gives end 0, which leaves the text plain.
                if (message.messageType == AIMessage.TYPE_WELCOME) {
                    // Emphasize the first line of the message.
                    val styled = SpannableString(message.content)
                    val newline = message.content?.indexOf('\n')
                    val end = if (newline == -1) message.content?.length else newline
                    if (end != null && end > 0) {
                        styled.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        styled.setSpan(
                            AbsoluteSizeSpan(
                                (binding.messageContent.textSize * 1.1f).toInt(),
                                false
                            ), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.messageContent.text = styled
                    }
                }
            }
            // Any earlier dot loop on this holder is cancelled before a new one starts. The tag
            // marks the view as owned by the loading animation.
            if (message.isLoadingMessage) {
                binding.messageContent.tag = TAG_LOADING
                dotsJob?.cancel()
                message.content?.let { text ->
                    dotsJob = scope.launch {
                        // A minimum width keeps the bubble from shrinking and growing as the dots
                        // change. The width is reset once the loop ends normally.
                        binding.messageContent.setMinWidth(CommonUtils.dpToPx(170))
                        var index = 0
                        // Animate trailing dots while the message is still loading.
                        while (list.contains(message) && binding.messageContent.tag == TAG_LOADING) {
                            val tail = tails[index]
                            delay(300)
                            // The same checks run again after the delay, because during those 300
                            // ms the row may have been rebound or the message removed.
                            if (list.contains(message) && binding.messageContent.tag == TAG_LOADING) {
                                binding.messageContent.text = text + tail
                                index++
                                if (index == 3)
                                    index = 0
                            }
                        }
                        binding.messageContent.setMinWidth(CommonUtils.dpToPx(0))
                    }
                }
            } else {
                // When a non-loading message is bound, the loading tag is cleared so a leftover
                // dot loop exits on its next check.
                if (binding.messageContent.tag == TAG_LOADING)
                    binding.messageContent.tag = null
            }
            binding.setVm(vm)
            binding.executePendingBindings()
            if (message.isWelcomeMessage) {
                vm.showWelcome()
            }
        }
    }

    inner class MessageInVipViewHolder(binding: ItemMessageInVipBinding) :
        BindingViewHolder<ItemMessageInVipBinding>(binding) {

        override fun bind(position: Int) {
            val message = list[position]
            val vm = obtainItemVM(binding, position, message, ItemAIMessageVM::class.java) {}
            binding.setVm(vm)
            binding.executePendingBindings()
            // Opening the membership card is left entirely to the outside callback.
            binding.membershipCard.clickWithTrigger {
                onJumpMemberShipCardClick?.invoke()
            }
        }
    }

    inner class MessageTipsViewHolder(binding: ItemMessageToneTipsBinding) :
        BindingViewHolder<ItemMessageToneTipsBinding>(binding) {

        override fun bind(position: Int) {
            val message = list[position]
            // Tip rows have no click handling, only the bound view model.
            val vm = obtainItemVM(binding, position, message, ItemAIMessageVM::class.java) {}
            binding.setVm(vm)
            binding.executePendingBindings()
        }
    }

}
