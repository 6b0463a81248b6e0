package com.mellador.tiptoe.api.response;

import com.mellador.tiptoe.common.payment.PaymentResult2;

/**
 * Declares no members; all fields and behaviour come from PaymentResult2.
 */
public class AlipayData extends PaymentResult2 {

}
