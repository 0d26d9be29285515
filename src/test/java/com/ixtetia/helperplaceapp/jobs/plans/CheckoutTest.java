/*
 * Drives three of the pricing screen's tabs, each to its own checkout screen, and the fourth tab
 * to an outside link. Every test signs in an employer in Hong Kong and opens the pricing screen
 * from the home tile. It then checks how coupons change the total, or that a choice is required.
 * The two Play checkouts are expected to end with no payment and no plan. The card checkout goes
 * through a cancelled sheet and then a free checkout.
 */
package com.ixtetia.helperplaceapp.jobs.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail1;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail3;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Buy the best plan or a boost (Play), more services (card sheet), the partner plan link; coupons on each. */
public class CheckoutTest extends PlanSteps {

    @Test
    public void bestPlanThroughPlayEndsUnpaidWithoutStore() {
        int me = signInHongKong("Employer");
        View best = page(pricingFromEmployerHome(), R.string.best_plan);
        pickPlan(best, "Basic");
        tap(best, R.id.btn_continue);
        SelectPlanDetail checkout = follow(SelectPlanDetail.class);
        assertEquals("Basic", text(checkout.getWindow().getDecorView(), R.id.txt_plan));

        type(checkout, R.id.edt_email, "not-an-address");
        // An address without an @ is flagged as soon as it is typed, through the field's error
        // text.
        assertEquals(string(R.string.please_enter_valid_email_address), String.valueOf(((TextView) checkout.findViewById(R.id.edt_email)).getError()));

        applyCoupon(checkout, "WELCOME20");
        // WELCOME20 takes 20 percent off the Basic price: 380 × 0.8 = 304.
        assertEquals("HK$ 304", text(checkout.getWindow().getDecorView(), R.id.txt_total));
        assertEquals("WELCOME20 " + string(R.string.applied_), text(checkout.getWindow().getDecorView(), R.id.txt_promo_applied));
        applyCoupon(checkout, "SUMMER10");
        assertTrue(dialogText().contains("This coupon has expired."));
        // The expired coupon removes the WELCOME20 discount, so the total returns from 304 to 380.
        assertEquals("HK$ 380", text(checkout.getWindow().getDecorView(), R.id.txt_total));

        // no store answers here: the plan's product is unknown, so paying starts no purchase
        type(checkout, R.id.edt_email, "me@example.org");
        tap(checkout, R.id.btn_subscribe);
        // The two-second idle gives a purchase time to start, and the checks then show the screen
        // is still open with no payment and no plan.
        idle(2000);
        assertFalse(checkout.isFinishing());
        assertTrue(payments(me).isEmpty());
        assertTrue(activePlans(me).isEmpty());
    }

    @Test
    public void boostThroughPlayEndsUnpaidWithoutStore() {
        int me = signInHongKong("Employer");
        View boost = page(pricingFromEmployerHome(), R.string.boost);
        tap(boost, R.id.btn_continue);
        // Continuing before any plan is picked only shows a dialog asking for a plan.
        assertTrue(dialogText().contains(string(R.string.please_select_plan_first)));
        pickPlan(boost, "Job Booster");
        tap(boost, R.id.btn_continue);
        SelectPlanDetail3 checkout = follow(SelectPlanDetail3.class);

        applyCoupon(checkout, "HK50");
        assertEquals("HK$ 100", text(checkout.getWindow().getDecorView(), R.id.txt_total));
        applyCoupon(checkout, "NOPE");
        // An unknown code gets its own message, which differs from the one for an expired coupon.
        assertTrue(dialogText().contains("This coupon code is not valid."));

        tap(checkout, R.id.btn_subscribe);
        idle(2000);
        assertTrue(payments(me).isEmpty());
        assertTrue(activePlans(me).isEmpty());
    }

    @Test
    public void moreServicesThroughCardSheetOrFreeWithCoupon() {
        int me = signInHongKong("Employer");
        EmployerPlanPricingActivity pricing = pricingFromEmployerHome();
        View more = page(pricing, R.string.more_service);
        pickPlan(more, "Visa Processing");
        tap(more, R.id.btn_continue);
        SelectPlanDetail1 checkout = follow(SelectPlanDetail1.class);
        View screen = checkout.getWindow().getDecorView();
        assertEquals("HK$ 1500", text(screen, R.id.txt_total));
        applyCoupon(checkout, "HK50");
        // HK50 takes 50 off the total: 1500 − 50 = 1450.
        assertEquals("HK$ 1450", text(screen, R.id.txt_total));
        applyCoupon(checkout, "SUMMER10");
        assertTrue(dialogText().contains("This coupon has expired."));

        // the server hands out a client token; the card sheet (its stand-in) is cancelled
        tap(checkout, R.id.btn_subscribe);
        runPaymentSheet(checkout);
        // The cancelled sheet records no payment and activates no plan; the app only shows the
        // pay-first message.
        assertTrue(dialogText().contains(string(R.string.you_should_pay_before_user_all_feature)));
        assertTrue(payments(me).isEmpty());
        assertTrue(activePlans(me).isEmpty());

        // a total of 0 checks out without the sheet
        applyCoupon(checkout, "FREE100");
        // FREE100 brings the total to exactly zero, and that total is what lets the checkout skip
        // the sheet.
        assertEquals("HK$ 0", text(screen, R.id.txt_total));
        tap(checkout, R.id.btn_subscribe);
        waitUntil("checkout answer", () -> texts(latestDialog()).contains("is active until"));
        assertTrue(dialogText().contains(string(R.string.find_candidate)));
        assertEquals("[Visa Processing]", activePlans(me).toString());
        // The free checkout still records a payment, and that record carries the coupon code.
        assertEquals("FREE100", payments(me).get(0).get("coupon_code").getAsString());
        // The second button of the confirmation dialog leads to MainActivity and finishes the
        // checkout.
        tap(latestDialog().getWindow().getDecorView(), android.R.id.button2);
        follow(MainActivity.class);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void partnerPlanOpensItsLink() {
        signInHongKong("Employer");
        View partner = page(pricingFromEmployerHome(), R.string.partner_plan);
        tap(partner, R.id.btn_continue);
        assertTrue(dialogText().contains(string(R.string.please_select_plan_first)));
        pickPlan(partner, "Helper Insurance");
        tap(partner, R.id.btn_continue);
        // The link is read from the application's shadow, because that is where the test looks for
        // the next started activity.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The expected address is the stub server's base URL plus partner/insurance.
        assertEquals(Uri.parse(server().baseUrl() + "partner/insurance"), link.getData());
    }
}
