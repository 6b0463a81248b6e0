package com.mellador.tiptoe.api

/**
 * The server's envelope for every call: [code] 200 is success, [msg] tells why a call failed and
 * [data] carries the result (absent on failure).
 */
class ApiResponse<out T>(val code: Int, val msg: String?, val data: T?) {
    fun isSuccess(): Boolean = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
