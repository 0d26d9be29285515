// Stand-in for com.braintreepayments.api.PaymentMethodNonce (Braintree Drop-in is replaced here):
// the one-time payment token of a Drop-in result; never produced, as Drop-in answers cancelled.
package com.braintreepayments.api;

public class PaymentMethodNonce {

    private final String nonce;

    PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getString() {
        return nonce;
    }
}
