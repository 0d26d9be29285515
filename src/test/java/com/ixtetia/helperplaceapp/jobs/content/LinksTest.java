/*
 * Opens site links as the system would, through App_linkActivity, and checks which screen the app
 * asks for next and what identifier it passes on. Each table row is a path joined to SITE; locale
 * prefixes such as "zh-hk/" drop out of the slug, and a path with no slug passes an empty string.
 * openLink follows the splash only while Constant.fromChat is false, so the two tables hold
 * different routes for the same path, e.g. "pricing" opens a WebView in one and the profile in the
 * other. The legal-page test loads those pages into the WebView, and the last test checks the
 * candidate nationality filter after returning from a link.
 */
package com.ixtetia.helperplaceapp.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencyFullPageActivity;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.EventFullView_NewActivity;
import com.ixtetia.helperplaceapp.activity.EventListActivity;
import com.ixtetia.helperplaceapp.activity.FullPageNewsActivity;
import com.ixtetia.helperplaceapp.activity.HomeActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.RegistrationActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.TipsAndNewActivity;
import com.ixtetia.helperplaceapp.activity.WebViewActivity;
import com.ixtetia.helperplaceapp.activity.app_link_assistant.App_linkActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.helper.FindJob_With_Zeor_ActiveActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Links opened from outside (App_linkActivity, then the splash or App_linkActivity itself) and the legal pages. */
public class LinksTest extends ContentTest {

    /** Path, screen it opens, extra it hands on (in the "bundle" extra, else top-level) and its value. */
    private static final Object[][] SPLASH = {
        {"blog/budget-recipes", FullPageNewsActivity.class, "blog_url", "budget-recipes"},
        {"zh-hk/blog/budget-recipes", FullPageNewsActivity.class, "blog_url", "budget-recipes"},
        {"news", TipsAndNewActivity.class, "page_name", 0},
        {"tips", TipsAndNewActivity.class, "page_name", 1},
        {"event/helper-day", EventFullView_NewActivity.class, "url", "helper-day"},
        {"ar/event/helper-day", EventFullView_NewActivity.class, "url", "helper-day"},
        {"find-event", EventListActivity.class, null, null},
        {"find-agency", AgencySearchActivity.class, "page_name", 0},
        {"find-training", AgencySearchActivity.class, "page_name", 1},
        {"find-partner", AgencySearchActivity.class, "page_name", 2},
        {"find-association", AgencySearchActivity.class, "page_name", 3},
        {"zh-cn/agency/lion-city", AgencyFullPageActivity.class, "agency_url", "lion-city"},
        {"resume/maria-1", ResumeFullViewActivity.class, "resume_url", "maria-1"},
        {"job/cook-wanted", JobFullViewActivity.class, "job_url", "cook-wanted"},
        {"blog", FullPageNewsActivity.class, "blog_url", ""},
        {"event", EventFullView_NewActivity.class, "url", ""},
        {"agency", AgencyFullPageActivity.class, "agency_url", ""},
        {"resume", ResumeFullViewActivity.class, "resume_url", ""},
        {"job", JobFullViewActivity.class, "job_url", ""},
        {"terms-and-conditions", WebViewActivity.class, "web_view", "https://www.staffboard.example/terms-and-conditions"},
        {"privacy-policy", WebViewActivity.class, "web_view", "https://www.staffboard.example/privacy-policy"},
        {"pricing", WebViewActivity.class, "web_view", SITE + "pricing"},
        {"about-us", WebViewActivity.class, "web_view", SITE + "about-us"},
        {"", SplashActivity.class, null, null},
    };

    /** While a search screen is open App_linkActivity routes the link itself. */
    private static final Object[][] APP_LINK = {
        {"ar/blog/budget-recipes", FullPageNewsActivity.class, "blog_url", "budget-recipes"},
        {"tips", TipsAndNewActivity.class, "page_name", 1},
        {"event/helper-day", EventFullView_NewActivity.class, "url", "helper-day"},
        {"find-event", EventListActivity.class, null, null},
        {"find-partner", AgencySearchActivity.class, "page_name", 2},
        {"agency/lion-city", AgencyFullPageActivity.class, "agency_url", "lion-city"},
        {"zh-hk/resume/maria-1", ResumeFullViewActivity.class, "resume_url", "maria-1"},
        {"job/cook-wanted", JobFullViewActivity.class, "job_url", "cook-wanted"},
        {"job", JobFullViewActivity.class, "job_url", ""},
        {"pricing", ProfileActivity.class, "pricing", "price"},
        {"privacy-policy", WebViewActivity.class, "web_view", "https://www.jobsite.example/privacy-policy"},
        {"about-us", WebViewActivity.class, "web_view", SITE + "about-us"},
        {"ar", WebViewActivity.class, "web_view", SITE + "ar"},
        {"", SplashActivity.class, null, null},
    };

    /**
     * Each row opens its link, checks the screen class, and, when an extra is named, its value;
     * e.g. "find-event" names none, so only the class is checked.
     */
    private static void walk(Object[][] table) {
        for (Object[] link : table) {
            Intent opened = openLink(SITE + link[0]);
            String what = "/" + link[0];
            assertEquals(what, ((Class<?>) link[1]).getName(), opened.getComponent().getClassName());
            if (link[2] != null) {
                Bundle bundle = opened.getBundleExtra("bundle");
                // The extra is taken from the "bundle" extra when present, else from the top-level
                // extras; get returns an Object, so the table's type must match, Integer 0 for
                // "news" but String "" for "job".
                Object value = (bundle != null ? bundle : opened.getExtras()).get((String) link[2]);
                assertEquals(what, link[3], value);
            }
        }
    }

    @Test
    public void eachLinkOpensItsScreen() {
        // Only signing in, with no home or search screen running, so each link goes by way of the
        // splash.
        signIn("Helper");
        walk(SPLASH);
    }

    @Test
    public void linksOpenedDuringASearchAreRoutedDirectly() {
        MainActivity main = home("Helper", u -> { });
        tap(main, R.id.layout_helper_find_job);
        // The search screen is built from the intent its tile asked for and stays resumed while
        // the links are walked; finally pauses and stops it even when a row fails.
        ActivityController<FindJob_With_Zeor_ActiveActivity> search = Robolectric.buildActivity(
                FindJob_With_Zeor_ActiveActivity.class, nextScreen()).setup();
        try {
            walk(APP_LINK);
        } finally {
            search.pause().stop();
        }
    }

    @Test
    public void legalPagesOpenInTheWebView() {
        // The same page is checked by route: via a link, the terms load from the address in the
        // SPLASH table, and below, the privacy policy opened from registration loads its own
        // address.
        WebViewActivity terms = run(WebViewActivity.class, openLink(SITE + "terms-and-conditions"));
        assertEquals("https://www.staffboard.example/terms-and-conditions",
                shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());

        HomeActivity home = startApp(HomeActivity.class);
        tap(home, R.id.btn_helpers_home);
        RegistrationActivity registration = follow(RegistrationActivity.class);
        tap(registration, R.id.txt_privacy_policy_register);
        WebViewActivity privacy = run(WebViewActivity.class, nextScreen());
        assertEquals("https://www.portal.example/privacy-policy",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** A signed-in employer opens a resume link, goes back to the splash and on to find candidates: the nationality filter lists each nationality once. */
    @Test
    public void backFromALinkTheCandidateFilterListsEachNationalityOnce() {
        // Sets the country as home does, but drives the screens by hand because the link flow has
        // to be interleaved with the splash.
        String token = signIn("Employer");
        synchronized (store()) {
            store().user(token).addProperty("country_id", 1);
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "resume/maria-1"));
        view.setClass(RuntimeEnvironment.getApplication(), App_linkActivity.class);
        Robolectric.buildActivity(App_linkActivity.class, view).setup();
        // started gives the intent App_linkActivity asked for, and the splash is built from it;
        // the resume screen the splash then asks for is taken but never run.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, started(SplashActivity.class)).setup();
        started(ResumeFullViewActivity.class);
        // Stopping and restarting the splash acts as coming back to it from the resume page, after
        // which it goes on to the home.
        splash.pause().stop().restart().start().resume();
        MainActivity main = follow(MainActivity.class);
        waitUntil("home data", () -> main.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        idle(500);
        tap(main, R.id.btn_of_banner_viewProfile);
        Find_Condidate_Activity candidates = follow(Find_Condidate_Activity.class);
        shadowOf(candidates).clickMenuItem(R.id.filter_search);
        Dialog filter = latestDialog();
        // Row 7 of the category list must be the nationality category; its label is checked before
        // it is clicked.
        View category = row(filter.findViewById(R.id.category_list), 7);
        assertEquals(string(R.string.candidate_nationality), texts(category).trim());
        category.performClick();
        idle(100);
        RecyclerView nationalities = filter.findViewById(R.id.data_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < nationalities.getAdapter().getItemCount(); i++) {
            names.add(texts(row(nationalities, i)).trim());
        }
        // Two nationalities, each listed once, after the link detour through the splash.
        assertEquals(Arrays.asList("Filipino", "Indonesian"), names);
    }
}
