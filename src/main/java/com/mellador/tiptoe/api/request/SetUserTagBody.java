/*
 * Request body carrying a list of user tag entries plus the inherited user token; the list stays
 * null until set.
 */
package com.mellador.tiptoe.api.request;

import com.mellador.tiptoe.api.entity.UserTagInfo;

import java.util.List;

public class SetUserTagBody extends UserTokenBody {
    private List<UserTagInfo> userTagInfo;

    public List<UserTagInfo> getUserTagInfo() {
        return userTagInfo;
    }

    public void setUserTagInfo(List<UserTagInfo> userTagInfo) {
        this.userTagInfo = userTagInfo;
    }
}
