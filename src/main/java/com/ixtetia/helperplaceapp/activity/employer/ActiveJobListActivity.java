/*
 * Shows the active job list layout with no further setup.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.os.Bundle;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;

public class ActiveJobListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_job_list);
    }
}
