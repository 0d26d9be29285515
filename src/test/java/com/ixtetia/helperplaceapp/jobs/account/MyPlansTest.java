/*
 * Signs in as an employer account the server already holds with a plan, opens the profile from the
 * main screen's user icon, and inspects the plan tab. The active list must name the Premium plan
 * as active with its invoice number, and the history list must hold one row. The choose-plan and
 * create-job buttons must start the pricing and job-post screens.
 */
package com.ixtetia.helperplaceapp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.LoginActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.fragment.employer.MyplanFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** An employer with a plan views it on the profile's plan tab (reached with the pricing extra too). */
public class MyPlansTest extends AccountSteps {

    @Test
    public void employerSeesTheActivePlanAndItsButtons() {
        LoginActivity login = LoginTest.openLogin();
        // This address and password must exist in the server's data with an active Premium plan
        // and one history entry.
        type(login, R.id.edt_email_login, "ming.employer@example.com");
        type(login, R.id.edt_password_login, "password1");
        tap(login, R.id.btn_login_login);
        MainActivity main = follow(MainActivity.class);
        tap(main, R.id.user_icon);
        ProfileActivity screen = follow(ProfileActivity.class);
        View tab = ProfileTest.tab(screen, MyplanFragment.class);

        RecyclerView active = tab.findViewById(R.id.plan_list1);
        RecyclerView history = tab.findViewById(R.id.plan_list);
        // Both adapters are set only once the plan data is shown, so waiting for them avoids
        // reading empty lists.
        waitUntil("both lists", () -> active.getAdapter() != null && history.getAdapter() != null);
        idle(200);
        String activeRows = texts(active);
        // The whole list text is the failure message, so a mismatch shows what was actually found.
        assertTrue(activeRows, activeRows.contains("Premium " + string(R.string.active)));
        assertTrue(activeRows, activeRows.contains("INV-000001"));
        assertEquals(1, history.getAdapter().getItemCount());

        tap(tab, R.id.choose_plan);
        // The started activity is not run; next takes it off the queue, so the following check
        // sees only its own start.
        assertEquals(EmployerPlanPricingActivity.class.getName(), next().getComponent().getClassName());
        tap(tab, R.id.btn_create_job);
        assertEquals(CreateJobPostActivity.class.getName(), next().getComponent().getClassName());
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
