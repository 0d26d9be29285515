/*
 * Shows who is on the other side of a chat thread and links to that party's job, resume, agency
 * page or a support email. onCreate reads a serialized ChatThread list from the "bundle" extra.
 * init then uses only its first element, together with the signed-in user's role read from
 * preferences as JSON, to pick the avatar, name and role label and to reveal buttons. onClick
 * reads the same list field again, passes the first thread's ids to the chosen detail screen and
 * closes this one.
 */
package com.ixtetia.helperplaceapp.activity.chat_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencyFullPageActivity;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.model.chat.ChatThread;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InfoActivity extends BaseActivity implements View.OnClickListener {
    CircleImageView profile_img;
    MyTextViewMedium user_name, role_name;
    Button btn_job_detail_page, btn_resume_detail_page, btn_agency_detail_page, btn_admin_page;
    /**
     * Only element 0 is ever read; it describes the other party of the thread.
     */
    ArrayList<ChatThread> list;
    /**
     * Assigned in onCreate before init runs, because init hands it to PreferencesHelper and Glide
     * and onClick uses it to start activities.
     */
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        actionBar();

        Intent intent = getIntent();
        // The launching intent must carry a "bundle" extra holding the thread list under
        // "chat_list".
        Bundle bundle = intent.getBundleExtra("bundle");
        list = (ArrayList<ChatThread>) bundle.getSerializable("chat_list");
        context = this;

        init(list);
    }

    private void init(ArrayList<ChatThread> list) {
        profile_img = findViewById(R.id.userProfile_info);
        user_name = findViewById(R.id.txt_userName);
        role_name = findViewById(R.id.txt_user_type_name);

        btn_job_detail_page = findViewById(R.id.btn_job_detail_page);
        btn_resume_detail_page = findViewById(R.id.btn_resume_detail_page);
        btn_agency_detail_page = findViewById(R.id.btn_agency_detail_page);
        btn_admin_page = findViewById(R.id.btn_admin_page);

        btn_job_detail_page.setOnClickListener(this);
        btn_resume_detail_page.setOnClickListener(this);
        btn_agency_detail_page.setOnClickListener(this);
        btn_admin_page.setOnClickListener(this);

        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        // The signed-in user's role name decides both the agency header branches and which agency
        // buttons appear.
        User_Data userData = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);

        if (list != null && !list.isEmpty()) {
            // Branches are tried in order, so Helper and Employer threads always show the person,
            // whatever the viewer's role.
            if (list != null && !list.isEmpty() && (list.get(0).user_role.equalsIgnoreCase("Helper") || list.get(0).user_role.equalsIgnoreCase("Employer"))) {
                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context).load(list.get(0).profile_image).placeholder(R.drawable.user_icon).into(profile_img);
                }
                user_name.setText(list.get(0).name.trim());
                role_name.setText(list.get(0).user_role.trim());
            } else if (list != null && !list.isEmpty() && list.get(0).user_role.equalsIgnoreCase("admin")) {
                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context).load(list.get(0).profile_image).placeholder(R.drawable.user_icon).into(profile_img);
                }
                user_name.setText(list.get(0).name);
                role_name.setText(getString(R.string.support_team));
            } else if (userData.getRole_name().equalsIgnoreCase("Employer") && list != null && !list.isEmpty() && (list.get(0).user_role.equalsIgnoreCase("agency") && list.get(0).resume_id == 0)) {
                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context).load(list.get(0).agency_logo).placeholder(R.drawable.user_icon).into(profile_img);
                }
                user_name.setText(list.get(0).agency_name);
                role_name.setText(list.get(0).user_role);
            } else if (userData.getRole_name().equalsIgnoreCase("helper") && list != null && !list.isEmpty() && (list.get(0).user_role.equalsIgnoreCase("agency") && list.get(0).job_id == 0)) {
                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context).load(list.get(0).agency_logo).placeholder(R.drawable.user_icon).into(profile_img);
                }
                user_name.setText(list.get(0).agency_name);
                role_name.setText(list.get(0).user_role);
            } else {
                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context).load(list.get(0).profile_image).placeholder(R.drawable.user_icon).into(profile_img);
                }
                user_name.setText(list.get(0).name.trim());
                role_name.setText(list.get(0).user_role.trim());
            }
        }

        // For agency threads an id of 0 means nothing is linked, so each button needs a non-zero
        // id; the agency button depends only on agency_id, whatever the viewer's role.
        if (list != null && !list.isEmpty() && list.get(0).user_role.equalsIgnoreCase("agency")) {
            if (userData.getRole_name().equalsIgnoreCase("helper") && list.get(0).job_id != 0) {
                btn_job_detail_page.setVisibility(View.VISIBLE);
                btn_job_detail_page.setText(getString(R.string.job_details));
            }
            if (userData.getRole_name().equalsIgnoreCase("employer") && list.get(0).resume_id != 0) {
                btn_resume_detail_page.setVisibility(View.VISIBLE);
                btn_resume_detail_page.setText(getString(R.string.resume_information));
            }
            if (list.get(0).agency_id != 0) {
                btn_agency_detail_page.setVisibility(View.VISIBLE);
                btn_agency_detail_page.setText(getString(R.string.agency_information));
            }
        }

        // These checks only ever make buttons visible and never hide one, so each button's initial
        // visibility comes from the layout.
        if (list != null && !list.isEmpty() && list.get(0).user_role.equalsIgnoreCase("Helper")) {
            btn_resume_detail_page.setVisibility(View.VISIBLE);
            btn_resume_detail_page.setText(getString(R.string.resume_information));
        }
        if (list != null && !list.isEmpty() && list.get(0).user_role.equalsIgnoreCase("employer")) {
            btn_job_detail_page.setVisibility(View.VISIBLE);
            btn_job_detail_page.setText(getString(R.string.job_details));
        }
        if (list != null && !list.isEmpty() && list.get(0).user_role.equalsIgnoreCase("admin")) {
            btn_admin_page.setVisibility(View.VISIBLE);
            btn_admin_page.setText(getString(R.string.email_us));
        }
    }

    //set the action bar
    private void actionBar() {
        // Replaces the default title with a custom back-and-title layout; without a support action
        // bar nothing is set up and the screen has no back control here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium textView = findViewById(R.id.txt_title_actionbar_with_back_title);
            textView.setText(getResources().getString(R.string.information));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            // Zeroing padding and content insets lets the custom view span the full toolbar width.
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView imageView = findViewById(R.id.img_back_actionbar_with_back_title);
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // One Bundle is built per click and filled only with the keys of the chosen target.
        int id = v.getId();
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.btn_job_detail_page:
                Intent intent = new Intent(context, JobFullViewActivity.class);
                // The job id is sent as text, so 42 becomes "42" under Constant.JOB_ID;
                // "page_name" "info" tells the target where it was opened from.
                bundle.putString(Constant.JOB_ID, String.valueOf(list.get(0).job_id));
                bundle.putString("page_name", "info");
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
                // Finishing after the start means Back from the detail screen skips this screen.
                finish();
                break;

            case R.id.btn_resume_detail_page:
                Intent intent1 = new Intent(context, ResumeFullViewActivity.class);
                bundle.putString(Constant.RESUME_ID, String.valueOf(list.get(0).resume_id));
                bundle.putString("page_name", "info");
                intent1.putExtra("bundle", bundle);
                context.startActivity(intent1);
                finish();
                break;

            case R.id.btn_agency_detail_page:
                Intent intent2 = new Intent(context, AgencyFullPageActivity.class);
                // Unlike the job and resume ids, the agency id is passed as an int.
                bundle.putInt("agency_id", list.get(0).agency_id);
                bundle.putString("page_name", "info");
                intent2.putExtra("bundle", bundle);
                context.startActivity(intent2);
                finish();
                break;

            case R.id.btn_admin_page:
                // Starts a chooser for an email app and keeps this screen open, since no finish
                // call follows.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
        }
    }
}
