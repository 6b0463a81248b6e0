/*
 * Adds a page count and a total item count to the inherited list; the inherited equals and
 * hashCode ignore both.
 */
package com.mellador.tiptoe.api;

/**
 * @description 分页列表数据类
 */
public class PagedList<T> extends ListData<T> {
    private int pages;
    private int totalSize;

    public int getPages() {
        return pages;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
