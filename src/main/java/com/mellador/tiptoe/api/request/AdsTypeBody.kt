/*
 * Request body carrying one ad type number alongside UserTokenBody's fields.
 */
package com.mellador.tiptoe.api.request

class AdsTypeBody(val advertType: Int) : UserTokenBody()
