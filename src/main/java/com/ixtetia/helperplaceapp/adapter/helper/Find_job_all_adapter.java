/*
 * Backs a RecyclerView of job listings that mixes four row kinds, chosen per entry: a null entry
 * becomes a loading row, an entry with no job title becomes a Google native ad, an entry titled
 * "ads" becomes a server banner, and anything else becomes a job card. Job cards turn the ids on
 * each job into names by searching master-data lists taken from the application object at
 * construction. A card's save icon toggles the saved state through a Retrofit call before the row
 * is rebound. Banner rows fetch a banner on each bind and, on tap, may open an activity, a URL or
 * a full-screen contact form whose inputs are gathered into one post object and submitted after a
 * chain of checks. The list passed in is held by reference and changed in place by the add and
 * remove methods.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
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
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_all_Data;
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

public class Find_job_all_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Find_job_all_Data> list;
    IxteTiaApplication application;
    /**
     * resume_id and login_token are sent with each save request from a job card; language_code is
     * sent with each banner request.
     */
    String resume_id;
    String login_token;
    String language_code;
    /**
     * Lookup tables fetched once in the constructor and searched linearly on each bind to turn ids
     * on a job into display names.
     */
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<Nationality> nationality;
    List<JobType> jobTypes;
    List<ContractStatus> contractStatuses;
    List<EmployerType> employerTypes;
    List<FamilyType> familyTypes;
    List<Country> countryList;
    Add_Banner_Response bannerResponse;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the values
     * only need to be distinct from each other.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS_ADMOB = 9;
    private final int VIEW_TYPE_ADS = 6;

    /**
     * Reads master data and the country list from the application object, so both must already be
     * loaded there; a null data holder throws here, before the adapter exists.
     */
    public Find_job_all_adapter(Context context, List<Find_job_all_Data> list, IxteTiaApplication application, String login_token, String resume_id, String language_code) {
        this.context = context;
        this.list = list;
        this.application = application;
        this.resume_id = resume_id;
        this.login_token = login_token;
        this.language_code = language_code;
        this.jobLocations = application.getMasterData_new().getData().getJobLocation();
        this.jobPositions = application.getMasterData_new().getData().getJobPosition();
        this.nationality = application.getMasterData_new().getData().getNationality();
        this.jobTypes = application.getMasterData_new().getData().getJobType();
        this.contractStatuses = application.getMasterData_new().getData().getContractStatus();
        this.employerTypes = application.getMasterData_new().getData().getEmployerType();
        this.familyTypes = application.getMasterData_new().getData().getFamilyType();
        this.countryList = application.getCountryListData_new().getData().getCountry();

    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first because the later branches call getJobTitle on the entry,
        // and a null title is caught before equals is called on it.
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
     * Maps each view-type code to its layout and holder class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Null is returned for any other type, which getItemViewType never produces.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.find_job_list_view_for_zero_active, parent, false);
            return new MyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS_ADMOB) {
            View view = LayoutInflater.from(context).inflate(R.layout.admod_view_layout, parent, false);
            return new AdModAdsView(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on holder class rather than view type; onCreateViewHolder creates each holder
        // class for one type only, so the two agree.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            populateItem(myViewHolder, position);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            showLoadingView(loadingViewHolder, position);
        } else if (holder instanceof AdModAdsView) {
            AdModAdsView view = (AdModAdsView) holder;
            showAdd(view, position);
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder view = (AddViewHolder) holder;
            showAdd(view, position);
        }
    }

    private void showAdd(AdModAdsView view, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends a null entry, which getItemViewType reports as a loading row; removeItem undoes this
     * only while the placeholder is still the last entry.
     */
    public void addItem() {
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    public void removeItem() {
        // Removes the last entry whatever it holds, so it has to run before new data is appended,
        // and it throws on an empty list. After removal list.size() equals the removed index: a
        // list of 21 becomes 20 and row 20 is reported removed.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    public void addItem(List<Find_job_all_Data> data) {
        // Appends the whole page and then refreshes every row, not only the inserted range.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private void populateItem(MyViewHolder holder, final int position) {
        // The image load is skipped when Utils reports the context unusable for Glide; the request
        // is made with the application context rather than the row's context.
        if (Utils.isValidContextForGlide(context)) {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context.getApplicationContext())
                    .load(list.get(position).getIconThumbnail()).placeholder(R.drawable.user_icon);
            drawableRequestBuilder.into(holder.user_image);
        }


        holder.user_name.setText(list.get(position).getJobTitle());
        // The description depends on which ids are set. With a family type, it shows the family
        // type name, followed by " | " and the employer nationality name when that id is also
        // present; for example, "A" and "B" give "A | B". Without a family type, it falls back to
        // the employer type name.
        if (list.get(position).getFamily_type_id() != null) {
            if (list.get(position).getEmployer_nationality_id() != null) {
                // If no family type matches, des stays empty, and a nationality match then yields
                // a leading " | ".
                String des = "";
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == list.get(position).getFamily_type_id()) {
                        des = familyTypes.get(i).getFamilyTypeName();
                        break;
                    }
                }
                for (int i = 0; i < nationality.size(); i++) {
                    if (nationality.get(i).getNationalityId().equals(list.get(position).getEmployer_nationality_id())) {
                        des = des + " | " + nationality.get(i).getNationalityName();
                        break;
                    }
                }
                holder.user_description.setText(des);
            } else {
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == list.get(position).getFamily_type_id()) {
                        holder.user_description.setText(familyTypes.get(i).getFamilyTypeName());
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < employerTypes.size(); i++) {
                if (employerTypes.get(i).getEmployerTypeId() == list.get(position).getEmployer_type_id()) {
                    holder.user_description.setText(employerTypes.get(i).getTypeName());

                }
            }
        }

        // Cleared first, so a recycled row whose job location matches no country shows nothing
        // instead of the previous row's region.
        holder.region_name.setText("");
        for (int i = 0; i < countryList.size(); i++) {
            // The job location id is matched against country ids, so the region shown is a country
            // name.
            if (countryList.get(i).getCountryId().equals(list.get(position).getJob_location_id())) {
                holder.region_name.setText(countryList.get(i).getCountryName());
                break;

            }

        }
        // Builds "position | job type": position "P" and job type "T" give "P | T", and with no
        // position match the text starts with " | ".
        String experiance = "";
        for (int i = 0; i < jobPositions.size(); i++) {
            if (jobPositions.get(i).getJobPositionId() == list.get(position).getJob_position_id()) {
                experiance = jobPositions.get(i).getPositionName();
                break;
            }
        }

        for (int i = 0; i < jobTypes.size(); i++) {
            if (jobTypes.get(i).getJobTypeId() == list.get(position).getJob_type_id()
            ) {
                experiance = experiance + " | " + jobTypes.get(i).getJobTypeName();
                break;
            }
        }

        holder.experience.setText(experiance);

        // Cleared before parsing, so a missing or unparseable start date leaves this field empty
        // on a recycled row.
        holder.date_from.setText("");
        if (list.get(position).getStartDate() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
            // The start date is parsed as UTC. If parsing fails, the exception is only printed and
            // date_from stays empty.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1;
            try {
                date1 = simpleDateFormat.parse(list.get(position).getStartDate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date1);
                String days = "Start";
                String dates = "";
                // Flexibility is a number of days added to the start date
                switch (list.get(position).getStartDateFlexiblity()) {
                    // Flexibility 14, 30, 60 or 90 shows the start_before text with the start date
                    // moved forward that many days, e.g. 30 gives start date plus 30 days. Both 0
                    // and any other value show the start_from text with the unchanged start date.
                    case 0:
                        cal.add(Calendar.DAY_OF_MONTH, 0);
                        dates = Utils.getDateOrTime(cal.getTime().getTime(), context);
                        days = context.getResources().getString(R.string.start_from) + " " + dates;
                        break;
                    case 14:
                        cal.add(Calendar.DAY_OF_MONTH, 14);
                        dates = Utils.getDateOrTime(cal.getTime().getTime(), context);
                        days = context.getResources().getString(R.string.start_before) + " " + dates;
                        break;
                    case 30:
                        cal.add(Calendar.DAY_OF_MONTH, 30);
                        dates = Utils.getDateOrTime(cal.getTime().getTime(), context);
                        days = context.getResources().getString(R.string.start_before) + " " + dates;
                        break;

                    case 60:
                        cal.add(Calendar.DAY_OF_MONTH, 60);
                        dates = Utils.getDateOrTime(cal.getTime().getTime(), context);
                        days = context.getResources().getString(R.string.start_before) + " " + dates;
                        break;
                    case 90:
                        cal.add(Calendar.DAY_OF_MONTH, 90);
                        dates = Utils.getDateOrTime(cal.getTime().getTime(), context);
                        days = context.getResources().getString(R.string.start_before) + " " + dates;
                        break;
                    default:
                        dates = Utils.getDateOrTime(cal.getTime().getTime(), context);
                        days = context.getResources().getString(R.string.start_from) + " " + dates;
                        break;
                }
                holder.date_from.setText(days);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // When post manager is null, the badge keeps whatever text and background the view already
        // had. Any value other than "direct", compared case-insensitively, is shown as agency.
        if (list.get(position).getPostManager() != null) {
            if (list.get(position).getPostManager().equalsIgnoreCase("direct")) {
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
                holder.agency_or_direct.setText(context.getString(R.string.direct));
            } else {
                holder.agency_or_direct.setText(context.getString(R.string.agency));
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
            }
        }
        // Only 0 hides the very-active badge; any other value shows it.
        if (list.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }


        // Only 1 counts as saved and tints the icon red; saveJob uses the same test to decide
        // which status to send.
        if (list.get(position).getSaveJob() == 1) {
            holder.img_save.setColorFilter(ContextCompat.getColor(context, R.color.redColor));
        } else {
            holder.img_save.setColorFilter(ContextCompat.getColor(context, R.color.whiteColor));
        }


        // The publish date is turned into a string before parsing with the shared server format
        // from Utils; a parse failure only prints the trace and leaves the previous text.
        if (list.get(position).getPublishDate() != null) {
            Date date2;
            try {
                date2 = Utils.getDateFromServer().parse(list.get(position).getPublishDate().toString());
                String ago_published = Utils.getDateDifference_for_publish(
                        date2.getTime(),
                        context);
                holder.txt_applied_text_all.setText(ago_published);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The application time becomes an elapsed-time text in txt_save_job, and its absence
        // clears that text.
        if (list.get(position).getApplicationTime() != null) {
            Date date2;
            try {
                date2 = Utils.getDateFromServer().parse(list.get(position).getApplicationTime());
                String ago_published = Utils.getDateDifference(
                        date2.getTime(),
                        context);
                holder.txt_save_job.setText(ago_published);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.txt_save_job.setText("");
        }


        // The listener captures the bind-time position, so it acts on whichever entry held that
        // index when the row was last bound.
        holder.save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveJob(position, resume_id, login_token);
            }
        });

        holder.all_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Only the job id is passed, as a string inside a bundle stored under the "bundle"
                // extra, which is where the detail screen has to look for it.
                Intent intent = new Intent(context, JobFullViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.JOB_ID, String.valueOf(list.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);

            }
        });

        // Only the final row shows the bottom bar; visibility is set in both branches, so a
        // recycled row never carries it over.
        if (position == list.size() - 1) {
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }


    }

    /**
     * Flips the saved state of one job on the server and mirrors the change locally only on a
     * success status.
     */
    private void saveJob(final int position, String resumeId, String loginToken) {

        // The progress dialog is shown before the call and hidden first thing in both callbacks,
        // so every outcome closes it.
        Utils.showProgressDialog(context);
        final ShortList_post save_job = new ShortList_post();
        save_job.setLogin_token(loginToken);
        save_job.setJob_id(list.get(position).getJobId());
        save_job.setResume_id(resumeId);
        // The requested status is the opposite of the current one: saved (1) sends 0, and anything
        // else sends 1.
        if (list.get(position).getSaveJob() == 1) {
            save_job.setStatus(0);
        } else {
            save_job.setStatus(1);
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.save_job(save_job);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // The JSON body is turned back into a string and parsed into the typed
                    // response model.
                    Save_job save_job_response = gson.fromJson(response.body().toString(), Save_job.class);
                    int status = save_job_response.getStatus();
                    // Status 1 or 3 counts as success. The item takes the status that was sent
                    // rather than a value from the response, and the row is rebound so the icon
                    // tint updates. Any other status changes nothing and shows nothing.
                    if (status == 1 || status == 3) {
                        list.get(position).setSaveJob(save_job.getStatus());

                        notifyItemChanged(position);

                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime));
            }
        });
    }

    private void showLoadingView(LoadingViewHolder holder, final int position) {
    }

    /**
     * Holds the job-card views, looked up once here so that binding does not search the view tree
     * each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_image;
        MyTextViewMedium user_name, user_description;
        MyTextViewMedium region_name, experience, date_from;
        MyTextViewMedium agency_or_direct;
        LinearLayout very_active;
        MyTextViewMedium txt_cncted, txt_applied_text_all;
        ImageView img_save;
        ConstraintLayout all_layout, save_layout;
        MyTextViewMedium txt_save_job;
        FrameLayout bottom_bar_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            user_image = (CircleImageView) itemView.findViewById(R.id.user_image_all);
            user_name = (MyTextViewMedium) itemView.findViewById(R.id.txt_name_all);
            user_description = (MyTextViewMedium) itemView.findViewById(R.id.user_description_all);
            region_name = (MyTextViewMedium) itemView.findViewById(R.id.region_name_all);
            experience = (MyTextViewMedium) itemView.findViewById(R.id.txt_experience_all);
            date_from = (MyTextViewMedium) itemView.findViewById(R.id.txt_date_from_all);
            agency_or_direct = (MyTextViewMedium) itemView.findViewById(R.id.agency_name_all);
            very_active = (LinearLayout) itemView.findViewById(R.id.very_active_layout_all);
            txt_cncted = (MyTextViewMedium) itemView.findViewById(R.id.txt_contacted_all);
            txt_applied_text_all = (MyTextViewMedium) itemView.findViewById(R.id.txt_applied_text_all);
            img_save = (ImageView) itemView.findViewById(R.id.img_save_job);
            all_layout = (ConstraintLayout) itemView.findViewById(R.id.all_layout);
            save_layout = (ConstraintLayout) itemView.findViewById(R.id.save_layout);
            txt_save_job = (MyTextViewMedium) itemView.findViewById(R.id.txt_save_job);
            bottom_bar_view = (FrameLayout) itemView.findViewById(R.id.bottom_bar_view);
        }
    }

    /**
     * Holder for the null placeholder row; binding sets nothing on it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for Google native ads. Loading starts in the constructor, so each holder created
     * issues one ad request, independent of how often it is bound.
     */
    private class AdModAdsView extends RecyclerView.ViewHolder {

        ProgressBar progress_bar_ads;
        NativeAdView adView;
        /**
         * The ad last loaded for this holder, kept so it can be destroyed when a newer one
         * arrives.
         */
        private NativeAd nativeAd;
        TextView adAttribute;
        CardView ad_card;

        public AdModAdsView(View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.native_ads);
            ad_card = itemView.findViewById(R.id.ad_card);
            adAttribute = itemView.findViewById(R.id.adAttribute);


                // Asset views are registered with the NativeAdView before any ad loads;
                // populateNativeAdView registers the same ids again when filling it.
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

        private void refreshAd(NativeAdView adView, CardView ad_card, TextView adAttribute) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
            // The native-ad listener only stores the ad; the views are filled later in the
            // AdListener's onAdLoaded.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    // Destroys the ad held from an earlier load before replacing it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    adAttribute.setVisibility(View.VISIBLE);
                    nativeAd = ad;
                }
            });

            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = null;

            adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("TAG  ", "adLoaded");
                    // Fills the views from the nativeAd field set by the native-ad listener, then
                    // reveals the card.
                    populateNativeAdView(nativeAd, adView);
                    ad_card.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    final String errorMessage =
                            String.format(
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    // On failure, only the progress bar is hidden; the card keeps the visibility
                    // its layout gave it.
                    itemView.findViewById(R.id.progress_bar_ads).setVisibility(View.GONE);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());


        }


    }

    /**
     * Holder for server banner rows; bannerResponse keeps the banner fetched for this holder, so a
     * click reads the banner that belongs to this row.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Add_Banner_Response bannerResponse;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.banner_image);
        }
    }

    /**
     * Requests a banner for the user's stored job location on each bind and wires the tap action
     * for it.
     */
    private void showAdd(AddViewHolder holder, int i) {
        String country_code = "";
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        String job_location = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        // A missing location or the literal text "null" falls back to "0". The code sent is "J"
        // plus the location, so location 5 gives "J5" and no location gives "J0".
        if (job_location == null || job_location.equalsIgnoreCase("null"))
            job_location = "0";
        country_code = "J" + job_location;
        // Rotate through banner sequence numbers, restarting at 1 once past 10
        int no_image;
        // The counter lives on the application object, so every banner row shares it. Starting
        // from 0, successive binds request 1, 2, up to 11, then 1 again, since the reset happens
        // only once the stored value exceeds 10.
        if (application.getSequence_number() > 10) {
            no_image = 1;
            application.setSequence_number(no_image);
        } else {
            application.setSequence_number(application.getSequence_number() + 1);
            no_image = application.getSequence_number();
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Cleared before the request, so a tap on a recycled row does nothing until its new banner
        // arrives, instead of acting on an earlier banner.
        holder.bannerResponse = null;
        Call<JsonElement> responseCall = apiInterface.getAdvertisementBanner(country_code, no_image, language_code);
        responseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // Each response is kept on the holder it was requested for. The click handler
                    // below reads it from that holder when the click happens.
                    Add_Banner_Response bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    int status = bannerResponse.getStatus();
                    // Only status 1 shows the image, and only the first data entry is used. Other
                    // statuses hide the image and leave bannerResponse null, so taps on the row do
                    // nothing.
                    if (status == 1) {
                        holder.bannerResponse = bannerResponse;
                        holder.image.setVisibility(View.VISIBLE);

                        if (Utils.isValidContextForGlide(context)) {
                            // Glide loads the first entry's mobile banner into the row, with a
                            // placeholder drawable shown meanwhile.
                            Glide.with(context.getApplicationContext()).load(bannerResponse.getData().get(0).getMobileBanner())
                                    .placeholder(R.drawable.edt_disable_circular_bg)
                                    .into(holder.image);
                        }

                    } else {
                        holder.image.setVisibility(View.GONE);

                    }
                } else {
                    // A non-200 response raises an alert for each banner row that fails; network
                    // failures are ignored without any message.
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a banner that arrives after binding still decides what
                // the tap does.
                Add_Banner_Response bannerResponse = holder.bannerResponse;
                if (bannerResponse == null) {
                    return;
                }
                // Dispatches on the first entry's click action, compared case-insensitively. "No
                // Click" and any unrecognised action do nothing.
                if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                    Intent intent = new Intent(context, AdsActivity.class);
                    context.startActivity(intent);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // "Open URl" hands the click URL to any app that handles ACTION_VIEW.
                    i.setData(Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                    context.startActivity(i);

                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                    // The full-screen contact form is filled and wired by cnct_us before it is
                    // shown; the toolbar's back arrow dismisses it.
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
        });
    }

    /**
     * Prefills the contact form from the user stored in preferences and collects input into one
     * ConstactUsPost through text watchers and spinner listeners. Submit validates that post
     * object, not the field text.
     */
    private void cnct_us(Dialog dialog, Integer mobileAgency_id) {
        MyEditTextMedium edt_your_name, edt_your_email, edt_cnct_phone, edt_convenient_time, edt_message_cnct;
        CountryCodePicker mobile_country_code;
        Spinner user_type_spinner, spinner_preferred_language;
        Button btn_submit_cnct;

        edt_your_name = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_name);
        edt_your_email = (MyEditTextMedium) dialog.findViewById(R.id.edt_your_email);
        mobile_country_code = (CountryCodePicker) dialog.findViewById(R.id.mobile_country_code);
        user_type_spinner = (Spinner) dialog.findViewById(R.id.user_type_spinner);
        edt_cnct_phone = (MyEditTextMedium) dialog.findViewById(R.id.edt_cnct_phone);
        edt_convenient_time = (MyEditTextMedium) dialog.findViewById(R.id.edt_convenient_time);
        spinner_preferred_language = (Spinner) dialog.findViewById(R.id.spinner_preferred_language);
        edt_message_cnct = (MyEditTextMedium) dialog.findViewById(R.id.edt_message_cnct);
        btn_submit_cnct = (Button) dialog.findViewById(R.id.btn_submit_cnct);
        // Links the country picker to the phone field, so isValidFullNumber checks that field's
        // text against the selected country.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);
        final ConstactUsPost constactUsPost = new ConstactUsPost();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        String user = preferencesHelper.getString(Constant.USER_DATA);
        Gson gson = new Gson();
        // Requires user data to be stored in preferences, since its fields are read on the
        // following lines.
        User_Data user_data = gson.fromJson(user, User_Data.class);
        // The fields are prefilled before the watchers are attached below, so these setText calls
        // do not reach them; the post is filled directly in the next lines instead.
        edt_your_email.setText(user_data.getEmail_address());
        edt_your_name.setText(user_data.getFirst_name());
        // The name falls back to the email when first name is null. The user type starts as the
        // stored role name, so when that is set, the user-type spinner needs no choice for submit
        // to pass.
        if (user_data.getFirst_name() != null) {
            constactUsPost.setName(user_data.getFirst_name());
        } else {
            constactUsPost.setName(user_data.getEmail_address());

        }
        constactUsPost.setEmail(user_data.getEmail_address());
        constactUsPost.setUserType(user_data.getRole_name());
        constactUsPost.setAgencyId(mobileAgency_id);
        constactUsPost.setUserId(user_data.getUser_id());
        // Four languages plus a trailing empty entry. The listener ignores the last index, so with
        // 5 entries position 4 never reaches the post.
        final ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        // Empty trailing entry acts as the unselected hint
        list_preferred_languages.add("");
        final ArrayList<String> usertypeList = new ArrayList<>();

        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");
        String[] helparray = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter mySpinnerAdapterhercountry = new MySpinnerAdapter(context, R.layout.custom_spiner_item, helparray);
        mySpinnerAdapterhercountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(mySpinnerAdapterhercountry);
        // Selection is set to the adapter's reported count; the listener below ignores the final
        // list index, so landing on the empty entry sets no language.
        spinner_preferred_language.setSelection(mySpinnerAdapterhercountry.getCount());
        String[] userTypearray = usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter mySpinnerAdapterUserType = new MySpinnerAdapter(context, R.layout.custom_spiner_item, userTypearray);
        mySpinnerAdapterUserType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(mySpinnerAdapterUserType);
        user_type_spinner.setSelection(mySpinnerAdapterUserType.getCount());

        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sets the name to null, so submit then asks for a name.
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
                    // The error is set again on each keystroke while the text is not a valid
                    // address.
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
                // Stored as typed, including empty text; submit rejects both null and empty.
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
                // A valid number is stored as "<country code>-<full number>". For example, code +1
                // and full number +15550001 give "+1-+15550001", and submit later removes the
                // repeated code.
                if (mobile_country_code.isValidFullNumber()) {
                    String mobileNo = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    mobileNo = mobileNo + mobile_country_code.getFullNumberWithPlus();
                    constactUsPost.setMobileNo(mobileNo);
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
        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the trailing empty entry, so the hint never becomes the chosen language,
                // and picking it after a real choice keeps the earlier choice.
                if (list_preferred_languages.size() - 1 != position) {
                    constactUsPost.setLanguage(list_preferred_languages.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule for user type: the final empty entry is never copied into the post.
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
                // Checks run in a fixed order (name, email, user type, phone, contact time,
                // language, message), and only the first failing one is reported.
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                // Stored as "<code>-<full number with code>"; strip the repeated code
                                String s[] = constactUsPost.getMobileNo().split("-");
                                // For example, "+1-+15550001" splits into "+1" and "+15550001",
                                // and the second part drops the first two characters, giving
                                // "+1-5550001". A value already stripped has no "+" in its second
                                // part and is rebuilt unchanged, so submitting again does not
                                // strip twice.
                                if (s[1].contains("+")) {
                                    constactUsPost.setMobileNo(s[0].trim() + "-" + s[1].substring(s[0].trim().length()));
                                } else {
                                    constactUsPost.setMobileNo(s[0].trim() + "-" + s[1].trim());
                                }

                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The token sent is Constant.login_token, not this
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
     * Sends the contact form; the progress dialog is hidden in both callbacks before any result is
     * shown.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, final Dialog dialog) {

        Utils.showProgressDialog(context);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.cnctAgencyForm(constactUsPost);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    ResponseWithoutData responseWithoutData = new Gson().fromJson(response.body().toString(), ResponseWithoutData.class);
                    // Any status other than 1 shows the server's message and leaves the form open
                    // for correction.
                    if (responseWithoutData.getStatus() != 1) {
                        Utils.showAlert(context, responseWithoutData.getMessage());
                    } else {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    // OK closes the alert and then the contact form, so the form
                                    // closes only after a success status.
                                    public void onClick(DialogInterface dialog2, int which2) {
                                        dialog2.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // Shows the throwable's own message, unlike the generic text used for non-200
                // responses.
                Utils.showAlert(context, t.getMessage());
            }
        });

    }

    /**
     * Fills a NativeAdView from a loaded ad, hiding the views of absent optional assets, then
     * binds the ad to the view.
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

        // The headline and media content are always shown.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.getHeadlineView().setVisibility(View.VISIBLE);
        adView.getMediaView().setVisibility(View.VISIBLE);

        // The remaining assets are optional, so hide the views of missing ones.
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

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();


        // Only ads with video content get lifecycle callbacks, and the end callback just defers to
        // the default behaviour.
        if (vc.hasVideoContent()) {
            // Listen for video lifecycle events.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }


}
