package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.ProfileActivity;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;
import com.ixtetia.helperplaceapp.adapter.NeedMoreHelpAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.ThirsStepPostData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import retrofit2.Response;

/**
 * This is the home screen. It links to tips, events, training, reminders, holidays, partner
 * offers, referrals, chat and profile, and it hosts the "need more help" dialogs.
 */
public class MainActivity extends BaseActivity {
    ImageView home_logo;

    ImageView userIcon;
    ConstraintLayout const_main;

    ImageView img_message;

    IxteTiaApplication application;
    TextView banner_text_description;

    TextView message_wadge_count;

    ConstraintLayout message_layout;
    ImageView message_wadge;

    ProgressBar progressBar;
    MyTextViewMedium txt_version;

    Button banner_button;
    Button btn_of_banner_viewProfile;
    Activity context;
    ConstraintLayout event_banner;
    MyTextViewMedium event_country_name;
    MyTextViewMedium event_name;
    private Gson gson;
    HomeResponse homeResponse;
    ImageView img_event_view_more;
    LinearLayout layout_event;
    LinearLayout layout_myreminder;
    LinearLayout layout_partner_offer;
    LinearLayout layout_publicholiday;
    LinearLayout layout_refer_friend;
    LinearLayout layout_tips;
    LinearLayout layout_training;
    User_Data loginData;
    MyTextViewMedium month_date;
    MyTextViewMedium month_name;
    PreferencesHelper preferencesHelper;
    /**
     * These two threads carry the help-request network calls, off the main thread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);

    private void init_view() {
        txt_version = findViewById(R.id.txt_version);
        const_main = findViewById(R.id.const_main);
        progressBar = findViewById(R.id.progressBar);

        try {
            // The version name is read from the package manager and shown as "V " plus the name,
            // for example "V 2.3". If the lookup fails, the label keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txt_version.setText("V " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        home_logo = findViewById(R.id.home_logo);
        home_logo.setOnClickListener(view -> {
        });
        img_message = findViewById(R.id.img_message);

        message_wadge_count = findViewById(R.id.message_wadge_count);
        message_wadge = findViewById(R.id.message_wadge);

        message_layout = findViewById(R.id.message_layout);
        message_layout.setOnClickListener(view -> {
            startActivity(new Intent(context, ChatMainActivity.class));
        });


        layout_tips = findViewById(R.id.layout_tips);
        layout_tips.setOnClickListener(view -> openTipsActivity());

        layout_event = findViewById(R.id.layout_event);
        layout_event.setOnClickListener(view -> openEventActivity());

        layout_training = findViewById(R.id.layout_training);
        layout_training.setOnClickListener(view -> openTrainingActivity());

        layout_myreminder = findViewById(R.id.layout_my_reminder);
        layout_myreminder.setOnClickListener(view -> openReminderActivity());

        layout_publicholiday = findViewById(R.id.layout_public_holiday);
        layout_publicholiday.setOnClickListener(view -> openPublichHolidayActivity());

        layout_partner_offer = findViewById(R.id.layout_partner_offer);
        layout_partner_offer.setOnClickListener(view -> openPartnerOperactivity());

        layout_refer_friend = findViewById(R.id.layout_refer_friend);
        layout_refer_friend.setOnClickListener(view -> openReferActivity());

        img_event_view_more = findViewById(R.id.img_event_view_more);
        event_name = findViewById(R.id.event_name);
        month_name = findViewById(R.id.month_name);
        month_date = findViewById(R.id.month_date);
        event_country_name = findViewById(R.id.event_country_name);
        event_banner = findViewById(R.id.event_banner);

        banner_button = findViewById(R.id.btn_of_banner);
        banner_button.setOnClickListener(view -> {
            // With no home response yet, or with any role other than "helper", the employer banner
            // action runs.
            if(homeResponse != null)
                if (homeResponse.getData().getRoleCategory().equalsIgnoreCase("helper")) {
                    helperBannerClick();
                }else
                    employerBannerClick();
            else
                employerBannerClick();
        });
        btn_of_banner_viewProfile = findViewById(R.id.btn_of_banner_viewProfile);
        btn_of_banner_viewProfile.setOnClickListener(view -> {
            // Employers go to candidate resumes and every other role goes to job search. Without
            // login data only an alert is shown.
            if(loginData != null)
               if(loginData.getRole_name().equalsIgnoreCase("Employer")){
                   open_candidate_resume();
               }else
                   open_findJobPage();
            else
                Utils.showAlert(this,getString(R.string.some_error_occured_please_kill_your_app_restart));
        });

        banner_text_description = findViewById(R.id.txt_description);
        userIcon = findViewById(R.id.user_icon);
        userIcon.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            // Passing 0,0 turns off the transition animation when opening the profile.
            overridePendingTransition(0,0);
        });
    }


    /**
     * This opens a full-screen dialog listing the three help options. The toolbar back arrow
     * cancels it.
     */
    private void openNeedMoreHelpe() {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.need_more_help_layout);
        androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> dialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help(dialog);
        dialog.show();

    }

    private void init_need_more_help(Dialog dialog) {
        ArrayList<String> arr = new ArrayList<>();
        arr.add(getString(R.string.support_for_contract_and_visa));
        arr.add(getString(R.string.full_services_by_accredited_agency));
        arr.add(getString(R.string.other_enquiry));
        RecyclerView help_list = dialog.findViewById(R.id.help_list);
        help_list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        NeedMoreHelpAdapter need_more_help_adapter = new NeedMoreHelpAdapter(context, arr);
        help_list.setAdapter(need_more_help_adapter);
        // The list has three entries. Positions 0 and 1 open the first two forms, and any other
        // position opens the third.
        need_more_help_adapter.SetOnItemClickListener((view, position) -> {
            if (position == 0) {
                openFirstHelp();
            } else if (position == 1) {
                openSecondHelp();
            } else {
                openThirdHelp();
            }
        });
    }


    /**
     * This opens the third help form in its own full-screen dialog. init_need_more_help_third
     * wires all of its fields.
     */
    private void openThirdHelp() {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.need_more_help_third_layout);
        androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> dialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help_third(dialog);
        dialog.show();
    }

    private void init_need_more_help_third(Dialog dialog) {
        LinearLayout layout_mobile_number = dialog.findViewById(R.id.layout_mobile);
        MyEditTextMedium mobile_number = dialog.findViewById(R.id.edt_mobile_number);
        CountryCodePicker mobile_countryCodePicker = dialog.findViewById(R.id.mobile_country_code);
        mobile_countryCodePicker.registerCarrierNumberEditText(mobile_number);
        EditText message = dialog.findViewById(R.id.editTextTextMultiLine);
        ThirsStepPostData thirsStepPostData = new ThirsStepPostData();
        CustomSpinnerSelection location_spinner = dialog.findViewById(R.id.location_spinner);
        CheckBox checkBox = dialog.findViewById(R.id.checkBox_userConsent3);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);

        // The background only mirrors the consent box. The button stays clickable, and consent is
        // checked again on submit.
        if (checkBox.isChecked())
            btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
        else
            btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
                 else
                    btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);


            }
        });



        List<JobLocation> jobLocationList = application.getMasterData_new().getData().getJobLocation();
        ArrayList<String> jobPosition_string = new ArrayList<>();
        for (int i = 0; i < jobLocationList.size(); i++) {
            jobPosition_string.add(jobLocationList.get(i).getLocationName());
        }
        // The placeholder is appended after the master locations, and only if it is not already in
        // the list, so it sits at the last position the listener treats as "no choice".
        if (!jobPosition_string.contains(getResources().getString(R.string.select_your_location))) {
            jobPosition_string.add(getResources().getString(R.string.select_your_location));
        }
        // The array keeps the list order, so a spinner position maps straight to
        // jobPosition_string.get(position).
        String[] tmpCategory = jobPosition_string.toArray(new String[jobPosition_string.size()]);
        MySpinnerAdapter myAdapterCat = new MySpinnerAdapter(context, R.layout.custom_spiner_item, tmpCategory);
        myAdapterCat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(myAdapterCat);
        location_spinner.setSelection(myAdapterCat.getCount());

        List<CandidateCountry> country_location = application.getMasterData_new().getData().getCandidateCountry();
        // The saved country id is parsed as an int and matched against the candidate countries to
        // preselect the dialing code. If none match, the picker keeps its own default.
        int country_id = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        for(int i=0;i<country_location.size(); i++){
            if(country_location.get(i).getCountryId() == country_id){
                mobile_countryCodePicker.setCountryForNameCode(country_location.get(i).getCountryCode());
                break;
            }
        }

        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last index holds the "select your location" placeholder. Picking it leaves
                // the location name unset, so the location check at submit still fails.
                if ((jobPosition_string.size() - 1) != i)
                    thirsStepPostData.setLocationName(jobPosition_string.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // If the selection is lost, the spinner returns to the placeholder position.
                location_spinner.setSelection(myAdapterCat.getCount());
            }
        });


        ChipGroup tagChipGroup = dialog.findViewById(R.id.our_service_chip_group);
        String[] cnctArray = {context.getResources().getString(R.string.chat), context.getResources().getString(R.string.whatsapp)};

        // The bound 2 matches the length of cnctArray: chat, then WhatsApp.
        for (int i = 0; i < 2; i++) {
            Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            chip.setText(cnctArray[i].trim());
            // 10 dp becomes pixels for the current screen. At density 2.0 that is 20 px of side
            // padding.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10F, context.getResources().getDisplayMetrics());

            // Sets padding around the Chip.
            chip.setPadding(px, 0, px, 0);


            chip.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    // This matches the chip text, which comes from R.string.whatsapp, against a
                    // fixed English word. The mobile row appears only when that resource reads
                    // "whatsapp" in any case.
                    if (compoundButton.getText().toString().equalsIgnoreCase("whatsApp")) {
                        layout_mobile_number.setVisibility(View.VISIBLE);
                    }else
                        layout_mobile_number.setVisibility(View.GONE);
                    // The method is recorded only when a chip becomes checked. Unchecking a chip
                    // leaves the stored method and the mobile row as they were.
                    thirsStepPostData.setCnct(compoundButton.getText().toString());
                    Log.d("value", "" + compoundButton.getText());
                    chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                    chip.setTextColor(Color.WHITE);
                } else {
                    Log.d("value", "" + compoundButton.getText());
                    chip.setTextColor(Color.BLACK);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                }
            });
            chip.setCheckable(true);
            chip.setClickable(true);
            tagChipGroup.addView(chip);

        }


        mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // The code is stored twice: once before the "-" and again inside
                    // getFullNumberWithPlus(). postDataMethodThird relies on exactly this "-"
                    // layout to strip the repeated prefix.
                    String countryCodeWithMobileNumber = mobile_countryCodePicker.getSelectedCountryCodeWithPlus() + "-";
                    countryCodeWithMobileNumber = countryCodeWithMobileNumber + mobile_countryCodePicker.getFullNumberWithPlus();
                    Log.d("vlue", countryCodeWithMobileNumber);
                    // Only a number the picker accepts as valid is stored. An invalid or cleared
                    // entry shows an error but leaves any earlier stored number in place.
                    if (mobile_countryCodePicker.isValidFullNumber())
                        thirsStepPostData.setWhatsapp(countryCodeWithMobileNumber);
                    else
                        mobile_number.setError(MainActivity.this.getResources().getString(R.string.please_enter_valid_number));
                }
            }
        });


        Button cancel = dialog.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(view -> {
            dialog.cancel();
        });

        btn_submit.setOnClickListener(view -> {

                    // Type and token are written on every tap before validation, so they are
                    // already set when a later tap passes.
                    thirsStepPostData.setType(3);
                    thirsStepPostData.setLoginToken(Constant.login_token);

                    // Checks run in a fixed order: location, message, contact method, WhatsApp
                    // number (WhatsApp only), then consent. The first failure shows its message
                    // and nothing is sent.
                    if (thirsStepPostData.getLocationName() != null) {
                        if (message.getText().length() != 0) {
                            thirsStepPostData.setRequest(message.getText().toString());
                            if (thirsStepPostData.getCnct() != null) {
                                // This uses the same text match as the chip listener. Only the
                                // WhatsApp method requires a stored number before the request is
                                // sent.
                                if (thirsStepPostData.getCnct().equalsIgnoreCase("whatsapp")) {
                                    if(thirsStepPostData.getWhatsapp() != null){
                                        if(checkBox.isChecked()){
                                            postDataMethodThird(thirsStepPostData);
                                            // The request runs on the executor, so cancelling the
                                            // dialog here does not stop it. The result alert is
                                            // shown on the activity.
                                            dialog.cancel();
                                        }else
                                            Toast.makeText(context,context.getResources().getString(R.string.user_content1),Toast.LENGTH_SHORT).show();
                                    }else
                                        Utils.showAlert(context,context.getResources().getString(R.string.please_enter_a_valid_Phone_number));

                                } else {
                                    if(checkBox.isChecked()) {
                                        postDataMethodThird(thirsStepPostData);
                                    dialog.cancel();
                                    }else
                                       Toast.makeText(context,context.getResources().getString(R.string.user_content1),Toast.LENGTH_SHORT).show();

                                }
                            } else
                                Utils.showAlert(context, context.getResources().getString(R.string.please_select_cnct_method));
                        } else
                            Utils.showAlert(context, context.getResources().getString(R.string.please_write_message));
                    } else
                        Utils.showAlert(context, context.getResources().getString(R.string.select_your_location));

                    Log.d("sdsds", "sdsdsdsd");
                }
        );
    }

    private void postDataMethodThird(ThirsStepPostData thirsStepPostData) {
        // The number is reformatted only when one was stored. For the chat method the data is sent
        // without it.
        if(thirsStepPostData.getWhatsapp() != null && !thirsStepPostData.getWhatsapp().equalsIgnoreCase("")){
            // The stored number has the form "<code>-<full number with plus>", for example
            // "+852-+85291234567". Splitting on "-" gives ["+852", "+85291234567"], and dropping
            // the first 4 characters of the second part gives "+852-91234567".
            String[] array = thirsStepPostData.getWhatsapp().split("-");
            if(array[1].contains("+"))
                thirsStepPostData.setWhatsapp(array[0].trim()+"-"+array[1].substring(array[0].trim().length()));
            else
                thirsStepPostData.setWhatsapp(array[0].trim()+"-"+array[1].trim());

            Log.d("vlaue",thirsStepPostData.toString());
        }

        // The Retrofit call runs synchronously on a pool thread. Both the result and any exception
        // are moved back to the UI thread before an alert is shown.
        executorService.execute(() -> {
            try {
                Response<JsonElement> response = ApiClient.getClient().create(ApiInterface.class).sendHelpdataToAdminThird(thirsStepPostData).execute();
                runOnUiThread(() -> {
                    Log.d("dsds", response.toString());
                    ResponseWithoutData uploadPhoto = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    Utils.showAlert(context, uploadPhoto.getMessage());
                });
            } catch (Exception e) {
                runOnUiThread(() -> Utils.showAlert(context, e.getMessage()));
            }
        });
    }

    private void openSecondHelp() {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.need_more_help_second_layout);
        androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(view -> dialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help_second(dialog);
        dialog.show();
    }

}
