package com.ixtetia.helperplaceapp.jobs.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * After a purchase: the one place where a Play purchase succeeds, by test code alone. The
 * test plays the store: it quotes the Basic plan at HK$380.00 (as the store's product query fills
 * MainActivity's lists) and hands the app's purchase listener a completed purchase; the server is
 * told, for this purchase token alone, that the store confirms it.
 */
public class PlayPurchaseTest extends PlanSteps {

    static final String TOKEN = "test-purchase-token-1";

    /** The employer types a phone number, clears it again and buys the plan: it is activated, and no number is sent. */
    @Test
    public void boughtBestPlanIsReportedAndActivated() throws Exception {
        int me = signInHongKong("Employer");
        JsonObject[] sent = new JsonObject[1];
        store().playVerifier = purchase -> {
            sent[0] = purchase;
            return TOKEN.equals(purchase.get("purchases_token").getAsString());
        };
        storeQuotes("basic_hkd", "HK$380.00", "HKD");
        try {
            View best = page(pricingFromEmployerHome(), R.string.best_plan);
            pickPlan(best, "Basic");
            tap(best, R.id.btn_continue);
            SelectPlanDetail checkout = follow(SelectPlanDetail.class);
            assertEquals("HK$380.00", text(checkout.getWindow().getDecorView(), R.id.txt_total));
            type(checkout, R.id.edt_mobile_number, "91234567");
            type(checkout, R.id.edt_mobile_number, "");
            tap(checkout, R.id.btn_subscribe);

            Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-0001\",\"packageName\":\"" + checkout.getPackageName()
                    + "\",\"productId\":\"basic_hkd\",\"purchaseState\":0,\"purchaseToken\":\"" + TOKEN + "\"}", "signature");
            purchaseListener(checkout).onPurchasesUpdated(
                    BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
            waitUntil("purchase answer", () -> latestDialog() != null && texts(latestDialog()).contains("is active until"));
            assertEquals("[Basic]", activePlans(me).toString());
            assertEquals(380.0, payments(me).get(0).get("amount").getAsDouble(), 0);
            assertEquals("", sent[0].get("mobile_no").getAsString());

            tap(latestDialog().getWindow().getDecorView(), R.id.btn_ok);
            follow(MainActivity.class);
            assertTrue(checkout.isFinishing());
        } finally {
            store().playVerifier = purchase -> false;
            storeQuotes();
        }
    }

    /** Sets the product lists MainActivity fills from the store's product query (id, price, currency). */
    private static void storeQuotes(String... product) {
        List<List<String>> lists = List.of(MainActivity.allProductID, MainActivity.allPlanPrices, MainActivity.allPlanCurrency);
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).clear();
            if (product.length > 0) {
                lists.get(i).add(product[i]);
            }
        }
    }

    /** The listener the checkout built its billing client with (held by the client's broadcast manager). */
    private static PurchasesUpdatedListener purchaseListener(SelectPlanDetail checkout) throws IllegalAccessException, NoSuchFieldException {
        Field field = SelectPlanDetail.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        Object client = field.get(checkout);
        for (Field f : client.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object part = f.get(client);
            for (Field g : part == null ? new Field[0] : part.getClass().getDeclaredFields()) {
                if (g.getType() == PurchasesUpdatedListener.class) {
                    g.setAccessible(true);
                    return (PurchasesUpdatedListener) g.get(part);
                }
            }
        }
        throw new AssertionError("no purchase listener");
    }
}
