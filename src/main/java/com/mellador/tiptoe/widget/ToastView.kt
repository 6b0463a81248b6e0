package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A hint bubble placed next to the view it is about (e.g. "tick the policy first").
 */
class ToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
