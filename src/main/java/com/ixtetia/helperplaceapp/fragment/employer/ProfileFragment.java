/*
 * Shows the signed-in user's profile, lets them edit it, and handles logout. onCreate reads the
 * stored master data and login token. onViewCreated then calls init, which binds the views and
 * wires the listeners. Each onResume fetches the profile from the server and fills the form,
 * including a country spinner built from the profile's location list. The update button runs
 * saveProfile, which posts the form and stores the chosen country, job location and currency in
 * preferences; it then fetches plan currencies and, once the user confirms, may restart the app in
 * the newly picked language. Logout signs out of Firebase, Google and Facebook, then calls the
 * server and clears cached state only after a 200 reply.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.employer.planCurrency;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerImageAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.LogoutUser;
import com.ixtetia.helperplaceapp.model.postData.SaveProfile_Data;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.model.responseData.employer.GetUserProfile;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.LogOutRespons;
import com.ixtetia.helperplaceapp.model.responseData.employer.SaveProfile_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.home.LocationList;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.LocaleManager;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are views bound in init or data that several asynchronous callbacks share, so all of
 * them live on the fragment instead of in locals.
 */
public class ProfileFragment extends Fragment {

    /**
     * Built in onCreate over the USER_PREFS store. It is read for the login token, language and
     * country name, and saveProfile and LogOut write to it. It stays null if onCreate returned
     * early because no activity was attached.
     */
    PreferencesHelper preferencesHelper;
    /**
     * Replaced again in onCreate. It parses every server body, which arrives as a JsonElement and
     * is turned back into a string before mapping.
     */
    private Gson gson = new Gson();
    Button logout, update_profile, bt_english, bt_hindi;
    private Activity activity;
    TextView txt_sendVericationLink, txt_verify_email;
    MyEditTextMedium role, fist_name, last_name, email;
    IxteTiaApplication application;
    Switch reciveApplication_details, subscribe_news, app_notification, discount_offer;
    /**
     * Holds the last profile response that reached the success path of getUserDetail. It is null
     * until then, and saveProfile relies on its location list to turn the selected country name
     * back into an id.
     */
    GetUserProfile getUserProfile;
    LinearLayout layout_application_detail;
    CustomSpinnerSelection country, language;
    CountryCodePicker country_code;
    MyEditTextMedium mobile;
    /**
     * Parallel lists built in getUserDetail from the profile's location list, so index i of list
     * names the country whose flag URL sits at index i of listImage; the country listener reads
     * listImage by spinner position.
     */
    ArrayList<String> list, listImage;
    /**
     * Taken from the cached master data in onCreate, only when that data and its data block are
     * present.
     */
    List<JobLocation> jobLocations;
    ProgressBar progressBar;
    /**
     * Set only by the language spinner listener, never for the placeholder position. saveProfile
     * sends it as the language, and language_check compares it with the stored language.
     */
    String language_code;
    TextInputLayout input_layout_role;
    Resources resources;

    /**
     * Plain factory; no arguments bundle is attached, so the fragment needs no saved arguments to
     * rebuild.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Runs before the view exists, so the application's master data and the static login token are
     * ready before init and onResume use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // With no attached activity, every later setup step is skipped, leaving preferencesHelper
        // and application null; init checks application for this reason.
        if (activity == null) {
            return;
        }
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, activity);
        String userModel = preferencesHelper.getString(Constant.USER_DATA);
        application = (IxteTiaApplication) activity.getApplication();
        gson = new Gson();
        User_Data user_data = gson.fromJson(userModel, User_Data.class);
        String masterData = preferencesHelper.getString(Constant.MASTER_DATA);
        // Gson returns null for a null JSON string, so a missing MASTER_DATA preference stores
        // null on the application, which the two nested checks below tolerate.
        AllMasterData masterData1 = gson.fromJson(masterData, AllMasterData.class);
        // This overwrites whatever master data the application already held with the copy parsed
        // from preferences.
        application.setMasterData_new(masterData1);
        if (application.getMasterData_new() != null) {
            if (application.getMasterData_new().getData() != null) {
                jobLocations = application.getMasterData_new().getData().getJobLocation();
            }
        }


        // The token is copied into the static Constant.login_token, which the profile fetch,
        // verification mail, logout and save requests all read instead of going back to
        // preferences.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Refetches on every resume, so coming back to this screen refreshes the form. When offline,
     * nothing is requested and no message is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() == null) {
            return;
        }
        if (Utils.isInternetAvailable(getContext())) {
            getUserDetail(Constant.login_token);
            // The spinner appears after the call is queued, but Retrofit delivers onResponse on
            // the main thread later, so it is never hidden before being shown.
            progressBar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fetches the profile asynchronously with the given token. A 200 reply whose status is 1 fills
     * every form field; any other status shows the server's message, and a non-200 code shows a
     * generic error.
     */
    private void getUserDetail(String login_token) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getUserProfile(login_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    progressBar.setVisibility(View.GONE);
                    // The profile is kept in a field, not a local, because saveProfile later maps
                    // the spinner's country name to an id using this object's location list.
                    getUserProfile = gson.fromJson(response.body().toString(), GetUserProfile.class);
                    if (getUserProfile.getStatus() != 1) {
                        Utils.showAlert(activity, getUserProfile.getMessage());
                    } else {
                        // Role names are matched without regard to case: Employer and Helper map
                        // to localized strings, and any other role name is shown exactly as the
                        // server sent it.
                        if (getUserProfile.getProfileData().getRoleName().equalsIgnoreCase("Employer")) {
                            role.setText(R.string.employer);
                        } else if (getUserProfile.getProfileData().getRoleName().equalsIgnoreCase("Helper")) {
                            // getResources throws IllegalStateException when the fragment is no
                            // longer attached, which can happen because this runs in a network
                            // callback. The catch then falls back to fixed strings chosen by the
                            // stored language; a language outside these four leaves the role
                            // empty.
                            try {
                                role.setText(getResources().getString(R.string.helper));
                            } catch (Exception e) {
                                if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("en")) {
                                    role.setText("Helper");
                                } else if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn")) {
                                    role.setText("外傭");
                                } else if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk")) {
                                    role.setText("外傭");
                                } else if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                                    role.setText("عامل خدمة منزلية");
                                }
                            }
                        } else {
                            role.setText(getUserProfile.getProfileData().getRoleName());
                        }
                        fist_name.setText(getUserProfile.getProfileData().getFirstName());
                        last_name.setText(getUserProfile.getProfileData().getLastName());
                        email.setText(getUserProfile.getProfileData().getEmailAddress());

                        // Helpers do not see the application-detail switches. The same
                        // case-insensitive role name decides this, so "HELPER" also hides them.
                        if (getUserProfile.getProfileData().getRoleName().equalsIgnoreCase("helper")) {
                            layout_application_detail.setVisibility(View.GONE);
                        } else {
                            layout_application_detail.setVisibility(View.VISIBLE);
                        }

                        // Dashes are stripped before handing the number to the picker. For
                        // example, "+852-91234567" becomes "+85291234567", which setFullNumber
                        // splits into the country code and the carrier number shown in the mobile
                        // field registered in init.
                        if (getUserProfile.getProfileData().getMobileNo() != null) {
                            String phoneNum = getUserProfile.getProfileData().getMobileNo();
                            String finalString = phoneNum.replace("-", "");
                            country_code.setFullNumber(finalString);
                        }

                        // The server sends these flags as integers; only exactly 1 turns a switch
                        // on, and any other value leaves it off.
                        reciveApplication_details.setChecked(getUserProfile.getProfileData().getEmailApplicant() == 1);
                        subscribe_news.setChecked(getUserProfile.getProfileData().getEmailNewsLetter() == 1);
                        app_notification.setChecked(getUserProfile.getProfileData().getAppNotification() == 1);
                        discount_offer.setChecked(getUserProfile.getProfileData().getEmailOfferDetail() == 1);
                        // A verified email shows green text and hides the resend link. Any other
                        // flag value shows red text and offers the link.
                        if (getUserProfile.getProfileData().getEmailVerification() == 1) {
                            txt_verify_email.setText(R.string.verified);
                            txt_verify_email.setTextColor(ContextCompat.getColor(txt_verify_email.getContext(),
                                    R.color.greenColor));
                            txt_sendVericationLink.setVisibility(View.GONE);
                        } else {
                            txt_verify_email.setText(R.string.not_verified);
                            txt_verify_email.setTextColor(ContextCompat.getColor(txt_verify_email.getContext(),
                                    R.color.redColor));
                            txt_sendVericationLink.setVisibility(View.VISIBLE);
                        }
                        // The country spinner is rebuilt only when the profile carries a country
                        // id; otherwise the spinner keeps whatever adapter it had before.
                        if (getUserProfile.getProfileData().getCountryId() != null) {
                            list = new ArrayList<>();
                            listImage = new ArrayList<>();
                            for (int i = 0; i < getUserProfile.getProfileData().getLocationList().size(); i++) {
                                list.add(getUserProfile.getProfileData().getLocationList().get(i).getCountryName());
                                listImage.add(getUserProfile.getProfileData().getLocationList().get(i).getCountryFlagIcon());
                            }
                            String[] arr = list.toArray(new String[list.size()]);

                            if (activity == null) {
                                return;
                            }
                            // The activity null check above matters because the adapter needs a
                            // context and this runs after the network round trip.
                            MySpinnerImageAdapter spinnerAdapter = new MySpinnerImageAdapter(activity,
                                    R.layout.custom_spiner_item, arr, listImage);
                            country.setAdapter(spinnerAdapter);

                            // Preselects the first spinner entry whose name matches the stored
                            // COUNTRY_NAME, ignoring case. With no match the spinner stays at its
                            // default position, which is 0.
                            if (preferencesHelper.getString(Constant.COUNTRY_NAME) != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).equalsIgnoreCase(preferencesHelper.getString(Constant.COUNTRY_NAME))) {
                                        country.setSelection(i);
                                        break;
                                    }
                                }
                            } else {
                                list.add(0, activity.getString(R.string.select_job_location));
                            }

                        }
                    }
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(activity, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(activity, t.getMessage());
            }
        });
    }

    /**
     * Inflates without attaching to the container; the view lookups happen afterwards in init,
     * called from onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    /**
     * Binds every view and installs the listeners. onViewCreated runs before onResume, so the
     * fields that the profile callback writes into are assigned before the first fetch is queued.
     */
    private void init(View view) {

        bt_hindi = view.findViewById(R.id.bt_hindi);
        progressBar = view.findViewById(R.id.progressBar);
        bt_english = view.findViewById(R.id.bt_english);
        country_code = (CountryCodePicker) view.findViewById(R.id.country_code);
        role = view.findViewById(R.id.edt_role);
        input_layout_role = view.findViewById(R.id.input_layout_role);
        fist_name = view.findViewById(R.id.edt_firstName);
        last_name = view.findViewById(R.id.edt_lastName);
        email = view.findViewById(R.id.edt_email);
        mobile = view.findViewById(R.id.edt_mobile);
        reciveApplication_details = view.findViewById(R.id.recive_application_detail);
        subscribe_news = view.findViewById(R.id.subscribe_newsletter);
        app_notification = view.findViewById(R.id.app_notification);
        discount_offer = view.findViewById(R.id.discount_offer);
        country = view.findViewById(R.id.country);
        update_profile = view.findViewById(R.id.btn_update_profile);

        update_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        txt_verify_email = view.findViewById(R.id.txt_email_verify);
        txt_sendVericationLink = view.findViewById(R.id.txt_send_verification_link);
        logout = view.findViewById(R.id.logout);
        // Registering the mobile field lets the picker combine its selected country code with the
        // typed digits. isValidFullNumber and setFullNumber both work against that combination.
        country_code.registerCarrierNumberEditText(mobile);
        layout_application_detail = view.findViewById(R.id.layout_application_detail);
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is rechecked after every edit and an error is set while the number is
                // invalid; the catch mirrors the detached-fragment fallback used for the role
                // label.
                if (!country_code.isValidFullNumber()) {
                    try {
                        mobile.setError(getResources().getString(R.string.please_enter_valid_number));
                    } catch (Exception e) {
                        if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("en")) {
                            mobile.setError("please enter valid number.");
                        } else if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn")) {
                            mobile.setError("请输入有效电话号码。");
                        } else if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk")) {
                            mobile.setError("請輸入有效電話號碼。");
                        } else if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                            mobile.setError("الرجاء إدخال رقم صحيح.");
                        }
                    }

                }
            }
        });

        // Logout needs confirmation in a dialog that cannot be cancelled by tapping outside; only
        // the logout button proceeds, and it uses the cached static token.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity == null) {
                    return;
                }
                new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(R.string.are_you_sure_you_want_to_log_out)
                        .setPositiveButton(getString(R.string.logout), new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LogOut(Constant.login_token);
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(R.drawable.just_logo)
                        .setCancelable(false)
                        .show();


            }
        });

        // The field must look like a valid email before the request is sent, but the request body
        // itself carries only the login token.
        txt_sendVericationLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isValidEmail(email.getText().toString())) {
                    sendVerificationLink(email.getText().toString());
                } else {
                    Utils.showAlert(activity, getString(R.string.please_enter_valid_email_address));
                }
            }
        });
        input_layout_role.setHint(getString(R.string.role));
        language = view.findViewById(R.id.language);
        // When onCreate returned early, this returns before the language spinner gets an adapter
        // and before either spinner gets its listener.
        if (application == null) {
            return;
        }
        // Copies the application's list so that adding the placeholder does not change the shared
        // one. The placeholder is appended at the end only when it is not already present.
        ArrayList<String> LanguageList = new ArrayList<>(application.getLanguage());
        if (!LanguageList.contains(getString(R.string.preferred_language))) {
            LanguageList.add(getString(R.string.preferred_language));
        }
        String[] languages = LanguageList.toArray(new String[LanguageList.size()]);
        MySpinnerAdapter adapterHours = new MySpinnerAdapter(activity,
                R.layout.custom_spiner_item, languages);
        adapterHours.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        language.setAdapter(adapterHours);
        // Maps the stored code to a spinner position: en 0, zh_cn 1, zh_hk 2, ar 3, tl 4, id 5.
        // This must match the order of the application's language list and the reverse mapping in
        // the listener below. An unknown code leaves the default selection.
        if (preferencesHelper.getString(Constant.LANGUAGE) != null) {
            switch (preferencesHelper.getString(Constant.LANGUAGE)) {
                case "en":
                    language.setSelection(0);
                    break;
                case "zh_cn":
                    language.setSelection(1);
                    break;
                case "zh_hk":
                    language.setSelection(2);
                    break;
                case "ar":
                    language.setSelection(3);
                    break;
                case "tl":
                    language.setSelection(4);
                    break;
                case "id":
                    language.setSelection(5);
                    break;
            }
        } else {
            language.setSelection(adapterHours.getCount());
        }


        // Selections made in code also reach this listener once the spinner lays out. For example,
        // a stored "ar" selects position 3, which sets language_code to "ar", so language_check
        // later sees no change and does not restart.
        language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the last entry is the "preferred language" placeholder
                if (i != LanguageList.size() - 1) {
                    // Positions above 5 that are not the placeholder leave language_code as it
                    // was.
                    switch (i) {
                        case 0:
                            language_code = "en";
                            break;
                        case 1:
                            language_code = "zh_cn";
                            break;
                        case 2:
                            language_code = "zh_hk";
                            break;
                        case 3:
                            language_code = "ar";
                            break;
                        case 4:
                            language_code = "tl";
                            break;
                        case 5:
                            language_code = "id";
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each country selection loads that entry's flag and places it to the left of the text in
        // the spinner's shown item.
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every country position can get a flag. Only positions with a non-null image URL
                // load one.
                if (i < listImage.size()) {
                    // Looks up the text view inside the spinner's currently displayed item view,
                    // not inside the dropdown rows.
                    final MyTextViewMedium txt = country.findViewById(R.id.txtSpinner);
                    if (listImage.get(i) != null) {
                        if (activity == null) {
                            return;
                        }
                        // Tying Glide to the activity cancels the load when the activity is
                        // destroyed. Loading as a bitmap allows the fixed-size scaling below.
                        Glide.with(activity)
                                .asBitmap()
                                .load(listImage.get(i))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The flag is scaled to 48 by 48 pixels without filtering.
                                        // Bounds must be set by hand because setCompoundDrawables
                                        // uses the drawable's bounds as they are.
                                        BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resource, 48, 48, false));
                                        ob.setBounds(0, 0, 48, 48);
                                        txt.setCompoundDrawables(ob, null, null, null);
                                        float margini = getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile);
                                        // The dimension is already in pixels and is only rounded.
                                        // For example, 24.6 gives 24.6 + 0.5 = 25.1, so 25.
                                        int marginInDp = (int) (margini + 0.5f);
                                        txt.setCompoundDrawablePadding(marginInDp);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    }

                                });

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * A thin wrapper over LocaleManager that language_check calls with the hosting activity.
     */
    private void setNewLocale(AppCompatActivity mContext, String language) {
        LocaleManager.setNewLocale(mContext, language);
    }

    /**
     * Stores the code, then builds a Locale. "zh_CN" maps to simplified Chinese and "zh_HK" to
     * Chinese for Hong Kong; anything else is taken as a bare language code, so "ar" becomes new
     * Locale("ar"). It then updates the resource configuration and recreates the activity.
     */
    private void language(String lang) {
        preferencesHelper.putString(Constant.LANGUAGE, lang);
        Locale myLocale;
        if (lang.equalsIgnoreCase("zh_CN")) {
            myLocale = Locale.SIMPLIFIED_CHINESE;

        } else if (lang.equalsIgnoreCase("zh_HK")) {
            myLocale = new Locale("zh", "HK");
        } else {
            myLocale = new Locale(lang);
        }

        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        config.setLocale(myLocale);
        res.updateConfiguration(config, displayMetrics);
        // The intent is read before finish so the same activity can be started again with the new
        // configuration.
        Intent refresh = getActivity().getIntent();
        getActivity().finish();
        startActivity(refresh);
    }

    /**
     * Asks the server to resend the verification mail, identifying the user only by the static
     * login token in a LogoutUser body. On 200 it shows the server's message.
     */
    private void sendVerificationLink(String email) {
        progressBar.setVisibility(View.VISIBLE);

        LogoutUser logoutUser = new LogoutUser();
        logoutUser.setLogin_token(Constant.login_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.resendVerificationMail(logoutUser);
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    LogOutRespons logOutRespons = gson.fromJson(response.body().toString(), LogOutRespons.class);
                    Utils.showAlert(activity, logOutRespons.getMessage());
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(activity, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Signs out locally from each provider first (Firebase right away, Google and Facebook
     * asynchronously and without waiting), then calls the server. App state and preferences are
     * cleared only after the server returns 200.
     */
    private void LogOut(String login_token) {
        progressBar.setVisibility(View.VISIBLE);
        // Firebase sign-out happens before the activity check, so it runs even when the remaining
        // steps are skipped.
        FirebaseAuth.getInstance().signOut();

        if (activity == null) {
            return;
        }

        // Turns off automatic credential sign-in so the next app start does not silently sign the
        // same account back in.
        Credentials.getClient(activity).disableAutoSignIn();
        // A Google client built with default sign-in, the web client id token and email is needed
        // to call signOut; the result is only logged.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d("data", "" + task);
            }
        });

        //facebook logout
        GraphRequest facebook_logout_api = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, callback -> {
            // This callback runs when the permission DELETE request finishes, whatever its result,
            // and then clears the local Facebook session.
            LoginManager.getInstance().logOut();
        });

        // Runs in the background; the server logout below is queued without waiting for it.
        facebook_logout_api.executeAsync();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        LogoutUser logoutUser = new LogoutUser();
        logoutUser.setLogin_token(login_token);
        Call<JsonElement> call = apiInterface.logout(logoutUser);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // On 200, this clears the application's cached resume, job and step data, the
                // static token, the login status and the stored location and country keys. It then
                // restarts at SplashActivity. The stored language is left in place.
                if (response.code() == 200) {
                    Log.d("Value", response.body().toString());
                    application.setThreadListModel(null);
                    LogOutRespons logOutRespons = gson.fromJson(response.body().toString(), LogOutRespons.class);
                    application.resume_id = null;
                    application.job_id = null;
                    application.resume_status = null;
                    application.user_id = null;
                    application.step_one = null;
                    application.step_two = null;
                    application.step_three = null;
                    application.step_four = null;
                    application.resumeStepOne = null;
                    application.resumeStepTwo = null;
                    application.resumeStepThree = null;
                    application.resumeStepFour = null;
                    Constant.login_token = null;
                    // Only these keys are cleared here; USER_DATA, MASTER_DATA and LANGUAGE stay
                    // in preferences.
                    preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, false);
                    preferencesHelper.removeString(Constant.JOB_LOCATION_ID);
                    preferencesHelper.removeString(Constant.JOB_LOCATION);
                    preferencesHelper.removeString(Constant.COUNTRY_ID);
                    preferencesHelper.removeString(Constant.COUNTRY_NAME);
                    preferencesHelper.removeString("chat_model");
                    // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so
                    // Back cannot return to the logged-in screens.
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(activity, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sends the form only when the trimmed email looks valid. Before the request it writes the
     * chosen country, job location and currency type into preferences, so those stored values
     * change even if the save later fails.
     */
    private void saveProfile() {
        if (Utils.isValidEmail(email.getText().toString().trim())) {
            SaveProfile_Data saveProfile_data = new SaveProfile_Data();
            // Each switch is sent as 1 when on and 0 when off, the same encoding getUserDetail
            // reads back.
            if (app_notification.isChecked()) {
                saveProfile_data.setApp_notification(1);
            } else {
                saveProfile_data.setApp_notification(0);
            }
            if (reciveApplication_details.isChecked()) {
                saveProfile_data.setEmail_applicant(1);
            } else {
                saveProfile_data.setEmail_applicant(0);
            }
            if (subscribe_news.isChecked()) {
                saveProfile_data.setEmail_news_letter(1);
            } else {
                saveProfile_data.setEmail_news_letter(0);
            }
            if (discount_offer.isChecked()) {
                saveProfile_data.setEmail_offer_detail(1);
            } else {
                saveProfile_data.setEmail_offer_detail(0);
            }

            // Finds the id of the first location whose name equals the spinner's selection,
            // ignoring case. It stays null with no selection or no match, and it is 0 when no
            // profile has loaded yet.
            if (getUserProfile != null && getUserProfile.getProfileData() != null) {
                Integer country_id = null;

                for (int i = 0; i < getUserProfile.getProfileData().getLocationList().size(); i++) {
                    if (country.getSelectedItem() != null) {
                        if (getUserProfile.getProfileData().getLocationList().get(i).getCountryName().equalsIgnoreCase(country.getSelectedItem().toString())) {
                            country_id = getUserProfile.getProfileData().getLocationList().get(i).getCountryId();
                            break;
                        }
                    }
                }
                saveProfile_data.setCountry_id(country_id);
            } else {
                saveProfile_data.setCountry_id(0);
            }


            if (application == null) {
                return;
            }

            // Picks the first currency whose country id equals the chosen id, using Objects.equals
            // so that boxed ids compare by value. For example, country id 3 and an entry with
            // country id 3 and currency type 7 store "7" under CURRENCY_TYPE_ID.
            List<Currency> currency = application.getMasterData_new() != null
                    ? application.getMasterData_new().getData().getCurrency() : null;

            if (null != currency) {
                for (int i = 0; i < currency.size(); i++) {
                    if (Objects.equals(currency.get(i).getCountryId(), saveProfile_data.getCountry_id())) {
                        preferencesHelper.putString(Constant.CURRENCY_TYPE_ID, "" + currency.get(i).getCurrencyTypeId());
                        break;
                    }
                }
            }

            // The selected name is stored so the next profile fetch can preselect the same spinner
            // entry.
            if (country.getSelectedItem() != null) {
                preferencesHelper.putString(Constant.COUNTRY_NAME, country.getSelectedItem().toString());
            }

            // The null checks sit in the loop condition and are rechecked on every pass. The loop
            // finds the same location that was matched above and mirrors its ids into preferences
            // and application.loaction_id.
            for (int i = 0; getUserProfile != null && getUserProfile.getProfileData() != null && country.getSelectedItem() != null
                    && i < getUserProfile.getProfileData().getLocationList().size(); i++) {
                if (getUserProfile.getProfileData().getLocationList().get(i).getCountryName().equalsIgnoreCase(
                        country.getSelectedItem().toString()
                )) {
                    preferencesHelper.putString(Constant.COUNTRY_ID, String.valueOf(
                            getUserProfile.getProfileData().getLocationList().get(i).getCountryId()
                    ));
                    // Combined with the next check, the outcome is as follows. Name A with id 12
                    // stores both and sets loaction_id to "12". A null name with id 5 drops
                    // JOB_LOCATION but stores "5". Name A with a null id drops both keys.
                    if (getUserProfile.getProfileData().getLocationList().get(i).getLocationName() != null) {
                        preferencesHelper.putString(Constant.JOB_LOCATION, getUserProfile.getProfileData().getLocationList().get(i).getLocationName());
                        if (getUserProfile.getProfileData().getLocationList().get(i).getJobLocationId() != null) {
                            preferencesHelper.putString(Constant.JOB_LOCATION_ID, "" + getUserProfile.getProfileData().getLocationList().get(i).getJobLocationId());
                        } else {
                            preferencesHelper.removeString(Constant.JOB_LOCATION_ID);
                        }
                        application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                    } else {
                        preferencesHelper.removeString(Constant.JOB_LOCATION);
                        preferencesHelper.removeString(Constant.JOB_LOCATION_ID);
                        application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                    }

                    // This second check decides the final JOB_LOCATION_ID. A null id here also
                    // removes the JOB_LOCATION written just above.
                    if (getUserProfile.getProfileData().getLocationList().get(i).getJobLocationId() != null) {
                        preferencesHelper.putString(Constant.JOB_LOCATION_ID, "" + getUserProfile.getProfileData().getLocationList().get(i).getJobLocationId());
                        application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
                    } else {
                        preferencesHelper.removeString(Constant.JOB_LOCATION_ID);
                        preferencesHelper.removeString(Constant.JOB_LOCATION);
                        application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);

                    }

                    // The first name match wins, so later duplicates with the same country name
                    // are never used.
                    break;
                }

            }


            saveProfile_data.setFirst_name(fist_name.getText().toString());
            saveProfile_data.setLast_name(null);
            saveProfile_data.setEmail_address(email.getText().toString());
            saveProfile_data.setLang(language_code);
            // The number is sent only when the picker reports it valid. It takes the form code
            // plus dash plus digits with spaces removed; for example "+852", "-" and "9123 4567"
            // give "+852-91234567", the dash form that getUserDetail strips.
            if (country_code.isValidFullNumber()) {
                String phnNUmber = country_code.getSelectedCountryCodeWithPlus() + "-";
                saveProfile_data.setMobile_no(phnNUmber + mobile.getText().toString().replace(" ", ""));
            }
            saveProfile_data.setLogin_token(Constant.login_token);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonElement> call = apiInterface.saveUserProfile(saveProfile_data);
            // The spinner is shown after the call is built, and the callback hides it only on a
            // 200 reply or a failure.
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<JsonElement>() {

                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.code() == 200) {
                        SaveProfile_Response profile_response = gson.fromJson(response.body().toString(), SaveProfile_Response.class);
                        progressBar.setVisibility(View.GONE);
                        if (profile_response.getStatus() != 1) {
                            Utils.showAlert(activity, profile_response.getMessage());
                        } else {
                            // Plan currencies are fetched without waiting for them. The dialog's
                            // OK button then checks whether the language chosen in the spinner
                            // differs from the stored one.
                            getPlanCurrency();
                            new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(profile_response.getMessage())
                                    .setPositiveButton(getString(R.string.ok), new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    language_check(preferencesHelper.getString(Constant.LANGUAGE));
                                                }
                                            }).setCancelable(false)
                                    .show();
                        }

                    } else {
                        String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(activity, message);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(activity, t.getMessage());

                }
            });
        } else {
            Utils.showAlert(activity, getString(R.string.please_enter_valid_email_address));
        }
    }

    /**
     * Loads plan currencies for the JOB_LOCATION_ID that saveProfile has just written, using "0"
     * when that key is missing or empty. The try only covers building and queuing the call; the
     * callbacks run later, outside it.
     */
    private void getPlanCurrency() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            String location_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
            if (location_id == null || location_id.isEmpty()) {
                location_id = "0";
            }
            Call<JsonElement> call = apiInterface.getPlanCurrency(location_id);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.code() == 200) {
                        progressBar.setVisibility(View.GONE);
                        planCurrency responseData = gson.fromJson(response.body().toString(), planCurrency.class);
                        if (responseData.getStatus() != 1) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // The parsed model is serialized again, so only the fields that
                            // planCurrency maps end up in the PLAN_CURRENCY preference.
                            String planCurrency = gson.toJson(responseData);
                            preferencesHelper.putString(Constant.PLAN_CURRENCY, planCurrency);
                        }
                    } else {
                        String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        // A non-200 reply shows its alert through showAlertForHome rather than
                        // showAlert.
                        Utils.showAlertForHome(activity, message);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(activity, "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the app only when a spinner choice exists and differs, ignoring case, from the
     * stored language. For example, stored "en" with "ar" chosen sets the ar locale, stores "ar"
     * and relaunches SplashActivity. The language listener only assigns these six codes, so one
     * case always matches.
     */
    private void language_check(String language) {

        if (language_code != null && !language_code.equalsIgnoreCase(language)) {
            switch (language_code) {
                case "en":
                    // The cast requires the host to be an AppCompatActivity; any other host throws
                    // ClassCastException here.
                    setNewLocale((AppCompatActivity) getActivity(), "en");
                    preferencesHelper.putString(Constant.LANGUAGE, "en");
                    break;
                case "zh_cn":
                    setNewLocale((AppCompatActivity) getActivity(), "zh_cn");
                    preferencesHelper.putString(Constant.LANGUAGE, "zh_cn");
                    break;
                case "zh_hk":
                    setNewLocale((AppCompatActivity) getActivity(), "zh_hk");
                    preferencesHelper.putString(Constant.LANGUAGE, "zh_hk");
                    break;
                case "ar":
                    setNewLocale((AppCompatActivity) getActivity(), "ar");
                    preferencesHelper.putString(Constant.LANGUAGE, "ar");
                    break;
                case "id":
                    setNewLocale((AppCompatActivity) getActivity(), "id");
                    preferencesHelper.putString(Constant.LANGUAGE, "id");
                    break;
                case "tl":
                    setNewLocale((AppCompatActivity) getActivity(), "tl");
                    preferencesHelper.putString(Constant.LANGUAGE, "tl");
                    break;
            }
            // Relaunching in a cleared task rebuilds every screen so the new locale applies
            // throughout the app, not just in this fragment.
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
