package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.PricingAdapter;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Two worker threads run the blocking pricing request. Retrofit's execute() must stay off the
     * main thread, so every view change is posted back with runOnUiThread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    RecyclerView recycle_plan_helper;
    ProgressBar progressBar;
    Activity context;
    ReviewManager manager;
    ReviewInfo reviewInfo = null;
    private Gson gson;
    PreferencesHelper preferencesHelper;
    /**
     * strings and images are parallel lists. Each label is added at the same position as its icon,
     * and both are handed together to PricingAdapter. A tile added or removed must change both
     * lists at the same index. They are only changed inside runOnUiThread blocks.
     */
    ArrayList<String> strings = new ArrayList<>();
    ArrayList<Integer> images = new ArrayList<>();


    /**
     * Fetches pricing for StatusId and the stored job location, then fills the grid. The grid
     * always shows at least the four base tiles (weather, currency exchange, partner offer, refer
     * a friend). This holds on a non-200 reply, on a status other than 1, and on an exception
     * before the result is posted.
     */
    private void viewPricePlan1(int StatusId) {
        // Shown at once on the calling thread. Every path through the posted blocks hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                Response<JsonElement> jsonresponse;

                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                String locationId;

                // A missing or empty stored location is sent as "0" rather than left out, so the
                // request always carries a location id.
                if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) == null || preferencesHelper.getString(Constant.JOB_LOCATION_ID).isEmpty()) {
                    locationId = "0";
                } else {
                    locationId = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                }
                // Blocking call on the worker thread. jsonresponse is assigned only once, so it
                // stays effectively final and the lambda below can capture it. The status id is
                // sent as its decimal string, for example 3 becomes "3".
                jsonresponse = apiInterface.getEmployerPlanPricingBoosterNew(String.valueOf(StatusId), locationId, preferencesHelper.getString(Constant.LOGIN_TOKEN)).execute();
                // Only failures up to this point reach the catch below. This block runs later on
                // the main thread, outside the try, so anything thrown inside it, a parse error
                // for example, is not handled by that catch.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // Only code 200 is parsed. Any other code, including other 2xx codes, goes to
                    // the base grid in the else branch below.
                    if (jsonresponse.code() == 200) {
                        progressBar.setVisibility(View.GONE);
                        // The JSON body is turned back into text and parsed again with Gson into
                        // the typed response.
                        EmployerPlanPricingResponse employerPlanPricingResponse = gson.fromJson(jsonresponse.body().toString(), EmployerPlanPricingResponse.class);
                        // Any status other than 1 shows only the four base tiles. The lists are
                        // cleared first, so only these four are in the grid.
                        if (employerPlanPricingResponse.getStatus() != 1) {
                            progressBar.setVisibility(View.GONE);
                            strings.clear();
                            images.clear();
                            strings.add(getResources().getString(R.string.weather));
                            strings.add(getResources().getString(R.string.currency_exhange));
                            strings.add(getResources().getString(R.string.partner_offer));
                            strings.add(getResources().getString(R.string.refer_friend));

                            images.add(R.drawable.weather_1);
                            images.add(R.drawable.currency_icon);
                            images.add(R.drawable.online_store_icon);
                            images.add(R.drawable.share_icon_2);
                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                            // Three columns. The four base tiles fill one row of three and put the
                            // fourth tile alone on a second row.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            // The layout manager and adapter are replaced on every load, so each
                            // call rebuilds the whole grid.
                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                            recycle_plan_helper.setAdapter(priceingadapter);
                        } else {
                            // With status 1, getData() is read without a check, so a status-1
                            // response is taken to carry data. The four nested checks below cover
                            // all sixteen combinations of plan lists. Every branch starts with the
                            // same four base tiles and then appends, always in this order: best
                            // plan if the normal plan list is non-empty, more services for the HP
                            // service plan, partner plan for the partner service plan, and boost
                            // for the booster plan. A null list counts the same as an empty one.
                            if (employerPlanPricingResponse.getData().getNormalPlan() != null && !employerPlanPricingResponse.getData().getNormalPlan().isEmpty()) {

                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // All four plan kinds present: 8 tiles, laid out 3 + 3
                                            // + 2 over three rows.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Normal, HP service and partner plans but no booster:
                                            // 7 tiles, rows 3 + 3 + 1.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // Normal, HP service and booster but no partner plan:
                                            // 7 tiles, rows 3 + 3 + 1.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Normal and HP service plans only: 6 tiles, two full
                                            // rows.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }
                                } else {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // Normal, partner and booster but no HP service plan:
                                            // 7 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Normal and partner plans only: 6 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // Normal and booster plans only: 6 tiles, with boost
                                            // right after best plan.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Normal plan only: 5 tiles, rows 3 + 2.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.best_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.best_plan);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }

                                }
                            } else {
                                // No normal plan from here on, so best plan never appears. Any
                                // extra tiles follow the four base ones directly.
                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // HP service, partner and booster plans: 7 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // HP service and partner plans: 6 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // HP service and booster plans: 6 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // HP service plan only: 5 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.more_services);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }
                                } else {
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // Partner and booster plans: 6 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Partner plan only: 5 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.partners);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // Booster plan only: 5 tiles.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            images.add(R.drawable.booster);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        } else {
                                            // Status 1 but every plan list is null or empty: the
                                            // same four base tiles as the failure paths, two rows
                                            // of 3 + 1.
                                            strings.add(getResources().getString(R.string.weather));
                                            strings.add(getResources().getString(R.string.currency_exhange));
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            images.add(R.drawable.weather_1);
                                            images.add(R.drawable.currency_icon);
                                            images.add(R.drawable.online_store_icon);
                                            images.add(R.drawable.share_icon_2);
                                            PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan_helper.setLayoutManager(gridLayoutManager);
                                            recycle_plan_helper.setAdapter(priceingadapter);
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // A non-200 reply shows the four base tiles. The lists are cleared first,
                        // so only these four are shown.
                        strings.clear();
                        images.clear();
                        strings.add(getResources().getString(R.string.weather));
                        strings.add(getResources().getString(R.string.currency_exhange));
                        strings.add(getResources().getString(R.string.partner_offer));
                        strings.add(getResources().getString(R.string.refer_friend));

                        images.add(R.drawable.weather_1);
                        images.add(R.drawable.currency_icon);
                        images.add(R.drawable.online_store_icon);
                        images.add(R.drawable.share_icon_2);
                        PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recycle_plan_helper.setLayoutManager(gridLayoutManager);
                        recycle_plan_helper.setAdapter(priceingadapter);
                    }
                });

            } catch (Exception ex) {
                // A network or preference failure on the worker thread hides the spinner and shows
                // the four base tiles. This is posted to the main thread because views are
                // changed.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    strings.clear();
                    images.clear();
                    strings.add(getResources().getString(R.string.weather));
                    strings.add(getResources().getString(R.string.currency_exhange));
                    strings.add(getResources().getString(R.string.partner_offer));
                    strings.add(getResources().getString(R.string.refer_friend));
                    images.add(R.drawable.weather_1);
                    images.add(R.drawable.currency_icon);
                    images.add(R.drawable.online_store_icon);
                    images.add(R.drawable.share_icon_2);
                    PricingAdapter priceingadapter = new PricingAdapter(strings, images, getApplicationContext());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recycle_plan_helper.setLayoutManager(gridLayoutManager);
                    recycle_plan_helper.setAdapter(priceingadapter);
                });
            }
        });

    }

    /**
     * Asks Play for a review flow and, if granted, launches it over this activity. context must be
     * set before this runs, because the manager is created from it. If the request itself fails,
     * showRateAppFallbackDialog is shown. A failed launch is only logged and shows nothing.
     */
    private void reviewApp() {
        manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                // We can get the ReviewInfo object

                reviewInfo = task.getResult();

                // launchReviewFlow takes an Activity, so the activity itself is passed, together
                // with the ReviewInfo just received.
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task1 -> {

                    // The flow has finished; the result is only logged.

                    Log.d("review", task1.toString());

                }).addOnFailureListener(e -> {

                    // The review flow could not be launched
                    Log.d("review   failed", e.toString());
                });
            } else {
                // The review flow could not be requested, so show the fallback dialog.
                showRateAppFallbackDialog();
            }
        });
    }

}
