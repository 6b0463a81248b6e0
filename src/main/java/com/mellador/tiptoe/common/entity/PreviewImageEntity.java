/*
 * Holds a list of image URL strings and an int current, with no check that current falls inside
 * the list.
 */
package com.mellador.tiptoe.common.entity;

import java.util.List;

public class PreviewImageEntity {
    private int current;
    private List<String> urls;

    public int getCurrent() {
        return current;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
