package com.mellador.tiptoe.api.request

/** Profile fields to change; a null field is left as it is. */
class CompleteUserDataInfoBody(val nickname: String?, val avatar: String?, val gender: Int?) : UserTokenBody()
