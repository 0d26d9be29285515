package com.ixtetia.helperplaceapp;

import android.view.View;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.Pricing_adapter;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Plan screen: fetches the employer's plan pricing on a background thread and shows it as a
 * three-column grid of tiles built from two lists that run side by side.
 */
public class MainActivity extends BaseActivity {

    ProgressBar progressBar;
    PreferencesHelper preferencesHelper;
    RecyclerView recycle_plan;
    /**
     * strings and images are handed together to Pricing_adapter. Every branch adds one label and
     * one icon in the same order, so position i in strings and position i in images describe the
     * same tile. Any tile added or removed here has to change both lists at the same spot.
     */
    ArrayList<String> strings = new ArrayList<>();
    ArrayList<Integer> images = new ArrayList<>();
    ReviewManager manager;
    private Gson gson;
    /**
     * Two worker threads carry the blocking Retrofit call, which Android does not allow on the
     * main thread. The pool is held for the whole activity, so a second viewPricePlan call can run
     * at the same time as the first.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);

    /** Loads the employer plan pricing and fills the plan grid with the matching tiles (normal / service / partner / booster). */
    private void viewPricePlan(int id, boolean isupgrade) {
        // Runs on the calling (UI) thread before the work is queued. Every outcome below, whether
        // 200, non-200 or an exception, hides the bar again.
        progressBar.setVisibility(View.VISIBLE);
        executorService.execute(() -> {
            try {
                ApiInterface bookmarkInterface = ApiClient.getClient().create(ApiInterface.class);
                // Falls back to "0" when no job location is stored, so the request always carries
                // a location argument.
                String jlocId = "0";
                // Both checks are needed. A stored value may be missing (null) or saved as empty,
                // and either one keeps the "0" default.
                if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null && !preferencesHelper.getString(Constant.JOB_LOCATION_ID).isEmpty()) {
                    jlocId = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                }
                // Every argument goes out as a String. The int id is converted here, and the login
                // token is passed as read, without the null or empty check used for the location.
                Call<JsonElement> jobskillResponseCall = bookmarkInterface.getEmployerPlanPricingBoosterNew(String.valueOf(id), jlocId, preferencesHelper.getString(Constant.LOGIN_TOKEN));

                // execute() blocks this worker thread until the response arrives. An I/O failure
                // or any other exception from the steps above lands in the catch block, not in the
                // runnable below.
                Response<JsonElement> finalSkillResponse1 = jobskillResponseCall.execute();

                // All view and adapter work, including parsing the body, runs later on the UI
                // thread inside this runnable. An exception thrown in here is outside the
                // surrounding try.
                runOnUiThread(() -> {
                    // These two icons belong to the fixed "partner offer" and "refer a friend"
                    // tiles that head every grid built in this runnable.
                    Integer reffericonalone = R.drawable.share_icon_2;
                    Integer storeiconalone = R.drawable.online_store_icon;
                    // Only HTTP 200 counts as success. Any other code, including other 2xx codes,
                    // gets the two-tile fallback further down.
                    if (finalSkillResponse1.code() == 200) {
                        progressBar.setVisibility(View.GONE);
                        // The raw JsonElement is turned back into text and parsed again by Gson
                        // into the typed pricing response.
                        EmployerPlanPricingResponse employerPlanPricingResponse = gson.fromJson(finalSkillResponse1.body().toString(), EmployerPlanPricingResponse.class);
                        // Only status 1 builds plan tiles. Any other status gets the same two
                        // fixed tiles as a failed request.
                        if (employerPlanPricingResponse.getStatus() == 1) {
                            recycle_plan.setVisibility(View.VISIBLE);
                            // Four nested checks pick the tiles: normal plan, HP service plan,
                            // partner service plan and booster plan. A plan counts only when its
                            // list is non-null and non-empty. That gives 16 leaves, each building
                            // the grid in the same fixed order: partner offer, refer friend,
                            // best/upgrade (normal), more services (HP service), partner plan
                            // (partner service), boost (booster). Example: only the normal and
                            // booster lists filled gives 4 tiles (partner offer, refer friend,
                            // best/upgrade, boost), so two rows in the three-column grid.
                            if (employerPlanPricingResponse.getData().getNormalPlan() != null && !employerPlanPricingResponse.getData().getNormalPlan().isEmpty()) {

                                // The normal plan is present here. Each leaf below adds the
                                // best/upgrade tile third, and the next checks decide the
                                // remaining tiles.
                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {

                                    // Normal and HP service plans are present. The partner check
                                    // decides whether the "partner plan" tile follows "more
                                    // services".
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        // All four plan lists are present, so all six tiles are
                                        // shown. That is two full rows of three.
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            // isupgrade changes only the label of the third tile.
                                            // Its icon is best_plan either way.
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            // Icons are added in the same order as the labels
                                            // above, so each label keeps its matching icon.
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            // A new adapter and layout manager are attached on
                                            // every call, not updated in place. The adapter takes
                                            // the same list objects that this activity keeps
                                            // appending to.
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            // Three columns. With 2 to 6 tiles the grid fills one
                                            // or two rows. For example, 5 tiles gives a full first
                                            // row and two tiles in the second.
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            // Normal, HP service and partner are present but there
                                            // is no booster, so there are 5 tiles and no boost
                                            // tile.
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    } else {
                                        // Normal and HP service are present but partner service is
                                        // empty, so the "partner plan" tile is left out in both
                                        // leaves below.
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }
                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);
                                            images.add(R.drawable.more_services);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    }
                                } else {
                                    // Normal is present but HP service is empty, so the "more
                                    // services" tile and its icon are left out of the four leaves
                                    // below.
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));
                                            if (isupgrade) {
                                                strings.add(getResources().getString(R.string.upgrade_plan));
                                            } else {
                                                strings.add(getResources().getString(R.string.best_nplan));
                                            }

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);
                                            images.add(R.drawable.best_plan);

                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);

                                        }
                                    }
                                }
                            } else {
                                // The normal plan is missing from here down, so no best/upgrade
                                // tile is added and isupgrade has no effect on these grids.
                                if (employerPlanPricingResponse.getData().getHpServicePlan() != null && !employerPlanPricingResponse.getData().getHpServicePlan().isEmpty()) {

                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            // Without a normal plan the tiles after the two fixed
                                            // ones start at "more services". The order of the
                                            // remaining tiles is unchanged.
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));
                                            strings.add(getResources().getString(R.string.boost));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.more_nservices));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.more_services);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        }
                                    }
                                } else {
                                    // Neither normal nor HP service is present, so at most the
                                    // partner and boost tiles follow the two fixed ones.
                                    if (employerPlanPricingResponse.getData().getPartnerServicePlan() != null && !employerPlanPricingResponse.getData().getPartnerServicePlan().isEmpty()) {

                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.partner_nplan));
                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.partners);
                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.partner_nplan));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.partners);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);

                                        }
                                    } else {
                                        if (employerPlanPricingResponse.getData().getBoosterPlan() != null && !employerPlanPricingResponse.getData().getBoosterPlan().isEmpty()) {
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            strings.add(getResources().getString(R.string.boost));
                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            images.add(R.drawable.booster);
                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);
                                        } else {
                                            // Every plan list is empty or missing. Only the two
                                            // fixed tiles are shown, which matches the fallback
                                            // used for errors.
                                            strings.add(getResources().getString(R.string.partner_offer));
                                            strings.add(getResources().getString(R.string.refer_friend));

                                            images.add(storeiconalone);
                                            images.add(reffericonalone);

                                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                            recycle_plan.setLayoutManager(gridLayoutManager);
                                            recycle_plan.setAdapter(pricing_adapter);


                                        }
                                    }
                                }

                            }

                        } else {
                            // A status other than 1 empties both lists first, so tiles from an
                            // earlier load are not shown next to the fallback.
                            progressBar.setVisibility(View.GONE);
                            strings.clear();
                            images.clear();
                            strings.add(getResources().getString(R.string.partner_offer));
                            strings.add(getResources().getString(R.string.refer_friend));
                            images.add(storeiconalone);
                            images.add(reffericonalone);
                            Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            recycle_plan.setLayoutManager(gridLayoutManager);
                            recycle_plan.setAdapter(pricing_adapter);
                        }
                    } else {
                        // Non-200 response: same clear-then-fallback as an unexpected status,
                        // leaving only "partner offer" and "refer a friend".
                        progressBar.setVisibility(View.GONE);
                        strings.clear();
                        images.clear();
                        strings.add(getResources().getString(R.string.partner_offer));
                        strings.add(getResources().getString(R.string.refer_friend));
                        images.add(storeiconalone);
                        images.add(reffericonalone);
                        Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recycle_plan.setLayoutManager(gridLayoutManager);
                        recycle_plan.setAdapter(pricing_adapter);
                    }
                });
            } catch (Exception e) {
                // The failure path also has to post to the UI thread, because this catch runs on
                // the worker thread and views may only be changed from the UI thread.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // Clearing keeps the two lists the same length and drops anything added by an
                    // earlier call before the fallback tiles go in.
                    strings.clear();
                    images.clear();
                    strings.add(getResources().getString(R.string.partner_offer));
                    strings.add(getResources().getString(R.string.refer_friend));
                    // These are the same two icons used for the fixed tiles in the success path,
                    // added in the same order (store icon with "partner offer", share icon with
                    // "refer a friend"). They are referenced directly because the locals above
                    // belong to the other runnable.
                    images.add(R.drawable.online_store_icon);
                    images.add(R.drawable.share_icon_2);
                    Pricing_adapter pricing_adapter = new Pricing_adapter(strings, images, getBaseContext());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recycle_plan.setLayoutManager(gridLayoutManager);
                    recycle_plan.setAdapter(pricing_adapter);
                });

            }
        });
    }

}
