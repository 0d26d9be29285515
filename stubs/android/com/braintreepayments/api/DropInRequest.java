// Stand-in for com.braintreepayments.api.DropInRequest (Braintree Drop-in is replaced here): the
// options of a Drop-in payment sheet.
package com.braintreepayments.api;

public class DropInRequest {

    private boolean payPalDisabled;

    public void setPayPalDisabled(boolean payPalDisabled) {
        this.payPalDisabled = payPalDisabled;
    }
}
