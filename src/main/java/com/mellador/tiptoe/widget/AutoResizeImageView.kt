package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that keeps its picture's aspect ratio when one side is fixed.
 */
class AutoResizeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        adjustViewBounds = true
    }
}
