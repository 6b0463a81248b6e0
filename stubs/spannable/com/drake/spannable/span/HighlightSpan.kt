// Stand-in for the drake Spannable library (not served here): clickable text in a colour and
// typeface, without underline.
package com.drake.spannable.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan(
    private val color: Int,
    private val typeface: Typeface? = null,
    private val onClick: ((View) -> Unit)? = null
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        typeface?.let { ds.typeface = it }
    }
}
