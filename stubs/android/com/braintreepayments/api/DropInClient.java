// Stand-in for com.braintreepayments.api.DropInClient (Braintree Drop-in is replaced here): opens
// DropInActivity for result, which answers at once as if the user cancelled, so nothing is paid.
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DropInClient {

    public DropInClient(Context context, String authorization, DropInRequest dropInRequest) {
    }

    public void launchDropInForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DropInActivity.class), requestCode);
    }
}
