// Stand-in for Braintree Drop-in's payment screen (Braintree Drop-in is replaced here): takes no
// payment and finishes with RESULT_CANCELED, as when the user cancels.
package com.braintreepayments.api;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
