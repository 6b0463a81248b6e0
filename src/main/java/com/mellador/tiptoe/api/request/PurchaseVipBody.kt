package com.mellador.tiptoe.api.request

/** vipSignStatus is sent only for subscriptions (Alipay). */
class PurchaseVipBody(val vipConfigId: String?, val vipSignStatus: Int?) : UserTokenBody()
