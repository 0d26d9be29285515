/*
 * Shows a list of "no data found" messages, each with a button that opens job-post creation, mixed
 * with advertisement banner rows wherever the list holds null. The adapter picks the row type from
 * the list entry, and banner rows fetch their banner over the network when bound. The application
 * object holds a rotating sequence number that picks which banner is requested. A banner click
 * acts on the response stored in its own holder, and one click action opens a contact form dialog.
 * That dialog's fields fill a ConstactUsPost that is checked step by step and posted to the
 * server.
 */
package com.ixtetia.helperplaceapp.adapter.data_not_found;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AdsActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataNotFoundAdapterWithJobPostOffer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Message strings shown one per row; a null entry marks a banner row instead of a message.
     */
    ArrayList<String> candidateData;
    Context context;
    private final int VIEW_TYPE_ITEM = 0;
    IxteTiaApplication application;
    String language_code;
    /**
     * Only needs to differ from VIEW_TYPE_ITEM, since getItemViewType and onCreateViewHolder
     * compare against it.
     */
    private final int VIEW_TYPE_ADS = 6;
    Add_Banner_Response bannerResponse;


    public DataNotFoundAdapterWithJobPostOffer(ArrayList<String> candidateData, Context context, IxteTiaApplication application,
                                               String language_code) {
        this.candidateData = candidateData;
        this.context = context;
        this.application = application;
        this.language_code = language_code;
    }

    /**
     * Inflates the message layout or the banner layout for the two view types that getItemViewType
     * can return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.data_not_foud_view_with_job_offer, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view1);
        }
        return null;
    }

    /**
     * Sends each holder to the binder for its own class, so message rows and banner rows never
     * share binding code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {
            showAdd((AddViewHolder) holder, position);

        }
    }

    /**
     * Puts the row's message text in place and makes the button start CreateJobPostActivity from
     * the adapter's context.
     */
    private void populateItem(MyViewHolder holder, int position) {

        holder.txt_message_data_found.setText(candidateData.get(position));
        holder.post_job_offer_button.setOnClickListener((View view) -> {

            Intent intent = new Intent(context, CreateJobPostActivity.class);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return candidateData.size();
    }

    /**
     * A null entry at a position becomes a banner row, so callers insert null into candidateData
     * wherever an ad should appear. For example, the list ["No jobs", null] gives one message row
     * followed by one banner row.
     */
    @Override
    public int getItemViewType(int position) {
        if (candidateData.get(position) == null) {
            return VIEW_TYPE_ADS;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Holds the message text view and the post-job button found in the message layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium txt_message_data_found;
        Button post_job_offer_button;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_message_data_found = itemView.findViewById(R.id.txt_message_data_found);
            post_job_offer_button = itemView.findViewById(R.id.post_job_offer_button);
        }
    }

    /**
     * Keeps the banner image view and the last banner response that reached this holder; the click
     * listener reads that response.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private Add_Banner_Response bannerResponse;

        public AddViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.banner_image);
        }

    }

    /**
     * Requests a banner for the saved job location and the next sequence number, loads its image
     * when the response arrives, and attaches the click handling. Binding a banner row therefore
     * costs one network call.
     */
    private void showAdd(AddViewHolder holder, int position) {

        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        // The stored location id gets an "R" prefix before it is sent, so a stored value of 12 is
        // requested as R12.
        String select_country = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        select_country = "R" + select_country;

        // Banner sequence cycles back to 1 once it passes 10
        int sequance_no = application.getSequence_number();
        // Starts at 1 so the reset branch requests banner 1. For example, a stored 3 becomes 4 and
        // requests 4, a stored 10 becomes 11 and requests 11, and a stored 11 resets to 1 and
        // requests 1.
        int get_response_seq = 1;
        if (sequance_no > 10) {
            application.setSequence_number(1);
        } else {
            sequance_no++;
            application.setSequence_number(sequance_no);
            get_response_seq = application.getSequence_number();
        }

        // The request runs asynchronously, so the click listener set below is attached before the
        // banner response exists.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.getAdvertisementBanner(select_country, get_response_seq,language_code);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Only HTTP 200 is parsed. Any other code shows the generic error alert on the
                // home screen.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // Each banner row keeps its own response, so a click acts on the banner that
                    // row loaded.
                    Add_Banner_Response bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    // Only a status of 1 stores the response in the holder; otherwise the holder
                    // keeps whatever response it held before.
                    if (bannerResponse.getStatus() == 1) {
                        holder.bannerResponse = bannerResponse;
                        if (holder.image != null) {
                            // Glide is used only when the context passes the Utils check, and it
                            // loads through the application context. Only the first data element's
                            // mobile banner is used, with the placeholder drawable shown until the
                            // image arrives.
                            if (Utils.isValidContextForGlide(context)) {
                                Glide.with(context.getApplicationContext()).load(bannerResponse.getData().get(0).getMobileBanner())
                                        .placeholder(R.drawable.edt_disable_circular_bg)
                                        .into(holder.image);
                            }

                        }
                    }
                } else {
                    String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, msg);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });

        // The listener reads holder.bannerResponse when tapped rather than when set, so a tap
        // before any response has arrived does nothing because of the null check.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Add_Banner_Response bannerResponse = holder.bannerResponse;

                if (bannerResponse != null) {

                    // Click actions are matched case-insensitively against the first data element:
                    // "Open Profile" starts AdsActivity, "Open URl" opens the click URL with
                    // ACTION_VIEW, "Agency Contact Form" shows the contact dialog, and "No Click"
                    // does nothing. Any other value is also ignored.
                    if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                        Intent intent = new Intent(context, AdsActivity.class);
                        context.startActivity(intent);
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                        context.startActivity(intent);

                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {

                        // A new full-screen dialog is built on every tap, and its toolbar back
                        // arrow only dismisses it.
                        Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                        dialog.setContentView(R.layout.contac_form);
                        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.back_black);
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        toolbar.setTitle(context.getResources().getString(R.string.cnct_us));
                        // The form must be wired before show() so its fields and listeners are
                        // ready when the dialog appears.
                        cnct_us(dialog);
                        dialog.show();

                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {


                    }
                }

            }
        });
    }

    /**
     * Wires the contact form in the given dialog, pre-filled from the saved user data. Each field
     * writes into one shared ConstactUsPost through its listener, and the submit button checks
     * that object field by field before posting it.
     */
    private void cnct_us(Dialog dialog) {

        MyEditTextMedium edt_your_name = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker countryCodePicker = dialog.findViewById(R.id.mobile_country_code);
        Spinner usertype_spiner = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = dialog.findViewById(R.id.btn_submit_cnct);

        // Linking the phone field to the picker lets getFullNumber combine the chosen country code
        // with the typed digits.
        countryCodePicker.registerCarrierNumberEditText(edt_cnct_phone);

        ConstactUsPost constactUsPost = new ConstactUsPost();
        PreferencesHelper sp = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        // Reads the logged-in user from the JSON saved under USER_DATA. Name, email and user type
        // come from it, so the name and email checks can pass without any edit.
        User_Data user = gson.fromJson(sp.getString(Constant.USER_DATA), User_Data.class);

        edt_your_email.setText(user.getEmail_address());
        edt_your_name.setText(user.getFirst_name());
        constactUsPost.setName(user.getFirst_name());
        constactUsPost.setEmail(user.getEmail_address());
        // The user type starts as the stored role name, so the submit check for user type passes
        // even if the spinner is never changed.
        constactUsPost.setUserType(user.getRole_name());

        // The trailing empty entry serves as the initial "nothing chosen" selection
        ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        // Like the language list, this ends with an empty entry that the listener treats as no
        // choice.
        ArrayList<String> usertypeList = new ArrayList<>();
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        String[] countryNames = (String[]) list_preferred_languages.toArray(new String[list_preferred_languages.size()]);

        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, countryNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(spinnerAdapter);
        // Both spinners are set to the position equal to the adapter's reported count, and their
        // listeners skip the last list index, which is the empty entry.
        spinner_preferred_language.setSelection(spinnerAdapter.getCount());

        String[] usertype = (String[]) usertypeList.toArray(new String[usertypeList.size()]);

        MySpinnerAdapter spinnerAdapter_usertype = new MySpinnerAdapter(context, R.layout.custom_spiner_item, usertype);
        spinnerAdapter_usertype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        usertype_spiner.setAdapter(spinnerAdapter_usertype);
        usertype_spiner.setSelection(spinnerAdapter_usertype.getCount());


        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the name field sets the name to null, which makes submit stop with the
                // enter-your-name alert.
                if (editable.length() > 0)
                    constactUsPost.setName(editable.toString());
                else
                    constactUsPost.setName(null);
            }
        });
        edt_your_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An invalid address flags the field and clears the email in the post, so submit
                // stops at the email check.
                if (Utils.isValidEmail(editable.toString())) {
                    constactUsPost.setEmail(editable.toString());
                } else {
                    constactUsPost.setEmail(null);
                    edt_your_email.setError("please enter valid email");
                }
            }
        });
        edt_convenient_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the text even when empty, so submit checks both null and empty for the
                // convenient time.
                constactUsPost.setCnctTime(editable.toString());

            }
        });
        edt_cnct_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The mobile number stays null until the phone field is first edited, after which
                // it holds the picker's full number.
                constactUsPost.setMobileNo(countryCodePicker.getFullNumber());
            }
        });
        edt_message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Like the time, an empty message is stored as an empty string, and submit rejects
                // it.
                constactUsPost.setMessage(editable.toString());
            }
        });
        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the trailing empty entry leaves the earlier language in place, so a
                // language that was picked once stays set. If none was ever picked it stays null
                // and submit asks for one.
                if ((list_preferred_languages.size() - 1) != i)
                    constactUsPost.setLanguage(list_preferred_languages.get(i));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        usertype_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the empty entry keeps the previous user type, which at first is the
                // stored role name.
                if ((usertypeList.size() - 1) != i)
                    constactUsPost.setUserType(usertypeList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Checks run in a fixed order: name, email, user type, phone, time, language, message.
        // Only the first failing field gets an alert, and the request is sent only when all checks
        // pass.
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The login token is copied in just before sending, so
                                            // its value at submit time is the one that gets
                                            // posted.
                                            constactUsPost.setLoginToken(Constant.login_token);
                                            postCnctDe(constactUsPost, dialog);
                                        } else {
                                            String msg = context.getResources().getString(R.string.please_enter_your_message);
                                            Utils.showAlert(context, msg);
                                        }
                                    } else {
                                        String msg = context.getResources().getString(R.string.please_select_your_preferred_language);
                                        Utils.showAlert(context, msg);
                                    }
                                } else {
                                    String msg = context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you);
                                    Utils.showAlert(context, msg);
                                }
                            } else {
                                String msg = context.getResources().getString(R.string.please_enter_a_valid_Phone_number);
                                Utils.showAlert(context, msg);
                            }
                        } else {
                            String msg = context.getResources().getString(R.string.please_select_user_type);
                            Utils.showAlert(context, msg);
                        }
                    } else {
                        String msg = context.getResources().getString(R.string.please_enter_a_valid_email_address);
                        Utils.showAlert(context, msg);
                    }
                } else {
                    String msg = context.getResources().getString(R.string.please_enter_your_name);
                    Utils.showAlert(context, msg);
                }
            }
        });

    }

    /**
     * Posts the filled form while a progress dialog is shown. Both the response and the failure
     * callbacks hide the progress dialog before showing any alert.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog) {
        Utils.showProgressDialog(context);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.cnctAgencyForm(constactUsPost);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                // A non-200 code shows the generic error on the home screen. A 200 with a status
                // other than 1 shows the server's own message and keeps the form open for another
                // try.
                if (response.code() == 200) {
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (responseWithoutData.getStatus() == 1) {

                        // The success alert cannot be cancelled, so the user must press OK. That
                        // closes both the alert and the contact form dialog passed in.
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();

                    } else {
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    }
                } else {
                    String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, msg);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // A transport failure shows the throwable's message and leaves the form open with
                // its entered values.
                Utils.showAlert(context, t.getMessage());
            }
        });

    }
}
