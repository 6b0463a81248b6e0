/*
 * Item view model for one AIMessage in the experience chat list, giving bindings copy and link
 * actions and the current user's avatar and gender. It also looks up hint and jump entries by
 * index, flags welcome messages and gives a bubble width.
 */
package com.mellador.tiptoe.ui.keyboard.experience

import android.view.View
import com.flqy.baselibrary.utils.ClipboardUtils
import com.mellador.tiptoe.App
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.db.entity.AIMessage

open class ItemExperienceMessageVM : BaseItemViewModel<AIMessage>() {

    fun copyText(view: View, tips: String) {
        ClipboardUtils.copyText(view.context, tips)
        CommonUtils.showToast("复制成功")
        // After copying, a toast confirms it and a tracking event is logged.
        EventTracker.onEvent("Experience_keyboard_copy_button")
    }

    fun openUri(uri: String) {
        Utils.openUri(App.getInstance(), uri)
    }

    val avatar
        get() = User.get().avatar

    val gender: Int
        get() = User.get().gender

    fun getHintMessage(position: Int): String? {
        // This returns null when no item is bound, the list is null or the position is out of
        // range.
        return getItem().get()?.hintMessages?.getOrNull(position)
    }

    fun getJumpTitle(position: Int): String? {
        // Jump entries are pairs: first is the title shown and second is the URI passed to
        // openUri.
        return getItem().get()?.jumpMessages?.getOrNull(position)?.first
    }

    fun getJumpUri(position: Int): String? {
        return getItem().get()?.jumpMessages?.getOrNull(position)?.second
    }

    /**
     * This is false when no item is bound or the jump list is null or empty.
     */
    fun hasJumpMessages(): Boolean = !getItem().get()?.jumpMessages.isNullOrEmpty()

    fun isSpecialMessage(): Boolean = getItem().get()?.messageType == AIMessage.TYPE_WELCOME

    // 70% of the screen width
    fun getBubbleWidth(): Int {
        // For example, a 1080 px wide screen gives a 756 px bubble.
        return (CommonUtils.getScreenWidth(App.getInstance()) * 0.7f).toInt()
    }

}
