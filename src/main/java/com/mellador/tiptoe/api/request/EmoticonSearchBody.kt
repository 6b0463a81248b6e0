/*
 * Request body for a text search of emoticons, ten per page.
 */
package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

class EmoticonSearchBody(page: Int, val searchContent: String?) : PagedBody(page, 10)
