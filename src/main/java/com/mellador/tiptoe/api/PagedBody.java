/*
 * Request body that adds a page number and page size to UserTokenBody's fields, defaulting to page
 * 1 with 10 items when built without them.
 */
package com.mellador.tiptoe.api;

import com.mellador.tiptoe.api.request.UserTokenBody;

/**
 * A request for one page of a list; pages count from 1.
 */
public class PagedBody extends UserTokenBody {
    private int pageNum = 1;
    private int pageSize = 10;

    public PagedBody() {
    }

    public PagedBody(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public PagedBody(String userToken, int pageNum, int pageSize) {
        // The token goes to the base constructor first, then the page fields are set.
        super(userToken);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
