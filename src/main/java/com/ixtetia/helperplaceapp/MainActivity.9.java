package com.ixtetia.helperplaceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.EventListActivity;
import com.ixtetia.helperplaceapp.activity.PublicHolidayActivity;
import com.ixtetia.helperplaceapp.activity.ReminderActivity;
import com.ixtetia.helperplaceapp.activity.TipsAndNewActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.helper.FindJob_With_Zeor_ActiveActivity;
import com.ixtetia.helperplaceapp.activity.helper.Find_jobActivity;
import com.ixtetia.helperplaceapp.adapter.employer.CandidateJobSelectionAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.model.MyResumeList;
import com.ixtetia.helperplaceapp.model.postData.need_more_help.FirstStepPostData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MultiSelectSpinner;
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

public class MainActivity extends BaseActivity {

    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    Activity context;
    HomeResponse homeResponse;
    List<MyJobList> preview_publish;
    List<MyJobList> pending;
    List<MyJobList> expired;
    List<MyResumeList> myResumeLists;
    /**
     * At most two requests run at once; further submissions wait in the queue.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    private Gson gson;

    /**
     * Sets up the help-request dialog: three spinners with a trailing prompt, a multi-select of
     * candidate countries, contact-method chips, a WhatsApp number field and a consent box. All
     * choices collect into one FirstStepPostData that is sent on submit.
     */
    private void init_need_more_help_first(Dialog dialog) {

        FirstStepPostData firstStepPostData = new FirstStepPostData();

        LinearLayout mobile_layout = dialog.findViewById(R.id.layout_mobile);
        CustomSpinnerSelection jobLocation = dialog.findViewById(R.id.location_spinner);
        CustomSpinnerSelection contractStatus = dialog.findViewById(R.id.working_status_spinner);
        CustomSpinnerSelection nationalityStatus = dialog.findViewById(R.id.candidate_nationality_spinner);
        MultiSelectSpinner countryCandidtae = dialog.findViewById(R.id.candidate_spinner);
        CheckBox termAndCondition = dialog.findViewById(R.id.checkBox_userConsent);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);


        // Colours the button for the box's starting state before the listener takes over. The
        // button stays clickable either way; consent is checked again on submit.
        if (termAndCondition.isChecked()) {
            btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
        } else {
            btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
        }

        termAndCondition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btn_submit.setBackgroundResource(R.drawable.green_btn_bg);
            } else {
                btn_submit.setBackgroundResource(R.drawable.grey_btn_bg);
            }
        });

        MyEditTextMedium edt_mobile_number = dialog.findViewById(R.id.edt_mobile_number);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        // Links the number field to the picker so getFullNumberWithPlus and isValidFullNumber read
        // what the user typed.
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        List<JobLocation> jobLocations = application.getMasterData_new().getData().getJobLocation();
        final ArrayList<String> jobPosition_string = new ArrayList<>();


        for (int i = 0; i < jobLocations.size(); i++) {
            jobPosition_string.add(jobLocations.get(i).getLocationName());
        }

        // The placeholder prompt goes at the end only if the master data doesn't already contain
        // it; the listener treats the last index as "nothing chosen".
        if (!jobPosition_string.contains(getResources().getString(R.string.select_your_location))) {
            jobPosition_string.add(getResources().getString(R.string.select_your_location));
        }

        String job_location[] = jobPosition_string.toArray(
                new String[jobPosition_string.size()]);

        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, job_location);
        mySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jobLocation.setAdapter(mySpinnerAdapter);
        // Starts on the index equal to the adapter count so the prompt shows before the user picks
        // anything.
        jobLocation.setSelection(mySpinnerAdapter.getCount());
        jobLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last index (size - 1) is the placeholder added below, so picking it never
                // sets a location and the field stays null until a real entry is chosen.
                if ((jobPosition_string.size() - 1) != i) {
                    firstStepPostData.setLocationName(jobPosition_string.get(i));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                jobLocation.setSelection(mySpinnerAdapter.getCount());
            }
        });


        // Candidate countries have no prompt entry; the multi-select starts with nothing chosen.
        List<CandidateCountry> candidateCountries = application.getMasterData_new().getData().getCandidateCountry();
        final List<String> candidateCountriesList = new ArrayList<>();
        for (int i = 0; i < candidateCountries.size(); i++) {
            candidateCountriesList.add(candidateCountries.get(i).getCountryName());
        }

        countryCandidtae.setItems(candidateCountriesList);


        List<ContractStatus> contractStatuses = application.getMasterData_new().getData().getContractStatus();
        final ArrayList<String> contract_status = new ArrayList<>();

        for (int i = 0; i < contractStatuses.size(); i++) {
            contract_status.add(contractStatuses.get(i).getContractStsName());
        }

        if (!contract_status.contains(getResources().getString(R.string.working_status))) {
            contract_status.add(getResources().getString(R.string.working_status));
        }

        String status[] = contract_status.toArray(
                new String[contract_status.size()]);
        MySpinnerAdapter contarctSpinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, status);
        contarctSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        contractStatus.setAdapter(contarctSpinnerAdapter);
        contractStatus.setSelection(contarctSpinnerAdapter.getCount());
        contractStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the location spinner: the last index is the prompt and never fills
                // the contract status.
                if ((contract_status.size() - 1) != i) {
                    firstStepPostData.setContractStsName(contract_status.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                contractStatus.setSelection(contarctSpinnerAdapter.getCount());
            }
        });


        List<Nationality> nationalities = application.getMasterData_new().getData().getNationality();
        final ArrayList<String> nationality_list = new ArrayList<>();

        for (int i = 0; i < nationalities.size(); i++) {
            nationality_list.add(nationalities.get(i).getNationalityName());
        }

        if (!nationality_list.contains(getResources().getString(R.string.candidate_nationality))) {
            nationality_list.add(getResources().getString(R.string.candidate_nationality));
        }

        String nationality[] = nationality_list.toArray(
                new String[nationality_list.size()]);
        MySpinnerAdapter nationalitySpinner = new MySpinnerAdapter(context, R.layout.custom_spiner_item, nationality);
        nationalitySpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nationalityStatus.setAdapter(nationalitySpinner);
        nationalityStatus.setSelection(nationalitySpinner.getCount());
        nationalityStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last index is the prompt, so the nationality stays null until a real entry
                // is picked.
                if ((nationality_list.size() - 1) != i) {
                    firstStepPostData.setNationalityName(nationality_list.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                nationalityStatus.setSelection(contarctSpinnerAdapter.getCount());
            }
        });

        ChipGroup our_service_chip_group = dialog.findViewById(R.id.our_service_chip_group);


        String chip[] = {context.getResources().getString(R.string.chat),context.getResources().getString(R.string.whatsapp)};
        for (int i = 0; i < chip.length; i++) {
            Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(chip[i].trim());
            // 10dp of side padding turned into pixels, for example 20px at density 2.0.
            float dp = 10;
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
            mChip.setPadding(px, 0, px, 0);

            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        // Matches on the chip's shown text, so the mobile field appears only when
                        // the label reads "whatsapp" in any case.
                        if (compoundButton.getText().toString().equalsIgnoreCase("whatsApp")) {
                            mobile_layout.setVisibility(View.VISIBLE);
                        } else {
                            mobile_layout.setVisibility(View.GONE);
                        }
                        // Only checking a chip stores the contact method; unchecking changes
                        // colours but keeps the last stored value.
                        firstStepPostData.setCnct(compoundButton.getText().toString());
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        Log.d("value", "" + compoundButton.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_color)));
                    }
                }
            });
            // Made checkable after the listener is set, so the checked-state callback fires on
            // each tap.
            mChip.setCheckable(true);
            mChip.setClickable(true);

            our_service_chip_group.addView(mChip);
        }

        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Builds "<code>-<full number>", for example "+852-" plus "+85291234567";
                    // postDataMethod later strips the repeated code. Only a valid full number is
                    // stored, so an invalid entry shows an error and leaves any earlier valid
                    // value in place.
                    String value = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    String vlaue2 = value + mobile_country_code.getFullNumberWithPlus();
                    Log.d("vlue", vlaue2);
                    if (mobile_country_code.isValidFullNumber()) {
                        firstStepPostData.setWhatsapp(vlaue2);
                    } else {
                        edt_mobile_number.setError(getResources().getString(R.string.please_enter_valid_number));

                    }
                }
            }
        });
        // COUNTRY_ID must hold a number; a missing or non-numeric value makes parseInt throw
        // before any button gets a listener.
        int countryId = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        // Presets the dial code from the candidate country whose id matches the stored one; with
        // no match the picker keeps its own default.
        for (int i = 0; i < candidateCountries.size(); i++) {
            if (candidateCountries.get(i).getCountryId() == countryId) {
                mobile_country_code.setCountryForNameCode(candidateCountries.get(i).getCountryCode());
                break;
            }
        }

        btn_cancel.setOnClickListener(view -> {
            dialog.cancel();
        });


        btn_submit.setOnClickListener(view -> {
            firstStepPostData.setCountryName(countryCandidtae.getSelectedStrings());
            // Type 1 marks this as the first-step request.
            firstStepPostData.setType(1);
            firstStepPostData.setLoginToken(Constant.login_token);
            if (firstStepPostData.getLocationName() != null) {
                // A null country list passes this check; only an empty selection is rejected. The
                // checks run in dialog order, and the first missing field is the one reported.
                if (firstStepPostData.getCountryName() != null && firstStepPostData.getCountryName().size() == 0) {
                    Utils.showAlert(context, context.getResources().getString(R.string.select_location_of_candidate));

                } else if (firstStepPostData.getContractStsName() != null) {
                    if (firstStepPostData.getNationalityName() != null) {
                        if (firstStepPostData.getCnct() != null) {
                            // WhatsApp as contact method also needs a valid stored number; any
                            // other method needs only the consent box.
                            if (firstStepPostData.getCnct().equalsIgnoreCase("whatsapp")) {
                                if (firstStepPostData.getWhatsapp() != null) {
                                    // The dialog closes only after the request is queued; every
                                    // failed check keeps it open so the user can correct the
                                    // field.
                                    if (termAndCondition.isChecked()) {
                                        postDataMethod(firstStepPostData);
                                        dialog.cancel();
                                    } else {
                                        Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                                }
                            } else if (termAndCondition.isChecked()) {
                                postDataMethod(firstStepPostData);
                                dialog.cancel();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_cnct_method));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_nationality_of_candidate));

                    }
                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.please_select_work_status));

                }
            } else {
                Utils.showAlert(context, context.getResources().getString(R.string.select_your_location));
            }

            Log.d("sdsds", "sdsdsdsd");
        });
    }

    /**
     * Normalises the WhatsApp value, then sends the request in the background and shows the
     * server's reply.
     */
    private void postDataMethod(FirstStepPostData firstStepPostData) {


        if (firstStepPostData.getWhatsapp() != null && !firstStepPostData.getWhatsapp().equalsIgnoreCase("")) {
            // Stored as "<code>-<full number>"; drop the repeated country code from the number part
            String arr[] = firstStepPostData.getWhatsapp().split("-");
            // The WhatsApp value arrives as "<code>-<full number with plus>", for example
            // "+852-+85291234567". Splitting on "-" gives "+852" and "+85291234567", and cutting
            // the first 4 characters leaves "+852-91234567". If the number part has no plus, both
            // parts are only trimmed.
            if (arr[1].contains("+")) {
                firstStepPostData.setWhatsapp(arr[0].trim() + "-" + arr[1].substring(arr[0].trim().length()));
            } else {
                firstStepPostData.setWhatsapp(arr[0].trim() + "-" + arr[1].trim());
            }
            Log.d("vlaue", firstStepPostData.toString());

        }


        // The network call runs off the main thread, and every result or error is posted back with
        // runOnUiThread before touching the UI.
        executorService.execute(() -> {

            try {


                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Response<JsonElement> response = apiInterface.sendHelpdataToAdmin(firstStepPostData).execute();
                runOnUiThread(() -> {
                    Log.d("dsds", response.toString());
                    // Only HTTP 200 is read as success; its body is parsed for the server message,
                    // and any other code shows the status text and number.
                    if (response.code() == 200) {

                        ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    } else {
                        Utils.showAlert(context, response.message() + " " + response.code());
                    }
                });

            } catch (Exception exception) {


                // Any failure, including building the client, ends up here and shows the exception
                // message.
                runOnUiThread(() -> {
                    Utils.showAlert(context, exception.getMessage());
                });
            }
        });
    }


    private void openReferActivity() {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        Intent sendIntent = new Intent();
        // Plain-text share of the app link, left to whatever app the system offers for
        // ACTION_SEND.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + " : " + "https://app.sample-portal.example/download");
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    private void openPartnerOperactivity() {
        Intent intent = new Intent(context, AgencySearchActivity.class);
        Bundle bundle = new Bundle();
        // Page 2 of the agency search; the training screen opens the same activity with page 1,
        // both passed inside a nested bundle keyed "bundle".
        bundle.putInt("page_name", 2);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private void openPublichHolidayActivity() {
        Intent intent = new Intent(context, PublicHolidayActivity.class);
        startActivity(intent);
    }

    private void openReminderActivity() {
        startActivity(new Intent(context, ReminderActivity.class));
    }

    private void openTrainingActivity() {
        Intent intent = new Intent(context, AgencySearchActivity.class);
        Bundle bundle = new Bundle();
        // Page 1 of the agency search; see openPartnerOperactivity for page 2.
        bundle.putInt("page_name", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private void openEventActivity() {
        startActivity(new Intent(context, EventListActivity.class));
    }

    private void openTipsActivity() {
        startActivity(new Intent(context, TipsAndNewActivity.class));

    }

    /**
     * Published or preview jobs win over pending ones, which win over expired ones. One job in the
     * chosen group opens candidates directly, several open a picker, and none opens the page with
     * a null job id and empty status. Needs all three lists set whenever homeResponse is set.
     */
    private void open_candidate_resume() {
        if (homeResponse != null) {
            if (preview_publish.size() == 1) {
                application.job_id = preview_publish.get(0).getJobId();
                application.job_status = preview_publish.get(0).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                // Zero arguments turn off the open and close animations.
                overridePendingTransition(0, 0);
            } else if (preview_publish.size() > 1) {
                showPopUp(preview_publish);
            } else if (pending.size() == 1) {
                application.job_id = pending.get(0).getJobId();
                application.job_status = pending.get(0).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            } else if (pending.size() > 1) {
                showPopUp(pending);
            } else if (expired.size() == 1) {
                application.job_id = expired.get(0).getJobId();
                application.job_status = expired.get(0).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            } else if (expired.size() > 1) {

                showPopUp(expired);
            } else {
                // With no job at all, the id and status are cleared so the next page doesn't reuse
                // an earlier selection.
                application.job_id = null;
                application.job_status = "";
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
            }
        }
    }


    /**
     * Picker for the given job list; tapping a row stores that job's id and status before opening
     * the candidate page.
     */
    private void showPopUp(List<MyJobList> m) {

        List<MyJobList> myJobLists = m;

        Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.find_candidate_diilogview);

        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(v -> {
            dialog.dismiss();
        });
        toolbar.setTitle(getString(R.string.app_name));

        MyTextViewMedium txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.please_select_your_job_to_find_candidate));
        MyTextViewMedium back_to_again = dialog.findViewById(R.id.diloag_back);
        back_to_again.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CandidateJobSelectionAdapter candidateJobSelectionAdapter = new CandidateJobSelectionAdapter(context, myJobLists);
        recyclerView.setAdapter(candidateJobSelectionAdapter);
        candidateJobSelectionAdapter.SetOnItemClickListener((view, position) -> {
            application.job_id = myJobLists.get(position).getJobId();
            application.job_status = myJobLists.get(position).getStatus();
            startActivity(new Intent(this, Find_Condidate_Activity.class));
            overridePendingTransition(0, 0);
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Same picker bound to preview_publish, with a range check so a stale tap position can't read
     * past the list.
     */
    private void showPopUp() {
        Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.find_candidate_diilogview);

        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(v -> {
            dialog.dismiss();
        });
        toolbar.setTitle(getString(R.string.app_name));

        MyTextViewMedium txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.please_select_your_job_to_find_candidate));
        MyTextViewMedium back_to_again = dialog.findViewById(R.id.diloag_back);
        back_to_again.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CandidateJobSelectionAdapter candidateJobSelectionAdapter = new CandidateJobSelectionAdapter(context, preview_publish);
        recyclerView.setAdapter(candidateJobSelectionAdapter);
        candidateJobSelectionAdapter.SetOnItemClickListener((view, position) -> {
            if (application != null && preview_publish != null && position < preview_publish.size()) {
                application.job_id = preview_publish.get(position).getJobId();
                application.job_status = preview_publish.get(position).getStatus();
                startActivity(new Intent(this, Find_Condidate_Activity.class));
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Only the first resume decides the target. No resumes or a pending first resume opens the
     * zero-active page, and any other status opens the job page with status and id stored.
     */
    private void open_findJobPage() {
        if (homeResponse != null) {
            if (homeResponse.getData().getMyResumeList() != null) {
                if (homeResponse.getData().getMyResumeList().size() == 0) {
                    startActivity(new Intent(this, FindJob_With_Zeor_ActiveActivity.class));
                    overridePendingTransition(0, 0);
                } else {
                    if (myResumeLists.get(0).getStatus().equalsIgnoreCase("pending")) {
                        // A pending resume still sets its id, but its status isn't stored.
                        application.resume_id = homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        startActivity(new Intent(this, FindJob_With_Zeor_ActiveActivity.class));
                        overridePendingTransition(0, 0);

                    } else {

                        application.resume_status = homeResponse.getData().getMyResumeList().get(0).getStatus();
                        application.resume_id = homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        startActivity(new Intent(this, Find_jobActivity.class));
                        overridePendingTransition(0, 0);


                    }
                }
            }
        }
    }
}
