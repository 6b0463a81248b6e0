/*
 * Plain data holder for a card promotion: two long amounts, a list of content strings, a coupon
 * count and a ratio. Each is read and written only through its getter and setter, with no checks
 * or derived values.
 */
package com.mellador.tiptoe.common.entity;

import java.util.List;

public class FreeCardPromotionInfo {
    private long freedomCardAmount;
    /**
     * Null until set; the setter keeps the caller's list reference and the getter hands back that
     * same reference, so changes made through either side show in both.
     */
    private List<String> freedomCardContents;
    private long freedomCardCouponAmount;
    private int freedomCardCouponNum;
    private int freedomCardRatio;

    public long getFreedomCardAmount() {
        return freedomCardAmount;
    }

    public List<String> getFreedomCardContents() {
        return freedomCardContents;
    }

    public long getFreedomCardCouponAmount() {
        return freedomCardCouponAmount;
    }

    public int getFreedomCardCouponNum() {
        return freedomCardCouponNum;
    }

    public int getFreedomCardRatio() {
        return freedomCardRatio;
    }

    public void setFreedomCardAmount(long freedomCardAmount) {
        this.freedomCardAmount = freedomCardAmount;
    }

    public void setFreedomCardContents(List<String> freedomCardContents) {
        this.freedomCardContents = freedomCardContents;
    }

    public void setFreedomCardCouponAmount(long freedomCardCouponAmount) {
        this.freedomCardCouponAmount = freedomCardCouponAmount;
    }

    public void setFreedomCardCouponNum(int freedomCardCouponNum) {
        this.freedomCardCouponNum = freedomCardCouponNum;
    }

    public void setFreedomCardRatio(int freedomCardRatio) {
        this.freedomCardRatio = freedomCardRatio;
    }
}
