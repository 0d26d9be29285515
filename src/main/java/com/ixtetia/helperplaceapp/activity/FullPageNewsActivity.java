/*
 * Shows one blog article. It is fetched by URL slug when the intent's "bundle" carries a usable
 * "blog_url", and by "blog_id" otherwise. The two request methods handle responses the same way:
 * on HTTP 200 the parsed response is stored in articleLst, and a status of 1 lets populate fill
 * the image, title, date, read time and HTML body. Any other outcome shows an alert. The share
 * button reads articleLst, so it does nothing until a response has been parsed.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.fullpageblog.FullPageBlogResponse;
import com.ixtetia.helperplaceapp.model.responseData.tips.ArticleLst;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullPageNewsActivity extends BaseActivity {

    Activity context;
    MyTextViewMedium txt_read_mint_full_view;
    MyTextViewMedium txt_title_full_view, txt_news_date_full_view;
    WebView txt_news_content_full_view;
    ImageView img_photo_full_view;
    /**
     * Set by whichever request succeeds. The share handler reads it.
     */
    FullPageBlogResponse articleLst;
    /**
     * The empty default makes init fall through to the URL lookup whenever blog_url was used
     * instead.
     */
    String blog_id = "";
    RelativeLayout share_layout;
    ProgressBar progressBar;
String blog_url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_page_news);
        context = FullPageNewsActivity.this;
        actionBar();
        // The intent must carry a Bundle under "bundle", because getBundleExtra returns null when
        // it is absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The literal text "null" and the empty string both count as no URL.
        if (bundle.getString("blog_url") != null &&
                !bundle.getString("blog_url").equals("null")
                && !bundle.getString("blog_url").isEmpty()) {
            blog_url = bundle.getString("blog_url");
        }else{
            // May store null when the bundle has no "blog_id".
            blog_id = bundle.getString("blog_id");
        }
        init();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        share_layout = (RelativeLayout) findViewById(R.id.share_layout);
        txt_title_full_view = (MyTextViewMedium) findViewById(R.id.txt_title_full_view);
        img_photo_full_view = (ImageView) findViewById(R.id.img_photo_full_view);
        txt_news_date_full_view = (MyTextViewMedium) findViewById(R.id.txt_news_date_full_view);
        txt_read_mint_full_view = (MyTextViewMedium) findViewById(R.id.txt_read_mint_full_view);
        txt_news_content_full_view = (WebView) findViewById(R.id.txt_news_content_full_view);
        // The same three tests as for blog_url (null, "null", empty) decide the lookup. If both
        // values are unusable, the URL endpoint is called with an empty string.
        if (blog_id != null && !blog_id.equals("null") && !blog_id.equals("")) {
            getBlogById(blog_id);
        }else{
            getBlogByUrl(blog_url);
        }
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articleLst == null || articleLst.getData() == null) {
                    return;
                }
                final String message = getString(R.string.blog_message);
                // Shares the path "blog/" plus the article's url field, together with a localized
                // message.
                Utils.shareApp(context, "blog/" + articleLst.getData().getUrl(), message);
            }
        });
    }

    /**
     * The argument is the URL slug, not an id.
     */
    private void getBlogByUrl(String id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.getBlogByUrl(id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    // The share button is enabled on any HTTP 200, even when the status is not 1.
                    // The click handler's null checks cover that case.
                    share_layout.setClickable(true);
                    articleLst = gson.fromJson(response.body().toString(), FullPageBlogResponse.class);
                    if (articleLst.getStatus() == 1) {
                        populate(articleLst.getData());
                    } else {
                        Utils.showAlert(context, articleLst.getMessage());
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Response handling is identical to getBlogByUrl; only the endpoint differs.
     */
    private void getBlogById(String id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.getBlogById(id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                if (response.code() == 200) {
                    share_layout.setClickable(true);
                    articleLst = gson.fromJson(response.body().toString(), FullPageBlogResponse.class);
                    if (articleLst.getStatus() == 1) {
                        populate(articleLst.getData());
                    } else {
                        Utils.showAlert(context, articleLst.getMessage());
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Every field is optional. A null title, date, read time or content leaves the matching view
     * unchanged.
     */
    private void populate(ArticleLst articleLst1) {
        // The image is loaded only while the activity is still usable for Glide. The application
        // context is passed so the request is not tied to this activity.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(articleLst1.getFeatureImage())
                    .placeholder(R.drawable.edt_disable_circular_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(img_photo_full_view);

        }
        if (articleLst1.getTitle() != null) {
            txt_title_full_view.setText(articleLst1.getTitle());
        }
        if (articleLst1.getPublishDate() != null) {
            // The publish date must start with the yyyy-MM-dd pattern. It is parsed as local
            // midnight and formatted by Utils.getDateOrTime.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = sd.parse(articleLst1.getPublishDate());
                txt_news_date_full_view.setText(Utils.getDateOrTime(date.getTime(), context));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (articleLst1.getReadDuration() != null) {
            // Adds a space and the localized "read" word after the server's duration text.
            txt_read_mint_full_view.setText(articleLst1.getReadDuration() + " " + context.getString(R.string.read));
        }
        if (articleLst1.getContent() != null) {
            txt_news_content_full_view.getSettings().setLoadWithOverviewMode(true);
            txt_news_content_full_view.getSettings().setJavaScriptEnabled(true);
            txt_news_content_full_view.getSettings().setJavaScriptEnabled(true);
            // A head block is prepended that declares an app-asset font and applies it to the
            // body, so the article uses the app's typeface.
            String pish = "<head><style>@font-face {" +
                    "font-family: 'avenir';" +
                    "src: url('file:///android_asset/fonts/avenir_next_regular.ttf');" +
                    "}" +
                    "body {" +
                    "font-family: 'avenir';" +
                    "}" +
                    "</style></head>";
            // Limits images to the view width and keeps their aspect ratio.
            pish = pish + "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
            txt_news_content_full_view.loadDataWithBaseURL(null, pish + String.valueOf(articleLst1.getContent()), "text/html", "UTF-8", null);
        }
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_for_news_and_tips);
            MyTextViewMedium txt_title_actionbar_with_back_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.tips_news));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FullPageNewsActivity.this.finish();
                }
            });
        }
    }


}
