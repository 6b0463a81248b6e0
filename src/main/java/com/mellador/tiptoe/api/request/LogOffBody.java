/*
 * Request body holding an apply text together with the user token that the superclass constructor
 * fills in.
 */
package com.mellador.tiptoe.api.request;

public class LogOffBody extends UserTokenBody {
    private String applyContent;

    public LogOffBody(String applyContent) {
        this.applyContent = applyContent;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }
}
