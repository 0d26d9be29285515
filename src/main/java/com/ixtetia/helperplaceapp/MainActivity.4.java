package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.helper.CreateResumeActivity;
import com.ixtetia.helperplaceapp.adapter.employer.Pricing_adapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.postData.UpdateUserSetting;
import com.ixtetia.helperplaceapp.model.postData.post_resume.CreateResume;
import com.ixtetia.helperplaceapp.model.responseData.UpdateUserSettingRespose;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.CreateResumeResponse;
import com.ixtetia.helperplaceapp.model.responseData.home.GetLocationFromIPForAppResponse;
import com.ixtetia.helperplaceapp.model.responseData.home.LocationAdapter;
import com.ixtetia.helperplaceapp.model.responseData.home.LocationList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    // region Variable Declaration
    Activity context;
    ProgressBar progressBar;
    User_Data loginData;
    HomeResponse homeResponse;
    RecyclerView recycle_plan;
    ArrayList<String> strings = new ArrayList<>();
    ArrayList<Integer> images = new ArrayList<>();
    PreferencesHelper preferencesHelper;
    IxteTiaApplication application;
    List<JobLocation> jobLocations;
    private Gson gson;
    List<Currency> currencies;

    /**
     * Two worker threads run the blocking network calls, so at most two requests are in flight and
     * any further ones queue; each result is posted back with runOnUiThread before views are
     * touched.
     */
    private final java.util.concurrent.ExecutorService executorService = java.util.concurrent.Executors.newFixedThreadPool(2);

    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(context, R.style.AppTheme_new)
                .setTitle("rate_app_title")
                .setMessage("rate_app_message")
                .setPositiveButton("rate_btn_pos", (dialog, which) -> {
                })
                .setNegativeButton("rate_btn_neg", (dialog, which) -> {

                })
                .setNeutralButton("rate_btn_nut", (dialog, which) -> {

                })
                .setOnDismissListener(dialog -> {

                })
                .show();

    }

    ReviewInfo reviewInfo = null;
    ReviewManager manager;

    private void askForReview() {
        // Does nothing unless a ReviewInfo is already held. This method does not request one.
        if (reviewInfo != null) {
            manager.launchReviewFlow(MainActivity.this, reviewInfo)
                    .addOnFailureListener(e -> {
                        Log.d("review", e.getMessage() + " ");
                    })
                    .addOnCompleteListener(task1 -> {
                        Log.d("review", task1.getResult() + "");
                    });
        }
    }


    private void getLocation(String ip) {
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                // execute() blocks until the response arrives, which is why this runs on the
                // executor and not on the main thread.
                Response response1 = apiInterface.getLocationFromIPForApp(ip).execute();
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (response1.code() == 200) {
                        // The body is read as a raw JsonElement and parsed again with Gson into
                        // the typed response.
                        GetLocationFromIPForAppResponse data = gson.fromJson(((JsonElement) response1.body()).toString(), GetLocationFromIPForAppResponse.class);
                        // Status 0 asks the user to pick from the server's list; status 1 accepts
                        // the IP-detected country. Any other status only hides the progress bar.
                        switch (data.getStatus()) {
                            case 0:
                                showLoactionPop_Up(data.getData().getLocationList(), data.getMessage());
                                break;
                            case 1:
                                // The detected country is written under both the job-location keys
                                // and the country keys, so the two pairs agree after detection.
                                preferencesHelper.putString(Constant.JOB_LOCATION, data.getData().getIpLocation().getCountryName());
                                preferencesHelper.putString(Constant.COUNTRY_NAME, data.getData().getIpLocation().getCountryName());
                                preferencesHelper.putString(Constant.JOB_LOCATION_ID, data.getData().getIpLocation().getCountryId() + "");
                                preferencesHelper.putString(Constant.COUNTRY_ID, data.getData().getIpLocation().getCountryId() + "");
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                // The tile lists are cleared before being refilled, so calling
                                // this again does not show duplicate tiles.
                                strings.clear();
                                images.clear();
                                getPlanCurrency();
                                if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
                                    // The first entry of currencies decides the plan currency, so
                                    // the list must hold at least one entry by this point.
                                    int currencyTypeId = currencies.get(0).getCurrencyTypeId();
                                    if (homeResponse.getData().getIsPaidUser())
                                        viewPricePlan(currencyTypeId, homeResponse.getData().getActiveUserPlan());
                                    else {
                                        strings.add(getResources().getString(R.string.partner_offer));
                                        strings.add(getResources().getString(R.string.refer_friend));
                                        images.add(R.drawable.online_store_icon);
                                        images.add(R.drawable.share_icon_2);
                                        Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getApplicationContext());
                                        // Three columns hold the two fixed tiles, partner offer
                                        // and refer a friend, in one row.
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                                        recycle_plan.setLayoutManager(manager);
                                        recycle_plan.setAdapter(pricing_adapter);
                                    }
                                } else {
                                    viewPricePlan1(currencies.get(0).getCurrencyTypeId());
                                }
                                // The first master-data currency whose country id matches sets
                                // CURRENCY_TYPE_ID. With no match, or a null list, the stored
                                // value is left unchanged.
                                List<Currency> currency1 = application.getMasterData_new().getData().getCurrency();
                                if (currency1 != null) {
                                    for (int i = 0; i < currency1.size(); i++) {
                                        if (currency1.get(i).getCountryId().equals(data.getData().getIpLocation().getCountryId())) {
                                            preferencesHelper.putString(Constant.CURRENCY_TYPE_ID, "" + currency1.get(i).getCurrencyTypeId());
                                            break;
                                        }
                                    }
                                }

                                // The chosen country is also saved on the server. That call
                                // reports nothing to the user.
                                upDateUserSetting(Constant.login_token, data.getData().getIpLocation().getCountryId());
                                break;
                        }
                    } else {
                        Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                    }
                });
            } catch (Exception e) {
                // The catch covers only the network call on the worker thread. An exception inside
                // the runOnUiThread block above is thrown on the main thread and is not caught
                // here.
                runOnUiThread(() -> {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Sends the country id with the login token. A failure is only logged, and the UI does not
     * change.
     */
    private void upDateUserSetting(String token, Integer countryId) {
        executorService.execute(() -> {
            try {
                UpdateUserSetting userSetting = new UpdateUserSetting();
                userSetting.setLoginToken(token);
                userSetting.setCountryId(countryId);
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Response response1 = apiInterface.updateUserSetting(userSetting).execute();
                runOnUiThread(() -> {
                    if (response1.code() == 200) {
                        UpdateUserSettingRespose data = gson.fromJson(((JsonElement) response1.body()).toString(), UpdateUserSettingRespose.class);
                    }

                });
            } catch (Exception e) {
                Log.e("upDateUserSetting", ": " + e.getMessage());
            }
        });
    }

    /**
     * Shows the server's location list. The dialog cannot be cancelled and its close icon is
     * hidden, so it closes only after a row is picked.
     */
    private void showLoactionPop_Up(List<LocationList> locationList, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.pop_for_location);
        MyTextViewMedium txt_location = dialog.findViewById(R.id.txt_location);
        RecyclerView location_recycler = dialog.findViewById(R.id.location_recycler);
        ImageView img_note_cancel = dialog.findViewById(R.id.img_note_cancel);

        img_note_cancel.setVisibility(View.GONE);
        img_note_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        txt_location.setText(message);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                location_recycler.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.my_custom_divider));
        location_recycler.addItemDecoration(dividerItemDecoration);
        LocationAdapter locationAdapter = new LocationAdapter(locationList, context);
        location_recycler.setAdapter(locationAdapter);
        locationAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (locationList.get(position).getLocationName() != null) {
                    preferencesHelper.putString(Constant.JOB_LOCATION, locationList.get(position).getLocationName());
                } else {
                    // A missing location name is stored as null.
                    preferencesHelper.putString(Constant.JOB_LOCATION, null);
                }
                if (locationList.get(position).getJobLocationId() != null) {
                    preferencesHelper.putString(Constant.JOB_LOCATION_ID, locationList.get(position).getJobLocationId() + "");
                } else {
                    // A missing job location id is stored as "0", not as null.
                    preferencesHelper.putString(Constant.JOB_LOCATION_ID, 0 + "");
                }
                preferencesHelper.putString(Constant.COUNTRY_NAME, locationList.get(position).getCountryName());
                preferencesHelper.putString(Constant.COUNTRY_ID, locationList.get(position).getCountryId() + "");
                Toast.makeText(MainActivity.this, locationList.get(position).getCountryName(), Toast.LENGTH_SHORT).show();
                strings.clear();
                images.clear();
                getPlanCurrency();
                // Here every employer gets the two fixed tiles, whether paid or not. The IP path
                // checks paid status first.
                if (loginData.getRole_name().equalsIgnoreCase("Employer")) {
                    strings.add(getResources().getString(R.string.partner_offer));
                    strings.add(getResources().getString(R.string.refer_friend));
                    images.add(R.drawable.online_store_icon);
                    images.add(R.drawable.share_icon_2);
                    Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getApplicationContext());
                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                    recycle_plan.setLayoutManager(manager);
                    recycle_plan.setAdapter(pricing_adapter);
                } else {
                    // As in the IP path, currencies must not be empty here.
                    int currencyTypeId = currencies.get(0).getCurrencyTypeId();
                    viewPricePlan1(currencyTypeId);
                }
                List<Currency> currency1 = application.getMasterData_new().getData().getCurrency();
                if (currency1 != null) {
                    for (int i = 0; i < currency1.size(); i++) {
                        if (currency1.get(i).getCountryId().equals(locationList.get(position).getCountryId())) {
                            preferencesHelper.putString(Constant.CURRENCY_TYPE_ID, "" + currency1.get(i).getCurrencyTypeId());
                            break;
                        }
                    }
                }
                upDateUserSetting(Constant.login_token, locationList.get(position).getCountryId());
                // The dialog is dismissed only after the preferences and the server update have
                // been started.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Adds one chip per job location. The OK button stays hidden until some chip is checked, and
     * it only closes the dialog.
     */
    private void addLoacation(Dialog dialog) {
        ChipGroup chipGroup = dialog.findViewById(R.id.location_chip_grp);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.GONE);
        for (int i = 0; i < jobLocations.size(); i++) {
            Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            chip.setText(jobLocations.get(i).getLocationName());
            // Converts 10 dp to pixels for the current screen. For example, at density 2.0 this
            // gives 20 px of side padding.
            int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            chip.setPadding(pixel, 0, pixel, 0);
            // The lambda needs an effectively final copy of the loop index.
            int finalI1 = i;
            chip.setOnCheckedChangeListener((compoundButton, b) -> {
                // Checking a chip stores its location at once. Unchecking only restores the
                // colours, so the last checked location stays stored.
                if (b) {
                    btn_ok.setVisibility(View.VISIBLE);
                    preferencesHelper.putString(Constant.JOB_LOCATION, jobLocations.get(finalI1).getLocationName());
                    preferencesHelper.putString(Constant.JOB_LOCATION_ID, String.valueOf(jobLocations.get(finalI1).getJobLocationId()));
                    Log.d("value", compoundButton.getText() + "");
                    chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.blueColor)));
                    chip.setTextColor(Color.WHITE);
                } else {
                    Log.d("value", compoundButton.getText() + "");
                    chip.setTextColor(Color.BLACK);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.background_color)));
                }
            });
            chipGroup.addView(chip);
        }
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    /**
     * Asks the server for a new resume id and opens the resume editor with it.
     */
    private void creatResumeId() {
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                CreateResume createData = new CreateResume();
                createData.setLoginToken(Constant.login_token);
                Response response1 = apiInterface.createNewResumeId(createData).execute();
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (response1.code() == 200) {
                        CreateResumeResponse data = gson.fromJson(((JsonElement) response1.body()).toString(), CreateResumeResponse.class);
                        int status = data.getStatus();
                        switch (status) {
                            // Statuses 1 and 2 both lead into the editor. Any other status shows
                            // the server's message.
                            case 1:
                            case 2:
                                // The id is stored on the application object before
                                // CreateResumeActivity starts, so it is already set when that
                                // activity opens.
                                application.resume_id = data.getData().getResumeId();
                                startActivity(new Intent(context, CreateResumeActivity.class));
                                break;
                            default:
                                Utils.showAlert(context, data.getMessage());
                                break;
                        }
                    } else {
                        String err_msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlertForHome(context, err_msg);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context, e.getMessage());
                });
            }
        });
    }

}
