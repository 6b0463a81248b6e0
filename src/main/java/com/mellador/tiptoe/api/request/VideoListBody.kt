/*
 * Request body listing a category's videos, optionally filtered by search text, twenty per page.
 */
package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

class VideoListBody(page: Int, val categoryId: String?, val searchContent: String? = null) : PagedBody(page, 20)
