package com.ixtetia.helperplaceapp.jobs.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braintreepayments.api.DropInActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Steps the plan and payment tests share: a user in Hong Kong, the pricing screen, its tabs and plan rows. */
abstract class PlanSteps extends AppTest {

    /** The selected plans are static fields of the pricing screen: a new process starts without any. */
    @Before
    public void noPlanSelectedYet() {
        EmployerPlanPricingActivity.datum = null;
        EmployerPlanPricingActivity.datum1 = null;
        EmployerPlanPricingActivity.datum2 = null;
        EmployerPlanPricingActivity.datum3 = null;
        EmployerPlanPricingActivity.status_selected = false;
        EmployerPlanPricingActivity.status_selected1 = false;
        EmployerPlanPricingActivity.status_selected2 = false;
        EmployerPlanPricingActivity.status_selected3 = false;
    }

    /** Signs in a new user of the role who lives in Hong Kong (plans in HKD and USD); returns the user id. */
    static int signInHongKong(String role) {
        String token = signIn(role);
        synchronized (store()) {
            JsonObject user = store().user(token);
            user.addProperty("country_id", 1);
            return user.get("user_id").getAsInt();
        }
    }

    /** The user has (had) the seeded plan with this id; expired when active is false. */
    static void givePlan(int userId, int planId, boolean active) {
        synchronized (store()) {
            JsonObject plan = store().activatePlan(userId, store().plan(planId), 0, null);
            if (!active) {
                plan.addProperty("status", 0);
            }
        }
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app to the home and waits until it has stored the plan currencies of the user's location. */
    static MainActivity home() {
        MainActivity home = startApp(MainActivity.class);
        PreferencesHelper prefs = new PreferencesHelper(Constant.USER_PREFS, home);
        waitUntil("the plan currencies", () -> prefs.getString(Constant.PLAN_CURRENCY) != null);
        return home;
    }

    /** From an employer's home, the best-plan tile opens the pricing screen on its first tab. */
    static EmployerPlanPricingActivity pricingFromEmployerHome() {
        MainActivity home = home();
        tap(home, R.id.best_plan);
        return pricing();
    }

    /** Follows to the pricing screen and waits for its tabs. */
    static EmployerPlanPricingActivity pricing() {
        EmployerPlanPricingActivity pricing = follow(EmployerPlanPricingActivity.class);
        TabLayout tabs = pricing.findViewById(R.id.tab_pricing);
        waitUntil("plan tabs", () -> tabs.getTabCount() > 0);
        return pricing;
    }

    static List<String> tabs(Activity pricing) {
        ViewPager pager = pricing.findViewById(R.id.viewpager_pricing);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    static String currentTab(Activity pricing) {
        ViewPager pager = pricing.findViewById(R.id.viewpager_pricing);
        return String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    /** Shows the tab with the title and returns its page. */
    static View page(EmployerPlanPricingActivity pricing, int titleId) {
        ViewPager pager = pricing.findViewById(R.id.viewpager_pricing);
        int tab = tabs(pricing).indexOf(string(titleId));
        pager.setCurrentItem(tab);
        idle(200);
        return pricing.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView();
    }

    /** Taps the plan row of the page that shows the plan name. */
    static void pickPlan(View page, String name) {
        RecyclerView list = page.findViewById(R.id.pricing_plan_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.txt_name))) {
                row.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no plan " + name + " in " + texts(page));
    }

    /** Taps the home grid tile with the label. */
    static void tapTile(Activity home, int labelId) {
        RecyclerView grid = home.findViewById(R.id.recycle_plan);
        View[] tile = new View[1];
        waitUntil("tile " + string(labelId), () -> {
            for (int p = 0; grid.getAdapter() != null && p < grid.getAdapter().getItemCount(); p++) {
                grid.scrollToPosition(p);
                idle(20);
                RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(p);
                if (holder != null && string(labelId).equals(text(holder.itemView, R.id.idTVCourse))) {
                    tile[0] = holder.itemView.findViewById(R.id.layout_pricing);
                    return true;
                }
            }
            return false;
        });
        tile[0].performClick();
        idle(50);
    }

    /** Types a coupon on a checkout screen, applies it and waits for the server's answer. */
    static void applyCoupon(Activity checkout, String code) {
        type(checkout, R.id.edt_promo_code, code);
        tap(checkout, R.id.btn_apply_code);
        View progress = checkout.findViewById(R.id.progressBar);
        waitUntil("coupon answer", () -> progress.getVisibility() != View.VISIBLE);
    }

    /** Waits for the card payment sheet the checkout opens, runs it (its stand-in cancels) and hands its result back. */
    static void runPaymentSheet(Activity checkout) {
        ShadowActivity screen = shadowOf(checkout);
        waitUntil("payment sheet", () -> screen.peekNextStartedActivityForResult() != null);
        Intent sheet = screen.getNextStartedActivityForResult().intent;
        assertEquals(DropInActivity.class.getName(), sheet.getComponent().getClassName());
        Activity dropIn = Robolectric.buildActivity(DropInActivity.class, sheet).setup().get();
        screen.receiveResult(sheet, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        idle(50);
    }

    /** The payment attempts the server recorded for the user. */
    static List<JsonObject> payments(int userId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject p : store().payments) {
                if (p.get("user_id").getAsInt() == userId) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** Names of the user's active plans on the server. */
    static List<String> activePlans(int userId) {
        List<String> out = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject p : store().activePlans(userId)) {
                out.add(p.get("plan_name").getAsString());
            }
        }
        return out;
    }

    static String dialogText() {
        assertNotNull("a dialog", latestDialog());
        return texts(latestDialog());
    }
}
