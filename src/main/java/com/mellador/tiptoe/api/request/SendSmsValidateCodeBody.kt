/*
 * Request body with the phone number that should receive an SMS code.
 */
package com.mellador.tiptoe.api.request

class SendSmsValidateCodeBody(val phone: String?) : UserTokenBody()
