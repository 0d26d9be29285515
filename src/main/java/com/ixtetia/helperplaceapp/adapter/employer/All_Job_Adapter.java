/*
 * Drives a RecyclerView list of candidate resumes in which each entry of candidateData becomes one
 * of three row kinds: a candidate card, a loading row (a null entry) or a banner ad row (an entry
 * whose helper name is null). Candidate cards resolve position, contract status, country and job
 * type ids against lookup lists taken from the application's master data, open the full resume on
 * tap and toggle shortlisting through the API. Ad rows fetch a banner on every bind, using the
 * saved job location and a sequence number that rotates in the application object. A banner whose
 * action is the agency contact form opens a dialog; its fields fill one ConstactUsPost, which is
 * checked on submit and sent by postCnctDe. For paging, addItem() appends a null loading entry and
 * removeItem() drops the last entry, so the two bracket a call to addItem(List) that appends the
 * next page.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AdsActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.ShortList_post;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_all_data;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortList_update_response;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Candidate cards, loading rows and ad rows share one list; getItemViewType picks the row kind
 * from the entry itself, so there is no separate list for ads or loaders.
 */
public class All_Job_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the very list object the caller passed in, so addItem and removeItem change the
     * caller's list in place.
     */
    List<Candidate_all_data> candidateData;
    Context context;
    /**
     * job_id and login_token are sent with every shortlist toggle made from a candidate card.
     */
    Integer job_id;
    String login_token;
    IxteTiaApplication application;
    /**
     * Total record count passed in by the caller and stored here.
     */
    int recordsTotal;
    /**
     * Last banner parsed by any ad row; it is shared by all rows and overwritten by each banner
     * response.
     */
    Add_Banner_Response bannerResponse;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * View type keys that getItemViewType returns and onCreateViewHolder matches to layouts and
     * holder classes.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS = 6;
    private final int VIEW_TYPE_BOTTOM = 7;
    String language_code;

    /**
     * Lookup lists read once in the constructor; populateItem scans them linearly to turn a
     * candidate's ids into display names.
     */
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<Country> countryList;

    /**
     * Appends a whole page and redraws every row with notifyDataSetChanged, so positions already
     * shown are rebound as well.
     */
    public void addItem(List<Candidate_all_data> all_data) {
        candidateData.addAll(all_data);
        notifyDataSetChanged();
    }



    /**
     * Removes the last entry, which is the null loading entry after addItem(); on an empty list
     * the index is -1 and List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem() {
        int lastIndex = candidateData.size()-1;
        candidateData.remove(lastIndex);
        notifyItemRemoved(lastIndex);
    }

    /**
     * Any of the master or country data getters returning null makes the lookup assignments below
     * throw, so the application data must already be loaded when the adapter is built.
     */
    public All_Job_Adapter(Context context, List<Candidate_all_data> candidateData,
                           Integer job_id, String login_token, IxteTiaApplication application,
                           int recordsTotal, String language_code) {
        this.candidateData = candidateData;
        this.context = context;
        this.job_id = job_id;
        this.login_token = login_token;
        this.application = application;
        this.recordsTotal = recordsTotal;
        // The analytics instance is used only for the shortlist events logged in sortlistUser.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.language_code = language_code;
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        jobTypes = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();
        countryList = application.getCountryListData_new().getData().getCountry();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one of the four known layouts; a view type outside the four values gets a null
        // holder.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(
                    R.layout.find_resume_view_all, parent, false);
            return new MyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v5 = LayoutInflater.from(context).inflate(
                    R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(v5);
        } else if (viewType == VIEW_TYPE_ADS) {
            View v5 = LayoutInflater.from(context).inflate(
                    R.layout.add_view_layout, parent, false);
            return new AddViewHolder(v5);
        } else if (viewType == VIEW_TYPE_BOTTOM){
            // Uses the parent's context for inflation here, while the other branches use the
            // adapter's context.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new BotomViewHolder(view);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is checked first, because asking a null entry for its helper name would
        // throw.
        if (candidateData.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if (candidateData.get(position).getHelperName() == null){
            return VIEW_TYPE_ADS;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Ad row holder; banner keeps the response this row last received, so a click acts on this
     * row's own banner and not on the shared field.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Add_Banner_Response banner;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Appends a null entry, which getItemViewType maps to the loading row, and announces only that
     * inserted position.
     */
    public void addItem() {
        candidateData.add(null);
        notifyItemInserted(candidateData.size()-1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {   //holderType 0
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {   //holderType 1
            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {   //holderType 6
            showAdd((AddViewHolder) holder, position);
        } else if (holder instanceof BotomViewHolder) {   //holderType 7
        }
    }

    /**
     * Wires the full-screen contact form: every field listener writes into a single
     * ConstactUsPost, and the submit button checks that post field by field before sending it. The
     * dialog must already have its content view, since every field is found inside it.
     */
    private void cnct_us(Dialog dialog, Integer agencyId) {
        MyEditTextMedium edt_your_name = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_phone = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        Spinner user_type_spinner = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edtCntPhone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edtTime = dialog.findViewById(R.id.edt_convenient_time);

        Spinner spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button submit_btn = dialog.findViewById(R.id.btn_submit_cnct);

        // Links the picker to the phone field, which is what lets isValidFullNumber and the
        // full-number getters in the phone watcher read the typed number.
        mobile_country_code.registerCarrierNumberEditText(edtCntPhone);

        ConstactUsPost post = new ConstactUsPost();
        // The signed-in user's details are read as JSON from preferences; the parsed object
        // supplies the prefilled name and email and the default user type and user id.
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,context);
        String userData = preferencesHelper.getString(Constant.USER_DATA);
        User_Data user_data_ = new Gson().fromJson(userData, User_Data.class);
        edt_phone.setText(user_data_.getEmail_address());
        edt_your_name.setText(user_data_.getFirst_name());
        // The name falls back to the email address when the saved user has no first name, so the
        // name check on submit can pass without typing.
        if (user_data_.getFirst_name() != null) {
            post.setName(user_data_.getFirst_name());
        } else {
            post.setName(user_data_.getEmail_address());
        }
        post.setEmail(user_data_.getEmail_address());
        post.setUserType(user_data_.getRole_name());
        post.setAgencyId(agencyId);
        post.setUserId(user_data_.getUser_id());

        // Each spinner list ends with an empty string that serves as the no-choice entry; the
        // selection listeners below ignore that last position.
        ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        ArrayList<String> usertypeList = new ArrayList<>();
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");


        final String[] myArray = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter adapter_country = new MySpinnerAdapter(context,R.layout.custom_spiner_item,myArray);
        adapter_country.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(adapter_country);
        // Selects position getCount() of the spinner adapter, which is where the form opens; the
        // post's language stays null until a real entry is picked.
        spinner_preferred_language.setSelection(adapter_country.getCount());


        final String[] myArray1 = usertypeList.toArray(new String[usertypeList.size()]);

        MySpinnerAdapter adapter_usertype = new MySpinnerAdapter(context,R.layout.custom_spiner_item,myArray1);
        adapter_usertype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(adapter_usertype);
        // Same opening selection for user type; until the user picks one, the post keeps the role
        // name taken from the saved user data.
        user_type_spinner.setSelection(adapter_usertype.getCount());



        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field sets the name to null, which makes submit stop at the name
                // check; it does not fall back to the email again.
                if (s.length() > 0) {
                    post.setName(s.toString());
                } else {
                    post.setName(null);
                }
            }
        });
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a valid address is kept in the post; an invalid edit clears the email, so
                // submit stops at the email check.
                if (Utils.isValidEmail(s.toString())) {
                    post.setEmail(s.toString());
                } else {
                    post.setEmail(null);
                    edt_phone.setError("please enter valid email");
                }
            }
        });
        edtTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Stored on every edit, even an empty one; submit rejects a null or empty time.
                post.setCnctTime(s.toString());
            }
        });
        edtCntPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the email watcher, an invalid number only shows an error on the field and
                // leaves the post's mobile number as it was.
                if (mobile_country_code.isValidFullNumber()) {
                    // Builds "code-full number"; with country code 852 and local number 12345678
                    // this gives "+852-+85212345678", which the submit handler trims before
                    // sending.
                    String phoneNo = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    phoneNo = phoneNo + mobile_country_code.getFullNumberWithPlus();
                    post.setMobileNo(phoneNo);
                } else {
                    edtCntPhone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                }
            }
        });

        edt_message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Stored on every edit; submit rejects a null or empty message.
                post.setMessage(s.toString());
            }
        });
        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the blank entry, so picking it leaves the language
                // unchanged.
                if ((list_preferred_languages.size()-1) == position) {
                } else {
                    post.setLanguage(list_preferred_languages.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the blank entry, so picking it leaves the current user type
                // in place.
                if ((usertypeList.size()-1) == position) {
                } else {
                    post.setUserType(usertypeList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks run in a fixed order (name, email, user type, phone, time, language, message) and
        // only the first failing one raises an alert; the request goes out only when all pass.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post.getName() != null) {
                    if (post.getEmail() != null) {
                        if (post.getUserType() != null) {
                            if (post.getMobileNo() != null) {
                                // Splits the stored "code-number" string; the number part may
                                // still carry the country code with its plus sign, as the phone
                                // watcher builds it.
                                String[] phoneNumArry = post.getMobileNo().split("-");
                                if(phoneNumArry[1].contains("+")){
                                    // Drops as many leading characters as the code has: "+852" has
                                    // 4, so "+85212345678" becomes "12345678" and the post holds
                                    // "+852-12345678". A second submit then takes the trim branch
                                    // and keeps the same value.
                                    phoneNumArry[1] =  phoneNumArry[1].substring(phoneNumArry[0].trim().length());
                                    String phoneNo = phoneNumArry[0].trim()+"-"+phoneNumArry[1];
                                    post.setMobileNo(phoneNo);
                                }else {
                                    String phoneNo = phoneNumArry[0].trim()+"-"+phoneNumArry[1].trim();
                                    post.setMobileNo(phoneNo);
                                }
                                if (post.getCnctTime() != null && !post.getCnctTime().isEmpty()) {
                                    if (post.getLanguage() != null) {
                                        if (post.getMessage() != null && !post.getMessage().isEmpty()) {
                                            // The request carries the token from Constant, not the
                                            // login_token field this adapter was built with.
                                            post.setLoginToken(Constant.login_token);
                                            postCnctDe(post, dialog);
                                        } else {
                                            Utils.showAlert(context, context.getResources().
                                                    getString(R.string.please_enter_your_message));
                                        }
                                    } else {
                                        Utils.showAlert(context, context.getResources().
                                                getString(R.string.please_select_your_preferred_language));
                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().
                                            getString(R.string.please_enter_convenient_time_to_contact_you));
                                }
                            } else {
                                Utils.showAlert(context, context.getResources().
                                        getString(R.string.please_enter_a_valid_Phone_number));
                            }
                        } else {
                            Utils.showAlert(context, context.getResources().
                                    getString(R.string.please_select_user_type));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().
                                getString(R.string.please_enter_a_valid_email_address));
                    }
                } else {
                    Utils.showAlert(context, context.getResources().
                            getString(R.string.please_enter_your_name));
                }

            }
        });

    }



    /**
     * Sends the contact form with a progress dialog that is hidden on both response and failure.
     * Only a success status closes the form; any other outcome shows an alert and keeps the form
     * open for another try.
     */
    private void postCnctDe(ConstactUsPost cnctPost, Dialog dialog) {
        Utils.showProgressDialog(context);
        ApiInterface cnctPost_call = ApiClient.getClient().create(ApiInterface.class);
        cnctPost_call.cnctAgencyForm(cnctPost).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                // Only HTTP 200 is parsed; the body's own status then tells success from a
                // server-side rejection.
                if (response.code() == 200) {
                    ResponseWithoutData applyNowRes = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (applyNowRes.getStatus() != 1) {
                        Utils.showAlert(context, applyNowRes.getMessage());
                    } else {
                        // The confirmation cannot be cancelled, so the user has to press OK, which
                        // closes both this alert and the contact form dialog behind it.
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(applyNowRes.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok),

                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dia, int which) {
                                                dia.dismiss();
                                                dialog.dismiss();
                                            }})
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    String error_msg = context.getResources()
                            .getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error_msg);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network failures show the throwable's own message rather than a localized text.
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, loading and ad entries included, since each one is shown as a row.
        return candidateData.size();
    }

    /**
     * Fills a candidate card. Because holders are recycled, each view is either set on every
     * branch or cleared before a lookup that may not match. The click listeners capture the
     * position passed to this bind.
     */
    private void populateItem(MyViewHolder holder, int position) {
        // Glide loads with the application context, and only after the check on the adapter's
        // context passes.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(candidateData.get(position).getProfilePhoto())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.user_image);
        }
        // Shows the helper name followed by " - ", the age and the localized year suffix.
        String name = candidateData.get(position).getHelperName().concat(" - " + candidateData.get(position).getAge() + context.getResources().getString(R.string.yr));
        holder.user_name.setText(name);

        String user_description = "";
        // Picks the first position name whose id matches; if none matches, the description starts
        // empty and may begin with " - " when the contract status is found.
        for (int i=0; i < jobPositions.size(); i++){
            if (jobPositions.get(i).getJobPositionId() == (candidateData.get(position).getPosition_id())) {
                user_description = jobPositions.get(i).getPositionName();
                break;
            }
        }
        // Appends " - " and the contract status name to whatever the position lookup produced.
        for (int i = 0; i < contractStatuses.size(); i++) {
            if (contractStatuses.get(i).getContractStsId().equals(candidateData.get(position).getContract_status_id())) {
                user_description = user_description + " - " + contractStatuses.get(i).getContractStsName();
                break;
            }
        }

        holder.user_description.setText(user_description);

        // Cleared first so a recycled card shows no stale country when the candidate's id matches
        // no country.
        holder.region_name.setText("");
        for (int i=0; i < countryList.size(); i++){
            if (countryList.get(i).getCountryId().equals(candidateData.get(position).getCurrent_country_id())) {
                holder.region_name.setText(countryList.get(i).getCountryName());
                break;
            }
        }
        String year = candidateData.get(position).getExperienceYear() + " " + context.getString(R.string.yr_experience);

        holder.experience.setText(year);

        String job_type = "";
        // The job type name is used only in the availability line below; with no match it stays
        // empty and the line ends with " | ".
        for (int i=0; i < jobTypes.size(); i++){
            if (jobTypes.get(i).getJobTypeId() == (candidateData.get(position).getJob_type_id())) {
                job_type = jobTypes.get(i).getJobTypeName();
                break;
            }
        }
        String time;
        // Cleared first because the text is set only when parsing succeeds.
        holder.date_from.setText("");
        try {
            // The next-available date is parsed with the server date format. A missing or
            // unparsable date is only logged and leaves date_from empty.
            time = context.getString(R.string.from) + " " + Utils.getDateOrTime
                    (Utils.getDateFromServer().parse(candidateData.get(position).getNextJobAvailableDate()).getTime(), context) +" | "+ job_type;

            holder.date_from.setText(time);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }


        // With a null manager the badge is left untouched; any value other than "direct" (case
        // ignored) shows the agency badge.
        if (candidateData.get(position).getResumeManager() != null) {
            if (candidateData.get(position).getResumeManager().equalsIgnoreCase("direct")) {
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
                holder.agency_or_direct.setText(context.getString(R.string.direct));
            } else {
                holder.agency_or_direct.setText(context.getString(R.string.agency));
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
            }
        }

        // Zero hides the very-active badge; any other value shows it.
        if (candidateData.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }

        // A shortlist value of 1 shows the green icon; any other value shows the plain one.
        if (candidateData.get(position).getShortList() == 1) {
            holder.shortlist.setImageDrawable(context.getDrawable(R.drawable.shortlist_green));
        } else {
            holder.shortlist.setImageDrawable(context.getDrawable(R.drawable.short_list));
        }
        // A non-null thread id marks the candidate as already contacted.
        if (candidateData.get(position).getThreadId() != null){
            holder.txt_cncted.setVisibility(View.VISIBLE);
        } else {
            holder.txt_cncted.setVisibility(View.GONE);
        }
        // When an application time exists, the label is made visible and shows how long ago it
        // was, computed from the server-format timestamp. A parse error only logs, so the label
        // stays visible with whatever text it last had.
        if (candidateData.get(position).getApplicationTime() != null) {
            holder.txt_applied_text_all.setVisibility(View.VISIBLE);
            try {
                String time_text = Utils.getDateDifference(Utils.getDateFromServer().
                        parse(candidateData.get(position).getApplicationTime().toString()).getTime(), context);
                holder.txt_applied_text_all.setText(time_text);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            holder.txt_applied_text_all.setVisibility(View.GONE);
        }

        // Tapping toggles the shortlist state for the position captured at bind time.
        holder.short_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortlistUser(position, job_id, login_token);
            }
        });

        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResumeFullViewActivity.class);
                Bundle bundle = new Bundle();
                // The resume id goes as a string inside a nested bundle stored under the key
                // "bundle".
                bundle.putString(Constant.RESUME_ID, String.valueOf(candidateData.get(position).getResumeId()));
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });


        // Only the final position shows the bottom bar; while a null loading entry sits at the
        // end, that position is a loading row, so no card shows it.
        if ((position) == (candidateData.size()-1)) {
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the opposite of the current shortlist state, 0 when it is 1 and 1 otherwise. Only
     * after a success response is the server's returned state stored in the entry and the row
     * redrawn, so a failed call leaves the icon as it was.
     */
    private void sortlistUser(int position, Integer job_id, String login_token) {
        ShortList_post list_post = new ShortList_post();
        list_post.setLogin_token(login_token);
        list_post.setJob_id(job_id);
        list_post.setResume_id(String.valueOf(candidateData.get(position).getResumeId()));
        if (candidateData.get(position).getShortList() == 1) {
            list_post.setStatus(0);
        } else {
            list_post.setStatus(1);
        }
        ApiInterface shortlist_call = ApiClient.getClient().create(ApiInterface.class);
        shortlist_call.shortlistUser(list_post).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Non-200 responses show a generic error; a 200 whose body status is not 1 changes
                // nothing, and network failures are ignored.
                if (response.code() == 200) {
                    ShortList_update_response response1 = new Gson()
                            .fromJson(response.body().toString(), ShortList_update_response.class);
                    if (response1.getStatus() == 1) {
                        Bundle bundle = new Bundle();
                        if (response1.getData().getStatus() == 1) {
                            candidateData.get(position).setShortList(response1.getData().getStatus());
                            // Passes the list as the change payload; the one-argument
                            // onBindViewHolder rebinds the whole card.
                            notifyItemChanged(position, candidateData);
                            // Both branches log the same event name and differ only in the label:
                            // "Shortlist" for added and "Shortlist  remove" for removed.
                            bundle.putString("shortlist_candidate", "Shortlist");
                            mFirebaseAnalytics.logEvent("shortlist_candidate", bundle);
                        } else {

                            candidateData.get(position).setShortList(response1.getData().getStatus());
                            notifyItemChanged(position, candidateData);
                            bundle.putString("shortlist_candidate", "Shortlist  remove");
                            mFirebaseAnalytics.logEvent("shortlist_candidate", bundle);
                        }
                    }
                } else {
                    String error_msg = context.getResources().
                            getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error_msg);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });

    }

    /**
     * Requests a banner for this ad row each time it binds, keyed by job location, rotating
     * sequence number and language. The row's image and its click handler both act on the response
     * stored in the holder.
     */
    private void showAdd(AddViewHolder holder, int position) {
        PreferencesHelper preferencesHelper_normal = new PreferencesHelper(Constant.USER_PREFS, context);
        String jobLocationId_null = preferencesHelper_normal.getString(Constant.JOB_LOCATION_ID);
        String jobLocationId;

        // A missing id or the literal "null" maps to "R0"; otherwise "R" is prefixed, so a stored
        // "5" becomes "R5".
        if (jobLocationId_null == null || jobLocationId_null.equalsIgnoreCase("null")){
            jobLocationId = "R0";
        } else {
            jobLocationId = "R" + jobLocationId_null;
        }

        // The counter lives in the application object, so all ad rows share it. A stored 3 is
        // advanced to 4 and sent; 10 becomes 11; a stored 11 is reset to 1 and sent as 1. Every
        // bind moves the counter, rebinding after a scroll included.
        int sequence_number = application.getSequence_number();
        if (sequence_number > 10) {
            application.setSequence_number(1);
            sequence_number = 1;
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            sequence_number = application.getSequence_number();
        }

        // Cleared before the request so a click before the response arrives does nothing, instead
        // of acting on the banner this recycled holder had before.
        holder.banner = null;
        ApiInterface callGetBanner = ApiClient.getClient().create(ApiInterface.class);
        callGetBanner.getAdvertisementBanner(jobLocationId, sequence_number, language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Gson gson = new Gson();
                if (response.code() == 200) {
                    // bannerResponse is one field shared by every ad row; each row also keeps its
                    // own response, which its banner click acts on.
                    bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    holder.banner = bannerResponse;
                    //------------------------Set Add--------------------------------------
                    if (bannerResponse.getStatus() == 1) {
                        holder.image.setVisibility(View.VISIBLE);
                        // Casts the context to Activity, so the adapter's context has to be an
                        // Activity for ad rows; no image is loaded once it is finishing.
                        if (holder.image != null &&
                                !((Activity) context).isFinishing() &&
                                Utils.isValidContextForGlide(context)) {
                            Glide.with(context.getApplicationContext())
                                    .load(bannerResponse.getData().get(0).getMobileBanner())
                                    .placeholder(R.drawable.edt_disable_circular_bg)
                                    .into(holder.image);
                        }
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    String error_msg = context.getResources().
                            getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error_msg);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's own banner; this local name shadows the shared field.
                Add_Banner_Response bannerResponse = holder.banner;
                if (bannerResponse != null) {
                    // Acts on the first data entry's click action, compared ignoring case; an
                    // action matching none of the branches does nothing, like "No Click".
                    if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                        Intent phoneIntent = new Intent(context, AdsActivity.class);
                        context.startActivity(phoneIntent);
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {

                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        // Opens the banner's URL with an ACTION_VIEW intent, which Android routes
                        // to whatever app handles that kind of link.
                        sendIntent.setData(Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                        context.startActivity(sendIntent);

                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                        // The full-screen dialog gets its content view before cnct_us runs,
                        // because cnct_us finds every form field inside the dialog.
                        Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                        dialog.setContentView(R.layout.contac_form);
                        final Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.back_black);
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        toolbar.setTitle(context.getResources().getString(R.string.cnct_us));
                        // The agency id from the banner goes into the contact post, so the form is
                        // sent to that agency.
                        cnct_us(dialog, bannerResponse.getData().get(0).getAgencyId());
                        dialog.show();

                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {
                    }
                }
            }
        });
    }
    /**
     * Holds the loading row; the progress bar comes from the inflated layout and needs no binding.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
    /**
     * Nothing is bound here; the inflated layout shows the progress bar as it is.
     */
    private void showLoadingView(LoadingViewHolder holder,int position) {
        //ProgressBar would be displayed
    }
    /**
     * Holder for the bottom view type; it has no views to look up and nothing to bind.
     */
    public class BotomViewHolder extends RecyclerView.ViewHolder {
        public BotomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each card view once at creation so populateItem can set them on every bind without
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_image;
        MyTextViewMedium user_name;
        MyTextViewMedium user_description;
        MyTextViewMedium region_name;
        MyTextViewMedium experience;
        MyTextViewMedium date_from;
        MyTextViewMedium agency_or_direct;
        LinearLayout very_active;
        MyTextViewMedium txt_cncted;
        MyTextViewMedium txt_applied_text_all;
        ImageView shortlist;
        ConstraintLayout all_layout,short_layout;
        FrameLayout bottom_bar_view;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.user_image_all);
            user_name = itemView.findViewById(R.id.txt_name_all);
            user_description = itemView.findViewById(R.id.user_description_all);
            region_name = itemView.findViewById(R.id.region_name_all);
            experience = itemView.findViewById(R.id.txt_experience_all);
            date_from = itemView.findViewById(R.id.txt_date_from_all);
            agency_or_direct = itemView.findViewById(R.id.agency_name_all);
            very_active = itemView.findViewById(R.id.very_active_layout_all);
            txt_cncted = itemView.findViewById(R.id.txt_contacted_all);
            txt_applied_text_all = itemView.findViewById(R.id.txt_applied_text_all);
            shortlist = itemView.findViewById(R.id.img_shortlist_all);
            all_layout = itemView.findViewById(R.id.all_layout);
            short_layout = itemView.findViewById(R.id.short_layout);
            bottom_bar_view = itemView.findViewById(R.id.bottom_bar_view);



        }

    }
}
