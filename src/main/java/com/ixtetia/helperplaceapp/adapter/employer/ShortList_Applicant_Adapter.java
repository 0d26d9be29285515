/*
 * Fills a RecyclerView of an employer's shortlisted candidates, with three row kinds picked per
 * list entry: a null entry becomes a loading row, an entry with no helper name becomes a banner ad
 * row, and any other entry becomes a candidate card. Candidate cards turn ids into text using
 * master-data lists that the constructor takes from the application object. The card's status
 * spinner and note dialog send changes through Retrofit and write the results back into the shared
 * candidate list. Banner rows fetch an advert on every bind. One advert click action opens a
 * contact form that fills a ConstactUsPost, checks it field by field on submit, and posts it.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AdsActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.Shortlist_update_note;
import com.ixtetia.helperplaceapp.model.postData.Update_Status_ShortlistedCandidate;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortListNote_Update_response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ShortlistStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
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

public class ShortList_Applicant_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, stored by reference, so addItem and removeItem change the caller's list
     * too. Null entries stand for the loading row, and entries whose helper name is null stand for
     * ad slots.
     */
    List<ShortListData> candidateData;
    String login_token;
    IxteTiaApplication application;
    /**
     * Re-read from master data on every candidate bind. All rows' spinner listeners index this one
     * field by spinner position.
     */
    List<ShortlistStatus> shortlist_status;
    Context context;
    /**
     * The three view-type values pair getItemViewType with onCreateViewHolder. Any other value
     * would create no holder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS = 6;
    /**
     * Sent with every status update and every note update, so it ties each change to this job's
     * shortlist.
     */
    Integer job_id;
    String note_text, language_code;
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<Country> countryList;
    /**
     * Overwritten by each banner row's callback as it arrives. Clicks read the response tagged on
     * the row's own image instead of this field.
     */
    Add_Banner_Response bannerResponse;

    /**
     * The lookup lists are read once here, so the application's master data and country list must
     * already be loaded; a null anywhere in these getter chains throws. Only the shortlist
     * statuses are re-read later, on each bind.
     */
    public ShortList_Applicant_Adapter(Context context, List<ShortListData> candidateData, Integer job_id, String login_token, IxteTiaApplication applicant, String languageCode) {
        this.candidateData = candidateData;
        this.context = context;
        this.job_id = job_id;
        this.login_token = login_token;
        this.application = applicant;
        this.language_code = languageCode;
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        jobTypes = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();
        countryList = application.getCountryListData_new().getData().getCountry();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.find_resume_shortlisted, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view);
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {
            showAdd((AddViewHolder) holder, position);
        }
    }

    /**
     * Every listener set here captures this bind's position and indexes candidateData with it when
     * it fires. Fields are reset on each bind because holders are recycled between entries.
     */
    private void populateItem(MyViewHolder holder, int position) {
        //Loading image from url
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(candidateData.get(position).getProfilePhoto())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.user_image);
        }


        /*setting name and age*/
        String name = candidateData.get(position).getHelperName().concat(" - " + candidateData.get(position).getAge() + context.getResources().getString(R.string.yr));
        holder.user_name.setText(name);

        /*positions name and contract status*/
        String position_name = "";
        // The first matching position name is used, and a contract status name, if one matches, is
        // appended after " - ". Example: position "P" and status "S" give "P - S"; with no
        // position match the text becomes " - S", and with neither match it stays empty.
        for (int i = 0; i < jobPositions.size(); i++) {
            if (jobPositions.get(i).getJobPositionId() == (candidateData.get(position).getPosition_id())) {
                position_name = jobPositions.get(i).getPositionName();
                break;
            }
        }
        for (int i = 0; i < contractStatuses.size(); i++) {
            if (contractStatuses.get(i).getContractStsId().equals(candidateData.get(position).getContract_status_id())) {
                position_name = position_name + " - " + contractStatuses.get(i).getContractStsName();
                break;
            }
        }
        holder.user_description.setText(position_name);
        // Cleared first so a recycled holder never shows the previous entry's country when no
        // country id matches.
        holder.region_name.setText("");
        for (int m = 0; m < countryList.size(); m++) {
            if (countryList.get(m).getCountryId().equals(candidateData.get(position).getCurrent_country_id())) {
                holder.region_name.setText(countryList.get(m).getCountryName());
                break;
            }
        }
        // setting exprience
        holder.experience.setText(candidateData.get(position).getExperienceYear() + " " + context.getString(R.string.yr_experience));
        /*setting next available date and job type*/
        String job_type_name = "";
        // With no matching job type id the name stays empty, so the date line ends in "| ".
        for (int k = 0; k < jobTypes.size(); k++) {
            if (jobTypes.get(k).getJobTypeId() == (candidateData.get(position).getJob_type_id())) {
                job_type_name = jobTypes.get(k).getJobTypeName();
                break;
            }
        }

        // If the server date does not parse, the line is left empty. The exception is only
        // printed. A good value reads "From <date> | <job type>".
        holder.date_from.setText("");
        try {
            holder.date_from.setText(context.getString(R.string.from) + " " + Utils.getDateOrTime(Utils.getDateFromServer().parse(candidateData.get(position).getNextJobAvailableDate()).getTime(), context) + " | " + job_type_name);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        /*seting agency or direct*/
        if (candidateData.get(position).getResumeManager().equalsIgnoreCase("direct")) {
            holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
            holder.agency_or_direct.setText(context.getString(R.string.direct));
        } else {
            holder.agency_or_direct.setText(context.getString(R.string.agency));
            holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
        }
        /*seting very active*/
        if (candidateData.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }

        /*setting shortlist note text*/
        if (candidateData.get(position).getRemark() != null) {
            holder.txt_shortlist_note.setText(candidateData.get(position).getRemark());
        } else {
            holder.txt_shortlist_note.setText(null);
            holder.txt_shortlist_note.setHint(context.getResources().getString(R.string.click_here_for_note));
        }

        //shortlist spinner
        shortlist_status = application.getMasterData_new().getData().getShortlistStatus();

        // The spinner shows the getSts labels, while preselection and updates use getEnSts. The
        // two are linked only by index.
        String[] shortlist_status_array = new String[shortlist_status.size()];
        for (int p = 0; p < shortlist_status.size(); p++) {
            shortlist_status_array[p] = shortlist_status.get(p).getSts();
        }
        ArrayAdapter aa = new ArrayAdapter(FacebookSdk.getApplicationContext(), R.layout.custom_spiner_item_thin, shortlist_status_array);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        holder.status_spinner.setAdapter(aa);

        // Preselects the row whose English status matches the entry's status, ignoring case. With
        // no match or no status, the spinner keeps its default first row.
        if (candidateData.get(position).getEmployerSts() != null) {
            for (int m = 0; m < shortlist_status.size(); m++) {
                if (shortlist_status.get(m).getEnSts().equalsIgnoreCase(candidateData.get(position).getEmployerSts())) {
                    holder.status_spinner.setSelection(m);
                    break;
                }
            }
        }
        // pos indexes shortlist_status, so the spinner array and that list must stay in the same
        // order. The value sent is the English status, which is the same field used to preselect
        // above. The spinner also reports the preselected status when it is laid out; that one is
        // the item's own, so only another status is sent, and the item keeps it for its next bind.
        holder.status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long id) {
                Log.d("value", shortlist_status.get(pos).getSts());
                String employer_sts = candidateData.get(position).getEmployerSts();
                // When the entry has no status yet, the spinner's default position 0 counts as its
                // own. Example: status null, layout reports 0, nothing is sent; the user then
                // picks 2, so getEnSts of entry 2 is stored and sent.
                if (employer_sts == null ? pos == 0 : shortlist_status.get(pos).getEnSts().equalsIgnoreCase(employer_sts)) {
                    return;
                }
                // Written into the list before the request, and update_status does not read the
                // reply, so the row keeps the new status whatever the server answers.
                candidateData.get(position).setEmployerSts(shortlist_status.get(pos).getEnSts());
                update_status(shortlist_status.get(pos).getEnSts(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        /*seting contact and not available*/
        if (candidateData.get(position).getThreadId() != 0 && candidateData.get(position).getNotAvailable() == 1) {
            holder.txt_cncted.setVisibility(View.VISIBLE);
            holder.txt_cncted.setBackground(context.getResources().getDrawable(R.drawable.not_availabel_background));
            holder.txt_cncted.setText(context.getResources().getString(R.string.not_available));
        } else if (candidateData.get(position).getThreadId() != 0 && candidateData.get(position).getNotAvailable() == 0) {
            holder.txt_cncted.setVisibility(View.VISIBLE);
            holder.txt_cncted.setBackground(context.getResources().getDrawable(R.drawable.contacted_background));
            holder.txt_cncted.setText(context.getResources().getString(R.string.contacted));
        } else if (candidateData.get(position).getThreadId() == 0 && candidateData.get(position).getNotAvailable() == 1) {
            holder.txt_cncted.setVisibility(View.VISIBLE);
            holder.txt_cncted.setBackground(context.getResources().getDrawable(R.drawable.not_availabel_background));
            holder.txt_cncted.setText(context.getResources().getString(R.string.not_available));
        } else {
            holder.txt_cncted.setVisibility(View.GONE);
        }

        /*seting status*/

        if (candidateData.get(position).getEmployerSts() != null) {
            for (int n = 0; n < shortlist_status.size(); n++) {
                if (shortlist_status_array[n].equalsIgnoreCase(candidateData.get(position).getEmployerSts())) {
                    holder.status_spinner.setSelection(n);
                    break;
                }
            }
        } else {
            for (int o = 0; o < shortlist_status.size(); o++) {
                if (shortlist_status_array[o].equalsIgnoreCase(candidateData.get(position).getEmployerSts())) {
                    holder.status_spinner.setSelection(o);
                    break;
                }
            }

        }
        // Opens the note dialog for this entry. The saved note comes back through
        // updaNoteShortlist and a full rebind.
        holder.txt_shortlist_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNote(position);
            }
        });

        // Tapping anywhere on the card opens the full resume. The resume id goes as a string under
        // Constant.RESUME_ID in a bundle stored under "bundle".
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //passing resume_id
                Intent intent = new Intent(context, ResumeFullViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.RESUME_ID, String.valueOf(candidateData.get(position).getResumeId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);

            }
        });
        // Shows the bottom bar only on the last entry of the list. A loading or ad entry at the
        // end also counts as last, so no card shows the bar then.
        if (position == candidateData.size() - 1) {
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }

    }

    /**
     * Fire and forget: the reply is only logged, and a failure is ignored. The row already shows
     * the new status.
     */
    private void update_status(String status, int position) {
        Update_Status_ShortlistedCandidate updateStatus = new Update_Status_ShortlistedCandidate();
        updateStatus.setLogin_token(login_token);
        updateStatus.setJob_id(job_id);
        updateStatus.setResume_id(String.valueOf(candidateData.get(position).getResumeId()));
        updateStatus.setEmployer_sts(status);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.updateStatusShortlistedCandidate(updateStatus);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d("status_data", "" + response);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a note editor prefilled with the entry's remark. Cancel and the cross only close it,
     * while save closes it and sends the text. show does not wait for input, so the returned
     * string is the text present when the dialog opened.
     */
    private String addNote(int position) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout_new);

        final MyEditTextMedium edt_text;
        MyTextViewBold cancel, save;
        ImageView cross;
        edt_text = (MyEditTextMedium) dialog.findViewById(R.id.edt_note);
        cancel = (MyTextViewBold) dialog.findViewById(R.id.txt_note_cancel);
        save = (MyTextViewBold) dialog.findViewById(R.id.txt_note_save);
        cross = (ImageView) dialog.findViewById(R.id.img_note_cancel);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (candidateData.get(position).getRemark() != null) {
            edt_text.setText(candidateData.get(position).getRemark());
            // Puts the cursor after the existing remark so typing continues the note.
            edt_text.setSelection(candidateData.get(position).getRemark().length());
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the request starts; the progress dialog from
                // updaNoteShortlist covers the wait.
                dialog.dismiss();
                updaNoteShortlist(edt_text.getText().toString(), position);
            }
        });

        dialog.show();
        return edt_text.getText().toString();
    }

    /**
     * The progress dialog shown here is hidden in both callbacks. An empty note, or the literal
     * text "null" in any case, is sent as an empty remark. Example: the user types "NULL", so the
     * remark sent is "".
     */
    private void updaNoteShortlist(String note, int position) {
        Utils.showProgressDialog(context);
        Shortlist_update_note note1 = new Shortlist_update_note();
        note1.setJobId(job_id);
        note1.setLoginToken(login_token);
        note1.setResumeId(String.valueOf(candidateData.get(position).getResumeId()));
        if (!note.equalsIgnoreCase("null") && note.length() != 0) {
            note1.setRemark(note);
        } else {
            note1.setRemark("");
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.updateNoteShortlistedCandidate(note1);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                // Only HTTP 200 is parsed; any other code shows the generic error alert.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // The JsonElement body is turned back into text and parsed into the response
                    // class.
                    ShortListNote_Update_response shortlist_update = gson.fromJson(response.body().toString(), ShortListNote_Update_response.class);
                    // On success the server's remark is stored; an empty one becomes null so the
                    // next bind shows the hint. notifyDataSetChanged then rebinds every row, not
                    // only this one.
                    if (shortlist_update.getStatus() == 1) {
                        if (shortlist_update.getData().getRemark() != null && shortlist_update.getData().getRemark().length() != 0) {
                            candidateData.get(position).setRemark(shortlist_update.getData().getRemark());
                        } else {
                            candidateData.get(position).setRemark(null);
                        }
                        notifyDataSetChanged();

                    } else {
                        Utils.showAlert(context, shortlist_update.getMessage());

                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    //Loading
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed

    }

    /**
     * Counts every entry, including loading and ad placeholders.
     */
    @Override
    public int getItemCount() {
        return candidateData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first, because a loading entry has no object to ask for a
        // helper name.
        if (candidateData.get(position) == null)
            return VIEW_TYPE_LOADING;
        else if (candidateData.get(position).getHelperName() == null)
            return VIEW_TYPE_ADS;
        else
            return VIEW_TYPE_ITEM;
    }

    /**
     * Appends a page of entries and refreshes the whole list.
     */
    public void addItem(List<ShortListData> item) {
        candidateData.addAll(item);
        ShortList_Applicant_Adapter.this.notifyDataSetChanged();
    }

    /**
     * Removes whatever entry is last, so it pairs with an earlier addItem() that appended the
     * loading placeholder. Example: size 11, index 10 is removed, size becomes 10, and the row at
     * 10 is reported removed. An empty list throws.
     */
    public void removeItem() {
        candidateData.remove(candidateData.size() - 1);
        notifyItemRemoved(candidateData.size());
    }

    /**
     * Appends a null entry, which getItemViewType turns into a loading row at the new last index.
     */
    public void addItem() {
        candidateData.add(null);
        notifyItemInserted(candidateData.size() - 1);
    }

    /**
     * Finds each view once per holder; populateItem then fills them on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView user_image;
        MyTextViewMedium user_name, user_description, region_name, experience, date_from, agency_or_direct, txt_cncted, txt_shortlist_note, txt_applied_text_all;
        LinearLayout very_active;
        ConstraintLayout all_layout;
        Spinner status_spinner;
        FrameLayout bottom_bar_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            user_image = (CircleImageView) itemView.findViewById(R.id.user_image_short);
            user_name = (MyTextViewMedium) itemView.findViewById(R.id.txt_name_short);
            user_description = (MyTextViewMedium) itemView.findViewById(R.id.user_description_short);
            region_name = (MyTextViewMedium) itemView.findViewById(R.id.region_name_short);
            experience = (MyTextViewMedium) itemView.findViewById(R.id.txt_experience_short);
            date_from = (MyTextViewMedium) itemView.findViewById(R.id.txt_date_from_short);
            agency_or_direct = (MyTextViewMedium) itemView.findViewById(R.id.agency_name_short);
            very_active = (LinearLayout) itemView.findViewById(R.id.very_active_layout_short);
            txt_cncted = (MyTextViewMedium) itemView.findViewById(R.id.txt_contacted_short);
            all_layout = (ConstraintLayout) itemView.findViewById(R.id.shot_layout);
            txt_shortlist_note = (MyTextViewMedium) itemView.findViewById(R.id.txt_shortlist_note);
            status_spinner = (Spinner) itemView.findViewById(R.id.status_spinner);
            bottom_bar_view = itemView.findViewById(R.id.bottom_bar_view);
        }
    }

    /**
     * Holds the row's progress bar. showLoadingView sets nothing, so the layout shows as inflated.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Requests a banner for the job location stored in the user's preferences, prefixed with "R".
     * A missing value or "null" becomes "R0", and "5" becomes "R5". Each bind makes a new request.
     */
    private void showAdd(AddViewHolder viewHolder, int position) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        PreferencesHelper helper = new PreferencesHelper(Constant.USER_PREFS, context);
        String target_location = helper.getString(Constant.JOB_LOCATION_ID);
        if (target_location == null || target_location.equalsIgnoreCase("null")) {
            target_location = "0";
        }
        target_location = "R" + target_location;
        // The sequence number is kept on the application object, so it advances across all banner
        // rows. Example: stored 10 gives request 11; the next bind sees 11, which is above 10,
        // resets to 1 and sends 1. The values therefore cycle from 1 to 11.
        int seq_no = application.getSequence_number();
        if (seq_no > 10) {
            application.setSequence_number(1);
            seq_no = 1;
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            seq_no = application.getSequence_number();
        }
        // Cleared before the request, so a click before the reply, or on a recycled holder, finds
        // no banner and does nothing.
        viewHolder.image.setTag(R.id.banner_image, null);
        Call<JsonElement> call = apiService.getAdvertisementBanner(target_location, seq_no, language_code);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    // Any status other than 1 hides the image. Otherwise the first data entry's
                    // banner is loaded and its response is tagged on the image for the click
                    // handler.
                    if (bannerResponse.getStatus() != 1) {
                        viewHolder.image.setVisibility(View.GONE);
                    } else {
                        viewHolder.image.setVisibility(View.VISIBLE);
                        viewHolder.image.setTag(R.id.banner_image, bannerResponse);
                        if (Utils.isValidContextForGlide(context)) {
                            Glide.with(context.getApplicationContext())
                                    .load(bannerResponse.getData().get(0).getMobileBanner())
                                    .into(viewHolder.image);
                        }
                    }

                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }


            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
        // Each row keeps the banner response it loaded on its image, and a click acts on that one.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Banner_Response bannerResponse = (Add_Banner_Response) v.getTag(R.id.banner_image);
                if (bannerResponse != null) {
                    // Actions are compared without regard to case. "Open Profile" opens
                    // AdsActivity, "Open URl" opens the click URL with a VIEW intent, and "Agency
                    // Contact Form" opens a full-screen contact dialog for the agency id. "No
                    // Click" and any other value do nothing.
                    if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                        Intent intent = new Intent(context, AdsActivity.class);
                        context.startActivity(intent);
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                        Intent viewIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                        context.startActivity(viewIntent);
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                        // The toolbar's back icon closes the form. cnct_us wires the fields before
                        // the dialog is shown.
                        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                        dialog.setContentView(R.layout.contac_form);
                        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.back_black);
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        toolbar.setTitle(context.getResources().getString(R.string.cnct_us));
                        cnct_us(dialog, bannerResponse.getData().get(0).getAgencyId());
                        dialog.show();
                    } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {
                    }

                }
            }
        });

    }

    //for contact us page
    private void cnct_us(Dialog dialog, Integer agency_id) {

        // Connects the contact form to one ConstactUsPost: each field's listener writes into it,
        // and submit checks it.
        MyEditTextMedium edt_your_name, edt_email, edt_cntct_number, edt_convenient_time, edt_message_cnct;
        Spinner spinner_preferred_language, spinner_user_type;
        Button btn_submit_cnct;

        CountryCodePicker mobile_country_code;

        edt_your_name = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_name);
        edt_email = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_email);
        mobile_country_code = (CountryCodePicker) dialog.findViewById(R.id.mobile_country_code);
        spinner_preferred_language = (Spinner) dialog.findViewById(R.id.spinner_preferred_language);
        spinner_user_type = (Spinner) dialog.findViewById(R.id.user_type_spinner);
        edt_cntct_number = (MyEditTextMedium) dialog.findViewById(R.id.edt_cnct_phone);
        edt_convenient_time = (MyEditTextMedium) dialog.findViewById(R.id.edt_convenient_time);
        edt_message_cnct = (MyEditTextMedium) dialog.findViewById(R.id.edt_message_cnct);
        btn_submit_cnct = (Button) dialog.findViewById(R.id.btn_submit_cnct);
        // Links the phone field to the country picker, so the picker can check and format the full
        // number.
        mobile_country_code.registerCarrierNumberEditText(edt_cntct_number);
        ConstactUsPost constactUsPost = new ConstactUsPost();
        Gson gson = new Gson();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        // The user's profile is parsed from the JSON stored under Constant.USER_DATA, which must
        // be present for the prefill below to work. The name falls back to the email when the
        // first name is null.
        User_Data data = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
        edt_email.setText(data.getEmail_address());
        edt_your_name.setText(data.getFirst_name());

        if (data.getFirst_name() != null) {
            constactUsPost.setName(data.getFirst_name());
        } else {
            constactUsPost.setName(data.getEmail_address());
        }
        constactUsPost.setEmail(data.getEmail_address());
        // The user type starts as the stored role name, so it may already be set before the
        // spinner is touched.
        constactUsPost.setUserType(data.getRole_name());
        constactUsPost.setAgencyId(agency_id);
        constactUsPost.setUserId(data.getUser_id());

        ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        // The trailing empty entry is a placeholder. Both spinner listeners skip the last index,
        // so choosing it leaves the language or user type unchanged. Example: the language list
        // has 5 entries, and position 4 is ignored.
        list_preferred_languages.add("");

        ArrayList<String> usertypeList = new ArrayList<>();
        // These user-type strings are sent exactly as listed, whatever the display language.
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        String[] preffered_language_array = new String[list_preferred_languages.size()];
        preffered_language_array = list_preferred_languages.toArray(preffered_language_array);

        MySpinnerAdapter adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, preffered_language_array);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        spinner_preferred_language.setAdapter(adapter);
        // The starting selection comes from the adapter's own count. The language stays null in
        // the post until a real entry is chosen.
        spinner_preferred_language.setSelection(adapter.getCount());

        String[] usertype_array = new String[usertypeList.size()];
        usertype_array = usertypeList.toArray(usertype_array);

        MySpinnerAdapter adapter1 = new MySpinnerAdapter(context, R.layout.custom_spiner_item, usertype_array);

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        spinner_user_type.setAdapter(adapter1);
        spinner_user_type.setSelection(adapter1.getCount());


        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field sets the name to null, so submit stops at the name check.
                if (s.length() > 0) {
                    constactUsPost.setName(s.toString());
                } else {
                    constactUsPost.setName(null);
                }
            }
        });
        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An invalid address flags the field and clears the email in the post, so submit
                // stops at the email check.
                if (Utils.isValidEmail(s.toString())) {
                    constactUsPost.setEmail(s.toString());
                } else {
                    constactUsPost.setEmail(null);
                    edt_email.setError(context.getString(R.string.please_enter_a_valid_email_address));
                }
            }
        });
        edt_convenient_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as typed; submit needs it to be non-empty.
                constactUsPost.setCnctTime(s.toString());
            }
        });

        edt_cntct_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid number is stored as the code with plus, a dash, then the full number
                // with plus. Example: code +852 and number +85212345678 give "+852-+85212345678".
                // An invalid entry only flags the field and keeps any number stored earlier.
                if (mobile_country_code.isValidFullNumber()) {
                    String mobile_no = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    String number = mobile_no + mobile_country_code.getFullNumberWithPlus();
                    constactUsPost.setMobileNo(number);
                } else
                    edt_cntct_number.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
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
                constactUsPost.setMessage(s.toString());
            }
        });

        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every index except the trailing empty one sets the language.
                if (list_preferred_languages.size() - 1 != position) {
                    constactUsPost.setLanguage(list_preferred_languages.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every index except the trailing empty one replaces the user type.
                if (usertypeList.size() - 1 != position) {
                    constactUsPost.setUserType(usertypeList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: name, email, user type, mobile, contact time,
                // language, message. The first one that fails shows its alert and stops the
                // submit. The login token comes from Constant.login_token rather than this
                // adapter's field.
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                // Strips the repeated country code from the part after the dash.
                                // Example: "+852-+85212345678" becomes "+852-12345678". A second
                                // click sees no "+" after the dash and keeps "+852-12345678" as it
                                // is.
                                String[] split = constactUsPost.getMobileNo().split("-");
                                if (split[1].contains("+")) {
                                    constactUsPost.setMobileNo(split[0].trim() + "-" + split[1].substring(split[0].trim().length()));
                                } else
                                    constactUsPost.setMobileNo(split[0].trim() + "-" + split[1].trim());
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            constactUsPost.setLoginToken(Constant.login_token);
                                            postCnctDe(constactUsPost, dialog);
                                        } else
                                            Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_message));
                                    } else
                                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_your_preferred_language));
                                } else
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you));
                            } else
                                Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                        } else
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_user_type));
                    } else
                        Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_email_address));
                } else Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_name));
            }
        });
    }

    //Posting Cnct_us on server

    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog) {
        // The progress dialog is hidden in both callbacks. Only a status of 1 leads to closing the
        // form.
        Utils.showProgressDialog(context);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.cnctAgencyForm(constactUsPost);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ResponseWithoutData user = gson.fromJson(response.body().toString(), ResponseWithoutData.class);

                    if (user.getStatus() == 1) {
                        // The OK button closes both this alert and the contact form. The alert
                        // cannot be dismissed any other way.
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(user.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog1, int which) {
                                        dialog1.dismiss();
                                        dialog.dismiss();

                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    } else {
                        // On a server refusal the form stays open with its values, so the user can
                        // correct them and submit again.
                        Utils.showAlert(context, user.getMessage());
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

}
