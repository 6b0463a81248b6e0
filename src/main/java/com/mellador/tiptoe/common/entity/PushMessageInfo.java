/*
 * Data holder for one push message: its id, its text, a type code and two jump URIs, filled
 * through the no-argument constructor and setters.
 */
package com.mellador.tiptoe.common.entity;

public class PushMessageInfo {
    /**
     * NORMAL and WARNING are the two pushMsgType codes. setPushMsgType does not restrict its
     * argument, and an unset instance holds 0, which matches neither code.
     */
    public static final int NORMAL = 1;
    public static final int WARNING = 2;
    private String jumpUri;
    private long msgId;
    private String pushMsgContent;
    private int pushMsgType; // 类型：1-普通消息，2-预警信息
    private String schemeJumpUri;

    public PushMessageInfo() {
    }

    public String getJumpUri() {
        return jumpUri;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getPushMsgContent() {
        return pushMsgContent;
    }

    public int getPushMsgType() {
        return pushMsgType;
    }

    public String getSchemeJumpUri() {
        return schemeJumpUri;
    }

    public void setJumpUri(String jumpUri) {
        this.jumpUri = jumpUri;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setPushMsgContent(String pushMsgContent) {
        this.pushMsgContent = pushMsgContent;
    }

    public void setPushMsgType(int pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public void setSchemeJumpUri(String schemeJumpUri) {
        this.schemeJumpUri = schemeJumpUri;
    }
}
