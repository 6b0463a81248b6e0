// Stand-in for the drake Spannable library (not served here): lets clickable spans take taps.
package com.drake.spannable.movement

import android.text.method.LinkMovementMethod

class ClickableMovementMethod : LinkMovementMethod() {
    companion object {
        private val instance = ClickableMovementMethod()

        @JvmStatic
        fun getInstance(): ClickableMovementMethod = instance
    }
}
