/*
 * Request body carrying a search type as an int, with UserTokenBody's fields.
 */
package com.mellador.tiptoe.api.request

class HotSearchBody(val searchType: Int) : UserTokenBody()
