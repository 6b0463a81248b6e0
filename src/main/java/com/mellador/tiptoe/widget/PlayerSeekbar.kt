/*
 * A custom seek bar view that shows playback progress by setting the horizontal bias of a progress
 * view in an inflated layout, and lets the user drag along a track to choose a new position. Touch
 * events turn the finger's x into a drag value. While dragging, that value is shown in place of
 * currentPosition. The listener hears a start when the drag begins and an end carrying the chosen
 * value, which then becomes currentPosition. A duration below 1 resets the bias to zero.
 */
package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.LayoutPlayerSeekbarBinding
import java.util.Locale

class PlayerSeekbar : FrameLayout {

    interface OnSeekListener {

        fun onSeekStart()

        fun onSeekEnd(position: Long)
    }

    /**
     * The layout is inflated on first access and attached to this view.
     */
    private val binding by lazy(BindingInflater(this))

    private var dragValue: Long = 0
        set(value) {
            if (field != value) {
                field = value
                refreshProgress()
            }
        }

    /**
     * The listener fires only when the flag actually changes, so repeated UP or CANCEL events do
     * not report a second seek end.
     */
    private var dragging = false
        set(value) {
            if (field != value) {
                if (value) {
                    onSeekListener?.onSeekStart()
                } else {
                    onSeekListener?.onSeekEnd(dragValue)
                    currentPosition = dragValue
                }
                field = value
            }
        }

    var onSeekListener: OnSeekListener? = null

    var currentPosition: Long = 0
        set(value) {
            if (field != value) {
                field = value
                refreshProgress()
            }
        }

    var duration: Long = 0
        set(value) {
            // Negative durations are ignored. Zero is accepted, and refreshProgress then resets
            // the bias.
            if (value >= 0) {
                field = value
                refreshProgress()
            }
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    private fun getFormatTime(ms: Long): String {
        // For example, 125000 ms gives 2 minutes and 5 seconds, formatted as "2:05".
        val min = ms / (60 * 1000)
        val sec = (ms % (60 * 1000)) / 1000
        return String.format(Locale.getDefault(), "%d:%02d", min, sec)
    }

    private fun refreshProgress() {
        if (duration < 1) {
            CommonUtils.updateConstraintLayoutParams(binding.progress, ResetBiasAction::applyParams)
        } else {
            // While dragging, the drag value is shown, so outside position updates do not move the
            // bar under the finger.
            val position = if (dragging) dragValue else currentPosition
            CommonUtils.updateConstraintLayoutParams(binding.progress, SeekBiasAction(position, this)::applyParams)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Reading the lazy property forces inflation during construction.
        binding
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                updateDragFromTouch(event)
                dragging = true
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                updateDragFromTouch(event)
            }
            // A parent that takes over the gesture sends CANCEL instead of UP; the drag ends either way.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                updateDragFromTouch(event)
                dragging = false
            }
        }
        return super.onTouchEvent(event)
    }

    // Maps the touch position on the track to a fraction of the duration.
    private fun updateDragFromTouch(event: MotionEvent) {
        // For example, a track at x 10 with width 200 and a touch at 110 gives 0.5. Touches
        // outside the track clamp to 0 or 1.
        val progress = ((event.x - binding.track.x) / binding.track.width).coerceAtMost(1f).coerceAtLeast(0f)
        dragValue = (duration * progress).toLong()
    }

    private object ResetBiasAction {
        fun applyParams(params: ConstraintLayout.LayoutParams) {
            params.horizontalBias = 0f
        }
    }

    private class SeekBiasAction(val position: Long, val seekbar: PlayerSeekbar) {
        fun applyParams(params: ConstraintLayout.LayoutParams) {
            // Here the duration is at least 1. A position of 30000 with a duration of 60000 gives
            // a bias of 0.5, and a position past the end stays at 1.
            params.horizontalBias = (position * 1f / seekbar.duration).coerceAtMost(1f)
        }
    }

    private class BindingInflater(private val seekbar: PlayerSeekbar) :
        Function0<LayoutPlayerSeekbarBinding> {
        override fun invoke(): LayoutPlayerSeekbarBinding =
            LayoutPlayerSeekbarBinding.inflate(LayoutInflater.from(seekbar.context), seekbar, true)
    }

}
