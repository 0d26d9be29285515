/*
 * Feeds a RecyclerView whose backing list mixes three kinds of entry: candidate rows, null entries
 * shown as a loading row, and entries with no helper name shown as ad slots. Each ad slot fetches
 * a banner asynchronously, and its image tag holds first the pending call and then the parsed
 * answer, which the tap handler reads. Tapping a banner opens the ads screen, opens a URL, or
 * shows an agency contact form; the form keeps one ConstactUsPost in step with its fields, then
 * validates it on submit and posts it. For paging, callers append a loading entry with addItem(),
 * drop the last entry with removeItem(), and append results with addItem(list). Tapping a
 * candidate row opens its full resume.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AdsActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_data;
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

public class CandidateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list shared with the caller and changed in place by the add and remove methods; a
     * null entry means a loading row and an entry whose helper name is null means an ad slot.
     */
    List<Candidate_data> candidateData;
    Context context;
    /**
     * Holds the banner sequence counter that every ad slot reads and advances, so consecutive ad
     * slots request different sequence numbers.
     */
    IxteTiaApplication application;
    String language_code;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private final int VIEW_TYPE_ITEM = 0;

    private final int VIEW_TYPE_LOADING = 1;

    private final int VIEW_TYPE_ADS = 6;
    Add_Banner_Response add_banner_response;

    public CandidateAdapter(Context context, List<Candidate_data> candidateData,
                            IxteTiaApplication application, String language_code) {
        this.candidateData = candidateData;
        this.context = context;
        this.application = application;
        this.language_code = language_code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        // Each of the three types getItemViewType can return gets its own layout and holder class.
        if (viewType == VIEW_TYPE_ITEM) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.find_resume_view_list, viewGroup, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_loading_progress, viewGroup, false));
        } else if (viewType == VIEW_TYPE_ADS) {
            return new AddViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.add_view_layout, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class rather than by view type, so each holder must come
        // from the matching branch of onCreateViewHolder.
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {
            showAdd((AddViewHolder) holder, position);
        }
    }

    private void showAdd(AddViewHolder holder, int position) {

        // The ad position name is "R" followed by the saved job location id; a missing id or the
        // text "null" gives "R0".
        String job_id = new PreferencesHelper(Constant.USER_PREFS, context).getString(Constant.JOB_LOCATION_ID);

        if (job_id == null || job_id.equalsIgnoreCase("null")) {
            job_id = "0";
        }

        String position_name = "R" + job_id;
        int number = 1;

        // The counter steps up and wraps: at 10 it becomes 11 and 11 is requested; the next ad
        // slot sees 11, resets the counter to 1 and requests 1, because number keeps its initial
        // value on that branch.
        if (application.getSequence_number() > 10)
            application.setSequence_number(1);
        else {
            application.setSequence_number(application.getSequence_number() + 1);
            number = application.getSequence_number();
        }
        ApiInterface api_interface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = api_interface.getAdvertisementBanner(position_name, number, language_code);
        // Tagging the image with this request lets a late answer tell whether the holder has since
        // been rebound to a newer request.
        holder.image.setTag(call);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {

                    Gson json = new Gson();
                    Add_Banner_Response add_walkin_response_obj = json.fromJson(response.body().toString(), Add_Banner_Response.class);

                    // The tag is replaced only by the answer to the request still tagged on the
                    // image, so the tap handler reads the banner that belongs to the current
                    // binding.
                    if (holder.image.getTag() == call)
                        holder.image.setTag(add_walkin_response_obj);
                    // A status other than 1 leaves the image unchanged, while the tag still holds
                    // the answer, which the tap handler then ignores.
                    if (add_walkin_response_obj.getStatus() == 1) {
                        if (Utils.isValidContextForGlide(context))
                            Glide.with(context.getApplicationContext())
                                    .load(add_walkin_response_obj.getData().get(0).getMobileBanner())
                                    .into(holder.image);
                    }
                } else {
                    String status = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, status);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A failed request hides any progress dialog and shows the throwable's message.
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });

        // The listener reads the banner answer stored on this holder's image when tapped, and does
        // nothing until a usable answer has arrived.
        holder.image.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (!(tag instanceof Add_Banner_Response))
                            return;
                        Add_Banner_Response add_banner_response = (Add_Banner_Response) tag;
                        if (add_banner_response.getStatus() != 1 || add_banner_response.getData() == null
                                || add_banner_response.getData().isEmpty())
                            return;
                        // The click action of the first banner entry, compared ignoring case,
                        // picks the behaviour; "No Click" and any unmatched value do nothing.
                        if (add_banner_response.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                            Intent ii = new Intent(context, AdsActivity.class);
                            context.startActivity(ii);
                        } else if (add_banner_response.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(add_banner_response.getData().get(0).getClickUrl()));
                            context.startActivity(i);
                        } else if (add_banner_response.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                            // A new full-screen form dialog is built on each tap, and cnct_us
                            // wires its fields before it is shown.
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

                            cnct_us(dialog, add_banner_response.getData().get(0).getAgencyId());

                            dialog.show();
                        } else if (add_banner_response.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {

                        }
                    }
                });
    }

    /**
     * Prefills the contact form from the saved user record and seeds the post with the same
     * values. It then attaches listeners that copy each field into the post as it changes. The
     * submit button checks the post and hands it to postCnctDe.
     */
    private void cnct_us(final Dialog dialog, Integer agency_id) {

        MyEditTextMedium edt_your_name = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        Spinner user_type = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium phone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium conveinet_time = dialog.findViewById(R.id.edt_convenient_time);
        Spinner prefered_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button btn_cnct_submit = dialog.findViewById(R.id.btn_submit_cnct);

        mobile_country_code.registerCarrierNumberEditText(phone);

        ConstactUsPost constactUsPost = new ConstactUsPost();

        PreferencesHelper pref = new PreferencesHelper(Constant.USER_PREFS, context);
        String user_data = pref.getString(Constant.USER_DATA);
        Gson json = new Gson();
        // The user record is read from the JSON saved under USER_DATA; the prefilled name and
        // email, the role and the user id all come from it.
        User_Data data = json.fromJson(user_data, User_Data.class);

        // These fields are filled before the watchers below are attached, so this text does not
        // reach the post through them; the post is seeded directly instead.
        edt_your_email.setText(data.getEmail_address());
        edt_your_name.setText(data.getFirst_name());

        // Falling back to the email when the first name is null lets the name check at submit pass
        // before the user types anything.
        if (data.getFirst_name() != null) {
            constactUsPost.setName(data.getFirst_name());
        } else {
            constactUsPost.setName(data.getEmail_address());
        }
        constactUsPost.setEmail(data.getEmail_address());

        // The saved role name presets the user type, so the user-type check can pass without the
        // spinner being touched.
        constactUsPost.setUserType(data.getRole_name());
        constactUsPost.setAgencyId(agency_id);
        constactUsPost.setUserId(data.getUser_id());

        ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        // The trailing empty entry serves as the unselected placeholder; the selection listener
        // skips the last index, so it never becomes the language.
        list_preferred_languages.add("");

        ArrayList<String> usertype = new ArrayList<>();
        usertype.add("Customer");
        usertype.add("Helper");
        // The user-type list follows the same rule: its empty last entry is never copied into the
        // post.
        usertype.add("");

        String[] languages = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);

        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, languages);
        mySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefered_language.setAdapter(mySpinnerAdapter);

        prefered_language.setSelection(mySpinnerAdapter.getCount());

        String[] userlist = usertype.toArray(new String[usertype.size()]);

        MySpinnerAdapter mySpinnerAdapter1 = new MySpinnerAdapter(context, R.layout.custom_spiner_item, userlist);
        mySpinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type.setAdapter(mySpinnerAdapter1);
        user_type.setSelection(mySpinnerAdapter1.getCount());

        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the name field sets the name to null, so submit asks for it again.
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
        conveinet_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The contact time is stored exactly as typed; submit rejects it when null or
                // empty.
                constactUsPost.setCnctTime(s.toString());
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A number is stored only when the picker accepts it as a complete number.
                // Otherwise the field is flagged and any number stored earlier stays in the post.
                if (mobile_country_code.isValidFullNumber()) {

                    // For example, a code of "+852" and a full number of "+85291234567" are stored
                    // as "+852-+85291234567"; submit later removes the repeated code.
                    String country_code = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    String phone = country_code + mobile_country_code.getFullNumberWithPlus();

                    constactUsPost.setMobileNo(phone);

                } else {

                    phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                }

            }

        });

        message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                constactUsPost.setMessage(s.toString());

            }
        });


        prefered_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                // Selecting the blank last entry is ignored, so the language stays null until a
                // real language is picked, and choosing the blank later keeps the earlier pick.
                if (list_preferred_languages.size() - 1 != i) {
                    constactUsPost.setLanguage(list_preferred_languages.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                // Selecting the blank last entry is ignored, so the preset role name stays until a
                // real user type is picked.
                if (usertype.size() - 1 != i) {
                    constactUsPost.setUserType(usertype.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_cnct_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order: name, email, user type, phone, contact time,
                // language, message. The first one that fails shows its alert, and nothing is
                // sent.
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                // Reformats the stored number. Splitting "+852-+85291234567" on
                                // "-" gives "+852" and "+85291234567". Because the second part
                                // contains "+", its first four characters (the length of the code)
                                // are cut, which leaves "+852-91234567". A second part without "+"
                                // is only trimmed.
                                String[] mobile_no = constactUsPost.getMobileNo().split("-");

                                String mobile_no_1;
                                if (mobile_no[1].contains("+")) {
                                    mobile_no_1 = mobile_no[1].substring(mobile_no[0].trim().length());
                                    constactUsPost.setMobileNo(mobile_no[0].trim() + "-" + mobile_no_1);

                                } else {
                                    mobile_no_1 = mobile_no[1].trim();
                                    constactUsPost.setMobileNo(mobile_no[0].trim() + "-" + mobile_no_1);
                                }
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {

                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The login token is added only after every check has
                                            // passed, just before sending.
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
     * Shows a progress dialog while the form post is sent. A reply with status 1 shows an alert
     * that can't be cancelled, and its OK button closes both the alert and the contact form. Any
     * other status shows the server's message and leaves the form open, so the user can correct it
     * and resubmit.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog) {

        Utils.showProgressDialog(context);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<JsonElement> call = apiService.cnctAgencyForm(constactUsPost);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // The progress dialog is hidden before any branch, so it never stays on screen
                // after the reply.
                Utils.hideProgressDialog();
                if (response.code() == 200) {

                    Gson json = new Gson();
                    ResponseWithoutData response_data = json.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (response_data.getStatus() == 1) {

                        // Because the alert can't be cancelled, the form closes only through the
                        // OK button.
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle(context.getResources().getString(R.string.app_name)).setMessage(response_data.getMessage()).setPositiveButton(context.getResources().getString(
                                R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).setCancelable(false).show();
                    } else {
                        Utils.showAlert(context, response_data.getMessage());
                    }

                } else {
                    // A non-200 reply shows a generic error and leaves the form open.
                    String status = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, status);
                }
            }


            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Loading rows have nothing to bind; the holder's layout is shown as inflated.
     */
    private void showLoadingView(LoadingViewHolder statusViewHolder, int position) {

    }

    private void populateItem(MyViewHolder viewHolder, int position) {
        // The photo loads through the application context only when the context is valid for
        // Glide, and the user icon is shown until the load finishes.
        if (Utils.isValidContextForGlide(context))
            Glide.with(context.getApplicationContext())
                    .load(candidateData.get(position).getProfilePhoto()).placeholder(R.drawable.user_icon)
                    .into(viewHolder.user_image);

        // Builds a title such as "Ana (30" followed by the year text and ")", from the name and
        // the age.
        viewHolder.user_name.setText(candidateData.get(position).getHelperName().concat(" (" + candidateData.get(position).getAge() + context.getResources().getString(R.string.year) + ")"));
        // Joins the position and the contract status, so "Helper" and "Finished" become "Helper-
        // Finished".
        String profession = candidateData.get(position).getPositionName().concat("- " + candidateData.get(position).getContractStsName());
        viewHolder.user_description.setText(profession);
        viewHolder.region_name.setText(candidateData.get(position).getCountryName());
        viewHolder.experience.setText(candidateData.get(position).getExperienceYear() + " " + context.getString(R.string.years_of_experience));
        try {
            // The next available date is parsed in the server format and shown as the "from" text,
            // the formatted date, " | " and the job type. On a parse error the stack trace is
            // printed and the date line keeps whatever text the holder already had.
            long date = Utils.getDateFromServer().parse(candidateData.get(position).getNextJobAvailableDate()).getTime();
            String all = context.getString(R.string.from) + " " + Utils.getDateOrTime(date, context) + " | " + candidateData.get(position).getJobTypeName();
            viewHolder.date_from.setText(all);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The very-active badge is shown for any nonzero value.
        if (candidateData.get(position).getVeryActive() == 0) {
            viewHolder.very_active.setVisibility(View.GONE);
        } else {
            viewHolder.very_active.setVisibility(View.VISIBLE);
        }

        // A null resume manager leaves the badge as the holder had it; "direct" in any case shows
        // the direct style, and any other value shows the agency style.
        if (candidateData.get(position).getResumeManager() != null) {
            if (candidateData.get(position).getResumeManager().equalsIgnoreCase("direct")) {
                viewHolder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
                viewHolder.agency_or_direct.setText(context.getString(R.string.direct));
            } else {
                viewHolder.agency_or_direct.setText(context.getString(R.string.agency));
                viewHolder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
            }
        }

        // The listener keeps the position from bind time and passes that entry's resume id, as a
        // string, in a bundle stored under the "bundle" extra.
        viewHolder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_mylocation = new Intent(context, ResumeFullViewActivity.class);
                Bundle b = new Bundle();
                b.putString(Constant.RESUME_ID, String.valueOf(candidateData.get(position).getResumeId()));
                i_mylocation.putExtra("bundle", b);
                context.startActivity(i_mylocation);
            }
        });

        // Only the last list entry shows the bottom bar. While a loading entry sits at the end, no
        // candidate row is last, so none shows it.
        if (position == (candidateData.size() - 1))
            viewHolder.bottom_bar_view.setVisibility(View.VISIBLE);
        else
            viewHolder.bottom_bar_view.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count includes loading and ad entries, because they live in the same list.
        return candidateData.size();
    }

    /**
     * Removes whatever entry is last, which pairs with addItem() appending the loading entry; the
     * list must not be empty.
     */
    public void removeItem() {
        int position = candidateData.size() - 1;
        candidateData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Appends the results and redraws every row. Call removeItem() first when a loading entry is
     * at the end, otherwise that entry stays between the old and new rows.
     */
    public void addItem(List<Candidate_data> filterLoc) {
        candidateData.addAll(filterLoc);
        notifyDataSetChanged();
    }

    /**
     * The appended null shows as a loading row at the end, because getItemViewType maps null
     * entries to the loading type.
     */
    public void addItem() {
        candidateData.add(null);
        notifyItemInserted(candidateData.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {

        // The null check comes first so getHelperName is never called on a loading entry; an entry
        // without a helper name becomes an ad slot.
        if (candidateData.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if (candidateData.get(position).getHelperName() == null) {
            return VIEW_TYPE_ADS;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    /**
     * Holds the views of one candidate row, looked up once when the row is inflated so binding
     * does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView user_image;
        MyTextViewMedium user_name;
        MyTextViewMedium user_description, region_name, experience, date_from, agency_or_direct;
        LinearLayout very_active;
        ConstraintLayout all_layout;
        FrameLayout bottom_bar_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            user_image = itemView.findViewById(R.id.user_image_job_view);
            user_name = itemView.findViewById(R.id.txt_name);
            user_description = itemView.findViewById(R.id.user_description);
            region_name = itemView.findViewById(R.id.region_name);
            experience = itemView.findViewById(R.id.txt_experience);
            date_from = itemView.findViewById(R.id.txt_date_from);
            agency_or_direct = itemView.findViewById(R.id.agency_name);
            very_active = itemView.findViewById(R.id.very_active_layout);
            all_layout = itemView.findViewById(R.id.view_layout);
            bottom_bar_view = itemView.findViewById(R.id.bottom_bar_view);

        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * The holder's image view also carries the request or answer tag that showAdd and its tap
     * handler share.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }
}
