package com.mellador.tiptoe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An indeterminate loading ring: a quarter arc turning while the view is shown.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.GRAY
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val bounds = RectF()
    private var startAngle = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, startAngle, 90f, false, paint)
        if (isShown) {
            startAngle = (startAngle + 6f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
