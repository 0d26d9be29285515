package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.SecondStepData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MultiSelectSpinner;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    Activity context;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    private Gson gson;
    public static List<Skill> skills;

    /**
     * Wires the second "need more help" dialog. Every control writes into the one SecondStepData
     * created below, and the submit button checks that object before posting it. A field is only
     * ever overwritten, never cleared, so a later neutral choice keeps the earlier value.
     */
    private void init_need_more_help_second(final Dialog myFirstDialog) {
        final LinearLayout layout_mobile = (LinearLayout) myFirstDialog.findViewById(R.id.layout_mobile);
        final SecondStepData secondStepData = new SecondStepData();
        final MyEditTextMedium edt_mobile_number = myFirstDialog.findViewById(R.id.edt_mobile_number);
        final CountryCodePicker mobile_country_code = myFirstDialog.findViewById(R.id.mobile_country_code);
        // Links the number field to the picker, so the validity check and the full number below
        // use the selected country.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        final CheckBox checkBox_userConsent2 = myFirstDialog.findViewById(R.id.checkBox_userConsent2);
        final Button btn_submit = myFirstDialog.findViewById(R.id.btn_submit);
        // The listener fires only on later changes, so the button colour is set once here to match
        // the box's starting state.
        if (checkBox_userConsent2.isChecked()) {
            btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
        } else {
            btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
        }
        checkBox_userConsent2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
                }
            }
        });
        //location
        final CustomSpinnerSelection location_spinner = myFirstDialog.findViewById(R.id.location_spinner);
        final MyEditTextMedium edt_start_date = myFirstDialog.findViewById(R.id.edt_start_date);
        edt_start_date.setOnClickListener(v -> {

            final Calendar myCalendar = Calendar.getInstance();
            int year;
            int month;
            int day;
            if (edt_start_date.getText().toString().length() != 0) {
                String date = edt_start_date.getText().toString();
                // The field holds the d/M/y text written by the picker callback below. Part 2 is
                // the year, part 1 the month and part 0 the day. Calendar months start at 0, so
                // month 3 becomes 2. Text in any other shape makes the split or parseInt throw.
                myCalendar.set(Integer.parseInt(date.split("/")[2]), Integer.parseInt(date.split("/")[1]) - 1, Integer.parseInt(date.split("/")[0]));
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);

            } else {
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);
            }


            DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year1, monthOfYear, dayOfMonth) -> {
                // DatePickerDialog gives a 0-based month, so 1 is added back for both strings.
                int month1 = monthOfYear + 1;
                edt_start_date.setText(dayOfMonth + "/" + month1 + "/" + year1);
                // The field shows slashes because the click handler above parses them back. The
                // value sent to the server uses dashes instead.
                secondStepData.setStartDate(dayOfMonth + "-" + month1 + "-" + year1);
            }, year, month, day);
            datePickerDialog.show();

        });
        final List<JobLocation> location = application.getMasterData_new().getData().getJobLocation();
        final List<String> jobPosition_string = new ArrayList<>();
        for (int i = 0; i < location.size(); i++) {
            jobPosition_string.add(location.get(i).getLocationName());
        }
        // The hint is appended last, and the listener treats the last index as the hint. If the
        // master data already holds the hint text, nothing is appended and the last real location
        // takes that place.
        if (!jobPosition_string.contains(getResources().getString(R.string.select_your_location))) {
            jobPosition_string.add(getResources().getString(R.string.select_your_location));
        }
        String[] job_position = jobPosition_string.toArray(new String[jobPosition_string.size()]);
        final MySpinnerAdapter dataAdapter = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, job_position);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(dataAdapter);
        // Starts the spinner on the position given by the adapter's count, meant to land on the
        // trailing hint entry.
        location_spinner.setSelection(dataAdapter.getCount());
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the hint (last index) stores nothing and keeps any earlier location.
                if (jobPosition_string.size() - 1 != position) {
                    secondStepData.setLocationName(jobPosition_string.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the spinner goes back to the hint entry.
                location_spinner.setSelection(dataAdapter.getCount());
            }
        });
        //working status
        final CustomSpinnerSelection working_status_spinner = myFirstDialog.findViewById(R.id.working_status_spinner);
        final List<FamilyType> family_type = application.getMasterData_new().getData().getFamilyType();
        final List<String> family_member_string = new ArrayList<>();
        for (int i = 0; i < family_type.size(); i++) {
            family_member_string.add(family_type.get(i).getFamilyTypeName());
        }
        // Same hint-last rule as the location list. The listener skips the last index.
        if (!family_member_string.contains(getResources().getString(R.string.select_family_member))) {
            family_member_string.add(getResources().getString(R.string.select_family_member));
        }
        final String[] family_member = family_member_string.toArray(new String[family_member_string.size()]);
        final MySpinnerAdapter dataAdapter1 = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, family_member);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        working_status_spinner.setAdapter(dataAdapter1);
        working_status_spinner.setSelection(dataAdapter1.getCount());
        working_status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (family_member_string.size() - 1 != position) {
                    secondStepData.setFamilyTypeName(family_member_string.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                working_status_spinner.setSelection(dataAdapter1.getCount());
            }
        });
        //skills of category 4
        final MultiSelectSpinner candidate_nationality_spinner = myFirstDialog.findViewById(R.id.candidate_nationality_spinner);
        final List<Skill> candidate_career_level_array = application.getMasterData_new().getData().getSkills();
        final List<String> job_new_array = new ArrayList<>();
        for (int i = 0; i < candidate_career_level_array.size(); i++) {
            // Only skills in category 4 are offered.
            if (candidate_career_level_array.get(i).getSkillCategoryId() == 4) {
                job_new_array.add(candidate_career_level_array.get(i).getSkillName());
            }
        }
        candidate_nationality_spinner.setItems(job_new_array);
        final ChipGroup our_service_chip_group = (ChipGroup) myFirstDialog.findViewById(R.id.our_service_chip_group);
        final String[] key = {context.getResources().getString(R.string.chat), context.getResources().getString(R.string.whatsapp)};
        // The 2 matches the length of key.
        for (int i = 0; i < 2; i++) {
            final Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(key[i].trim());
            final int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The chip label is compared with "whatsApp" ignoring case, so the
                        // whatsapp string resource must read that way for the number row to
                        // appear.
                        if (buttonView.getText().toString().equalsIgnoreCase("whatsApp")) {
                            layout_mobile.setVisibility(View.VISIBLE);
                        } else {
                            layout_mobile.setVisibility(View.GONE);
                        }
                        // Only checking a chip records the contact method. Unchecking leaves the
                        // last one in place.
                        secondStepData.setCnct(buttonView.getText().toString());
                        Log.d("value", "" + buttonView.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        Log.d("value", "" + buttonView.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                    }
                }
            });
            mChip.setCheckable(true);
            mChip.setClickable(true);
            our_service_chip_group.addView(mChip);
        }
        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field keeps the last valid number stored. An invalid number shows an
                // error and also keeps the previous value.
                if (s.length() > 0) {

                    // Stored as "<code>-<full number>", e.g. "+852-+85212345678".
                    // postDataMethodSecond removes the repeated code.
                    String mobile = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    mobile += mobile_country_code.getFullNumberWithPlus();
                    Log.d("vlue", mobile);
                    if (mobile_country_code.isValidFullNumber()) {
                        secondStepData.setWhatsapp(mobile);
                    } else {
                        edt_mobile_number.setError(getResources().getString(R.string.please_enter_valid_number));
                    }
                }
            }
        });
        final RadioGroup radioGroup = (RadioGroup) myFirstDialog.findViewById(R.id.radio_yes_no);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.yes) {
                    secondStepData.setHirehelper("Yes");
                } else if (checkedId == R.id.no) {
                    secondStepData.setHirehelper("No");
                }
            }
        });
        final List<CandidateCountry> candidate_country = application.getMasterData_new().getData().getCandidateCountry();
        // The stored country id must be numeric text, or Integer.parseInt throws and setup stops
        // here.
        int countryId = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        for (int i = 0; i < candidate_country.size(); i++) {
            // The first matching country sets the picker. With no match, the picker keeps its
            // default.
            if (candidate_country.get(i).getCountryId() == countryId) {
                mobile_country_code.setCountryForNameCode(candidate_country.get(i).getCountryCode());
                break;
            }
        }
        final Button btn_cancel = (Button) myFirstDialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(v -> myFirstDialog.cancel());
        btn_submit.setOnClickListener(v -> {
            // Skills are read at submit time, because the multi-select spinner is not tracked by a
            // listener.
            secondStepData.setSkillName(candidate_nationality_spinner.getSelectedStrings());
            secondStepData.setType(2);
            secondStepData.setLoginToken(Constant.login_token);

            // Checks run in a fixed order and report only the first missing item: location,
            // skills, start date, family type, first-hire answer, contact method, then a WhatsApp
            // number (only for that method), then consent. A null skill list passes; only an empty
            // one is rejected.
            if (secondStepData.getLocationName() != null) {

                if (secondStepData.getSkillName() != null && secondStepData.getSkillName().size() == 0) {
                    Utils.showAlert(context, context.getResources().getString(R.string.select_skills));
                } else {
                    if (secondStepData.getStartDate() != null) {
                        if (secondStepData.getFamilyTypeName() != null) {
                            if (secondStepData.getHirehelper() != null) {
                                if (secondStepData.getCnct() != null) {
                                    if (secondStepData.getCnct().equalsIgnoreCase("whatsapp")) {
                                        if (secondStepData.getWhatsapp() != null) {
                                            if (checkBox_userConsent2.isChecked()) {
                                                    //post data
                                                    postDataMethodSecond(secondStepData);
                                                    // The dialog closes as soon as the post is queued.
                                                    // The server reply is shown later through context.
                                                    myFirstDialog.cancel();

                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                                        }

                                    } else {
                                        if (checkBox_userConsent2.isChecked()) {
                                            //post data
                                            postDataMethodSecond(secondStepData);
                                            myFirstDialog.cancel();

                                        } else {
                                            Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_select_cnct_method));
                                }
                            } else {
                                Utils.showAlert(context, context.getResources().getString(R.string.is_it_the_first_time_that_you_hire_a_helper));
                            }
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.select_family_member));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.select_start_date));
                    }

                }

            } else {
                Utils.showAlert(context, context.getResources().getString(R.string.select_your_location));
            }
            Log.d("sdsds","sdsdsdsd");
        });
    }

    private void postDataMethodSecond(SecondStepData stepData) {
        // Only a non-empty number is reformatted. The split needs at least one "-", which the
        // stored format supplies.
        if (stepData.getWhatsapp() != null && !stepData.getWhatsapp().equalsIgnoreCase("")) {
            // Stored as "<code>-<full number>"; drop the repeated country code from the number
            String[] name = stepData.getWhatsapp().split("-");
            // For "+852-+85212345678", name[0] is "+852" (4 chars). substring(4) of "+85212345678"
            // gives "12345678", so the result is "+852-12345678".
            if (name[1].contains("+")) {
                stepData.setWhatsapp(name[0].trim() + "-" + name[1].substring(name[0].trim().length()));
            } else {
                stepData.setWhatsapp(name[0].trim() + "-" + name[1].trim());
            }
            Log.d("vlaue", stepData.toString());
        }
        // The blocking Retrofit execute() call runs on the two-thread pool, away from the main
        // thread.
        executorService.execute(() -> {
            Response<JsonElement> smartsolReObj;
            try {
                smartsolReObj = ApiClient.getClient().create(ApiInterface.class).sendHelpdataToAdminSecond(stepData).execute();
                // The result goes back to the main thread, because the alert touches views.
                runOnUiThread(() -> {

                    Log.d("dsds", smartsolReObj.toString());
                    final ResponseWithoutData admin = gson.fromJson(smartsolReObj.body().toString(), ResponseWithoutData.class);
                    Utils.showAlert(context, admin.getMessage());
                });
            } catch (Exception e) {
                // Any failure of the call, including a network error, is reported with its
                // exception message.
                runOnUiThread(() -> Utils.showAlert(context, e.getMessage()));
            }
        });
    }
    /**
     * Opens the first step as a full-screen dialog. The toolbar's back arrow cancels it.
     */
    private void openFirstHelp() {
        final Dialog myFirstDialog = new Dialog(context, R.style.FullScreenDialogStyle);
        myFirstDialog.setContentView(R.layout.need_more_help_first_layout);
        final Toolbar toolbar =  myFirstDialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(v -> myFirstDialog.cancel());
        toolbar.setTitle(getString(R.string.need_more_help));
        init_need_more_help_first(myFirstDialog);
        myFirstDialog.show();
    }


}
