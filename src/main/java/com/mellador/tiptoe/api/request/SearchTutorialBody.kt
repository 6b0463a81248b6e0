/*
 * Tutorial search request body with twenty per page; searchContent comes before page.
 */
package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

class SearchTutorialBody(val searchContent: String?, page: Int) : PagedBody(page, 20)
