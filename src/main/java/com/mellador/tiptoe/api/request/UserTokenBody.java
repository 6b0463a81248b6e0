/*
 * Base request body supplying a user token. Subclasses whose constructors call super() implicitly
 * get it from User.get().getId() at construction.
 */
package com.mellador.tiptoe.api.request;

import com.mellador.tiptoe.common.User;

/**
 * @description 提供userToken的默认注入
 */
public class UserTokenBody {
    private String userToken;

    /**
     * Takes the token explicitly instead of reading User.get().
     */
    public UserTokenBody(String userToken) {
        this.userToken = userToken;
    }

    public UserTokenBody() {
        this.userToken = User.get().getId();
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
