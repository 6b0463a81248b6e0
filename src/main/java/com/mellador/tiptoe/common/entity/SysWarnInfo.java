/*
 * Pairs a message id with its text for one system warning; both are set in the constructor and can
 * be replaced through setters.
 */
package com.mellador.tiptoe.common.entity;

public class SysWarnInfo {
    private String msgContent;
    private long msgId;

    public SysWarnInfo(long msgId, String msgContent) {
        this.msgId = msgId;
        this.msgContent = msgContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
