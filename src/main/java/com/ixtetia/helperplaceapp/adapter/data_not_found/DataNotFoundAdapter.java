/*
 * Renders a list of strings as message rows, and turns each null entry into an advertisement
 * banner row. Each time a banner row is bound, it takes the next sequence number from a counter on
 * the application object and requests a banner for the stored job location. The banner image is
 * loaded with Glide, and the response is stored on the image view. A click then opens an activity,
 * opens a URL, or shows a contact form dialog. The dialog fills in stored user data, copies every
 * field into one ConstactUsPost through listeners, checks the fields in order on submit, then
 * posts the form and closes itself when the server reports success.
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

public class DataNotFoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<String> candidateData;
    Context context;
    /**
     * Every banner callback assigns and reads this field within one call, so it only ever holds
     * whichever banner response arrived last; clicks read the response from the image tag instead.
     */
    Add_Banner_Response bannerResponse;
    IxteTiaApplication application;
    String language_code;
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * The ad view type only needs to differ from VIEW_TYPE_ITEM; getItemViewType is the only place
     * either value is produced.
     */
    private final int VIEW_TYPE_ADS = 6;

    /**
     * The list reference is kept as is, not copied, so positions and null ad slots always follow
     * the caller's list. language_code is sent with every banner request.
     */
    public DataNotFoundAdapter(ArrayList<String> candidateData, Context context, IxteTiaApplication application,String language_code) {
        this.candidateData = candidateData;
        this.context = context;
        this.application = application;
        this.language_code=language_code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.data_not_foud_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view);
        }
        // Not reached in practice, because getItemViewType only returns the two types handled
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {
            showAdd((AddViewHolder) holder, position);
        }
    }

    private void populateItem(MyViewHolder holder, int position) {
        // Only non-null entries reach here, because null entries are given the ad view type and
        // bound by showAdd.
        holder.txt_message_data_found.setText(candidateData.get(position));
    }

    @Override
    public int getItemCount() {
        // Ad slots count as rows. For example, ["No results", null] gives two rows: one message
        // row and one banner row.
        return candidateData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the slot for an advertisement banner
        if (candidateData.get(position) == null) {
            return VIEW_TYPE_ADS;
        } else
            return VIEW_TYPE_ITEM;
    }

    /**
     * Each bind of an ad row starts its own banner request. A usable result is kept on that row's
     * banner image, so each ad row's click handler reads its own response.
     */
    private void showAdd(final AddViewHolder holder, int position) {
        // A recycled holder may still carry the previous row's banner response, so the tag is
        // cleared before the new request is sent.
        holder.image.setTag(null);
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        int sequence_number = 0;
        // The location sent to the server is the stored job location id with "R" in front of it.
        String job_location_id = "R" + preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        // The counter lives on the application object, so it is shared by every bind and every
        // adapter that uses it. It cycles through 1 to 11: a stored value of 10 sends 11, and a
        // stored 11 resets to and sends 1.
        if (application.getSequence_number() > 10) {
            application.setSequence_number(1);
            sequence_number = 1;
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            sequence_number = application.getSequence_number();
        }
        ApiInterface apiInterface3 = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface3.getAdvertisementBanner(job_location_id, sequence_number,language_code);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only an HTTP 200 response is parsed. Other codes show an alert. The empty
                // onFailure leaves the row with no image and no tag.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    if (bannerResponse.getStatus() == 1 && bannerResponse.getData() != null && !bannerResponse.getData().isEmpty()) {
                        // The tag is set only when the data list is non-empty, so the click
                        // handler's get(0) always finds an element.
                        holder.image.setTag(bannerResponse);
                    }
                    if ((bannerResponse.getStatus() == 1) && holder.image != null) {
                        // The first banner's mobile image is loaded into this row through the
                        // application context. The placeholder shows until it arrives, and the
                        // load is skipped when Utils.isValidContextForGlide rejects the context.
                        if (Utils.isValidContextForGlide(context)) {
                            Glide.with(context.getApplicationContext()).load((bannerResponse.getData().get(0)).getMobileBanner()).placeholder(R.drawable.edt_disable_circular_bg).into(holder.image);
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

        // Each bind replaces the previous listener on this view, so a recycled row never keeps a
        // stale handler.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before a usable banner response has arrived does nothing.
                Add_Banner_Response bannerResponse = (Add_Banner_Response) view.getTag();
                if (bannerResponse != null) {
                    // Click actions are matched without regard to case against fixed labels. "Open
                    // Profile" starts AdsActivity with no extras. "Open URl" hands the banner's
                    // click URL to any ACTION_VIEW handler. "Agency Contact Form" opens the form
                    // dialog. "No Click" and any unrecognised action do nothing.
                    if ((bannerResponse.getData().get(0)).getClickAction().equalsIgnoreCase("Open Profile")) {
                        Intent intent = new Intent(context, AdsActivity.class);
                        context.startActivity(intent);
                    } else if ((bannerResponse.getData().get(0)).getClickAction().equalsIgnoreCase("Open URl")) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse((bannerResponse.getData().get(0)).getClickUrl()));
                        context.startActivity(myIntent);
                    } else if ((bannerResponse.getData().get(0)).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                        // setContentView has to run before cnct_us, because cnct_us looks up every
                        // form field inside this dialog.
                        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                        dialog.setContentView(R.layout.contac_form);
                        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.back_black);
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        toolbar.setTitle(context.getResources().getString(R.string.cnct_us));
                        cnct_us(dialog);
                        dialog.show();
                    } else if ((bannerResponse.getData().get(0)).getClickAction().equalsIgnoreCase("No Click")) {

                    }
                }
            }
        });

    }

    /**
     * Wires the contact form inside the given dialog. The single constactUsPost is shared by every
     * listener below: each text watcher and spinner writes one of its fields, and the submit
     * button reads them all. Nothing is sent until every check passes.
     */
    private void cnct_us(final Dialog dialog) {
        final MyEditTextMedium edtYourName, edt_your_email, edtCnctPhone, edtConvenientTime, edtMessageCnct;
        final Spinner languageSpinner, userTypeSpinner;
        Button btnSubmit;
        final CountryCodePicker mobile_country_code;
        edtYourName = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_name);
        edt_your_email = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_email);
        mobile_country_code = (CountryCodePicker) dialog.findViewById(R.id.mobile_country_code);
        userTypeSpinner = (Spinner) dialog.findViewById(R.id.user_type_spinner);
        edtCnctPhone = (MyEditTextMedium) dialog.findViewById(R.id.edt_cnct_phone);
        edtConvenientTime = (MyEditTextMedium) dialog.findViewById(R.id.edt_convenient_time);
        languageSpinner = (Spinner) dialog.findViewById(R.id.spinner_preferred_language);
        edtMessageCnct = (MyEditTextMedium) dialog.findViewById(R.id.edt_message_cnct);

        btnSubmit = (Button) dialog.findViewById(R.id.btn_submit_cnct);

        // Registering the phone field lets the picker combine the chosen country code with the
        // typed digits in getFullNumber.
        mobile_country_code.registerCarrierNumberEditText(edtCnctPhone);

        final ConstactUsPost constactUsPost = new ConstactUsPost();

        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        // The stored user JSON supplies the default name, email and role.
        User_Data generalInfoData = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);

        edt_your_email.setText(generalInfoData.getEmail_address());
        edtYourName.setText(generalInfoData.getFirst_name());

        constactUsPost.setName(generalInfoData.getFirst_name());
        constactUsPost.setEmail(generalInfoData.getEmail_address());
        // The role name is the default user type, so the user type check passes even if the
        // spinner is never touched.
        constactUsPost.setUserType(generalInfoData.getRole_name());

        // The trailing empty entry serves as the unselected placeholder
        final ArrayList list_preferred_languages = new ArrayList();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        // As with the language list, the trailing empty entry is the placeholder.
        final ArrayList usertypeList = new ArrayList();
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        // Copies the raw lists into the String arrays that MySpinnerAdapter takes; order is kept,
        // so spinner indices match list indices.
        String[] arr = (String[]) list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);
        languageSpinner.setSelection(adapter.getCount());

        String[] typearr = (String[]) usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter typeAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, typearr);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userTypeSpinner.setAdapter(typeAdapter);
        userTypeSpinner.setSelection(typeAdapter.getCount());

        edtYourName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field sets the name back to null, so submit reports the missing
                // name instead of sending an empty one.
                if (editable.length() > 0) {
                    constactUsPost.setName(editable.toString());
                } else {
                    constactUsPost.setName(null);
                }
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
        edtConvenientTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty time is still stored; the submit check rejects an empty value as well
                // as null.
                constactUsPost.setCnctTime(editable.toString());
            }
        });
        edtCnctPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The number is read from the picker on every edit, so the stored value includes
                // the country code rather than only the typed text.
                constactUsPost.setMobileNo(mobile_country_code.getFullNumber());
            }
        });
        edtMessageCnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                constactUsPost.setMessage(editable.toString());
            }
        });

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last index is the empty placeholder, and selecting it keeps the previous
                // value. With five entries, index 4 is ignored while index 1 stores the Cantonese
                // string. The displayed text itself is sent, not a code.
                if (list_preferred_languages.size() - 1 != i) {
                    String lang_code = (String) list_preferred_languages.get(i);
                    constactUsPost.setLanguage(lang_code);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        userTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 stores "Customer" and index 1 stores "Helper". Index 2 is the
                // placeholder, and choosing it leaves the prefilled role name in place.
                if (usertypeList.size() - 1 != i) {
                    String position = (String) usertypeList.get(i);
                    constactUsPost.setUserType(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in this fixed order, and only the first missing field is
                // reported.
                if ((constactUsPost.getName()) != null) {
                    if (constactUsPost.getEmail() != null) {
                        if ((constactUsPost.getUserType()) != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The login token is attached only once every field
                                            // has passed, just before the post is sent.
                                            constactUsPost.setLoginToken(Constant.login_token);
                                            postCnctDe(constactUsPost, dialog);
                                        } else
                                            Utils.showAlert(context,context.getResources().getString(R.string.please_enter_your_message));
                                    } else
                                        Utils.showAlert(context,context.getResources().getString(R.string.please_select_your_preferred_language));
                                } else
                                    Utils.showAlert(context,context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you));
                            } else
                                Utils.showAlert(context,context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                        } else
                            Utils.showAlert(context,context.getResources().getString(R.string.please_select_user_type));
                    } else
                        Utils.showAlert(context,context.getResources().getString(R.string.please_enter_a_valid_email_address));
                } else
                    Utils.showAlert(context,context.getResources().getString(R.string.please_enter_your_name));

            }
        });

    }

    /**
     * Sends the filled post and keeps the progress dialog up until either callback runs. On status
     * 1, a non-cancelable alert's OK button closes both the alert and the form. Any other status
     * shows the server's message and leaves the form open so the user can correct it.
     */
    private void postCnctDe(ConstactUsPost cnctUsPost, final Dialog dialog) {
        Utils.showProgressDialog(context);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);// retrofit service creation
        Call<JsonElement> call = apiInterface.cnctAgencyForm(cnctUsPost);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The progress dialog is hidden first, on every path, so it never stays over an
                // error alert.
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                if (response.code() == 200) {
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (responseWithoutData.getStatus() != 1) {
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    } else {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    String msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    // A non-200 reply uses the same generic message as a failed banner request and
                    // leaves the form open.
                    Utils.showAlertForHome(context, msg);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // A network or parsing failure shows the throwable's own message, and the form
                // stays open for another try.
                Utils.showAlert(context,t.getMessage());
            }
        });
    }

    /**
     * Holds the single text view of a message row, looked up once when the view is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium txt_message_data_found;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_message_data_found = (MyTextViewMedium)itemView.findViewById(R.id.txt_message_data_found);
        }
    }

    /**
     * Holds the banner image of an ad row. The image's tag carries that row's banner response
     * between the request callback and the click handler.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.banner_image);
        }
    }

}
