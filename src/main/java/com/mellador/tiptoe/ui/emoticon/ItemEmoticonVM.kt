/*
 * Wraps one emoticon package as a list item whose click opens its detail screen and logs an event.
 */
package com.mellador.tiptoe.ui.emoticon

import android.view.View
import com.mellador.tiptoe.api.entity.EmoticonInfo
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.mellador.tiptoe.ui.emoticon.detail.EmoticonDetailActivity

class ItemEmoticonVM(info: EmoticonInfo) : BaseItemViewModel<EmoticonInfo>() {

    init {
        item.set(info)
        clickListener.value = { _: View? ->
            EmoticonDetailActivity.start(info.expressionTypeId, info.expressionTypeTitle)
            EventTracker.onEvent("Click_on_the_emoticon_package_list")
        }
    }

    fun getImageUrl(index: Int): String? {
        // Returns null for a missing item, a null list or an out-of-range index instead of
        // throwing.
        return item.get()?.expressionList?.getOrNull(index)?.expressionImgUrl
    }
}
