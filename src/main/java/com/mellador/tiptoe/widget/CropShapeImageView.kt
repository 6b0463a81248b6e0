package com.mellador.tiptoe.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.mellador.tiptoe.R

/**
 * Clips its picture to a rounded rectangle (app:cornerRadius); a radius of half the size or more
 * gives a circle.
 */
class CropShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private val radius: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CropShapeImageView)
        radius = a.getDimension(R.styleable.CropShapeImageView_cornerRadius, 0f)
        a.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val r = minOf(radius, minOf(view.width, view.height) / 2f)
                outline.setRoundRect(0, 0, view.width, view.height, r)
            }
        }
        clipToOutline = true
    }
}
