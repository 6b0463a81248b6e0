/*
 * Request body carrying an appeal type code and a user token. The token is filled from
 * User.get().getId() at construction.
 */
package com.mellador.tiptoe.api.request;

import com.mellador.tiptoe.common.User;

public class AppealTypeBody {
    /**
     * These two codes are the ones offered here, but the constructor accepts any int without
     * checking it.
     */
    public static final int TYPE_ACCOUNT = 401;
    public static final int TYPE_DEVICE = 405;

    private int appealType;
    private String userToken;

    public AppealTypeBody(int appealType) {
        this.appealType = appealType;
        this.userToken = User.get().getId();
    }

    public int getAppealType() {
        return appealType;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
