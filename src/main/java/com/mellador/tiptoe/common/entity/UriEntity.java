package com.mellador.tiptoe.common.entity;

/** A web page's request to open a link or app scheme. */
public class UriEntity {
    private String uri;

    public String getUri() {
        return uri;
    }
}
