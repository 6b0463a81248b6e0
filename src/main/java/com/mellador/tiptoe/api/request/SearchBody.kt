package com.mellador.tiptoe.api.request

/** One search for replies; beanFlag is "0" or "1" from the is_bean_package setting. */
class SearchBody(val searchContent: String?, val toneId: String?, val beanFlag: String) : UserTokenBody()
