package com.mellador.tiptoe.api

/** A response the server answered with a failure code. */
class ApiException(val code: Int, msg: String?) : RuntimeException(msg)
