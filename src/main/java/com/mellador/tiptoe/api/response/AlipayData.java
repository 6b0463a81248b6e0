package com.mellador.tiptoe.api.response;

import com.mellador.tiptoe.common.payment.PaymentOrder;

/**
 * Declares no members; all fields and behaviour come from PaymentOrder.
 */
public class AlipayData extends PaymentOrder {

}
