package com.mellador.tiptoe.common.entity;

/** Argument of the page's "schemeJump" call: the app or web uri to open. */
public class UriEntity {
    private String uri;

    public String getUri() {
        return uri;
    }
}
