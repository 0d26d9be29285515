// Stand-in for com.braintreepayments.api.DropInResult (Braintree Drop-in is replaced here): the
// result extra of a paid Drop-in; never produced, as Drop-in answers cancelled.
package com.braintreepayments.api;

import android.os.Parcel;
import android.os.Parcelable;

public class DropInResult implements Parcelable {

    private final PaymentMethodNonce paymentMethodNonce;

    private DropInResult(Parcel in) {
        paymentMethodNonce = new PaymentMethodNonce(in.readString());
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentMethodNonce.getString());
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            return new DropInResult(in);
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
