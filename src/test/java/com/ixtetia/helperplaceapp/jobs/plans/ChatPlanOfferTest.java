/*
 * Takes a plan offered in a chat message through to checkout on SelectPlanDetail2. offerPlanInChat
 * writes a chat thread and a plan message straight into the store, and the employer then reaches
 * it through the message list and the chat screen. The test goes through three outcomes in order:
 * coupons change the total, a cancelled card sheet leaves only the plan given at the start, and a
 * total of zero from FREE100 activates the offered plan without the sheet.
 */
package com.ixtetia.helperplaceapp.jobs.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail2;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;

import org.junit.Test;

import stubserver.Store;

/** Take a plan offered in chat (SelectPlanDetail2), with coupons, the card sheet and the free path. */
public class ChatPlanOfferTest extends PlanSteps {

    @Test
    public void employerTakesPlanOfferedInChat() {
        int me = signInHongKong("Employer");
        // Giving the active plan with id 1 first is why the checks below expect "[Basic]" before
        // the offered plan is bought.
        givePlan(me, 1, true);
        offerPlanInChat(me, 3);
        MainActivity home = home();
        tap(home, R.id.message_layout);
        ChatMainActivity threads = follow(ChatMainActivity.class);
        RecyclerView list = threads.findViewById(R.id.chatThreadList);
        // The row only counts as ready once its name view exists, since the list can have children
        // before they are bound.
        waitUntil("the thread", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.nameView) != null);
        tap(list.getChildAt(0), R.id.nameView);
        ChatActivity chat = whileSocketWaits(() -> follow(ChatActivity.class));
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // A one-element array lets the lambda hand the subscribe button back to the test.
        View[] offer = new View[1];
        waitUntil("the plan offer", () -> {
            for (int i = 0; i < messages.getChildCount(); i++) {
                View plan = messages.getChildAt(i).findViewById(R.id.layoutPlan);
                // The scan covers the rows on screen and keeps the last plan layout that is
                // visible and names Visa Processing.
                if (plan != null && plan.getVisibility() == View.VISIBLE && texts(plan).contains("Visa Processing")) {
                    offer[0] = plan.findViewById(R.id.subscribe);
                }
            }
            return offer[0] != null;
        });
        offer[0].performClick();
        SelectPlanDetail2 checkout = follow(SelectPlanDetail2.class);
        View screen = checkout.getWindow().getDecorView();
        assertEquals("Visa Processing", text(screen, R.id.txt_plan));
        assertEquals("HK$ 1500", text(screen, R.id.txt_total));

        applyCoupon(checkout, "WELCOME20");
        // WELCOME20 takes 20 percent off: 1500 × 0.8 = 1200.
        assertEquals("HK$ 1200", text(screen, R.id.txt_total));
        applyCoupon(checkout, "SUMMER10");
        assertTrue(dialogText().contains("This coupon has expired."));
        // The expired coupon drops the earlier discount as well, so the total returns from 1200 to
        // the full 1500.
        assertEquals("HK$ 1500", text(screen, R.id.txt_total));

        tap(checkout, R.id.btn_subscribe);
        // The sheet's result is handed back to the checkout, which shows the pay-first message
        // because no payment was made.
        runPaymentSheet(checkout);
        assertTrue(dialogText().contains(string(R.string.you_should_pay_before_user_all_feature)));
        assertEquals("[Basic]", activePlans(me).toString());

        // FREE100 brings the total to zero, and a zero total checks out without opening the sheet.
        applyCoupon(checkout, "FREE100");
        tap(checkout, R.id.btn_subscribe);
        waitUntil("checkout answer", () -> texts(latestDialog()).contains("is active until"));
        assertEquals("[Basic, Visa Processing]", activePlans(me).toString());
    }

    /** A plan offer in a new thread of the employer with a new helper, as the backend writes it. */
    private static void offerPlanInChat(int employerId, int planId) {
        synchronized (store()) {
            // The email number comes from the store's counter, so each call creates a helper with
            // a different address.
            int helper = store().addUser("Helper", "Lina", "Cruz", "lina" + store().next("email") + "@example.org", "secret1").get("user_id").getAsInt();
            JsonObject thread = new JsonObject();
            int threadId = store().next("thread_id");
            thread.addProperty("thread_id", threadId);
            thread.addProperty("employer_id", employerId);
            thread.addProperty("helper_id", helper);
            // Zero is written for resume_id and job_id, so the thread is tied to neither a resume
            // nor a job.
            thread.addProperty("resume_id", 0);
            thread.addProperty("job_id", 0);
            thread.addProperty("chat_token", store().randomHex(16));
            thread.addProperty("blocked_by", 0);
            thread.add("deleted_for", new JsonObject());
            thread.add("last_read", new JsonObject());
            thread.addProperty("created_time", Store.now());
            store().threads.put(threadId, thread);

            JsonObject plan = store().plan(planId);
            // The currency record is found through the plan's currency_type_id and supplies the
            // symbol and code for the payload.
            JsonObject currency = store().currency(plan.get("currency_type_id").getAsInt());
            JsonObject payload = new JsonObject();
            payload.addProperty("plan_id", planId);
            for (String key : new String[]{"plan_name", "plan_duration", "plan_type", "location_id", "currency_type_id", "discount"}) {
                payload.add(key, plan.get(key));
            }
            // The plan's "pricing" field is copied into the payload under the key "plan_pricing".
            payload.add("plan_pricing", plan.get("pricing"));
            payload.add("currency_symbol", currency.get("currency_symbol"));
            payload.add("currency_code", currency.get("currency_code"));
            JsonObject message = new JsonObject();
            int messageId = store().next("message_id");
            message.addProperty("message_id", messageId);
            message.addProperty("thread_id", threadId);
            // The helper is the sender, so the employer sees the offer as a message from the other
            // side of the thread.
            message.addProperty("send_by", helper);
            message.addProperty("message_type", "plan");
            message.add("message", plan.get("plan_name"));
            message.addProperty("timestamp", Store.now());
            message.addProperty("lang", "en");
            message.add("message_payload", payload);
            store().messages.put(messageId, message);
            // The thread's last activity is set to the time of the new message.
            thread.addProperty("last_activity", Store.now());
        }
    }
}
