package com.mellador.tiptoe.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellador.tiptoe.common.utils.clickWithTrigger

// Binding adapters the binding classes call.

/** The layouts' click: debounced like every click in the app (clickWithTrigger). */
fun setOnClickListener(view: View, listener: View.OnClickListener?) {
    if (listener == null) {
        view.setOnClickListener(null)
    } else {
        view.clickWithTrigger { listener.onClick(it) }
    }
}

/** Loads url into the view, showing placeholder meanwhile and error if it fails. */
fun ImageView.loadImage(url: String?, placeholder: Drawable? = null, error: Drawable? = null) {
    Glide.with(this).load(url).placeholder(placeholder).error(error).into(this)
}

/** true jumps the list back to its first item. */
fun scrollToTop(view: RecyclerView, scrollToTop: Boolean) {
    if (scrollToTop) view.scrollToPosition(0)
}

/** Lifts the view by offset px, e.g. above the soft keyboard. */
fun setInputOffset(view: View, offset: Int) {
    view.translationY = -offset.toFloat()
}

/** Bold text drawn by the paint, so it also works for fonts without a bold face. */
fun setTextStyleFlag(view: TextView, bold: Boolean) {
    view.paint.isFakeBoldText = bold
    view.invalidate()
}
