package com.mellador.tiptoe.api.request

/**
 * A video action: like (type unused) or share/download report (type 1 = share, 2 = download).
 */
class MediaActionBody(val mediaId: String?, val type: Int? = null) : UserTokenBody()
