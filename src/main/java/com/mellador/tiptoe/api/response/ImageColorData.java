/*
 * Wraps one RGB string, whose format is not parsed or checked here.
 */
package com.mellador.tiptoe.api.response;

public class ImageColorData {
    private String RGB;

    public String getRGB() {
        return this.RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }
}
