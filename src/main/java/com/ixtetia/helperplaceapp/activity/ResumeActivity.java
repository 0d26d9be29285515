/*
 * Shows the activity_resume layout and nothing else; it keeps no state and sets no listeners.
 */
package com.ixtetia.helperplaceapp.activity;

import android.os.Bundle;

import com.ixtetia.helperplaceapp.R;

public class ResumeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
    }

}
