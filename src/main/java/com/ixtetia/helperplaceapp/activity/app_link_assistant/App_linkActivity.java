/*
 * Turns an incoming link into an in-app screen. When Constant.fromChat is false the link is not
 * parsed here: the Uri and action go to SplashActivity instead. Otherwise check takes a page
 * keyword from the path, skipping a leading zh-cn, zh-hk or ar segment. It cuts the path up to and
 * including that keyword and passes the rest to the matching screen in a Bundle under the "bundle"
 * extra. Each branch starts one activity and then calls finish().
 */
package com.ixtetia.helperplaceapp.activity.app_link_assistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencyFullPageActivity;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.EventFullView_NewActivity;
import com.ixtetia.helperplaceapp.activity.EventListActivity;
import com.ixtetia.helperplaceapp.activity.FullPageNewsActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.TipsAndNewActivity;
import com.ixtetia.helperplaceapp.activity.WebViewActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;

/**
 * Every path through onCreate ends in finish(), so this activity only dispatches the link and
 * never stays on the back stack.
 */
public class App_linkActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the source context of the splash intent.
     */
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_link);
        getSupportActionBar().hide();
        context = this;

        Intent i = getIntent();
        String action = i.getAction();
        Uri uri = i.getData();

        // The Uri is put as a Parcelable extra under "Uri", and the action string under "action".
        if (!Constant.fromChat) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("Uri", uri);
            intent.putExtra("action", action);
            startActivity(intent);
            finish();
        } else {
            check(action,uri);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Routes on the path segment at countIndex, which is 0, or 1 after a language segment.
     * countString is the character length of that language prefix with its slash: "/zh-cn" and
     * "/zh-hk" are 6, "/ar" is 3. Each case adds it to its own prefix length, so one substring
     * removes both. A path with no segments goes to SplashActivity, and an unknown keyword opens
     * the whole link in WebViewActivity.
     */
    private void check(String action, Uri uri) {
        Log.d("appLinkAction", action);
        Log.d("appLink", uri.toString());
        // Both stay 0 when the first segment is not one of the language codes.
        int countString = 0, countIndex = 0;
        if (uri.getPathSegments().size() > 0) {

            // a leading language segment shifts the page segment and the path prefix
            if (uri.getPathSegments().get(0).equalsIgnoreCase("zh-cn") || uri.getPathSegments().get(0).equalsIgnoreCase("zh-hk")) {
                countString = 6;
                countIndex = 1;
            } else if (uri.getPathSegments().get(0).equalsIgnoreCase("ar")) {
                countString = 3;
                countIndex = 1;
            } else {
                countString = 0;
            }
            // With only a language segment, such as /ar, there is no segment at index 1. The empty
            // string is switched on and the default case runs.
            switch (countIndex < uri.getPathSegments().size() ? uri.getPathSegments().get(countIndex) : "") {
                case "agency":
                    Intent agencyFullPageActivityIntent = new Intent(App_linkActivity.this, AgencyFullPageActivity.class);
                    Bundle bundle = new Bundle();
                    // 8 is the length of "/agency/", so /zh-hk/agency/abc gives substring(6 + 8) =
                    // "abc". Math.min clamps the start to the path length, so /agency alone yields
                    // an empty string instead of throwing.
                    bundle.putString("agency_url", uri.getPath().substring(Math.min(8 + countString, uri.getPath().length())));
                    agencyFullPageActivityIntent.putExtra("bundle", bundle);
                    startActivity(agencyFullPageActivityIntent);
                    finish();
                    break;
                case "job":
                    Intent JobFullViewActivityIntent = new Intent(App_linkActivity.this, JobFullViewActivity.class);
                    Bundle bundle_job = new Bundle();
                    // 5 is the length of "/job/", so /ar/job/42 gives substring(3 + 5) = "42".
                    bundle_job.putString("job_url", uri.getPath().substring(Math.min(5 + countString, uri.getPath().length())));
                    JobFullViewActivityIntent.putExtra("bundle", bundle_job);
                    startActivity(JobFullViewActivityIntent);
                    finish();
                    break;
                case "resume":
                    Intent ResumeFullViewActivityIntent = new Intent(App_linkActivity.this, ResumeFullViewActivity.class);
                    Bundle bundl_resume = new Bundle();
                    // 8 is the length of "/resume/".
                    bundl_resume.putString("resume_url", uri.getPath().substring(Math.min(8 + countString, uri.getPath().length())));
                    ResumeFullViewActivityIntent.putExtra("bundle", bundl_resume);
                    startActivity(ResumeFullViewActivityIntent);
                    finish();
                    break;
                case "pricing":
                    Intent pricing = new Intent(App_linkActivity.this, ProfileActivity.class);
                    // Pricing passes nothing from the path, only the extra "pricing" set to
                    // "price".
                    pricing.putExtra("pricing", "price");
                    startActivity(pricing);
                    finish();
                    break;
                case "event":
                    Intent EventFullViewActivityIntent = new Intent(App_linkActivity.this, EventFullView_NewActivity.class);
                    Bundle bundle_event = new Bundle();
                    // 7 is the length of "/event/". The remainder is stored under the plain key
                    // "url", unlike the other routes that pass a path remainder.
                    bundle_event.putString("url", uri.getPath().substring(Math.min(7 + countString, uri.getPath().length())));
                    EventFullViewActivityIntent.putExtra("bundle", bundle_event);
                    startActivity(EventFullViewActivityIntent);
                    finish();
                    break;
                case "blog":
                    Intent FullPageNewsActivityIntent = new Intent(App_linkActivity.this, FullPageNewsActivity.class);
                    Bundle bundle_blog = new Bundle();
                    // 6 is the length of "/blog/".
                    bundle_blog.putString("blog_url", uri.getPath().substring(Math.min(6 + countString, uri.getPath().length())));
                    FullPageNewsActivityIntent.putExtra("bundle", bundle_blog);
                    startActivity(FullPageNewsActivityIntent);
                    finish();
                    break;
                case "find-agency":
                    Intent AgencySearchActivity = new Intent(App_linkActivity.this, AgencySearchActivity.class);
                    Bundle bundle_agency = new Bundle();
                    // The four find-* keywords open the same AgencySearchActivity and differ only
                    // in page_name: 0 agency, 1 training, 2 partner, 3 association.
                    bundle_agency.putInt("page_name", 0);
                    AgencySearchActivity.putExtra("bundle", bundle_agency);
                    startActivity(AgencySearchActivity);
                    finish();
                    break;
                case "find-training":
                    Intent AgencySearchActivity_train = new Intent(App_linkActivity.this, AgencySearchActivity.class);
                    Bundle bundle_train = new Bundle();
                    bundle_train.putInt("page_name", 1);
                    AgencySearchActivity_train.putExtra("bundle", bundle_train);
                    startActivity(AgencySearchActivity_train);
                    finish();
                    break;
                case "find-partner":
                    Intent AgencySearchActivity_partner = new Intent(App_linkActivity.this, AgencySearchActivity.class);
                    Bundle bundle_partner = new Bundle();
                    bundle_partner.putInt("page_name", 2);
                    AgencySearchActivity_partner.putExtra("bundle", bundle_partner);
                    startActivity(AgencySearchActivity_partner);
                    finish();
                    break;
                case "find-association":
                    Intent AgencySearchActivity_association = new Intent(App_linkActivity.this, AgencySearchActivity.class);
                    Bundle bundle_association = new Bundle();
                    bundle_association.putInt("page_name", 3);
                    AgencySearchActivity_association.putExtra("bundle", bundle_association);
                    startActivity(AgencySearchActivity_association);
                    finish();
                    break;
                case "news":
                    Intent TipsAndNewActivity = new Intent(App_linkActivity.this, TipsAndNewActivity.class);
                    Bundle bundle_news = new Bundle();
                    // news and tips share TipsAndNewActivity and differ only in page_name, 0 and
                    // 1.
                    bundle_news.putInt("page_name", 0);
                    TipsAndNewActivity.putExtra("bundle", bundle_news);
                    startActivity(TipsAndNewActivity);
                    finish();
                    break;
                case "tips":
                    Intent TipsAndNewActivity_tips = new Intent(App_linkActivity.this, TipsAndNewActivity.class);
                    Bundle bundle_tips = new Bundle();
                    bundle_tips.putInt("page_name", 1);
                    TipsAndNewActivity_tips.putExtra("bundle", bundle_tips);
                    startActivity(TipsAndNewActivity_tips);
                    finish();
                    break;
                case "find-event":
                    // No extras are taken from the link for the event list.
                    Intent event_list = new Intent(App_linkActivity.this, EventListActivity.class);
                    startActivity(event_list);
                    finish();
                    break;
                case "privacy-policy":
                    // A fixed web address is opened here, not anything taken from the incoming
                    // link.
                    Intent privacy = new Intent(App_linkActivity.this, WebViewActivity.class);
                    privacy.putExtra("web_view", "https://www.jobsite.example/privacy-policy");
                    startActivity(privacy);
                    finish();
                    break;
                case "terms-and-conditions":
                    Intent condition = new Intent(App_linkActivity.this, WebViewActivity.class);
                    condition.putExtra("web_view", "https://www.jobsite.example/terms-and-conditions");
                    startActivity(condition);
                    finish();
                    break;
                default:
                    // Unrecognised keywords, including the empty string chosen above, show the
                    // full incoming link in WebViewActivity.
                    Intent splash = new Intent(App_linkActivity.this, WebViewActivity.class);
                    splash.putExtra("web_view", uri.toString());
                    startActivity(splash);
                    finish();
                    break;
            }
        } else {
            // A link with no path segments, such as a bare host, goes to SplashActivity without
            // the Uri.
            Intent homepage = new Intent(App_linkActivity.this, SplashActivity.class);
            startActivity(homepage);
            finish();
        }
    }

    /**
     * Replaces the action bar content with the back-title layout. It zeroes the toolbar's padding
     * and content insets so the custom view spans the full width, and tints the back arrow white;
     * tapping the arrow finishes the activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView imgvw_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            imgvw_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imgvw_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App_linkActivity.this.finish();
                }
            });

        }
    }
}
