package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The intimacy scale 0 to 100 that can also be tapped or dragged; each change by the user goes to
 * the listener, setCurrentProgress moves it silently.
 */
class IntimacyProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {
    private var onProgressChange: ((Int) -> Unit)? = null

    init {
        max = 100
    }

    fun setOnProgressChangeListener(listener: (Int) -> Unit) {
        onProgressChange = listener
    }

    fun setCurrentProgress(value: Int) {
        progress = value.coerceIn(0, max)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            onProgressChange?.invoke(progress)
        }
        return handled
    }
}
