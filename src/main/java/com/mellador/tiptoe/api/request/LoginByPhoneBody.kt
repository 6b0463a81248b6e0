/*
 * Phone, code and install data sent for a phone login, each nullable.
 */
package com.mellador.tiptoe.api.request

class LoginByPhoneBody(val phone: String?, val code: String?, val installData: String?) : UserTokenBody()
