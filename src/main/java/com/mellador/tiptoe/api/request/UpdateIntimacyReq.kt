/*
 * Request body with the new intimacy value as an int, with UserTokenBody's fields.
 */
package com.mellador.tiptoe.api.request

class UpdateIntimacyReq(val intimacy: Int) : UserTokenBody()
