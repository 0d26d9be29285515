/*
 * Lists the plans the user can upgrade to from their active plan. onCreate reads the active plan's
 * id, dates, price and days from the launching intent, sets up the custom action bar, and requests
 * the upgradeable plans for that id with the stored login token. The JSON reply is parsed into
 * ResponseUpgradePlan and, on status 1, handed with the active-plan values to UpgradePlanAdapter,
 * which fills the vertical list; other outcomes show an alert.
 */
package com.ixtetia.helperplaceapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.UpgradePlanAdapter;
import com.ixtetia.helperplaceapp.model.ResponseUpgradePlan;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UpgradePlanActivity extends BaseActivity {
    RecyclerView upgrade_plan_recycler_view;
    UpgradePlanAdapter adapter;
    PreferencesHelper preferencesHelper;
    /**
     * Values describing the currently active plan, copied from intent extras and passed through
     * unchanged to the adapter.
     */
    Integer plan_id;
    String end_date, end_date_utc, start_date_utc, active_days;
    Double active_price;
    ProgressBar progressBar;

    MyTextViewMedium txt_title_actionbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_plan);
        progressBar = findViewById(R.id.progressBar);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());
        actionBar();

        Intent intent = getIntent();
        // getExtras must be non-null, so the launcher has to supply extras; a missing key reads as
        // 0 for the int and the double and as null for the strings.
        plan_id = intent.getExtras().getInt("active_plan_id");
        end_date = intent.getExtras().getString("end_date");
        end_date_utc = intent.getExtras().getString("end_date_utc");
        start_date_utc = intent.getExtras().getString("start_date_utc");
        active_price = intent.getExtras().getDouble("active_price");
        active_days = intent.getExtras().getString("active_days");

        // The request starts before the RecyclerView is looked up; this works because Retrofit
        // delivers the callback on the main thread after onCreate returns, by which time the field
        // and its layout manager are set.
        getUpgradeablePlanList();
        upgrade_plan_recycler_view = findViewById(R.id.upgrade_plan_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        upgrade_plan_recycler_view.setLayoutManager(linearLayoutManager);
    }

    private void getUpgradeablePlanList() {
        // Hidden again in both onResponse and onFailure.
        progressBar.setVisibility(View.VISIBLE);

        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<JsonElement> responseCall = apiInterface.getUpgradeablePlanList(Constant.login_token, plan_id);
        responseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);

                // Either a 200 code or a non-null body takes this branch; anything else falls
                // through to the generic error alert below.
                if (response.code() == 200 || response.body() != null) {
                    Gson gson = new Gson();

                    ResponseUpgradePlan responseUpgradePlan = gson.fromJson(response.body().toString(), ResponseUpgradePlan.class);

                    // Only status 1 builds the list; any other status shows the reply's message
                    // field.
                    if (responseUpgradePlan.getStatus() == 1) {
                        adapter = new UpgradePlanAdapter(getBaseContext(), responseUpgradePlan, end_date,end_date_utc, active_days, start_date_utc,active_price);
                        upgrade_plan_recycler_view.setAdapter(adapter);

                    } else {
                        Utils.showAlert(UpgradePlanActivity.this, responseUpgradePlan.getMessage());
                    }
                    // Returning here keeps the generic error below from also showing.
                    return;
                }

                String errorMsg = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                Utils.showAlertForHome(UpgradePlanActivity.this, errorMsg);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Transport failures, and failures reading the body into a JsonElement, land here
                // and show the exception's message.
                Utils.showAlert(UpgradePlanActivity.this, t.getMessage());
            }
        });
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);

            txt_title_actionbar = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar.setText(getResources().getString(R.string.upgrade_plan));

            // Clearing the toolbar's padding and insets lets the custom title view use the full
            // width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView img_back_actionbar = findViewById(R.id.img_back_actionbar_with_back_title);

            img_back_actionbar.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            img_back_actionbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the arrow through onBackPressed, so it gets the same handling as the
                    // system back press.
                    onBackPressed();
                }
            });
        }
    }
}
