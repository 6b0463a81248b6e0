// Stand-in for the drake Spannable library (not served here): append or apply spans, where a span
// argument may also be an array or list of spans.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

private fun SpannableStringBuilder.applySpans(what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> Unit
        is Array<*> -> what.forEach { applySpans(it, start, end, flags) }
        is List<*> -> what.forEach { applySpans(it, start, end, flags) }
        else -> setSpan(what, start, end, flags)
    }
}

/** Appends text with the given span(s) on it. */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    builder.applySpans(what, start, builder.length, flags)
    return builder
}

/** Puts the given span(s) on the whole text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    builder.applySpans(what, 0, builder.length, flags)
    return builder
}
