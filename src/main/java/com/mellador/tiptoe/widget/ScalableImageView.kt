/*
 * Holds the shared press-feedback scale animation, also called by the scalable layouts here, and
 * an image view that uses it.
 */
package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** Shrinks a little while pressed, as touch feedback. */
internal fun View.scaleOnPress(pressed: Boolean) {
    // Pressing animates to 0.95 of full size over 100 ms; releasing animates back to 1.
    val scale = if (pressed) PRESSED_SCALE else 1f
    animate().scaleX(scale).scaleY(scale).setDuration(100).start()
}

private const val PRESSED_SCALE = 0.95f

class ScalableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        if (pressed != isPressed) scaleOnPress(pressed)
        super.setPressed(pressed)
    }
}
