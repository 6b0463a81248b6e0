package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

/** Asks for more talk-skill results of a search, 10 a page; categoryId may be null. */
class SearchSurgeryBody(val searchContent: String?, val categoryId: String?, page: Int) : PagedBody(page, 10)
