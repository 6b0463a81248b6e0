package com.mellador.tiptoe.api.request

/** token is the one-key login SDK's validation token. */
class LoginByFlashMobileBody(val token: String?, val installData: String?) : UserTokenBody()
