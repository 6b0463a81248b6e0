package com.mellador.tiptoe.common.utils

/** The outcome of one image download; error says why it failed. */
data class DownloadResult(val url: String, val success: Boolean, val error: String?)
