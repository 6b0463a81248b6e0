/*
 * Phone number and SMS code to send, with userToken handed to UserTokenBody's constructor.
 */
package com.mellador.tiptoe.api.request

class BindPhoneNumberBody(val telNum: String?, userToken: String?, val smsValidateCode: String?) :
    UserTokenBody(userToken)
