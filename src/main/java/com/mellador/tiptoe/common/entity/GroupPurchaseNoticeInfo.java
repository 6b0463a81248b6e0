/*
 * Pairs a notice title with its content as CharSequence, so styled text such as a Spanned is
 * stored as is; the constructor takes the title first.
 */
package com.mellador.tiptoe.common.entity;

public class GroupPurchaseNoticeInfo {
    private CharSequence content;
    private CharSequence title;

    public GroupPurchaseNoticeInfo(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
