package com.mellador.tiptoe.ui.chat.vm

import androidx.databinding.ObservableBoolean
import com.blankj.utilcode.util.ClipboardUtils
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.mellador.tiptoe.db.entity.AIMessage

/**
 * Item view model of the chat rows (item_message_*): the example prompts and the copy and
 * reply-again actions of a message. Made reflectively, so it keeps a no-arg constructor.
 */
class ItemAIMessageVM : BaseItemViewModel<AIMessage>() {

    private var replyAgainListener: (() -> Unit)? = null
    private var tipsMessageListener: ((Int, String) -> Unit)? = null

    /** Set for the welcome message: its example prompts get a title. */
    val welcome = ObservableBoolean(false)

    fun setOnReplyAgainClick(listener: () -> Unit) {
        replyAgainListener = listener
    }

    fun setOnTipsMessageClick(listener: (Int, String) -> Unit) {
        tipsMessageListener = listener
    }

    fun showWelcome() {
        welcome.set(true)
    }

    fun getHintMessage(position: Int): String? = getItem().get()?.hintMessages?.getOrNull(position)

    fun clickTips(position: Int) {
        getHintMessage(position)?.let { tipsMessageListener?.invoke(position, it) }
    }

    fun replyAgain() {
        replyAgainListener?.invoke()
    }

    fun copyContent() {
        val content = getItem().get()?.content
        if (content.isNullOrEmpty()) return
        ClipboardUtils.copyText(content)
        CommonUtils.showToast("复制成功")
    }
}
