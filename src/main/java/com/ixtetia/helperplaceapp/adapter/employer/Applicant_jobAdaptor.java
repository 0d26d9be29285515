/*
 * Feeds a RecyclerView with the applicants for one job and mixes three row kinds, chosen per list
 * entry: applicant cards, a trailing progress row and advertisement banner slots. Cards turn ids
 * into names using master lists cached from the application at construction. Tapping a card opens
 * the full resume, the shortlist area toggles shortlisting through the API, and a confirmed long
 * press rejects the applicant and removes the row. Banner rows fetch an ad on each bind, and its
 * click action can open a screen, a URL or an agency contact form that is checked field by field
 * before sending. The caller's list is held by reference and changed in place, so paging adds a
 * null loading entry, removes it, then appends the next page.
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
import com.ixtetia.helperplaceapp.model.postData.reject_applicant.RejectApplicant;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.Applicant_data;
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
import com.ixtetia.helperplaceapp.util.RecyclerViewLongClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Applicant_jobAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy. addItem, removeItem and a successful reject
     * change it in place. A null entry or one with a null helper name changes which row kind is
     * shown at that index.
     */
    List<Applicant_data> candidateData;
    Context context;
    /**
     * Job sent with shortlist requests. Rejection takes its job id from the application object
     * instead.
     */
    Integer job_id;
    /**
     * Token for shortlist requests only. Rejection and the contact form use Constant.login_token
     * instead.
     */
    String login_token;
    /**
     * Told of a successful reject with the row's current index, before the row leaves the list. It
     * may stay null.
     */
    private RecyclerViewLongClickListener mListener;
    IxteTiaApplication application;
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder. They only need to
     * differ from each other.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS = 6;
    /**
     * Records shortlist add and remove events in sortlistUser.
     */
    FirebaseAnalytics mFirebaseAnalytics;
    Add_Banner_Response bannerResponse;
    /**
     * Sent unchanged with every banner request.
     */
    String language_code;
    /**
     * Lookup tables read once in the constructor. populateItem turns each applicant's ids into
     * display names by searching them in order, and the first match wins.
     */
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<Country> countryList;

    /**
     * The listener is read when a reject response arrives, not when the long press starts, so the
     * one set at that moment is told.
     */
    public void SetOnItemLongClickListener(final RecyclerViewLongClickListener mItemLongClickListener) {
        this.mListener = mItemLongClickListener;
    }

    /**
     * Row kind is decided by the data itself. A null entry is a loading row, an entry with a null
     * helper name is an ad slot, and anything else is an applicant card.
     */
    @Override
    public int getItemViewType(int position) {
        if (candidateData.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if (candidateData.get(position).getHelperName() == null) {
            return VIEW_TYPE_ADS;

        } else {
            return VIEW_TYPE_ITEM;
        }

    }

    /**
     * Master and country data are fetched from the application here and reused for every bind, so
     * both must already hold data when the adapter is built.
     */
    public Applicant_jobAdaptor(Context context, List<Applicant_data> candidateData,
                                Integer job_id, String login_token,
                                IxteTiaApplication application,
                                String language_code) {
        this.candidateData = candidateData;
        this.context = context;
        this.job_id = job_id;
        this.login_token = login_token;
        this.application = application;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.language_code = language_code;
        jobLocations =  application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        jobTypes = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();
        countryList = application.getCountryListData_new().getData().getCountry();
    }

    /**
     * Appends a page and redraws every row. Each visible ad row is rebound and so requests its
     * banner again.
     */
    public void addItem(List<Applicant_data> resume) {
        candidateData.addAll(resume);
        notifyDataSetChanged();
    }

    /**
     * Drops the last entry, which undoes addItem() when called right after it. The list must not
     * be empty. With 11 entries, index 10 is removed; the size is then 10, so
     * notifyItemRemoved(10) names the same slot.
     */
    public void removeItem() {
        candidateData.remove(candidateData.size() - 1);
        notifyItemRemoved(candidateData.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row kind gets its own layout and holder. onBindViewHolder later picks the fill
        // method by holder class, not by view type.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.find_resume_view_all, parent,
                    false);

            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view
                    = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_loading_progress,
                            parent, false);

            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view
                    = LayoutInflater
                    .from(context)
                    .inflate(R.layout.add_view_layout,
                            parent, false);

            return new Applicant_jobAdaptor.AddViewHolder(view);
        }
        // Reached only for a view type other than the three above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {

            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {
            showAdd((Applicant_jobAdaptor.AddViewHolder) holder, position);
        }
    }

    /**
     * Fills an applicant card. Holders are recycled, so visual states such as badges and icons are
     * set in both branches of their checks; otherwise a card would keep values from an earlier
     * applicant.
     */
    private void populateItem(final MyViewHolder holder, int position) {

        // Glide loads only while the context is still usable for it. Passing the application
        // context ties the request to the application rather than the activity.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext()).load(candidateData.get(position).getProfilePhoto()).placeholder(R.drawable.user_icon).into(holder.user_image);
        }
        // The helper name is non-null here because getItemViewType sends null names to ad rows.
        // For age 32 the text ends with " - 32" followed by the localized year suffix.
        String name = candidateData.get(position).getHelperName().concat(" - " + candidateData.get(position).getAge() + context.getResources().getString(R.string.yr));
        holder.user_name.setText(name);
        // Collects the position name, then appends the contract status. Position "Cook" with
        // status "Finished" gives "Cook - Finished". With no matching position the result is " -
        // Finished", and with no matching status it is just "Cook".
        String spinner_position_id = "";
        for (int i = 0; i < jobPositions.size(); i++) {
            if (jobPositions.get(i).getJobPositionId() == candidateData.get(position).getPosition_id()) {
                spinner_position_id = jobPositions.get(i).getPositionName();
                break;
            }
        }
        for (int i = 0; i < contractStatuses.size(); i++) {
            if (contractStatuses.get(i).getContractStsId().equals(candidateData.get(position).getContract_status_id())) {
                spinner_position_id = spinner_position_id + " - " + contractStatuses.get(i).getContractStsName();
                break;
            }
        }

        String description = spinner_position_id;
        holder.user_description.setText(description);

        // region_name is cleared first and only filled when a country id matches.
        holder.region_name.setText("");
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCountryId().equals(candidateData.get(position).getCurrent_country_id())) {
                holder.region_name.setText(countryList.get(i).getCountryName());
                break;
            }
        }
        // The experience count comes straight from the applicant. For example, 5 becomes "5 "
        // followed by the localized experience text.
        holder.experience.setText(candidateData.get(position).getExperienceYear() + " "
                + context.getString(R.string.yr_experience));
        // The job type name is looked up before the date so it can join the "from" line. An
        // unmatched id leaves it empty, giving "<from> <date> | ".
        String jobTypes_str = "";
        for (int i = 0; i < jobTypes.size(); i++) {
            if (jobTypes.get(i).getJobTypeId() == candidateData.get(position).getJob_type_id()) {
                jobTypes_str = jobTypes.get(i).getJobTypeName();
                break;
            }
        }
        String from_date = "";
        try {
            // Shows "<from> <date> | <job type>". If the server date fails to parse, the exception
            // is printed and date_from is cleared.
            from_date = context.getString(R.string.from) + " " + Utils.getDateOrTime(Utils.getDateFromServer().parse(candidateData.get(position).getNextJobAvailableDate()).getTime(), context) + " | " + jobTypes_str;
            holder.date_from.setText(from_date);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.date_from.setText("");
        }
        // Only "direct", in any letter case, shows the direct badge. Every other value shows the
        // agency badge.
        if (candidateData.get(position).getResumeManager().equalsIgnoreCase("direct")) {
            holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
            holder.agency_or_direct.setText(context.getString(R.string.direct));
        } else {
            holder.agency_or_direct.setText(context.getString(R.string.agency));
            holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
        }
        // Any nonzero flag counts as very active.
        if (candidateData.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }
        // Only exactly 1 shows the green shortlist icon. sortlistUser updates this same value
        // after a successful request.
        if (candidateData.get(position).getShortList() == 1) {
            holder.shortlist.setImageDrawable(context.getDrawable(R.drawable.shortlist_green));
        } else {
            holder.shortlist.setImageDrawable(context.getDrawable(R.drawable.short_list));
        }
        // When present, shows how long ago the application was made, parsed with the same server
        // date format as above. On a parse failure, the text and visibility stay as the last bind
        // set them.
        if (candidateData.get(position).getApplicationTime() != null) {
            try {
                String time_difference = Utils.getDateDifference(
                        Utils.getDateFromServer().parse(candidateData.get(position).getApplicationTime().toString()).getTime(), context);
                holder.txt_applied_text_all.setText(time_difference);
                holder.txt_applied_text_all.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        } else {
            holder.txt_applied_text_all.setVisibility(View.GONE);
        }
        // A tap toggles shortlisting for the index this holder was bound at.
        holder.short_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortlistUser(position, job_id, login_token);
            }
        });
        // Badge rules: notAvailable 1 always shows "not available", whatever the thread id.
        // "Contacted" shows only with a nonzero thread id and notAvailable 0. Any other mix,
        // including thread 0 with notAvailable 0, hides the badge.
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
        // Opens the full resume screen. The resume id is passed as a string inside a nested bundle
        // stored under the extra key "bundle".
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResumeFullViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.RESUME_ID, String.valueOf(candidateData.get(position).getResumeId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });
        // Only the card at the final index shows the bottom bar view. When a loading or ad row is
        // last, no card shows it.
        if (position == candidateData.size() - 1) {
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }
        // A long press asks for confirmation, then rejects this one applicant through the bulk
        // reject call with a one-element id list. Returning true consumes the press, so the click
        // listener does not also open the resume.
        holder.all_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The entry object is kept, not just its index, so the row can be found again by
                // indexOf when the response arrives, even if rows have moved meanwhile.
                final Applicant_data rejectedApplicant = candidateData.get(position);
                final RejectApplicant rejectApplicant = new RejectApplicant();
                ArrayList<Integer> resumeIdList = new ArrayList<>();
                resumeIdList.add(candidateData.get(position).getResumeId());
                rejectApplicant.setResumeId(resumeIdList);
                // The job id comes from the application, not from this adapter's job_id field, and
                // stays unset when the application has none.
                if (application.job_id != null) {
                    rejectApplicant.setJobId(application.job_id.toString());
                }
                rejectApplicant.setLoginToken(Constant.login_token);
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(context.getResources().getString(R.string.app_name))
                        .setMessage(context.getResources().getString(R.string.are_you_sure_want_to_reject_application))
                        .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // The dialog cannot be closed by back or an outside touch, so OK
                                // and Cancel are the only exits, and only OK sends the request.
                                dialog.dismiss();
                                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                                Call<JsonElement> call = apiInterface.bulkApplicantCandidateReject(rejectApplicant);
                                call.enqueue(new Callback<JsonElement>() {
                                    @Override
                                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                        Utils.hideProgressDialog();

                                        // Any code other than 200 shows a generic error. A 200
                                        // whose status is not 1 shows the server's message and
                                        // leaves the list unchanged.
                                        if (response.code() == 200) {
                                            Gson gson = new Gson();
                                            ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                                            if (responseWithoutData.getStatus() != 1) {
                                                Utils.showAlert(context, responseWithoutData.getMessage());
                                            } else {
                                                // indexOf gives -1 when the applicant is no longer
                                                // in the list. Then neither the listener nor the
                                                // removal runs, but the full refresh below still
                                                // does.
                                                int currentPosition = candidateData.indexOf(rejectedApplicant);
                                                if (currentPosition != -1) {
                                                if (mListener != null) {
                                                    mListener.onLongClick(v, currentPosition);
                                                }
                                                // currentPosition is an int, so this removes by index
                                                // rather than by object. The listener above runs
                                                // first, while the rejected applicant is still in
                                                // the list.
                                                candidateData.remove(currentPosition);
                                                }

                                                // A full refresh rather than notifyItemRemoved, so
                                                // every row is rebound: the last card regains its
                                                // bottom bar, and visible ad rows request banners
                                                // again.
                                                notifyDataSetChanged();

                                            }
                                        } else {
                                            String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                            Utils.showAlertForHome(context, message);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonElement> call, Throwable t) {
                                        // A network failure shows the throwable's message as an
                                        // alert.
                                        Utils.hideProgressDialog();
                                        Utils.showAlert(context, t.getMessage());
                                    }
                                });
                            }
                        })
                        .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).setCancelable(false).show();


                return true;
            }
        });
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null loading rows and ad slots.
        return candidateData.size();
    }

    /**
     * Appends a null entry, which getItemViewType shows as the loading row. removeItem takes it
     * off again if nothing else was added after it.
     */
    public void addItem() {
        candidateData.add(null);
        notifyItemInserted(candidateData.size() - 1);
    }

    /**
     * Holds the loading row's progress bar. Nothing is bound into it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds an ad row's banner image. The image's tag, stored under the image's own id, carries
     * the banner response for the click handler.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Fills an ad row by requesting a banner for the user's stored job location and a rotating
     * sequence number. A new request goes out on every bind, so scrolling an ad row back into view
     * or a full refresh fetches again.
     */
    private void showAdd(AddViewHolder holder, int position) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        // The stored job location id falls back to 0 when it is missing or is the literal text
        // "null" in any case. It is sent with an R prefix, so "5" becomes "R5" and a missing one
        // becomes "R0".
        String JobLocation = preferencesHelper.getString(Constant.JOB_LOCATION_ID);

        if (JobLocation == null || JobLocation.equalsIgnoreCase("null")) {
            JobLocation = "0";
        }
        final String finalJobLocation = "R" + JobLocation;
        // The sequence number starts from the value in preferences on each bind and then advances.
        // 4 becomes 5, 10 becomes 11, and anything above 10, such as 11, wraps to 1.
        application.setSequence_number(preferencesHelper.getInteger(Constant.RANDOME_NUMBER));
        int addPrefSequenceNum;
        if (application.getSequence_number() > 10) {
            application.setSequence_number(1);


        } else {
            application.setSequence_number(application.getSequence_number() + 1);

        }
        addPrefSequenceNum = application.getSequence_number();
        // Clears any banner kept from an earlier bind of this recycled holder. A tap made before
        // the new response arrives then does nothing, instead of acting on the old ad.
        holder.image.setTag(R.id.banner_image, null);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getAdvertisementBanner(finalJobLocation, addPrefSequenceNum, language_code);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // Each ad row keeps its own banner response as a tag on its image. The click
                    // handler below reads that tag when tapped, not when bound.
                    Add_Banner_Response bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    // A status other than 1 hides the image. On success, only the first banner in
                    // the data list is used, for both the picture and the tap.
                    if (bannerResponse.getStatus() != 1) {
                        holder.image.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image.setTag(R.id.banner_image, bannerResponse);
                        if (Utils.isValidContextForGlide(context)) {
                            Glide.with(context.getApplicationContext()).load(bannerResponse.getData().get(0).getMobileBanner())
                                    .into(holder.image);
                        }
                    }
                } else {
                    // A non-200 code shows a generic alert, and the image keeps whatever
                    // visibility it had.
                    String errorMessage = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, errorMessage);
                }
            }

            // A failed request is ignored. The tag stays null, so taps on this row do nothing.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });

        // Taps act on the banner's click action, compared ignoring case. "Open Profile" opens the
        // ads screen, "Open URl" views the click URL, and "Agency Contact Form" opens the contact
        // form for the banner's agency. "No Click" or any other value does nothing.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Add_Banner_Response bannerResponse = (Add_Banner_Response) v.getTag(R.id.banner_image);
                if (bannerResponse == null) {
                    return;
                }
                if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                    Intent intent = new Intent(context, AdsActivity.class);
                    context.startActivity(intent);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                    context.startActivity(intent);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                    // A full-screen dialog with a toolbar whose back icon closes it. cnct_us wires
                    // the form before the dialog is shown.
                    final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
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
                    cnct_us(dialog, bannerResponse.getData().get(0).getAgencyId());
                    dialog.show();
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {

                }


            }
        });
    }

    /**
     * Wires the agency contact form inside the given dialog. Text watchers and spinner listeners
     * copy input into one post object as the user edits. Submit checks that object field by field,
     * alerts on the first missing value, and only then lets postCnctDe send it.
     */
    private void cnct_us(final Dialog dialog, Integer agencyId) {
        MyEditTextMedium edt_your_name = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        Spinner txt_user_type_spinner = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = dialog.findViewById(R.id.btn_submit_cnct);
        // Ties the country picker to the phone field, so the phone watcher can ask it whether the
        // full number is valid and build it with its country code.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);

        final ConstactUsPost constactUsPost = new ConstactUsPost();

        // Pre-fills from the stored user data, which must be present. The name falls back to the
        // email when the first name is null. The user type starts as the stored role, so the user
        // type check can pass without touching the spinner.
        final User_Data userData = new Gson().fromJson((new PreferencesHelper(Constant.USER_PREFS, context)).getString(Constant.USER_DATA), User_Data.class);
        edt_your_email.setText(userData.getEmail_address());
        edt_your_name.setText(userData.getFirst_name());
        if (userData.getFirst_name() != null) {
            constactUsPost.setName(userData.getFirst_name());
        } else {
            constactUsPost.setName(userData.getEmail_address());
        }
        constactUsPost.setEmail(userData.getEmail_address());
        constactUsPost.setUserType(userData.getRole_name());
        constactUsPost.setAgencyId(agencyId);
        constactUsPost.setUserId(userData.getUser_id());

        // Both spinner lists end with an empty entry. Their listeners skip the last position, so
        // choosing it leaves the earlier value in the post.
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

        String[] country_str = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter adapter1 = new MySpinnerAdapter(context, R.layout.custom_spiner_item, country_str);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(adapter1);
        // Nothing except the language spinner's listener sets the language, so submit stops at the
        // language check until a real entry is chosen.
        spinner_preferred_language.setSelection(adapter1.getCount());

        String[] country_code = usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, country_code);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txt_user_type_spinner.setAdapter(adapter);
        txt_user_type_spinner.setSelection(adapter.getCount());
        // Clearing the name sets it to null, which submit reports as a missing name. The
        // pre-filled text was set before this watcher was added, so an untouched form keeps the
        // stored name.
        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    constactUsPost.setName(s.toString());
                } else {
                    constactUsPost.setName(null);
                }
            }
        });
        edt_your_email.addTextChangedListener(new TextWatcher() {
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
                    edt_your_email.setError("please enter valid email");
                }
            }
        });
        // Time and message are stored exactly as typed, even when empty. Submit treats an empty
        // string the same as null for these two.
        edt_convenient_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                constactUsPost.setCnctTime(s.toString());
            }
        });
        edt_cnct_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A valid number is stored as the country code, a dash, then the full number with
            // plus, for example "+852-+85212345678", and submit later strips the repeated code. An
            // invalid number only flags the field, and any earlier valid value stays in the post.
            @Override
            public void afterTextChanged(Editable s) {
                if (mobile_country_code.isValidFullNumber()) {
                    String country_code_mobile_no;
                    country_code_mobile_no = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    country_code_mobile_no = country_code_mobile_no + (mobile_country_code.getFullNumberWithPlus());
                    constactUsPost.setMobileNo(country_code_mobile_no);
                } else {
                    edt_cnct_phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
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
                constactUsPost.setMessage(s.toString());
            }
        });
        // Any position other than the last, empty one copies that language name into the post.
        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (list_preferred_languages.size() - 1 != position) {
                    constactUsPost.setLanguage(list_preferred_languages.get(position));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // "Customer" or "Helper" is stored as written. The empty last entry keeps the stored role
        // or an earlier choice.
        txt_user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (usertypeList.size() - 1 != position) {
                    constactUsPost.setUserType(usertypeList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks run in the order name, email, user type, phone, time, language, message, and only
        // the first missing one is alerted. The phone is normalized before the later checks, so a
        // submit that fails after that point leaves it already normalized.
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                // Normalizes to code, dash, local number. "+852-+85212345678"
                                // splits into "+852" and "+85212345678"; the second part holds a
                                // plus, so its first four characters, the code's length, are cut,
                                // giving "+852-12345678". A repeated submit finds no plus and
                                // keeps "+852-12345678", only trimming spaces.
                                if (constactUsPost.getMobileNo().split("-")[1].contains("+")) {

                                    String no = constactUsPost.getMobileNo().split("-")[1];
                                    String country_codee = constactUsPost.getMobileNo().split("-")[0].trim();
                                    no = no.substring(country_codee.length());
                                    no = country_codee + "-" + no;
                                    constactUsPost.setMobileNo(no);
                                } else {
                                    String no = constactUsPost.getMobileNo().split("-")[1];
                                    String country_codee = constactUsPost.getMobileNo().split("-")[0].trim();
                                    no =country_codee + "-" + no.trim();
                                    constactUsPost.setMobileNo(no);
                                }
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The token comes from Constant, not from this
                                            // adapter's login_token field.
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
     * Sends the contact form behind a progress dialog, which is hidden on every outcome. On
     * success an alert shows the server's message, and its OK closes both the alert and the form.
     * On a status other than 1, the form stays open for another try.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, final Dialog dialog) {
        Utils.showProgressDialog(context);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.cnctAgencyForm(constactUsPost);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (responseWithoutData.getStatus() != 1) {
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    } else {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        dialog.dismiss();
                                    }
                                }).setIcon(R.drawable.just_logo).setCancelable(false).show();
                    }
                } else {
                    // A non-200 code shows a generic alert and leaves the form open.
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);

                    Utils.showAlert(context, message);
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
     * Toggles shortlisting for the applicant at position: a current value of 1 asks the server for
     * 0, and anything else asks for 1. The local value is updated from the status the server
     * returns, not the one sent, and only when the response status is 1.
     */
    private void sortlistUser(final int position, Integer job_id, String
            login_token) {
        final ShortList_post shortList_post = new ShortList_post();
        shortList_post.setLogin_token(login_token);
        shortList_post.setJob_id(job_id);
        shortList_post.setResume_id(String.valueOf(candidateData.get(position).getResumeId()));
        if (candidateData.get(position).getShortList() == 1) {
            shortList_post.setStatus(0);
        } else {
            shortList_post.setStatus(1);
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.shortlistUser(shortList_post);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ShortList_update_response shortList_update_response = gson.fromJson(response.body().toString(), ShortList_update_response.class);
                    // Any other top-level status is ignored without a message, as is a network
                    // failure below.
                    if (shortList_update_response.getStatus() == 1) {
                        Bundle params = new Bundle();
                        if (shortList_update_response.getData().getStatus() == 1) {
                            candidateData.get(position).setShortList(shortList_update_response.getData().getStatus());
                            params.putString("shortlist_candidate", "Shortlist");
                            mFirebaseAnalytics.logEvent("shortlist_candidate", params);
                            // Passing the list as a payload only marks a partial change. This
                            // adapter has no payload-aware bind, so the whole card is redrawn with
                            // the new icon.
                            notifyItemChanged(position, candidateData);
                        } else {
                            candidateData.get(position).setShortList(shortList_update_response.getData().getStatus());
                            notifyItemChanged(position, candidateData);
                            // Both directions log the same event name. The "shortlist_candidate"
                            // parameter tells an add from a remove.
                            params.putString("shortlist_candidate", "Shortlist  remove");
                            mFirebaseAnalytics.logEvent("shortlist_candidate", params);
                        }
                    }
                } else {
                    String errorMessage = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);

                    Utils.showAlertForHome(context, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });

    }


    /**
     * Caches the card's views once per holder so populateItem does not look them up on each bind.
     * all_layout takes both the open-resume click and the reject long press, and short_layout
     * takes the shortlist tap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_image;
        MyTextViewMedium user_name, user_description, region_name, experience, date_from, agency_or_direct, txt_cncted, txt_applied_text_all;
        ImageView shortlist;
        LinearLayout very_active;
        FrameLayout bottom_bar_view;
        ConstraintLayout all_layout, short_layout;

        public MyViewHolder(View itemView) {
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
