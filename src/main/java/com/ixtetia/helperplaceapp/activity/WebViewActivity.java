/*
 * Shows a web page, whose URL comes from the "web_view" intent extra, inside the app under a
 * custom back-and-title action bar. Link navigation is kept in the same WebView so that the back
 * key can walk its history before leaving the screen.
 */
package com.ixtetia.helperplaceapp.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

public class WebViewActivity extends BaseActivity {
    WebView web_view;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        actionBar();

        // getExtras must be non-null; the URL is read here, before init loads it.
        url = getIntent().getExtras().getString("web_view");

        init();
    }

    private void init(){
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setBuiltInZoomControls(true);
        // JavaScript and DOM storage are turned on so pages that use scripts and web storage can
        // run.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewController());
        web_view.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history while there is any and finishes the activity
        // only once at the first page; returning true consumes the key either way.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (web_view.canGoBack())
                web_view.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlnewString) {
            // Loading every requested URL into this same view and returning true keeps navigation
            // inside the app and records it in the history used by onKeyDown.
            view.loadUrl(urlnewString);

            return true;
        }
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);

            MyTextViewMedium txt_title_actionbar = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar.setText(getResources().getString(R.string.app_name));

            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView img_back_actionbar = findViewById(R.id.img_back_actionbar_with_back_title);

            img_back_actionbar.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            img_back_actionbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls onBackPressed directly, bypassing the onKeyDown override above.
                    onBackPressed();
                }
            });
        }
    }

}
