/*
 * Shows the plan detail layout under a custom action bar titled with the plan string; its
 * white-tinted back arrow and the system back button both just finish the activity.
 */
package com.ixtetia.helperplaceapp.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

public class PlanDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        actionBar();
    }

    /**
     * Does nothing when the theme supplies no support action bar. The title and back arrow are
     * looked up only after setCustomView has inflated actionbar_with_back_title.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            ((MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title))
                    .setText(getResources().getString(R.string.plan));

            // The custom view's parent is the Toolbar, and clearing its padding and content insets
            // lets the custom bar reach both edges.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView img = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }
    }

    /**
     * Finishes directly instead of calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
