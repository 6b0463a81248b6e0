/*
 * Login type, the account's unique id and install data for a third-party login.
 */
package com.mellador.tiptoe.api.request

class LoginByThirdBody(val loginType: Int, val uniqueId: String?, val installData: String?) : UserTokenBody()
