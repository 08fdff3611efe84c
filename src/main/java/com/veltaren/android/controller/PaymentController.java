package com.veltaren.android.controller;

import com.veltaren.android.helper.L;

import billing.Billing;

public class PaymentController {
    /**
     * Consumes the purchase with the billing service; a refusal is only logged.
     */
    public void consume(String purchaseToken, String orderId) {
        if (!Billing.consume(purchaseToken)) {
            L.d("Billing refused to consume purchase %s of order %s", purchaseToken, orderId);
        }
    }
}
