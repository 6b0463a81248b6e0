/*
 * Request body with an appeal type code and a remark; the user token comes from the UserTokenBody
 * no-argument constructor, which runs first.
 */
package com.mellador.tiptoe.api.request;

public class BlackAppealBody extends UserTokenBody {
    private String appealRemark;
    private int appealType;

    /**
     * Neither value is checked, so a null remark or any int passes through.
     */
    public BlackAppealBody(int appealType, String appealRemark) {
        this.appealType = appealType;
        this.appealRemark = appealRemark;
    }

    public String getAppealRemark() {
        return appealRemark;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealRemark(String appealRemark) {
        this.appealRemark = appealRemark;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }
}
