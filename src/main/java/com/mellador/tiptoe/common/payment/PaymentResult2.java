package com.mellador.tiptoe.common.payment;

/**
 * The order the server created for a purchase: its id, and what the payment client needs to pay
 * it (payInfo).
 */
public class PaymentResult2 {
    private String orderId;
    private String payInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
