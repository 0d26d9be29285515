/*
 * Shows a helper's applied-job list in a RecyclerView, mixing job cards with loading rows, server
 * banner ads and native ads in one list. getItemViewType picks the row kind from each entry: a
 * null entry is a loading row, an entry with a null job title is a native ad, the title "ads" is a
 * banner, and anything else is a job card. Job cards turn the entry's numeric ids into names
 * through master-data tables that the constructor reads once from the application object. Tapping
 * the save area posts a save or unsave request and updates the entry when the server agrees. A
 * banner can open a contact form dialog whose fields fill a ConstactUsPost, which is checked in
 * order and then submitted.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AdsActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.ShortList_post;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.FamilyType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_applied_Data;
import com.ixtetia.helperplaceapp.model.responseData.helper.Save_job;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Find_jobAppliedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder; the
     * values only need to differ from one another.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS = 6;
    private final int VIEW_TYPE_ADS_ADMOB = 9;
    Context context;
    /**
     * The caller's list itself is stored here, and the paging methods add to and remove from it
     * directly, so the caller sees the same changes.
     */
    List<Find_job_applied_Data> list;
    IxteTiaApplication application;
    /**
     * The resume id and login token go into save requests; the language code goes into banner
     * requests.
     */
    String resume_id, login_token, language_code;
    /**
     * Lookup tables used to turn a job's ids into display names; they are filled once in the
     * constructor and not refreshed later.
     */
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<Nationality> nationality;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<EmployerType> employerTypes;
    List<FamilyType> familyTypes;
    List<Country> countryList;


    /**
     * The application must already hold master data and the country list here, because each
     * getData() chain is dereferenced with no null check.
     */
    public Find_jobAppliedAdapter(Context context, List<Find_job_applied_Data> list, IxteTiaApplication application, String login_token, String resume_id, String language_code) {
        this.context = context;
        this.list = list;
        this.application = application;
        this.resume_id = resume_id;
        this.login_token = login_token;
        this.language_code = language_code;
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        nationality = application.getMasterData_new().getData().getNationality();
        jobTypes = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();
        employerTypes = application.getMasterData_new().getData().getEmployerType();
        familyTypes = application.getMasterData_new().getData().getFamilyType();
        countryList = application.getCountryListData_new().getData().getCountry();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; onBindViewHolder later tells them
        // apart by holder class, not by view type.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.find_job_list_view_for_zero_active, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS_ADMOB) {
            View view = LayoutInflater.from(context).inflate(R.layout.admod_view_layout, parent, false);
            return new AdModAdsView(view);
        }
        // getItemViewType yields only the four types matched above, so this last return is not
        // reached for entries it classifies.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class, so a holder is filled by the method written
        // for its layout.
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder) {
            showAdd((AddViewHolder) holder, position);
        } else if (holder instanceof AdModAdsView) {
            showAdd((AdModAdsView) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes loading placeholders and ad entries, since they sit in the same list
        // as the jobs.
        return list.size();
    }


    /**
     * Appends a null marker, which getItemViewType maps to a loading row; with 10 entries the null
     * goes to index 10 and notifyItemInserted(10) is sent.
     */
    public void addItem() {
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Removes the last entry, which is expected to be the loading marker added by addItem(); with
     * 11 entries index 10 is removed, the size drops to 10, and notifyItemRemoved(10) matches the
     * removed index. On an empty list remove(-1) throws.
     */
    public void removeItem() {
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Appends a whole page of results and redraws every row, since the inserted range is not
     * reported.
     */
    public void addItem(List<Find_job_applied_Data> list_item) {
        list.addAll(list_item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first so getJobTitle() is never called on a loading marker; the
        // "ads" match is case-sensitive.
        if (list.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if (list.get(position).getJobTitle() == null) {
            return VIEW_TYPE_ADS_ADMOB;
        } else {
            if (list.get(position).getJobTitle().equals("ads")) {
                return VIEW_TYPE_ADS;
            }
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Fills a job card from the entry at this position, turning ids into names through the lookup
     * tables and setting the save tint, badges, dates and click handlers.
     */
    private void populateItem(MyViewHolder holder, int position) {
        // The thumbnail loads with the application context and a user-icon placeholder, and only
        // when Utils reports the context as usable for Glide.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(list.get(position).getIconThumbnail())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.user_image);
        }

        holder.user_name.setText(list.get(position).getJobTitle());

        // Despite the name, country_of_hire builds the description line and position_of_hire
        // builds the experience line.
        String country_of_hire = "";
        String position_of_hire = "";
        // The description depends on which ids are set: family type plus nationality gives "F |
        // N", family type alone gives "F", and no family type falls back to the employer type
        // name. If the family type is not found but the nationality is, the text becomes " | N".
        if (list.get(position).getFamily_type_id() != null) {
            if (list.get(position).getEmployer_nationality_id() != null) {
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == list.get(position).getFamily_type_id()) {
                        country_of_hire = familyTypes.get(i).getFamilyTypeName();
                        break;
                    }
                }

                // Nationality ids are compared with equals, and the first match ends the search.
                for (int i = 0; i < nationality.size(); i++) {
                    if (nationality.get(i).getNationalityId().equals(list.get(position).getEmployer_nationality_id())) {
                        country_of_hire = country_of_hire + " | " + nationality.get(i).getNationalityName();
                        break;
                    }
                }

                holder.user_description.setText(country_of_hire);
            } else {
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == list.get(position).getFamily_type_id()) {
                        holder.user_description.setText(familyTypes.get(i).getFamilyTypeName());
                        break;
                    }
                }
            }

        } else {
            // This loop has no break, so if several employer types share the id, the last match
            // sets the text.
            for (int i = 0; i < employerTypes.size(); i++) {
                if (employerTypes.get(i).getEmployerTypeId() == list.get(position).getEmployer_type_id()) {
                    holder.user_description.setText(employerTypes.get(i).getTypeName());
                }
            }
        }


        // The region text is cleared first so that a reused row shows nothing, rather than the
        // previous job's country, when no country id matches.
        holder.region_name.setText("");
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCountryId().equals(list.get(position).getJob_location_id())) {
                holder.region_name.setText(countryList.get(i).getCountryName());
                break;
            }
        }


        // The experience line is the position name followed by " | " and the job type name, e.g.
        // "P | T". If only the job type matches, it reads " | T".
        for (int i = 0; i < jobPositions.size(); i++) {
            if (jobPositions.get(i).getJobPositionId() == list.get(position).getJob_position_id()) {
                position_of_hire = jobPositions.get(i).getPositionName();
                break;
            }
        }


        for (int i = 0; i < jobTypes.size(); i++) {
            if (jobTypes.get(i).getJobTypeId() == list.get(position).getJob_type_id()) {
                position_of_hire = position_of_hire + " | " + jobTypes.get(i).getJobTypeName();
                break;
            }
        }


        holder.experience.setText(position_of_hire);

        // The start date is parsed as UTC. If parsing fails, the stack trace is printed and
        // date_from stays empty.
        holder.date_from.setText("");
        // A null start date leaves the date text empty, because it was cleared just above.
        if (list.get(position).getStartDate() != null) {
            SimpleDateFormat original_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
            original_format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = original_format.parse(list.get(position).getStartDate());

                // The parsed instant is placed in a Calendar in the device's default time zone, so
                // the shown day can differ from the UTC day.
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                String date_ = "";
                // Flexibility is the number of days after the start date the job may begin
                switch (list.get(position).getStartDateFlexiblity()) {
                    // Flexibility 0 and any value not listed show the start date itself with the
                    // start_from prefix. The values 14, 30, 60 and 90 move the date forward by
                    // that many calendar days and use the start_before prefix. For example,
                    // flexibility 30 shows a date 30 days after the parsed start.
                    case 0:
                        c.add(Calendar.DATE, 0);
                        date_ = Utils.getDateOrTime(c.getTime().getTime(), context);
                        date_ = context.getResources().getString(R.string.start_from) + " " + date_;
                        break;
                    case 14:
                        c.add(Calendar.DATE, 14);
                        date_ = Utils.getDateOrTime(c.getTime().getTime(), context);
                        date_ = context.getResources().getString(R.string.start_before) + " " + date_;
                        break;
                    case 30:
                        c.add(Calendar.DATE, 30);
                        date_ = Utils.getDateOrTime(c.getTime().getTime(), context);
                        date_ = context.getResources().getString(R.string.start_before) + " " + date_;
                        break;
                    case 60:
                        c.add(Calendar.DATE, 60);
                        date_ = Utils.getDateOrTime(c.getTime().getTime(), context);
                        date_ = context.getResources().getString(R.string.start_before) + " " + date_;
                        break;
                    case 90:
                        c.add(Calendar.DATE, 90);
                        date_ = Utils.getDateOrTime(c.getTime().getTime(), context);
                        date_ = context.getResources().getString(R.string.start_before) + " " + date_;
                        break;
                    default:
                        date_ = Utils.getDateOrTime(c.getTime().getTime(), context);
                        date_ = context.getResources().getString(R.string.start_from) + " " + date_;
                        break;
                }
                holder.date_from.setText(date_);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The badge reads "direct" when the post manager matches that word, ignoring case. Any
        // other non-null value shows the agency badge, and a null value leaves the badge as it
        // was.
        if (list.get(position).getPostManager() != null) {
            if (list.get(position).getPostManager().equalsIgnoreCase("direct")) {
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
                holder.agency_or_direct.setText(context.getString(R.string.direct));
            } else {
                holder.agency_or_direct.setText(context.getString(R.string.agency));
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
            }
        }

        // A very-active value of 0 hides the marker; any other value shows it.
        if (list.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }
        // A saveJob value of 1 tints the save icon red. Any other value tints it white, so the
        // tint follows the value that saveJob() writes back.
        if (list.get(position).getSaveJob() == 1) {
            holder.img_save.setColorFilter(ContextCompat.getColor(context, R.color.redColor));
        } else {
            holder.img_save.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
        }
        if (list.get(position).getApplicationTime() != null) {
            try {
                // The server timestamp becomes epoch milliseconds and is shown as a relative time
                // by Utils; a parse failure leaves the previous text in place.
                long milies = Utils.getDateFromServer().parse(list.get(position).getApplicationTime().toString()).getTime();
                holder.txt_applied_text_all.setText(Utils.getDateDifference(milies, context));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Both click listeners are set again on every bind and use the position passed to that
        // bind.
        holder.save_layout.setOnClickListener(v -> {
            saveJob(position, resume_id, login_token);
        });
        holder.all_layout.setOnClickListener(v -> {
            // Opens the full job view, passing the job id as a string under Constant.JOB_ID inside
            // a bundle stored under the extra key "bundle".
            Intent intetn_save = new Intent(context, JobFullViewActivity.class);
            Bundle bundle_fav = new Bundle();
            bundle_fav.putString(Constant.JOB_ID, String.valueOf(list.get(position).getJobId()));
            intetn_save.putExtra("bundle", bundle_fav);
            context.startActivity(intetn_save);
        });


        // Only the last row shows the bottom bar spacer. This applies to job rows; other row kinds
        // never run this code.
        if (position == list.size() - 1) {
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the opposite of the current saved state: status 0 when the job is saved (saveJob ==
     * 1), and 1 otherwise. The progress dialog opened here is hidden in both callbacks.
     */
    private void saveJob(int position, String resume_id, String login_token) {
        Utils.showProgressDialog(context);
        ShortList_post save_job = new ShortList_post();
        save_job.setLogin_token(login_token);
        save_job.setJob_id(list.get(position).getJobId());
        save_job.setResume_id(resume_id);
        if (list.get(position).getSaveJob() == 1) {
            save_job.setStatus(0);
        } else {
            save_job.setStatus(1);
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.save_job(save_job).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                // On HTTP 200 the body is parsed into Save_job. A response status of 1 or 3 writes
                // the requested status into the entry and rebinds the row, which flips the icon
                // tint. Any other status leaves the row unchanged.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    Save_job save_job1 = gson.fromJson(response.body().toString(), Save_job.class);
                    if (save_job1.getStatus() == 1 || save_job1.getStatus() == 3) {
                        // The stored value is the status this request sent, not a value read from
                        // the response.
                        list.get(position).setSaveJob(save_job.getStatus());
                        notifyItemChanged(position);
                    }

                } else {
                    // A non-200 reply shows a generic error alert, while a network failure only
                    // hides the progress dialog.
                    String error_Messaage = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, error_Messaage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
            }
        });
    }


    /**
     * Looks up a job card's views once when the holder is created, so binding only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium user_name, user_description, region_name, experience, date_from, agency_or_direct,
                txt_cncted, txt_applied_text_all;
        CircleImageView user_image;
        LinearLayout very_active;
        ImageView img_save;

        ConstraintLayout all_layout, save_layout;
        FrameLayout bottom_bar_view;

        public MyViewHolder(@NonNull View view) {
            super(view);
            user_image = view.findViewById(R.id.user_image_all);
            user_name = view.findViewById(R.id.txt_name_all);
            user_description = view.findViewById(R.id.user_description_all);
            region_name = view.findViewById(R.id.region_name_all);
            experience = view.findViewById(R.id.txt_experience_all);
            date_from = view.findViewById(R.id.txt_date_from_all);
            agency_or_direct = view.findViewById(R.id.agency_name_all);
            very_active = view.findViewById(R.id.very_active_layout_all);
            txt_cncted = view.findViewById(R.id.txt_contacted_all);
            txt_applied_text_all = view.findViewById(R.id.txt_applied_text_all);
            img_save = view.findViewById(R.id.img_save_job);
            all_layout = view.findViewById(R.id.all_layout);
            save_layout = view.findViewById(R.id.save_layout);
            bottom_bar_view = view.findViewById(R.id.bottom_bar_view);
        }
    }

    /**
     * Holds the loading row's progress bar; showLoadingView does nothing, so the row appears
     * exactly as inflated.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * bannerResponse keeps the latest banner response for this row; the image click handler reads
     * it, and it stays null until a request succeeds.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        Add_Banner_Response bannerResponse;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Starts loading a native ad as soon as the holder is created, not on bind. Each new holder
     * makes one request, and rebinding a reused holder does not load another.
     */
    private class AdModAdsView extends RecyclerView.ViewHolder {
        NativeAdView adView;
        private com.google.android.gms.ads.nativead.NativeAd nativeAd;
        CardView ad_card;
        TextView adAttribute;

        public AdModAdsView(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.native_ads);
            ad_card = itemView.findViewById(R.id.ad_card);
            adAttribute = itemView.findViewById(R.id.adAttribute);
            // Registers each asset view with the NativeAdView before any ad arrives;
            // populateNativeAdView registers the same views again.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            refreshAd(adView, ad_card, adAttribute);
        }

        /**
         * Builds an AdLoader for the given ad unit. Its native-ad callback keeps the newest ad in
         * this holder's nativeAd field and destroys the ad it replaces.
         */
        private void refreshAd(NativeAdView adView, CardView ad_card, TextView adAttribute) {

            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            builder.forNativeAd(
                    nativeAd -> {
                        if (this.nativeAd != null) {
                            this.nativeAd.destroy();
                        }
                        this.nativeAd = nativeAd;
                    });
            // Video ads start muted.
            VideoOptions videoOptions =
                    new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions =
                    new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);


            AdLoader adLoader =
                    builder
                            .withAdListener(
                                    new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            // On a failed load the ad's progress bar is hidden,
                                            // and the card and attribution label are left as the
                                            // layout set them.
                                            String error =
                                                    String.format(
                                                            "domain: %s, code: %d, message: %s",
                                                            loadAdError.getDomain(),
                                                            loadAdError.getCode(),
                                                            loadAdError.getMessage());
                                            itemView.findViewById(R.id.progress_bar_ads).setVisibility(View.GONE);

                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                            Log.d("TAG  ", "adLoaded");
                                            populateNativeAdView(nativeAd, adView);
                                            adAttribute.setVisibility(View.VISIBLE);
                                            ad_card.setVisibility(View.VISIBLE);
                                        }
                                    })
                            .build();

            // The request uses a default AdRequest with no extra targeting.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The loading row needs no binding; its progress bar appears as inflated.
     */
    private void showLoadingView(LoadingViewHolder holder, int position) {

    }

    /**
     * Builds the banner key as "J" plus the stored job location id, so "12" gives "J12", while a
     * missing id or the text "null" gives "J0".
     */
    private void showAdd(AddViewHolder holder, int position) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        String jobtype_key = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        jobtype_key = "J" + (jobtype_key == null || jobtype_key.equalsIgnoreCase("null") ? "0" : jobtype_key);
        // The sequence number lives in the application object, so every banner row shares one
        // counter. A stored value above 10 resets to 1; otherwise it is incremented and the new
        // value is sent. Starting from 0 the calls send 1, 2, … 11, then 1 again.
        int sequence_number = application.getSequence_number();
        if (sequence_number > 10) {
            sequence_number = 1;
            application.setSequence_number(sequence_number);
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            sequence_number = application.getSequence_number();
        }


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Every bind of a banner row makes a new request and moves the shared counter forward, so
        // a reused row may show a different banner.
        apiInterface.getAdvertisementBanner(jobtype_key, sequence_number, language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // On HTTP 200 the response is stored on the holder for the click handler. A status
                // other than 1 hides the image; status 1 shows it and loads the first entry's
                // mobile banner. A non-200 reply shows the home-screen alert, and a network
                // failure leaves the image as it was.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    Add_Banner_Response bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    holder.bannerResponse = bannerResponse;
                    if (bannerResponse.getStatus() != 1) {
                        holder.image.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        if (Utils.isValidContextForGlide(context)) {
                            Glide.with(context.getApplicationContext())
                                    .load(bannerResponse.getData().get(0).getMobileBanner()).into(holder.image);
                        }
                    }
                } else {
                    String error_message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error_message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });


        // Reads the banner response stored on this holder by its latest successful call. It acts on the
        // first entry's click action, compared ignoring case. "Open Profile" opens AdsActivity,
        // "Open URl" opens the click URL in a browser, "Agency Contact Form" opens the contact
        // form for the agency id, and "No Click" does nothing.
        holder.image.setOnClickListener(view -> {
            // Tapping before any successful response does nothing, because the holder's response
            // is still null.
            Add_Banner_Response bannerResponse = holder.bannerResponse;
            if (bannerResponse == null) return;
            if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                Intent helper = new Intent(context, AdsActivity.class);
                context.startActivity(helper);
            } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                context.startActivity(browserIntent);
            } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                // Opens the contact form in a full-screen dialog whose toolbar back arrow
                // dismisses it. cnct_us wires up the fields before the dialog is shown.
                Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.contac_form);
                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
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
        });
    }

    /**
     * Sets up the contact form. It prefills name and email from the user data saved in
     * preferences, which must be present because helper_data is dereferenced at once. It seeds the
     * post with the name (the email if the first name is null), email, role as user type, agency
     * id and user id. The text watchers and spinners then keep the post in step with the fields
     * until submit checks it.
     */
    private void cnct_us(Dialog dialog, Integer agencyId) {
        MyEditTextMedium edtYourName = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        Spinner user_type_spinner = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = dialog.findViewById(R.id.btn_submit_cnct);
        // Linking the phone field to the country picker lets isValidFullNumber and
        // getFullNumberWithPlus read what the user types.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);

        ConstactUsPost constactUsPost = new ConstactUsPost();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        User_Data helper_data = new Gson().fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
        edt_your_email.setText(helper_data.getEmail_address());
        edtYourName.setText(helper_data.getFirst_name());
        if (helper_data.getFirst_name() != null)
            constactUsPost.setName(helper_data.getFirst_name());
        else
            constactUsPost.setName(helper_data.getEmail_address());

        constactUsPost.setEmail(helper_data.getEmail_address());
        constactUsPost.setUserType(helper_data.getRole_name());
        constactUsPost.setAgencyId(agencyId);
        constactUsPost.setUserId(helper_data.getUser_id());

        // The empty last entry is a blank choice that the selection listener ignores, so the
        // language stays null until a real language is picked.
        ArrayList list_preferred_languages = new ArrayList();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        // The blank last entry has the same role here: choosing it keeps the user type taken from
        // the profile's role name.
        ArrayList usertypeList = new ArrayList();
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");


        String[] preferred_lang_array = (String[]) list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter adapter_preferred_lan = new MySpinnerAdapter(context, R.layout.custom_spiner_item, preferred_lang_array);
        adapter_preferred_lan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(adapter_preferred_lan);
        spinner_preferred_language.setSelection(adapter_preferred_lan.getCount());

        String[] usertypeArray = (String[]) usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter adapter_user_type = new MySpinnerAdapter(context, R.layout.custom_spiner_item, usertypeArray);
        adapter_user_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(adapter_user_type);
        user_type_spinner.setSelection(adapter_user_type.getCount());

        edtYourName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the name sets it to null, so submit stops at the name check.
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
                if (Utils.isValidEmail((s.toString()))) {
                    constactUsPost.setEmail(s.toString());
                } else {
                    constactUsPost.setEmail(null);
                    edt_your_email.setError("please enter valid email");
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
                // The convenient time is stored exactly as typed; submit rejects it only when it
                // is null or empty.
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

            @Override
            public void afterTextChanged(Editable s) {
                // A valid number is stored as the country code with plus, a dash, and then the
                // full number with plus, e.g. "+65-+6581234567". An invalid number shows the field
                // error but keeps whatever number was stored before.
                if (mobile_country_code.isValidFullNumber()) {
                    String code = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    String mobileNo = code + mobile_country_code.getFullNumberWithPlus();
                    constactUsPost.setMobileNo(mobileNo);
                } else
                    edt_cnct_phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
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
                // The message is stored as typed; submit requires it to be non-empty.
                constactUsPost.setMessage(s.toString());
            }
        });

        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the last, blank index changes nothing; any other index stores that
                // language's display string.
                if (!((list_preferred_languages.size() - 1) == position)) {
                    constactUsPost.setLanguage((String) list_preferred_languages.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the blank last entry keeps the previous user type; otherwise "Customer"
                // or "Helper" replaces it.
                if (!((usertypeList.size() - 1) == position)) {
                    constactUsPost.setUserType((String) usertypeList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in a fixed order: name, email, user type, mobile, convenient
                // time, language, message. The first one that fails shows its alert, and nothing
                // is sent.
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                // Drop the country code repeated at the start of the full number
                                String[] value = constactUsPost.getMobileNo().split("-");
                                // Trace: "+65-+6581234567" splits into "+65" and "+6581234567".
                                // The second part contains "+", so it is cut after 3 characters,
                                // the length of "+65", giving "+65-81234567".
                                if (value[1].contains("+")) {
                                    constactUsPost.setMobileNo(value[0].trim() + "-" + value[1].substring(value[0].trim().length(), value[1].length()));
                                } else {
                                    // A number that has already been shortened has no "+" after
                                    // the dash, so pressing submit again keeps "+65-81234567"
                                    // unchanged.
                                    constactUsPost.setMobileNo(value[0].trim() + "-" + value[1].trim());
                                }

                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The token comes from Constant.login_token, not from
                                            // this adapter's login_token field.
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
     * Submits the contact form behind a progress dialog. On HTTP 200 with status 1, a success
     * alert that cannot be cancelled appears, and its OK button closes both the alert and the
     * form. Status other than 1 shows the server's message, a non-200 reply shows a generic error,
     * and a failure shows the throwable's message. In every case except full success the form
     * stays open.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog) {
        Utils.showProgressDialog(context);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.cnctAgencyForm(constactUsPost).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                if (response.code() == 200) {
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (responseWithoutData.getStatus() == 1) {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle(context.getResources().getString(R.string.app_name)).setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog_, int which) {
                                        dialog_.dismiss();
                                        dialog.dismiss();

                                    }
                                }).setIcon(R.drawable.just_logo)
                                .setCancelable(false).show();
                    } else {
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    }
                } else {
                    String respomse_message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, respomse_message);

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
     * Binding a native-ad row does nothing, because the holder requested its ad when it was
     * created.
     */
    private void showAdd(AdModAdsView adModAdsView, int position) {
    }

    /**
     * Fills a NativeAdView from a loaded ad. It re-registers the asset views, sets the headline
     * and media, then shows or hides each optional asset, and attaches the ad last.
     */
    private void populateNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Registering the same views the holder constructor already set makes this method work on
        // its own for any adView built from this layout.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        adView.getHeadlineView().setVisibility(View.VISIBLE);
        adView.getMediaView().setVisibility(View.VISIBLE);
        // Each optional asset follows the same rule: a null value hides its view, and otherwise
        // the view is shown and filled. An ad with no body, for example, collapses the body view.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon is shown as the drawable taken from the ad's image.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The star rating arrives as a Double and is converted to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached after every asset view has been registered and filled, so the view
        // holds the values set above.
        adView.setNativeAd(nativeAd);

        // Lifecycle callbacks are attached only when the media has video; onVideoEnd just calls
        // the parent method.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
        }
    }
}
