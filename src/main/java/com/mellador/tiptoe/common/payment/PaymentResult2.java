package com.mellador.tiptoe.common.payment;

/**
 * The order the server created for a purchase; the payment client pays it by orderNo.
 */
public class PaymentResult2 {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
