package com.mellador.tiptoe.api.request

/** status is 1 when the app's keyboard is open, else 0. */
class ReportKeyBoardStatusBody(val status: Int) : UserTokenBody()
