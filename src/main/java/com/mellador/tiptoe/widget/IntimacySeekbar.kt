package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The intimacy slider, 0 to 100. A host (activity) that implements ProgressChangeListener hears the
 * user's drags; setProgress takes a fraction and notifies nobody.
 */
class IntimacySeekbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    interface ProgressChangeListener {
        fun onTrackingStopped()
        fun onProgressChanged(progress: Int)
    }

    private val listener = context as? ProgressChangeListener

    init {
        max = 100
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onTrackingStopped()
            }
        })
    }

    /** fraction 0..1 of the bar. */
    fun setProgress(fraction: Float) {
        progress = (fraction.coerceIn(0f, 1f) * max).toInt()
    }
}
