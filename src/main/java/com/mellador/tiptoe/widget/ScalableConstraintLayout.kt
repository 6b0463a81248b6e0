/*
 * A ConstraintLayout that animates its scale through scaleOnPress whenever its pressed state
 * actually changes.
 */
package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout that shrinks a little while pressed. */
class ScalableConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        // Repeated calls with an unchanged state start no new animation.
        if (pressed != isPressed) scaleOnPress(pressed)
        super.setPressed(pressed)
    }
}
