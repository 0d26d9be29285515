/*
 * Shows one image full screen with pinch-to-zoom and a custom action bar with a back arrow.
 * onCreate sets the layout, builds the action bar, loads the "image" intent extra with Glide, then
 * creates the scale detector. Every touch goes to that detector. Its listener multiplies a running
 * scale factor and applies it to the view's X and Y scale.
 */
package com.ixtetia.helperplaceapp.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

public class FullScreenActivity extends AppCompatActivity  {
    private ImageView imageView;
    private ScaleGestureDetector scaleGestureDetector;
    private float mScaleFactor = 1.0f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        actionBar();
        imageView =findViewById(R.id.imgDisplay);

        // The image is loaded only when Utils.isValidContextForGlide allows it; otherwise nothing
        // is loaded into the view.
        if (Utils.isValidContextForGlide(FullScreenActivity.this)) {
            // The extra is fetched as an Object, so whatever type was stored under "image" is
            // passed straight to Glide's load.
            Glide.with(FullScreenActivity.this).load(getIntent().getExtras().get("image"))
                    .placeholder(getDrawable(R.drawable.user_icon))
                    .into(imageView);
        }
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

    }

    private void actionBar(){
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // The custom view must be set before findViewById can find its title and back-arrow
            // views.
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title_actionbar_with_back_title = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.profile));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back_actionbar_with_back_title =findViewById(R.id.img_back_actionbar_with_back_title);
            img_back_actionbar_with_back_title.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }
    }
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Example: a factor of 1.0 followed by two gestures of 1.5 gives 2.25. The result is
            // clamped to 0.1–10, so zooming past 10 stays at 10.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            imageView.setScaleX(mScaleFactor);
            imageView.setScaleY(mScaleFactor);
            return true;
        }
    }

    /**
     * Returns true for every event, marking it handled whether or not it was part of a pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
