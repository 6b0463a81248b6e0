/*
 * Request body for one page of emoticons of a type, twenty per page.
 */
package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

class EmoticonInfoBody(page: Int, val expressionTypeId: String?) : PagedBody(page, 20)
