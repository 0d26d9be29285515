/*
 * Shows the ads screen by inflating its layout; locale and title handling come from BaseActivity.
 */
package com.ixtetia.helperplaceapp.activity;

import android.os.Bundle;

import com.ixtetia.helperplaceapp.R;

public class AdsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
    }
}
