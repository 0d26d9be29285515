package com.ixtetia.helperplaceapp.jobs.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;

import java.util.Arrays;

import org.junit.Test;

/** Browse plans and prices by currency, and where the plan tiles of both homes lead. */
public class PricingTest extends PlanSteps {

    @Test
    public void employerBrowsesPlansByCurrency() {
        signInHongKong("Employer");
        EmployerPlanPricingActivity pricing = pricingFromEmployerHome();
        Spinner currency = pricing.findViewById(R.id.currency_spinner);
        assertEquals("Hong Kong Dollar", currency.getSelectedItem());
        assertEquals(Arrays.asList(string(R.string.best_plan), string(R.string.more_service), string(R.string.partner_plan), string(R.string.boost)), tabs(pricing));
        View best = page(pricing, R.string.best_plan);
        assertTrue(texts(best), texts(best).contains("Basic\n") && texts(best).contains("Chat with candidates"));
        String more = texts(page(pricing, R.string.more_service));
        assertTrue(more, more.contains("Visa Processing"));

        tap(best, R.id.btn_continue);
        assertTrue(dialogText().contains(string(R.string.please_select_plan_first)));

        // US dollars: only best plans are sold in it, and its basic plan has no chat
        currency.setSelection(1);
        waitUntil("USD plans", () -> tabs(pricing).size() == 1);
        assertEquals(string(R.string.best_plan), tabs(pricing).get(0));
        String usd = texts(page(pricing, R.string.best_plan));
        assertTrue(usd, usd.contains("Basic\n") && !usd.contains("Chat with candidates"));
    }

    /** A partner plan with a price but no store id: the employer still sees it on the partner tab. */
    @Test
    public void aPricedPartnerPlanWithoutAStoreIdIsListed() {
        JsonObject plan = store().plan(4);
        synchronized (store()) {
            plan.addProperty("pricing", 200);
            plan.addProperty("discount", 0);
        }
        try {
            signInHongKong("Employer");
            EmployerPlanPricingActivity pricing = pricingFromEmployerHome();
            String partner = texts(page(pricing, R.string.partner_plan));
            assertTrue(partner, partner.contains("Helper Insurance"));
        } finally {
            synchronized (store()) {
                plan.addProperty("pricing", 0);
                plan.addProperty("discount", 15);
            }
        }
    }

    @Test
    public void planTilesOpenTheirTabs() {
        // an employer whose plan has ended gets the plan grid with "best plan" third
        int employer = signInHongKong("Employer");
        givePlan(employer, 1, false);
        MainActivity home = home();
        tapTile(home, R.string.best_nplan);
        assertEquals(string(R.string.best_plan), currentTab(pricing()));
        tapTile(home, R.string.partner_nplan);
        assertEquals(string(R.string.partner_plan), currentTab(pricing()));
        // the plan tiles below the grid
        tap(home, R.id.partners_plan);
        assertEquals(string(R.string.partner_plan), currentTab(pricing()));
        tap(home, R.id.more_services);
        assertEquals(string(R.string.more_service), currentTab(pricing()));

        // the helper's grid: four fixed tiles, then the plan tiles
        signInHongKong("Helper");
        home = home();
        tapTile(home, R.string.more_nservices);
        assertEquals(string(R.string.more_service), currentTab(pricing()));
        tapTile(home, R.string.boost);
        assertEquals(string(R.string.boost), currentTab(pricing()));
    }

    /** Upgrade: the "upgrade plan" tile shows the active plan, whose upgrade the app says is not available. */
    @Test
    public void upgradeTileShowsActivePlanWithoutUpgrade() {
        int employer = signInHongKong("Employer");
        givePlan(employer, 1, true);
        MainActivity home = home();
        tapTile(home, R.string.upgrade_plan);
        ProfileActivity profile = follow(ProfileActivity.class);
        RecyclerView active = profile.findViewById(R.id.plan_list1);
        waitUntil("the active plan", () -> active.getChildCount() > 0);
        View upgrade = active.getChildAt(0).findViewById(R.id.upgrade_plan);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        assertTrue(dialogText().contains(string(R.string.upgrade_plan_not_available)));

        tap(profile, R.id.choose_plan);
        assertEquals(string(R.string.best_plan), currentTab(pricing()));
    }
}
