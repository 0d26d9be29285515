/*
 * Shows a list of strings in a RecyclerView: each non-null entry becomes a text row, and each null
 * entry becomes an ad slot that fetches a banner over Retrofit. Binding an ad slot advances a
 * sequence counter kept on the application object and requests a banner for the user's
 * job-location zone. It then loads the banner image with Glide and sets a click that opens
 * AdsActivity, opens the banner URL or shows a full-screen contact form. The form is filled from
 * the stored user JSON, and its text watchers and spinners copy input into one ConstactUsPost. On
 * submit, that post is checked field by field before postCnctDe sends it.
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

import androidx.annotation.NonNull;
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

public class DataNotFoundAdapterChat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    IxteTiaApplication application;
    String language_code;
    /**
     * Holds the latest banner reply with status 1. It is one field for the whole adapter, so each
     * successful reply overwrites it, and every ad row's click handler reads whatever is stored at
     * click time. It stays null until the first such reply.
     */
    Add_Banner_Response bannerResponse;
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * The value 6 only serves as a view type distinct from VIEW_TYPE_ITEM; getItemViewType picks
     * it for null entries.
     */
    private final int VIEW_TYPE_ADS = 6;
    /**
     * Entries are the row texts, and a null entry marks an ad slot. The list reference is kept as
     * passed, so getItemCount and binding follow later changes the caller makes to it.
     */
    ArrayList<String> candidateData;
    Context context;

    /**
     * Stores the data list, the context used for inflating, preferences, dialogs and Glide, and
     * the application object that carries the banner sequence counter.
     */
    public DataNotFoundAdapterChat(ArrayList<String> candidateData, Context context, IxteTiaApplication application) {
        this.candidateData = candidateData;
        this.context = context;
        this.application=application;
        this.language_code=language_code;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns VIEW_TYPE_ITEM or VIEW_TYPE_ADS, so one of these two
        // branches is taken for every row of this adapter.
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.data_not_foud_view, parent, false);
            return new DataNotFoundAdapterChat.MyViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_ADS) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new DataNotFoundAdapterChat.AddViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data at this position, so the cast below matches the
        // holder built in onCreateViewHolder as long as the entry has not switched between null
        // and non-null since then.
        int viewType = this.getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            DataNotFoundAdapterChat.MyViewHolder myViewHolder = (DataNotFoundAdapterChat.MyViewHolder) holder;
            populateItem(myViewHolder, position);
        } else if (viewType == VIEW_TYPE_ADS) {
            DataNotFoundAdapterChat.AddViewHolder addViewHolder = (DataNotFoundAdapterChat.AddViewHolder) holder;
            showAdd(addViewHolder, position);
        }
    }

    private void populateItem(@NonNull DataNotFoundAdapterChat.MyViewHolder holder, int position) {
        holder.txt_message_data_found.setText(candidateData.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts ad slots and text rows alike, since ads are null entries in the same list.
        return candidateData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null string marks an ad slot. For example, the list ["No chats", null] gives a text
        // row at 0 and a banner at 1.
        if (this.candidateData.get(position) == null) {
            return VIEW_TYPE_ADS;
        }
        return VIEW_TYPE_ITEM;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium txt_message_data_found;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_message_data_found = (MyTextViewMedium) itemView.findViewById(R.id.txt_message_data_found);
        }
    }
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.banner_image);
        }
    }

    /**
     * Runs on every bind of an ad row, so scrolling a row back into view sends a new banner
     * request and advances the shared sequence counter again.
     */
    private void showAdd(DataNotFoundAdapterChat.AddViewHolder holder, int pos) {
        // The zone key is "R" followed by the job location id stored in the user preferences.
        String zone = "R" + new PreferencesHelper(Constant.USER_PREFS, context).getString(Constant.JOB_LOCATION_ID);
        // The counter lives on the application object, so it carries across adapters. Trace:
        // stored 4 becomes 5 and 5 is requested. Stored 10 becomes 11 and 11 is requested. Stored
        // 11 is above 10, so it is reset to 1 and 1 is requested. Starting within range, requests
        // cycle through 1 to 11.
        int abc = application.getSequence_number();
        int sequence_number = 1;
        if (abc > 10) {
            application.setSequence_number(sequence_number);
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            sequence_number = application.getSequence_number();
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getAdvertisementBanner(zone, sequence_number, language_code);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only HTTP 200 is parsed. Any other code shows a generic error alert through
                // showAlertForHome, and a network failure leaves the image view as it is.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    Add_Banner_Response reply = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    // A status of 1 counts as success. The reply is stored for the click handler
                    // before the image loads, and only the first banner in its data list is used.
                    if (reply.getStatus() == 1) {
                        bannerResponse = reply;
                        // Glide gets the application context. The load is skipped when
                        // Utils.isValidContextForGlide rejects the adapter context, and the
                        // placeholder shows until the image arrives.
                        if (holder.image != null && Utils.isValidContextForGlide(context)) {
                            Glide.with(context.getApplicationContext())
                                    .load(bannerResponse.getData().get(0).getMobileBanner())
                                    .placeholder(R.drawable.edt_disable_circular_bg)// Choose default image
                                    .into(holder.image);
                        }
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
        // The listener is attached right away, before the reply arrives, and resolves the action
        // at click time from bannerResponse. A tap before any successful reply does nothing.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerResponse != null) {
                    // The first banner's action text is compared case-insensitively against four
                    // known values. "No Click" and any unmatched value do nothing.
                    if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                        Intent intent = new Intent(context, AdsActivity.class);
                        context.startActivity(intent);
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                        Intent open_url_intent = new Intent(Intent.ACTION_VIEW);
                        // The click URL is parsed as given and handed to whatever activity handles
                        // ACTION_VIEW for it.
                        open_url_intent.setData(Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                        context.startActivity(open_url_intent);
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                        // The contact form is a full-screen dialog whose toolbar back arrow
                        // dismisses it. cnct_us must run after setContentView so that its
                        // findViewById calls find the form views.
                        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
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
                        cnct_us(dialog);
                        dialog.show();
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {

                    }
                }
            }
        });


    }
    /**
     * Binds the form views to one ConstactUsPost that the listeners update in place and submit
     * checks. Name, email and user type start from the User_Data JSON saved under USER_DATA. As
     * long as those stored values are non-null, a user who edits nothing still passes those three
     * checks.
     */
    private void cnct_us(Dialog dialog) {
        MyEditTextMedium edt_your_name = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        Spinner user_type_spinner = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = dialog.findViewById(R.id.btn_submit_cnct);

        // Registering the phone field lets the picker build the full number with the selected
        // country code, which the phone watcher reads on each edit.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);
        ConstactUsPost constactUsPost = new ConstactUsPost();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        String userData = preferencesHelper.getString(Constant.USER_DATA);
        Gson gson = new Gson();
        User_Data user_data = gson.fromJson(userData, User_Data.class);
        edt_your_email.setText(user_data.getEmail_address());
        edt_your_name.setText(user_data.getFirst_name());
        constactUsPost.setName(user_data.getFirst_name());
        constactUsPost.setEmail(user_data.getEmail_address());

        constactUsPost.setUserType(user_data.getRole_name());
        // Each spinner list ends with an empty string. Both item listeners ignore the last index,
        // so that blank entry never sets a value.
        final ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");
        final ArrayList<String> usertypeList = new ArrayList<>();
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        final String[] temp_profilePrivacy = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter preferredLanguageListAdapter = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, temp_profilePrivacy);
        preferredLanguageListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(preferredLanguageListAdapter);
        spinner_preferred_language.setSelection(preferredLanguageListAdapter.getCount());

        final String[] usertypeListy = usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter userTypeListAdapter = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, usertypeListy);
        userTypeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(userTypeListAdapter);
        user_type_spinner.setSelection(userTypeListAdapter.getCount());
        // The watchers are added after the prefilled setText calls, so the prefill itself does not
        // run them and the stored email is not revalidated unless edited.
        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the name field resets the name to null, so submit stops at the name
                // check.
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
                if (Utils.isValidEmail(editable.toString()))
                    constactUsPost.setEmail(editable.toString());
                else {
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
                // The contact time is copied as typed, even when empty; submit rejects both null
                // and empty time.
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
                // The mobile number stays null until the phone field is first edited. After that
                // it takes the picker's full number rather than the raw field text.
                constactUsPost.setMobileNo(mobile_country_code.getFullNumber());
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
                constactUsPost.setMessage(editable.toString());
            }
        });
        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The blank last entry is ignored, so the language stays null until one of the
                // four languages is picked. Until then, submit stops at the language check.
                if ((list_preferred_languages.size() - 1) != i) {
                    constactUsPost.setLanguage(list_preferred_languages.get(i));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a real entry overrides the role copied from user data. Selecting the
                // blank last entry keeps the previous user type.
                if ((usertypeList.size() - 1) != i) {
                    constactUsPost.setUserType(usertypeList.get(i));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: name, email, user type, mobile, contact time,
                // language, message. Only the first failing check is reported; for example, a form
                // complete except for the message shows only the message alert.
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The login token is read from the static
                                            // Constant.login_token at submit time. The post is
                                            // then sent, and the form stays open until the server
                                            // accepts it.
                                            constactUsPost.setLoginToken(Constant.login_token);
                                            postCnctDe(constactUsPost, dialog);

                                        } else {
                                            Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_message));
                                        }


                                    } else {
                                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_your_preferred_language));
                                    }

                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you));
                                }

                            } else {
                                Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                            }

                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_user_type));
                        }

                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_email_address));

                    }

                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_name));
                }
            }
        });
    }
    /**
     * Sends the post while a progress dialog shows, and both callbacks hide it. The form is closed
     * only after a status 1 reply, when the user taps OK. Any other status shows the server's
     * message and leaves the form open for another try.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog) {
        Utils.showProgressDialog(context);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = service.cnctAgencyForm(constactUsPost);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                if (response.code() == 200) {
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (responseWithoutData.getStatus() == 1) {
                        // The confirmation cannot be cancelled, so OK is the only way out, and it
                        // closes both this alert and the form dialog passed in.
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog1, int which) {
                                        dialog1.dismiss();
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
                    // Non-200 codes show a generic message and the body is not parsed.
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // A network failure shows the exception's own message as the alert text.
                Utils.showAlert(context, t.getMessage());
            }
        });

    }

}
