/*
 * Request body naming one message by its long id, with the user token taken from
 * User.get().getId() when built.
 */
package com.mellador.tiptoe.api.request;

import com.mellador.tiptoe.common.User;

public class MsgIdBody {
    private String userToken;
    private long msgId;

    /**
     * Sets the token itself because this class does not extend UserTokenBody.
     */
    public MsgIdBody(long msgId) {
        this.msgId = msgId;
        this.userToken = User.get().getId();
    }

    public long getMsgId() {
        return msgId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
