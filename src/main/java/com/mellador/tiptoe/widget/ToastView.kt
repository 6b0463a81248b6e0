package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An in-layout toast text (dialog_phone_login); layouts style and place it.
 */
class ToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
