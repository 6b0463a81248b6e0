/*
 * Paged request body carrying otherUserToken, optionally with an explicit page number and size.
 */
package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

class OtherUserPagedBody : PagedBody {
    var otherUserToken: String? = null

    /**
     * Paging is left to PagedBody's no-argument constructor, and momentId is stored as
     * otherUserToken.
     */
    constructor(momentId: String?) {
        this.otherUserToken = momentId
    }

    constructor(pageNum: Int, pageSize: Int, otherUserToken: String?) : super(
        pageNum,
        pageSize
    ) {
        this.otherUserToken = otherUserToken
    }
}
