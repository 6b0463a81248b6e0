package com.mellador.tiptoe.base.viewmodel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils

/**
 * State of the shared title bar (view_model_toolbar): a left icon with its click, a title, the
 * bar colour and the bottom divider's visibility.
 */
class ToolbarViewModel(
    val title: String = "",
    val backgroundColor: Int = Color.WHITE,
    val dividerVisibility: Int = View.GONE,
    val leftIcon: Drawable? = CommonUtils.getDrawable(R.drawable.ic_toolbar_back),
    val leftIconClick: () -> Unit = {}
) {
    fun onLeftIconClick(view: View) {
        leftIconClick()
    }
}
