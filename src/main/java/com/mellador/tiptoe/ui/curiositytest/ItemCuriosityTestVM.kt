/*
 * Wraps one AI tool entry as a list item view model and opens its jump URI on tap. Taps that
 * CommonUtils.isFastClick flags are ignored.
 */
package com.mellador.tiptoe.ui.curiositytest

import android.view.View
import com.mellador.tiptoe.api.entity.AiToolInfo
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.mellador.tiptoe.common.utils.Utils

class ItemCuriosityTestVM(info: AiToolInfo) : BaseItemViewModel<AiToolInfo>() {

    init {
        item.set(info)
    }

    fun onJumpClick(view: View) {
        if (CommonUtils.isFastClick()) return
        Utils.openUri(view.context, item.get()?.aiToolJumpUri)
    }

}
