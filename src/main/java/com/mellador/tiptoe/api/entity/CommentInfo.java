/*
 * Carries one comment record: its creation time, the interaction it belongs to, the replying
 * user's avatar URL, nickname and token, the receiving user's nickname and token, and the text
 * sent.
 */
package com.mellador.tiptoe.api.entity;

public class CommentInfo {
    /**
     * Stored as a raw long with no unit conversion here, so readers must use the same unit the
     * producer wrote.
     */
    private long createTime;
    private String interactId;
    /**
     * The receiving side has a nickname and token but no avatar URL; only the replying side
     * carries an avatar.
     */
    private String receiveUserNickName;
    private String receiveUserToken;
    private String replyUserAvatarUrl;
    private String replyUserNickName;
    private String replyUserToken;
    private String sendTextContent;

    /**
     * Every getter returns the stored value unchanged, with no defaults, so any String field never
     * set comes back null and createTime comes back 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getInteractId() {
        return interactId;
    }

    public String getReceiveUserNickName() {
        return receiveUserNickName;
    }

    public String getReceiveUserToken() {
        return receiveUserToken;
    }

    public String getReplyUserAvatarUrl() {
        return replyUserAvatarUrl;
    }
    public String getReplyUserNickName() {
        return replyUserNickName;
    }

    public String getReplyUserToken() {
        return replyUserToken;
    }

    public String getSendTextContent() {
        return sendTextContent;
    }

    /**
     * Setters accept any value without checks, including null strings and negative times.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public void setReceiveUserNickName(String receiveUserNickName) {
        this.receiveUserNickName = receiveUserNickName;
    }

    public void setReceiveUserToken(String receiveUserToken) {
        this.receiveUserToken = receiveUserToken;
    }

    public void setReplyUserAvatarUrl(String replyUserAvatarUrl) {
        this.replyUserAvatarUrl = replyUserAvatarUrl;
    }

    public void setReplyUserNickName(String replyUserNickName) {
        this.replyUserNickName = replyUserNickName;
    }

    public void setReplyUserToken(String replyUserToken) {
        this.replyUserToken = replyUserToken;
    }

    public void setSendTextContent(String sendTextContent) {
        this.sendTextContent = sendTextContent;
    }
}
