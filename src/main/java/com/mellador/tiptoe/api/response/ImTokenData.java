/*
 * Wraps a single imToken string with a getter and setter.
 */
package com.mellador.tiptoe.api.response;

public class ImTokenData {
    private String imToken;

    public String getImToken() {
        return this.imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
