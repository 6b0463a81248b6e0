/*
 * A LinearLayout that animates its scale through scaleOnPress each time its pressed state changes.
 */
package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout that shrinks a little while pressed. */
class ScalableLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        // Calls with an unchanged state start no animation.
        if (pressed != isPressed) scaleOnPress(pressed)
        super.setPressed(pressed)
    }
}
