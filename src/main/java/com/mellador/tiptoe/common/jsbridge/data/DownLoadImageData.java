package com.mellador.tiptoe.common.jsbridge.data;

/** Argument of the page's "saveImage" call: the image to save. */
public class DownLoadImageData {
    private String src;

    public String getSrc() {
        return src;
    }
}
