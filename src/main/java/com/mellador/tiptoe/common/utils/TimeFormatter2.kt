/*
 * Formats a millisecond duration as minutes, seconds and hundredths of a second.
 */
package com.mellador.tiptoe.common.utils

import android.annotation.SuppressLint

object TimeFormatter2 {
    @SuppressLint("DefaultLocale")
    fun formatDuration(millis: Long): String {
        // Whole hours are dropped, so 3,723,456 ms gives "02:03:45".
        val minutes = (millis % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (millis % (1000 * 60)) / 1000
        val tenMilliseconds = (millis % 1000) / 10
        return String.format("%02d:%02d:%02d", minutes, seconds, tenMilliseconds)
    }
}
