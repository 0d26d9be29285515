/*
 * Feeds one RecyclerView with recommended job cards, a loading footer, server banner ads and
 * native Google ads, all driven by a single list of Find_job_recommende_Data. getItemViewType
 * picks the row kind from each element: a null element is the loading footer, a null job title is
 * a native ad slot, the title "ads" is a banner slot, and anything else is a job card. Job cards
 * turn ids into display names through master-data and country lists read once from the application
 * in the constructor, and the save icon toggles the saved state through an API call. Banner rows
 * fetch a banner on every bind using an application-wide sequence counter. A banner can open a
 * contact dialog whose field listeners fill one ConstactUsPost, which is checked on submit and
 * then posted.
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
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_recommende_Data;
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

public class Find_jobRecommendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These four values only need to differ from each other: getItemViewType returns them and
     * onCreateViewHolder maps each one back to its layout and holder class.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS = 6;
    private final int VIEW_TYPE_ADS_ADMOB = 9;

    Context context;
    /**
     * The constructor keeps the caller's list object, not a copy, so addItem, removeItem and the
     * save callback change the caller's list in place as well.
     */
    List<Find_job_recommende_Data> list;
    /**
     * resume_id and login_token go into every save request from this adapter, and language_code
     * goes into every banner request.
     */
    String resume_id, login_token, language_code;
    IxteTiaApplication application;
    /**
     * Lookup tables that populateItem scans by id to turn the numeric ids of a job into readable
     * names.
     */
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<EmployerType> employerTypes;
    List<FamilyType> familyTypes;
    List<Nationality> nationality;
    List<Country> countryList;

    /**
     * Master data and the country list must already be loaded on the application, because every
     * getter chain here is dereferenced without a null check. The seven lookup lists are fetched
     * once, so each row is resolved against these references for the adapter's whole life.
     */
    public Find_jobRecommendedAdapter(Context context, List<Find_job_recommende_Data> list, IxteTiaApplication application, String login_token, String resume_id, String language_code) {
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
        // Each view type gets its own layout and holder class, and onBindViewHolder later
        // dispatches on that holder class, not on the type number.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.find_job_list_recommende_view, parent, false);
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
        // Reached only for a type outside the four constants, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two showAdd overloads are chosen at compile time by the cast: AddViewHolder gets the
        // banner logic and AdModAdsView gets the empty native-ad overload.
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof AddViewHolder)
            showAdd((AddViewHolder) holder, position);
        else if (holder instanceof AdModAdsView) {
            showAdd((AdModAdsView) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // The count covers every element, including the null loading footer and the ad placeholder
        // entries, so list positions and adapter positions stay the same.
        return list.size();
    }

    /**
     * Appends a null element as the loading footer, which getItemViewType turns into a loading
     * row. Call removeItem before appending the next page, or the null stays in the middle of the
     * list.
     */
    public void addItem() {
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Removes whatever element is last, on the assumption that it is the footer added by
     * addItem(). On an empty list the index is -1 and remove throws IndexOutOfBoundsException.
     */
    public void removeItem() {
        int index = list.size() - 1;
        list.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Ad slots arrive inside the page itself, as elements with a null or "ads" title.
     * notifyDataSetChanged rebinds every visible row, so earlier banner rows request a new banner
     * again.
     */
    public void addItem(List<Find_job_recommende_Data> items) {
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The order of the checks matters: the null element is tested first, and the null title is
     * tested before equals, so equals is never called on null. The "ads" match is case-sensitive.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if (list.get(position).getJobTitle() == null) {
            return VIEW_TYPE_ADS_ADMOB;
        } else if (list.get(position).getJobTitle().equals("ads")) {
            return VIEW_TYPE_ADS;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * The loading row needs no data; the progress bar shows as inflated.
     */
    private void showLoadingView(LoadingViewHolder holder, int position) {

    }

    /**
     * Fills a job card from the element at position. It works out the description, region,
     * experience line, start date, badges, save tint, rating and relative application time, and
     * wires the save and open-job clicks.
     */
    private void populateItem(MyViewHolder holder, int position) {
        Glide.with(context.getApplicationContext()).load(list.get(position).getIconThumbnail()).placeholder(R.drawable.user_icon).into(holder.user_image);
        holder.user_name.setText(list.get(position).getJobTitle());
        // With a family type, the description is the family type name, followed by " | " and the
        // employer nationality when one is set. Without a family type, the employer type name is
        // shown instead.
        if (list.get(position).getFamily_type_id() != null) {
            if (list.get(position).getEmployer_nationality_id() != null) {
                // If no family type matches, family stays empty and the text starts with the
                // separator; for example, an unmatched family with nationality X gives " | X".
                String family = "";
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == (list.get(position).getFamily_type_id())) {
                        family = familyTypes.get(i).getFamilyTypeName();
                        break;
                    }
                }
                for (int i = 0; i < nationality.size(); i++) {
                    if (nationality.get(i).getNationalityId().equals(list.get(position).getEmployer_nationality_id())) {
                        family = family + " | " + nationality.get(i).getNationalityName();
                        break;
                    }
                }
                holder.user_description.setText(family);
            } else {
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == (list.get(position).getFamily_type_id())) {
                        holder.user_description.setText(familyTypes.get(i).getFamilyTypeName());
                        break;
                    }
                }
            }
        } else {
            // This loop has no break, so if two employer types share the id, the later one's name
            // is the one that stays.
            for (int i = 0; i < employerTypes.size(); i++) {
                if (employerTypes.get(i).getEmployerTypeId() == (list.get(position).getEmployer_type_id())) {
                    holder.user_description.setText(employerTypes.get(i).getTypeName());
                }
            }
        }
        // Cleared first so that a recycled holder shows nothing, not a stale country, when no
        // country id matches the job location id.
        holder.region_name.setText("");
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCountryId().equals(list.get(position).getJob_location_id())) {
                holder.region_name.setText(countryList.get(i).getCountryName());
                break;
            }
        }
        // Builds "position name | job type name"; for example, position P with type T shows "P |
        // T". When only the type matches, the text starts with " | ".
        String experience = "";
        for (int i = 0; i < jobPositions.size(); i++) {
            if (jobPositions.get(i).getJobPositionId() == (list.get(position).getJob_position_id())) {
                experience = jobPositions.get(i).getPositionName();
                break;
            }
        }
        for (int i = 0; i < jobTypes.size(); i++) {
            if (jobTypes.get(i).getJobTypeId() == (list.get(position).getJob_type_id())) {
                experience = experience + " | " + jobTypes.get(i).getJobTypeName();
                break;
            }
        }
        holder.experience.setText(experience);
        // Reset so that a missing or unparsable start date leaves the field blank instead of
        // showing the previous row's date.
        holder.date_from.setText("");
        if (list.get(position).getStartDate() != null) {
            String date = "";
            // The format is read as UTC. parse(String) only needs a leading match, so any fraction
            // or zone suffix after the seconds is ignored.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date tarehe = simpleDateFormat.parse(list.get(position).getStartDate());
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(tarehe);
                // Flexibility is the number of days the start may be delayed
                switch (list.get(position).getStartDateFlexiblity()) {
                    // A flexibility of 0 adds no days and gives the same "start from" text as the
                    // default branch.
                    case 0:
                        cal1.add(Calendar.DATE, 0);
                        String date_s = Utils.getDateOrTime(cal1.getTime().getTime(), context);
                        date = context.getResources().getString(R.string.start_from) + " " + date_s;
                        break;
                    // For 14, 30, 60 or 90, the date is moved forward by that many days and
                    // labelled with start_before; for example, flexibility 30 shows "start before"
                    // the start date plus 30 days.
                    case 14:
                        cal1.add(Calendar.DATE, 14);
                        String date_s_1 = Utils.getDateOrTime(cal1.getTime().getTime(), context);
                        date = context.getResources().getString(R.string.start_before) + " " + date_s_1;
                        break;
                    case 30:
                        cal1.add(Calendar.DATE, 30);
                        String date_s_2 = Utils.getDateOrTime(cal1.getTime().getTime(), context);
                        date = context.getResources().getString(R.string.start_before) + " " + date_s_2;
                        break;
                    case 60:
                        cal1.add(Calendar.DATE, 60);
                        String date_s_3 = Utils.getDateOrTime(cal1.getTime().getTime(), context);
                        date = context.getResources().getString(R.string.start_before) + " " + date_s_3;
                        break;
                    case 90:
                        cal1.add(Calendar.DATE, 90);
                        String date_s_4 = Utils.getDateOrTime(cal1.getTime().getTime(), context);
                        date = context.getResources().getString(R.string.start_before) + " " + date_s_4;
                        break;
                    // Any other flexibility shows the start date itself with the start_from label.
                    default:
                        String date_s_5 = Utils.getDateOrTime(cal1.getTime().getTime(), context);
                        date = context.getResources().getString(R.string.start_from) + " " + date_s_5;
                        break;
                }
                holder.date_from.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A post manager of "direct" in any letter case gets the direct badge, and any other
        // non-null value gets the agency badge. When it is null, neither branch runs and the badge
        // keeps its earlier text and background.
        if (list.get(position).getPostManager() != null) {
            if (list.get(position).getPostManager().equalsIgnoreCase("direct")) {
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
                holder.agency_or_direct.setText(context.getString(R.string.direct));
            } else {
                holder.agency_or_direct.setText(context.getString(R.string.agency));
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
            }
        }
        // A value of 0 hides the very-active badge, and any other value shows it.
        if (list.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }
        // A saveJob value of 1 tints the save icon red and anything else tints it white; the save
        // callback changes this value and rebinds the row.
        if (list.get(position).getSaveJob() == 1) {
            holder.img_save.setColorFilter(ContextCompat.getColor(context, R.color.redColor));
        } else {
            holder.img_save.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
        }
        // The match score is scaled into five stars: 100 gives 5 and 60 gives 3. The division runs
        // in the score's own type before the result is widened to float.
        float f = list.get(position).getMatchScore() / 20;
        holder.ratingBar.setRating(f);
        // The listener captures the position this row was bound at, and saveJob indexes the list
        // with that number when clicked.
        holder.save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveJob(position, resume_id, login_token);
            }
        });
        // The job id is passed as a string under Constant.JOB_ID inside a nested Bundle stored
        // under the key "bundle", so the receiving activity has to unwrap that bundle first.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobFullViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.JOB_ID, String.valueOf(list.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });
        // Only the last element shows the bottom bar. Appending a page calls notifyDataSetChanged,
        // so the old last row is rebound and hides it. Adding the loading footer only notifies an
        // insert, so the old last row keeps its bar while loading.
        if (position == list.size() - 1) {
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }
        // Converts the server timestamp into relative text through the Utils helpers. Only a null
        // time clears the field; a parse failure leaves the text unchanged.
        if (list.get(position).getApplicationTime() != null) {
            SimpleDateFormat sdf = Utils.getDateFromServer();
            try {
                Date parse = sdf.parse(list.get(position).getApplicationTime());
                String timeDifference = Utils.getDateDifference(parse.getTime(), context);
                holder.txt_shortlist.setText(timeDifference);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.txt_shortlist.setText("");
        }
    }

    /**
     * Toggles the saved state: a job saved as 1 sends status 0, and anything else sends 1. The
     * progress dialog shown here is hidden in both callbacks. Only a 200 reply whose body status
     * is 1 or 3 changes the row; any other body status changes nothing and shows nothing.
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
        ApiClient.getClient().create(ApiInterface.class).save_job(save_job).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // The body is turned back into a JSON string so Gson can map it onto Save_job.
                    Save_job job = gson.fromJson(response.body().toString(), Save_job.class);
                    if (job.getStatus() == 1 || job.getStatus() == 3) {
                        // The row stores the status that was requested, not one read from the
                        // reply, and notifyItemChanged rebinds it so the icon tint follows.
                        list.get(position).setSaveJob(save_job.getStatus());
                        notifyItemChanged(position);
                    }
                } else {
                    // A non-200 reply leaves the row as it was and shows a generic error alert.
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
            }
        });
    }

    /**
     * Caches the views of one job card, found once per holder, so populateItem only has to set
     * their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_image;
        MyTextViewMedium user_name, user_description, region_name, experience, date_from, agency_or_direct, txt_cncted, txt_shortlist;
        RatingBar ratingBar;
        ImageView img_save;
        ConstraintLayout all_layout, save_layout;
        LinearLayout very_active;
        FrameLayout bottom_bar_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.user_image_rec);
            user_name = itemView.findViewById(R.id.txt_name_rec);
            // The comment on this lookup matches populateItem, which writes the family or employer
            // type text into this view.
            user_description = itemView.findViewById(R.id.user_description_rec);// Employer type & family type
            region_name = itemView.findViewById(R.id.region_name_rec);
            experience = itemView.findViewById(R.id.txt_experience_rec);
            date_from = itemView.findViewById(R.id.txt_date_from_rec);
            agency_or_direct = itemView.findViewById(R.id.agency_name_rec);
            very_active = itemView.findViewById(R.id.very_active_layout_rec);
            txt_cncted = itemView.findViewById(R.id.txt_contacted_rec);
            ratingBar = itemView.findViewById(R.id.rating_rec);
            img_save = itemView.findViewById(R.id.img_save_job);
            all_layout = itemView.findViewById(R.id.rec_layout);
            save_layout = itemView.findViewById(R.id.save_layout);
            txt_shortlist = itemView.findViewById(R.id.txt_shortlist);
            bottom_bar_view = itemView.findViewById(R.id.bottom_bar_view);
        }
    }

    /**
     * Holder for the footer row that addItem() adds while the next page loads.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * The banner image also carries, under the tag key R.id.banner_image, the banner response that
     * its click handler acts on.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Holds the most recent banner response. Click handlers read the response stored on their own
     * row's image instead.
     */
    Add_Banner_Response bannerResponse;

    /**
     * Requests a banner for this row on every bind. The banner type is "J" plus the saved job
     * location id, and "0" is used when that id is missing or is the text "null"; for example,
     * location 5 gives "J5".
     */
    private void showAdd(AddViewHolder addViewHolder, int position) {
        PreferencesHelper jobpPrefs = new PreferencesHelper(Constant.USER_PREFS, context);
        String job_location = jobpPrefs.getString(Constant.JOB_LOCATION_ID);
        String country_id;
        if (job_location == null || job_location.equalsIgnoreCase("null")) {
            country_id = "0";
        } else {
            country_id = job_location;
        }
        String banner_type = "J" + country_id;

        // The sequence counter lives on the application, so every banner request in the app moves
        // it forward. From 10 it goes to 11 and that value is sent; a counter above 10 resets to
        // 1. Starting at 0, the requests therefore run 1 through 11 and then start again at 1.
        int sequence_number = application.getSequence_number();

        if (sequence_number > 10) {
            sequence_number = 1;
            application.setSequence_number(sequence_number);
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            sequence_number = application.getSequence_number();
        }

        // The tag is cleared before the request so that a click during loading, or after a failed
        // or rejected reply, does nothing, and a recycled holder does not act on a banner from an
        // earlier bind.
        addViewHolder.image.setTag(R.id.banner_image, null);
        ApiClient.getClient().create(ApiInterface.class).getAdvertisementBanner(banner_type, sequence_number, language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    // A status other than 1 hides the image. A status of 1 shows the first data
                    // entry's mobile banner and stores the whole response on the image tag for the
                    // click handler.
                    if (bannerResponse.getStatus() != 1) {
                        addViewHolder.image.setVisibility(View.GONE);
                    } else {
                        addViewHolder.image.setVisibility(View.VISIBLE);
                        Glide.with(context.getApplicationContext()).load(bannerResponse.getData().get(0).getMobileBanner()).into(addViewHolder.image);
                        addViewHolder.image.setTag(R.id.banner_image, bannerResponse);
                    }
                } else {
                    // A non-200 reply shows the generic error alert and leaves the tag null, so
                    // clicks are ignored.
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
        // Each click reads the response from the clicked view's tag rather than from the shared
        // field, so it uses this row's own banner. The action names are compared without regard to
        // letter case, so "Open URL" also matches the URl branch. "No Click" and any unknown
        // action do nothing.
        addViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Banner_Response bannerResponse = (Add_Banner_Response) v.getTag(R.id.banner_image);
                if (bannerResponse == null) {
                    return;
                }
                if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                    // The Open Profile action only starts AdsActivity and passes it nothing from
                    // the banner.
                    Intent intent = new Intent(context, AdsActivity.class);
                    context.startActivity(intent);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                    // The click URL is handed to whatever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                    context.startActivity(intent);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                    // Builds a full-screen contact dialog whose toolbar back arrow dismisses it.
                    // cnct_us wires the form before show, and the agency id of the banner is
                    // placed in the post.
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
                    cnct_us(dialog, bannerResponse.getData().get(0).getAgencyId());
                    dialog.show();
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")) {

                }
            }
        });
    }

    /**
     * Sets up the contact form in the dialog. Stored user data pre-fills name and email, the field
     * listeners keep one ConstactUsPost up to date as the user types, and the submit button checks
     * that post in a fixed order before sending it.
     */
    private void cnct_us(Dialog dialog, Integer agencyId) {
        MyEditTextMedium edt_your_name, edt_your_email, edt_cnct_phone, edt_convenient_time, edt_message_cnct;
        CountryCodePicker mobile_country_code;
        Spinner spinner_preferred_language, user_type_spinner;
        Button btn_submit_cnct;

        edt_your_name = dialog.findViewById(R.id.edt_your_name);
        edt_your_email = dialog.findViewById(R.id.edt_your_email);
        mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        user_type_spinner = dialog.findViewById(R.id.user_type_spinner);
        edt_cnct_phone = dialog.findViewById(R.id.edt_cnct_phone);
        edt_convenient_time = dialog.findViewById(R.id.edt_convenient_time);
        spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        btn_submit_cnct = dialog.findViewById(R.id.btn_submit_cnct);

        // Linking the phone field to the country picker lets isValidFullNumber and
        // getFullNumberWithPlus work on the typed number together with the selected country.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);
        ConstactUsPost post = new ConstactUsPost();

        PreferencesHelper userPrefs = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        // Requires a user JSON stored under Constant.USER_DATA, since its getters are called on
        // the parsed object right away.
        String data = userPrefs.getString(Constant.USER_DATA);
        User_Data userData = gson.fromJson(data, User_Data.class);
        // These texts are set before any TextWatcher is attached, so the watchers do not see them.
        // That is why name and email are copied into the post directly below, with the email
        // standing in for a missing first name.
        edt_your_email.setText(userData.getEmail_address());
        edt_your_name.setText(userData.getFirst_name());
        if (userData.getFirst_name() != null)
            post.setName(userData.getFirst_name());
        else
            post.setName(userData.getEmail_address());
        post.setEmail(userData.getEmail_address());
        // The user type is pre-filled from the stored role, so the user-type check on submit
        // passes even if the spinner is never touched.
        post.setUserType(userData.getRole_name());
        post.setAgencyId(agencyId);
        post.setUserId(userData.getUser_id());


        // The trailing empty entry is the unselected state. Both spinner listeners skip the last
        // index, so picking it leaves the post unchanged.
        ArrayList list_preferred_languages = new ArrayList();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        ArrayList usertypeList = new ArrayList();
        // These user-type labels are fixed English strings, and the chosen string is sent as is.
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        // MySpinnerAdapter takes a String array, so the raw lists are copied into typed arrays.
        String[] preferred_language = (String[]) list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter myAdapter_preferred_language = new MySpinnerAdapter(context, R.layout.custom_spiner_item, preferred_language);
        myAdapter_preferred_language.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(myAdapter_preferred_language);
        // The initial selection is set to the adapter's count, so how it appears depends on how
        // MySpinnerAdapter counts the trailing blank entry.
        spinner_preferred_language.setSelection(myAdapter_preferred_language.getCount());

        String[] usetTypelist = (String[]) usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter usertypeAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, usetTypelist);
        usertypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(usertypeAdapter);
        user_type_spinner.setSelection(usertypeAdapter.getCount());

        // Clearing the name sets it to null, so submit then stops with the enter-your-name alert.
        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    post.setName(editable.toString());
                } else {
                    post.setName(null);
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
                    post.setEmail(editable.toString());
                } else {
                    post.setEmail(null);
                    // The email error text is a fixed English string, not a string resource.
                    edt_your_email.setError("please enter valid email");
                }
            }
        });
        // The contact time is stored as typed, including an empty string, and submit rejects null
        // or empty.
        edt_convenient_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                post.setCnctTime(editable.toString());
            }
        });
        // Only a number the picker accepts as complete is stored, as "<code>-<full number>"; with
        // code +44 and local digits N this is "+44-+44N". An invalid entry only sets the field
        // error and keeps any number stored earlier.
        edt_cnct_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mobile_country_code.isValidFullNumber()) {
                    String countryCode, mobile_number;
                    countryCode = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    mobile_number = mobile_country_code.getFullNumberWithPlus();
                    String fullmobile_no = countryCode + mobile_number;
                    post.setMobileNo(fullmobile_no);
                } else {
                    edt_cnct_phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                }
            }
        });
        // The message is stored as typed, and submit rejects null or empty.
        edt_message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                post.setMessage(editable.toString());
            }
        });
        // Skips the trailing blank entry, so the language stays null until a real language is
        // chosen and submit asks for one.
        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (list_preferred_languages.size() - 1 != i) {
                    post.setLanguage((String) list_preferred_languages.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Skips the trailing blank entry, so the stored role stays in the post until a real type
        // is picked.
        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (usertypeList.size() - 1 != i) {
                    post.setUserType((String) usertypeList.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Checks the post in this order: name, email, user type, phone, contact time, language,
        // message. The first missing value shows its own alert and stops the submit.
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post.getName() != null) {
                    if (post.getEmail() != null) {
                        if (post.getUserType() != null) {
                            if (post.getMobileNo() != null) {
                                String extendedCountryCode;
                                String countryCode_mob = post.getMobileNo();
                                // Rewrites "+44-+44N" into "+44-N": the second part starts with
                                // "+", so the country-code prefix, as long as the first part, is
                                // cut off it. After this the second part has no "+", so a later
                                // submit only trims the two parts and keeps the same number.
                                String check[] = countryCode_mob.split("-");
                                if (check[1].contains("+")) {
                                    extendedCountryCode = check[1].substring(check[0].trim().length());
                                    countryCode_mob = check[0].trim() + "-" + extendedCountryCode;
                                } else {
                                    countryCode_mob = check[0].trim() + "-" + check[1].trim();
                                }
                                post.setMobileNo(countryCode_mob);
                                if (post.getCnctTime() != null && !post.getCnctTime().isEmpty()) {
                                    if (post.getLanguage() != null) {
                                        if (post.getMessage() != null && !post.getMessage().isEmpty()) {
                                            // The token comes from the static
                                            // Constant.login_token, not from this adapter's
                                            // login_token field.
                                            post.setLoginToken(Constant.login_token);
                                            postCnctDe(post, dialog);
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
     * Posts the contact form. The progress dialog is hidden in both callbacks. Status 1 shows a
     * non-cancelable alert whose OK closes both the alert and the contact dialog. Any other status
     * shows the server message and leaves the form open so the user can correct it.
     */
    private void postCnctDe(ConstactUsPost post, Dialog dialog_Dialog) {
        Utils.showProgressDialog(context);
        ApiClient.getClient().create(ApiInterface.class).cnctAgencyForm(post).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ResponseWithoutData data = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (data.getStatus() == 1) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle(context.getResources().getString(R.string.app_name)).setMessage(data.getMessage()).setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog_Dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).setCancelable(false);
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    } else {
                        Utils.showAlert(context, data.getMessage());
                    }
                } else {
                    // A non-200 reply shows the generic error alert and keeps the form open.
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // On a network failure, the throwable's message is shown as the alert text.
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Nothing happens at bind time because the native ad is requested in the holder's constructor.
     * A holder loads one ad when it is created, and a recycled holder keeps the ad it already has.
     */
    private void showAdd(AdModAdsView adModAdsView, int position) {
    }

    /**
     * Registers each asset view of the native ad layout with the NativeAdView once and starts
     * loading an ad immediately, before any bind.
     */
    private class AdModAdsView extends RecyclerView.ViewHolder {
        NativeAdView adView;
        private NativeAd nativeAd;
        CardView ad_card;
        TextView adAttribute;

        public AdModAdsView(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.native_ads);
            ad_card = itemView.findViewById(R.id.ad_card);
            adAttribute = itemView.findViewById(R.id.adAttribute);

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
         * Loads a single native ad for this holder. The native-ad callback keeps the ad in the
         * holder's field, and onAdLoaded fills the view from that field and shows the attribution
         * label and the card.
         */
        private void refreshAd(NativeAdView adView, CardView ad_card, TextView adAttribute) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        // Keeps the newest ad and releases the previous one.
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Destroying the earlier ad before replacing it releases its
                            // resources, so only the newest ad stays referenced.
                            if (AdModAdsView.this.nativeAd != null) {
                                AdModAdsView.this.nativeAd.destroy();
                            }
                            AdModAdsView.this.nativeAd = nativeAd;
                        }
                    });
            // Video ads start muted.
            VideoOptions videoOptions =
                    new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

            NativeAdOptions adOptions =
                    new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader =
                    builder
                            .withAdListener(
                                    new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                            Log.d("TAG  ", "adLoaded");
                                            adAttribute.setVisibility(View.VISIBLE);
                                            // The nativeAd used here is the holder's field, not a
                                            // parameter, and the native-ad callback is what sets
                                            // it.
                                            populateNativeAdView(nativeAd, adView);
                                            ad_card.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                                            // On failure only the progress bar is hidden; the card
                                            // and attribution keep their inflated visibility.
                                            itemView.findViewById(R.id.progress_bar_ads).setVisibility(View.GONE);
                                        }
                                    })
                            .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fills the NativeAdView from the given ad. The asset views are registered again, the headline
     * and media are set, each optional asset is shown only when present, and setNativeAd binds the
     * ad to the view last.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and mediaContent are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        adView.getHeadlineView().setVisibility(View.VISIBLE);

        adView.getMediaView().setVisibility(View.VISIBLE);
        // Each optional asset follows the same pattern: a null value hides its view, and a value
        // shows the view and writes the value into it.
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

        // The icon is shown through its Drawable taken from the ad's image object.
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

        // The star rating comes as a Double and is turned into a float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // The media content's video controller reports whether the ad includes video; callbacks
        // are attached only in that case.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc.hasVideoContent()) {
            // The VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            // Video end is handled only by the default behaviour of the callback.
                            super.onVideoEnd();
                        }
                    });
        }
    }


}
