/*
 * Shows an events web page inside a WebView under a custom back-title action bar. onCreate takes a
 * URL from the intent's bundle or falls back to the default event address, and the page is loaded
 * 300 ms later through startWebView, which installs the clients that keep navigation in the
 * WebView, show a loading dialog and grant geolocation. Back presses, from the system or the
 * action-bar arrow, walk the WebView history before leaving the screen.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;

public class EventFullViewActivity extends BaseActivity {

    MyTextViewMedium txt_title_actionbar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_full_view);

        actionBar();

        webView = findViewById(R.id.webView1);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String url = bundle.getString("url");
            // The literal text "null", in any case, is treated like a missing URL, so both fall
            // back to SHARE_BASE_URL followed by EVENT_BASE_URL.
            if (url != null && !url.equalsIgnoreCase("null")) {
                startLoad(url);
            } else {
                startLoad();
            }
        } else {
            startLoad();
        }

    }

    private void startLoad(String url) {
        // The Handler is created on the main thread here, so the load runs on the UI thread after
        // a 300 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startWebView(url);
            }
        }, 300);
    }

    private void startLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startWebView(Constant.SHARE_BASE_URL + Constant.EVENT_BASE_URL);
            }
        }, 300);
    }

    private void startWebView(String url) {
        // WebView content
        webView.setWebViewClient(new WebViewClient() {
            // Created lazily on the first resource load and never reset, so the dialog appears
            // only for the first page loaded.
            ProgressDialog progressDialog;

            // Without this method url links are opened in a new browser instead of the webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps navigation inside this WebView
                // and its back history.
                view.loadUrl(url);
                return true;
            }


            // Show loader on url load
            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(EventFullViewActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                // The catch also covers the dialog still being null when a page finishes without
                // any resource having loaded.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Delegates to the default handling, which cancels the load on a certificate
                // error.
                super.onReceivedSslError(view, handler, error);
            }

        });
        // Enabled before loadUrl so the first page can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        webView.loadUrl(url); // load url to webview

        webView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants location access to the requesting origin without remembering it, so a
                // later request reaches this callback again.
                callback.invoke(origin, true, false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited in the WebView; only when no history is left does the
        // activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            txt_title_actionbar = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar.setText(getResources().getString(R.string.app_name));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView imgBack_actionbar_with_back_title = findViewById(R.id.img_back_actionbar_with_back_title);
            imgBack_actionbar_with_back_title.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imgBack_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes the arrow through onBackPressed so it also steps back in WebView
                    // history instead of always finishing.
                    EventFullViewActivity.this.onBackPressed();
                }
            });
        }
    }
}
