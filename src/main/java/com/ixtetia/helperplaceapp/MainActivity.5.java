package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.adapter.employer.Pricing_adapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.HomeEventResponse;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.postData.UpdateUserSetting;
import com.ixtetia.helperplaceapp.model.responseData.UpdateUserSettingRespose;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Static, so the flag is shared by every instance of this activity, not held per screen.
     */
    static boolean active = false;
    ProgressBar progressBar;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    Activity context;
    RecyclerView recycle_plan;
    /**
     * A fixed pool of two worker threads handles all network calls made from this screen.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    private Gson gson;
    HomeEventResponse homeEventResponse;
    ArrayList<String> strings = new ArrayList<>();

    List<Currency> currencies;
    User_Data loginData;
    ArrayList<Integer> images = new ArrayList<>();
    ConstraintLayout event_banner;
    HomeResponse homeResponse;


    ReviewManager manager;
    /**
     * Loads the home screen for the given role. It then stores the matching country, location and
     * currency in preferences, builds the plan grid and may prompt for review, a social like or an
     * update.
     */
    private void getHomeScreenData(String role_name){
        progressBar.setVisibility(View.VISIBLE);
        // call.execute() blocks, so the request runs on the two-thread pool and every view change
        // is posted back with runOnUiThread. Home, event and setting requests share this pool, so
        // at most two run at once and the rest queue.
        executorService.execute(() -> {
            try {
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getAllomeScreenData(role_name,"8.1.4","Android",preferencesHelper.getString(Constant.LANGUAGE));
                Log.d("Api_call",""+call.request().toString());
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200){
                        // Only HTTP 200 is parsed, and its body is assumed non-null. Any other
                        // code shows the generic error alert instead.
                        homeResponse = gson.fromJson(response.body().toString(), HomeResponse.class);
                        // Server status drives the flow. 0 forces sign-out, 100 forces an update,
                        // 101 and unknown codes offer retry, and 1 and 99 render the home screen
                        // (99 also offers an optional update). All blocking dialogs are
                        // non-cancelable.
                        switch (homeResponse.getStatus()){
                            case 0:
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.ok), (dialog, which) -> {
                                            dialog.dismiss();
                                            // Sign-out clears Firebase auth, disables credential
                                            // auto sign-in, drops the cached thread list and chat
                                            // model, and marks the user logged out. Only then does
                                            // it restart at the splash screen.
                                            FirebaseAuth.getInstance().signOut();
                                            Credentials.getClient(context).disableAutoSignIn();
                                            application.setThreadListModel(null);
                                            preferencesHelper.removeString("chat_model");
                                            preferencesHelper.putLogin_status(Constant.LOGIN_STATUS,false);
                                            Intent i = new Intent(context, SplashActivity.class);
                                            // NEW_TASK with CLEAR_TASK empties the back stack, so
                                            // Back cannot return to this signed-out screen.
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                            case 100:
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.update), (dialog, which) -> {
                                            dialog.dismiss();
                                            String appPackageName = getPackageName();
                                            try {
                                                // The market: scheme opens the Play Store app. If no
                                                // activity handles it, ActivityNotFoundException is
                                                // caught and the web store page is opened instead.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName)));
                                            }
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                                case 101:
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.retry), (dialog, which) -> {
                                            dialog.dismiss();
                                            // Retry issues a fresh request with the same role
                                            // name. The progress bar is shown again.
                                            getHomeScreenData(role_name);
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                                case 1:
                                case 99:
                                    // The home payload is attached to crash reports under the key
                                    // "response", so a crash in the rendering below carries the
                                    // data that caused it.
                                    String headers1= gson.toJson(homeResponse.getData());
                                    FirebaseCrashlytics.getInstance().setCustomKey("response",headers1);
                                    doWork_onHomeScreen(homeResponse.getData());
                                    // Without a country id, only getLocation runs. The country,
                                    // currency, plan and review steps are all skipped, though
                                    // event data is still fetched below.
                                    if(homeResponse.getData().getCountryId()==null){
                                        getLocation(loginData.getRole_name());
                                    }else{
                                        List<CandidateCountry> candidateCountries = application.getMasterData_new().getData().getCandidateCountry();
                                        if (candidateCountries != null) {
                                            for(int i=0;i<candidateCountries.size();i++){
                                                if(homeResponse.getData().getCountryId().equals(candidateCountries.get(i).getCountryId())){
                                                    if(candidateCountries.get(i).getLocationName()!=null){
                                                        preferencesHelper.putString(Constant.JOB_LOCATION,candidateCountries.get(i).getLocationName());
                                                    }
                                                    else{
                                                        // When the location name is missing, null is stored,
                                                        // so a location from an earlier country is not left
                                                        // behind.
                                                        String temp=null;
                                                        preferencesHelper.putString(Constant.JOB_LOCATION,temp);
                                                    }
                                                    // A missing job location id is stored as "0", not
                                                    // left empty.
                                                    if(candidateCountries.get(i).getJobLocationId()!=null)
                                                        preferencesHelper.putString(Constant.JOB_LOCATION_ID,candidateCountries.get(i).getJobLocationId()+"");
                                                    else
                                                        preferencesHelper.putString(Constant.JOB_LOCATION_ID,"0");
                                                    preferencesHelper.putString(Constant.COUNTRY_NAME, candidateCountries.get(i).getCountryName());
                                                    preferencesHelper.putString(Constant.COUNTRY_ID,candidateCountries.get(i).getCountryId()+"");
                                                    // strings and images are fields and this block runs
                                                    // again on every retry. Clearing them first stops
                                                    // the plan tiles from being added twice.
                                                    strings.clear();
                                                    images.clear();
                                                    // currencies.get(0) below needs currencies to be
                                                    // non-null and non-empty once getPlanCurrency
                                                    // returns. Otherwise this UI callback throws.
                                                    getPlanCurrency();
                                                    if (loginData.getRole_name().equalsIgnoreCase("Employer")){
                                                        int currency = currencies.get(0).getCurrencyTypeId();
                                                        if(homeResponse.getData().getIsPaidUser()){
                                                            if(homeResponse.getData().getActiveUserPlan()){
                                                                viewPricePlan(currency,true);
                                                            }else{
                                                                viewPricePlan(currency,false);
                                                            }

                                                        }else{
                                                            strings.add(getResources().getString(R.string.partner_offer));
                                                            strings.add(getResources().getString(R.string.refer_friend));
                                                            images.add(R.drawable.online_store_icon);
                                                            images.add(R.drawable.share_icon_2);
                                                            Pricing_adapter adapter = new Pricing_adapter(strings,images,getApplicationContext());
                                                            // Non-paid employers see two tiles in a three-column
                                                            // grid.
                                                            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),3);
                                                            recycle_plan.setLayoutManager(layoutManager);
                                                            recycle_plan.setAdapter(adapter);
                                                        }
                                                    }else{
                                                        viewPricePlan1(currencies.get(0).getCurrencyTypeId());
                                                    }
                                                    // Stops at the first country whose id matches. Later
                                                    // duplicates are ignored.
                                                    break;
                                                }
                                            }
                                        }

                                        List<Currency> currencyList = application.getMasterData_new().getData().getCurrency();
                                        if (currencyList != null) {
                                            for(int i1=0;i1<currencyList.size();i1++){
                                                // equals is called on each currency entry's country
                                                // id, so every entry needs a non-null country id.
                                                // The response's id is known non-null here because
                                                // of the null check above.
                                                if(currencyList.get(i1).getCountryId().equals(homeResponse.getData().getCountryId())){
                                                    preferencesHelper.putString(Constant.CURRENCY_TYPE_ID,currencyList.get(i1).getCurrencyTypeId()+"");
                                                    break;
                                                }
                                            }
                                        }
                                        // The review prompt takes precedence over the social-like
                                        // prompt, so at most one of them appears per load. Both
                                        // review values go to askReview, which checks the value
                                        // again to choose in-app review or the store page.
                                        if(homeResponse.getData().getAskAppReview()!=null && homeResponse.getData().getAskAppReview().equalsIgnoreCase("ask_native")){
                                            askReview(homeResponse.getData().getAskAppReview());
                                        }else if(homeResponse.getData().getAskAppReview()!=null && homeResponse.getData().getAskAppReview().equalsIgnoreCase("ask_store")){
                                            askReview(homeResponse.getData().getAskAppReview());
                                        }else if(homeResponse.getData().getAskSocialLike()!=null&&homeResponse.getData().getAskSocialLike().equalsIgnoreCase("ask")) {
                                            askSocialLike();
                                        }
                                    }
                                    getHomeScreenEventData(homeResponse.getData().getRoleCategory());
                                    // Status 99 additionally offers an optional app update
                                    if(homeResponse.getStatus()==99 && !Constant.popup_later){
                                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                                .setTitle(context.getResources().getString(R.string.app_name))
                                                .setMessage(homeResponse.getMessage())
                                                .setPositiveButton(context.getResources().getString(R.string.update), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    String appPackageName = getPackageName();
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (android.content.ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName)));
                                                    }
                                                })
                                                .setNegativeButton(context.getResources().getString(R.string.later), (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Constant.popup_later=true;
                                                })
                                                .setIcon(R.drawable.just_logo)
                                                .setCancelable(false).show();
                                    }
                                    break;
                            default:
                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                        .setTitle(context.getResources().getString(R.string.app_name))
                                        .setMessage(homeResponse.getMessage())
                                        .setPositiveButton(context.getResources().getString(R.string.retry), (dialog, which) -> {
                                            dialog.dismiss();
                                            getHomeScreenData(role_name);
                                        })
                                        .setIcon(R.drawable.just_logo)
                                        .setCancelable(false)
                                        .show();
                                break;
                        }

                    }else{
                        String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlertForHome(context,msg);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // active is set in onStart. When it is true, the error dialog offers retry;
                    // otherwise only a plain alert with the exception message appears.
                    if(active)
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(e.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.retry), (dialog, which) -> {
                                    dialog.dismiss();
                                    getHomeScreenData(role_name);
                                })
                                .setIcon(R.drawable.home_logo)
                                .setCancelable(false)
                                .show();
                    else
                        Utils.showAlert(context,e.getMessage());
                });
            }
        });
    }


    private void askReview(String ask_user) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(context.getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.app_review_message))
                    .setPositiveButton(context.getResources().getString(R.string.review), ((dialog, which) -> {
                        if(ask_user.equalsIgnoreCase("ask_native"))
                            reviewApp();
                        else if(ask_user.equalsIgnoreCase("ask_store")){
                            Intent  intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixtetia.helperplaceapp"));
                            startActivity(intent);
                        }
                        // "reviewed" is sent as soon as Review is tapped, whether or not the
                        // review flow is finished. Cancel sends "denied".
                        upDateUserSetting(Constant.login_token,"review","reviewed");
                        dialog.dismiss();
                    }))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                        upDateUserSetting(Constant.login_token,"review","denied");
                        dialog.dismiss();
                    })
                    .setCancelable(false)
            .setIcon(R.drawable.just_logo);
            // Showing a dialog on a finishing activity fails, so the prompt is skipped in that
            // case.
            if (!context.isFinishing()) {
                builder.show();
            }
    }
    private void upDateUserSetting(String login_token, String type, String msg){
        UpdateUserSetting uer= new UpdateUserSetting();
        uer.setLoginToken(login_token);
        // A type other than "review" or "like" sends a setting that carries only the login token.
        if(type.equalsIgnoreCase("review")){
            uer.setAskAppReview(msg);
        }else if(type.equalsIgnoreCase("like")){
            uer.setAskSocialLike(msg);
        }
        executorService.execute(() -> {
            try{
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).updateUserSetting(uer);
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    if(response.code()==200){
                        UpdateUserSettingRespose usr = gson.fromJson(response.body().toString(), UpdateUserSettingRespose.class);
                    }
                });
            }catch (Exception e){
                // A failed update is only logged. It is not retried and the user is not told.
                Log.e("upDateUserSetting",": "+e.getMessage());
            }
        });
    }
    private void askSocialLike() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.pop_for_like);
        LinearLayout layout_cancel = (LinearLayout) dialog.findViewById(R.id.layout_cancel);
        LinearLayout layout_facebook = (LinearLayout)dialog.findViewById(R.id.layout_facebook);
        LinearLayout layout_instagram = (LinearLayout)dialog.findViewById(R.id.layout_instagram);
        CircleImageView img_facebook = (CircleImageView) dialog.findViewById(R.id.img_facebook);
        CircleImageView img_instagram = (CircleImageView) dialog.findViewById(R.id.img_instagram);
        // Icons load through the application context only when the context passes Glide's validity
        // check. Otherwise the dialog shows without them.
        if(Utils.isValidContextForGlide(context)){
            Glide.with(context.getApplicationContext()).load("https://cdn.jobsite.example/web-asset/img/fb.webp").into(img_facebook);
            Glide.with(context.getApplicationContext()).load("https://cdn.jobsite.example/web-asset/img/ig.webp").into(img_instagram);

        }

        layout_facebook.setOnClickListener(view -> {
            Intent  intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://facebook.com/jobsite"));
            startActivity(intent);
            // "liked" is sent on tap, and the dialog stays open. Only the cancel layout dismisses
            // it, since the dialog is non-cancelable.
            upDateUserSetting(Constant.login_token,"like","liked");

        });
        layout_instagram.setOnClickListener(view -> {
            Intent  intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://instagram.com/jobsites"));
            startActivity(intent);
            upDateUserSetting(Constant.login_token,"like","liked");
        });
        layout_cancel.setVisibility(View.VISIBLE);
        layout_cancel.setOnClickListener(view -> {
            dialog.dismiss();
            upDateUserSetting(Constant.login_token,"like","denied");
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    private void getHomeScreenEventData(String roleCategory){
        executorService.execute(() -> {
            try {
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getFeatureEvent(roleCategory);
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    if (response.code() == 200){
                        homeEventResponse = gson.fromJson(response.body().toString(), HomeEventResponse.class);
                        // The banner is made visible only for status 1. Any other status leaves it
                        // as it was.
                        if (homeEventResponse.getStatus()==1) {
                            event_banner.setVisibility(View.VISIBLE);
                            showEventBaneer(homeEventResponse.getData());
                        }
                    }else{
                        String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlertForHome(context,msg);
                    }
                });
            } catch (Exception e) {
                // Event errors always use the plain alert, whatever the value of active.
                runOnUiThread(() -> Utils.showAlert(context,e.getMessage()));
            }
        });
    }

}
