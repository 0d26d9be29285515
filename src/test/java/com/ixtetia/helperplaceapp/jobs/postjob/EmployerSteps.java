package com.ixtetia.helperplaceapp.jobs.postjob;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import stubserver.Store;

/** What an employer does in the job-post wizard and the job lists, shared by this package's tests. */
abstract class EmployerSteps extends AppTest {

    static final long DAY = Store.DAY;

    /** A signed-in employer in Hong Kong, with a verified e-mail address and, if asked, an active Basic plan. */
    static JsonObject employer(boolean withPlan) {
        String token = signIn("Employer");
        synchronized (store()) {
            JsonObject me = store().user(token);
            me.addProperty("country_id", 1);
            me.addProperty("email_verification", 1);
            if (withPlan) {
                store().activatePlan(me.get("user_id").getAsInt(), store().plan(1), 380, null);
            }
            return me;
        }
    }

    /** The app starts on the employer's home and has loaded it (plan currencies included). */
    static MainActivity home() {
        MainActivity main = startApp(MainActivity.class);
        PreferencesHelper prefs = new PreferencesHelper(Constant.USER_PREFS, RuntimeEnvironment.getApplication());
        waitUntil("the home to load", () -> prefs.getString(Constant.PLAN_CURRENCY) != null
                && main.findViewById(R.id.btn_of_banner).getTag() != null);
        return main;
    }

    /** Follows the app into the job-post wizard and waits until its first page is ready. */
    static CreateJobPostActivity wizard() {
        CreateJobPostActivity post = follow(CreateJobPostActivity.class);
        waitUntil("the wizard", () -> post.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        settle(post);
        return post;
    }

    /** The screen is drawn for a while, as the system does: pager scrolls finish and report their end. */
    static void settle(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            idle(20);
            decor.draw(new Canvas(bitmap));
        }
    }

    static int page(CreateJobPostActivity post) {
        return ((ViewPager) post.findViewById(R.id.step_form_viewpager)).getCurrentItem();
    }

    /** The view of the wizard page (or tab) of the given fragment class. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps Next and waits until the wizard shows the given page (0..3). */
    static void next(CreateJobPostActivity post, int expectedPage) {
        tap(post, R.id.btn_next);
        waitUntil("page " + expectedPage, () -> page(post) == expectedPage);
        settle(post);
    }

    /** The message of the alert on screen; the alert is then closed with its button. */
    static String alert() {
        Dialog dialog = latestDialog();
        assertTrue("an alert is shown", dialog != null && dialog.isShowing());
        String text = texts(dialog);
        dialog.dismiss();
        return text;
    }

    /** Taps a button of the confirmation on screen after checking its message. */
    static void confirm(int message, int button) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog), texts(dialog).contains(string(message)));
        dialog.getButton(button).performClick();
        idle(50);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Step 1: the first position box, the first job type, a start date in ten days, a flexibility and one skill of each kind. */
    static void fillRequirements(View one) {
        tap(one, R.id.checkBox);
        ((ChipGroup) one.findViewById(R.id.job_type_recycler)).getChildAt(0).performClick();
        tap(one, R.id.edt_start_date);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((android.widget.Spinner) one.findViewById(R.id.start_date_flexibility_spinner)).setSelection(1);
        RecyclerView categories = one.findViewById(R.id.skill_recycler_jobpost);
        for (int i = 0; i < categories.getChildCount(); i++) {
            chips(categories.getChildAt(i)).getChildAt(0).performClick();
        }
        idle(50);
    }

    /** Types HTML into the job description editor, as its page reports each change to the app. */
    static void describe(View three, String html) {
        WebView editor = three.findViewById(R.id.edt_message_rich_editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    static ChipGroup chips(View view) {
        if (view instanceof ChipGroup) {
            return (ChipGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ChipGroup group = chips(((ViewGroup) view).getChildAt(i));
                if (group != null) {
                    return group;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the given job title, scrolled into view; null when the list has none. */
    static View find(RecyclerView list, String title) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            list.scrollToPosition(position);
            idle(20);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.txt_job_name);
                if (name != null && title.equals(name.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    static View row(RecyclerView list, String title) {
        View row = find(list, title);
        assertNotNull("no row " + title + " in\n" + texts(list), row);
        return row;
    }

    static JsonObject job(int id) {
        synchronized (store()) {
            JsonObject job = store().jobs.get(id);
            return job == null ? null : job.deepCopy();
        }
    }

    /** The employer's newest job on the server. */
    static JsonObject newestJob(JsonObject employer) {
        synchronized (store()) {
            JsonObject newest = null;
            for (JsonObject j : store().jobs.values()) {
                if (j.get("employer_id").getAsInt() == employer.get("user_id").getAsInt()) {
                    newest = j;
                }
            }
            assertNotNull("a job of the employer", newest);
            return newest.deepCopy();
        }
    }

    /**
     * A job of the employer as the wizard saves it, in the given state: "draft" (two steps done),
     * "preview" (three steps, unpublished), "publish", "hold", "pending" or "expired"; a job that
     * went live uses the employer's active plan, if any.
     */
    static int addJob(JsonObject employer, String status, String title) {
        synchronized (store()) {
            long now = System.currentTimeMillis();
            int id = store().next("job_id");
            JsonObject j = new JsonObject();
            j.addProperty("job_id", id);
            j.addProperty("employer_id", employer.get("user_id").getAsInt());
            j.addProperty("status", status);
            j.addProperty("step_completed", "draft".equals(status) ? 2 : 3);
            j.addProperty("job_post_url", "job-" + id);
            j.addProperty("created_time", Store.iso(now - DAY));
            j.addProperty("reference_no", "Full-time - Domestic Helper - " + id);
            j.addProperty("job_type_id", 1);
            j.addProperty("job_position_id", 1);
            j.addProperty("job_location_id", 1);
            j.addProperty("location_state_id", 0);
            j.addProperty("location_city_id", 0);
            j.addProperty("start_date", Store.iso(now + 20 * DAY));
            j.addProperty("start_date_flexiblity", 30);
            j.addProperty("helper_contract_status_id", 1);
            j.addProperty("helper_req_gender", "Any");
            j.addProperty("helper_req_edu_id", 0);
            j.addProperty("preferred_candidate_location", "Any");
            JsonArray skills = new JsonArray();
            for (int skill : new int[]{1, 4, 7, 9, 13}) {
                JsonObject s = new JsonObject();
                s.addProperty("skill_id", skill);
                s.addProperty("is_must", 0);
                skills.add(s);
            }
            j.add("skill_lst", skills);
            j.addProperty("employer_type_id", 1);
            j.addProperty("family_type_id", 2);
            j.addProperty("pet_in_home", 0);
            j.addProperty("employer_nationality_id", 3);
            j.addProperty("day_off", "Sunday");
            j.addProperty("accommodation_type_id", 1);
            j.addProperty("salary_offer_type", "Range");
            j.addProperty("salary_offer_min", 4800);
            j.addProperty("salary_offer_max", 5500);
            j.addProperty("salary_currency_type_id", 1);
            j.addProperty("contact_email", employer.get("email_address").getAsString());
            if (!"draft".equals(status)) {
                j.addProperty("job_title", title);
                j.addProperty("job_description", "<p>Cooking, cleaning and school runs for a family of four.</p>");
                j.addProperty("icon_thumbnail", store().base + "img/thumb_home.png");
            } else {
                j.addProperty("reference_no", title);
            }
            if (!"draft".equals(status) && !"preview".equals(status)) {
                boolean expired = "expired".equals(status);
                j.addProperty("publish_date", Store.iso(now - (expired ? 40 : 2) * DAY));
                j.addProperty("expire_date", Store.iso(now + (expired ? -10 : 28) * DAY));
                for (JsonObject plan : store().activePlans(employer.get("user_id").getAsInt())) {
                    j.addProperty("active_user_plan_id", plan.get("active_user_plan_id").getAsInt());
                }
            }
            store().jobs.put(id, j);
            return id;
        }
    }
}
