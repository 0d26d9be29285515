/*
 * Shows a paged job list in a RecyclerView that mixes four row kinds: job rows, a trailing loading
 * row, server banner rows and AdMob native ad rows. Each Find_job_data entry picks its row kind: a
 * null entry is the loading row, a null job title is a native ad, and the title "ads" is a banner.
 * The constructor caches master lookup lists from the application, and populateItem turns each
 * job's ids into display names through them. Banner rows fetch a banner on every bind, using a
 * sequence counter kept in the application. Tapping a banner can open a contact form that cnct_us
 * fills into a ConstactUsPost through field listeners and postCnctDe submits. Native ad holders
 * request their ad once, when the holder is created.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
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
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_data;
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

/**
 * Adapter over the caller's list object itself: addItem and removeItem mutate that same list, so
 * the caller sees the null loading entry and appended pages in its own reference.
 */
public class Find_job_with_zero_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    List<Find_job_data> list;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes;
    List<FamilyType> familyTypes;
    List<ContractStatus> contractStatuses;
    List<Nationality> nationality;

    List<EmployerType> employerTypes;
    List<JobLocation> jobLocations;
    List<Country> countryList;
    IxteTiaApplication application;
    /**
     * These four values are the contract between getItemViewType and onCreateViewHolder. They must
     * stay distinct, and any new kind has to be added to both methods.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_ADS = 6;
    private final int VIEW_TYPE_ADS_ADMOB = 9;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Sent with every banner request made in showAdd.
     */
    String language_code;
    /**
     * There is one response for the whole adapter. Every banner row writes it when its request
     * returns, and banner click handlers read the response kept on their own holder.
     */
    Add_Banner_Response bannerResponse;
    /**
     * Parses the country list JSON stored in preferences and stores it in the application before
     * reading it back, so countryList reflects the saved preference. The master data must already
     * be loaded in the application, because each lookup list below dereferences
     * getMasterData_new().getData() directly. countryList stays null when the country data carries
     * no data.
     */
    public Find_job_with_zero_adapter(Activity context, List<Find_job_data> list, IxteTiaApplication application, String language_code) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,context);
        CountryListData countryListData = new Gson().fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);

        this.context = context;
        this.list = list;
        this.application = application;
        this.language_code = language_code;
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        nationality = application.getMasterData_new().getData().getNationality();
        jobTypes = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();
        employerTypes = application.getMasterData_new().getData().getEmployerType();
        familyTypes = application.getMasterData_new().getData().getFamilyType();
        if (application.getCountryListData_new().getData() != null){
         countryList = application.getCountryListData_new().getData().getCountry();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder. Creating an AdModAdsView starts an ad
        // request in its constructor, so a request goes out only when a new native-ad holder is
        // created, not when a recycled one is rebound.
        if (viewType == VIEW_TYPE_ITEM) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.find_job_list_view_for_zero_active, parent, false);
            return new MyViewHolder(view1);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view2 = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view2);
        } else if (viewType == VIEW_TYPE_ADS_ADMOB) {
            View view2 = LayoutInflater.from(context).inflate(R.layout.admod_view_layout, parent, false);
            return new AdModAdsView(view2);
        } else {
            return null;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder built for the row's view type, so
        // the branch always matches the entry kind at that position.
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
        // Counts every entry, including the null loading entry and the ad entries, because each
        // occupies a row.
        return list.size();

    }

    /**
     * Appends the null entry that getItemViewType turns into the loading row, and announces only
     * that one insertion.
     */
    public void addItem() {
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Removes whatever entry is last, so call it only while the loading entry is still at the end.
     * On an empty list, lastIndex is -1 and List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem() {
        int lastIndex = list.size() - 1;
        list.remove(lastIndex);
        notifyItemRemoved(lastIndex);
    }

    /**
     * Appends a page and rebinds every visible row. Rebinding re-runs showAdd for each visible
     * banner row, which sends a new banner request and advances the shared sequence counter.
     */
    public void addItem(List<Find_job_data> datum) {
        list.addAll(datum);
        notifyDataSetChanged();
    }

    /**
     * Order matters here. The null check must come before getJobTitle, and the null-title check
     * must come before equals, or those calls would throw. For example, an entry with title "ads"
     * becomes a banner row, an entry with a null title becomes a native ad, and any other title
     * becomes a job row.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position) == null)
            return VIEW_TYPE_LOADING;
        else if (list.get(position).getJobTitle() == null) {
            return VIEW_TYPE_ADS_ADMOB;
        } else if (list.get(position).getJobTitle().equals("ads")) {
            return VIEW_TYPE_ADS;
        } else
            return VIEW_TYPE_ITEM;

    }

    /**
     * Holds the views of one job row, looked up once when the holder is created and reused across
     * binds.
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
        ImageView img_save;
        ConstraintLayout all_layout;
        ConstraintLayout save_layout;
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
            img_save = itemView.findViewById(R.id.img_save_job);
            all_layout = itemView.findViewById(R.id.all_layout);
            save_layout = itemView.findViewById(R.id.save_layout);
            bottom_bar_view = itemView.findViewById(R.id.bottom_bar_view);
        }
    }

    /**
     * Fills a job row by matching the job's ids against the cached master lists. Every field is
     * read from the list entry at the bound position.
     */
    @SuppressLint("DefaultLocale")
    private void populateItem(MyViewHolder holder, int position) {

        if (Utils.isValidContextForGlide(context)) {

            Glide.with(context.getApplicationContext()).load(list.get(position).getIconThumbnail()).placeholder(R.drawable.user_icon).into(holder.user_image);
        }
        holder.user_name.setText(list.get(position).getJobTitle());
        // With a family type, the description is the family type name, followed by " | " and the
        // employer nationality name when a nationality id is present. Without a family type, it is
        // the employer type name instead.
        if (list.get(position).getFamily_type_id() != null) {
            String description = "";
            if (list.get(position).getEmployer_nationality_id() != null) {
                // The two loops append independently. If no family type matches, description stays
                // empty and becomes " | N", where N is the nationality name. If neither matches,
                // the text is set to empty.
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == (list.get(position).getFamily_type_id())) {
                        description = familyTypes.get(i).getFamilyTypeName();
                        break;
                    }
                }
                for (int i = 0; i < nationality.size(); i++) {
                    if (nationality.get(i).getNationalityId().equals(list.get(position).getEmployer_nationality_id())) {
                        description += " | " + nationality.get(i).getNationalityName();
                        break;
                    }
                }
                holder.user_description.setText(description);
            } else {
                // Without a nationality id only the family type name is used. If no family type
                // matches, setText is not called, so the view keeps the text from its previous
                // bind.
                for (int i = 0; i < familyTypes.size(); i++) {
                    if (familyTypes.get(i).getFamilyTypeId() == (list.get(position).getFamily_type_id())) {
                        holder.user_description.setText(familyTypes.get(i).getFamilyTypeName());
                        break;
                    }
                }
            }
        } else {
            // This loop has no break, so the last matching employer type wins. If none matches,
            // the description is left unchanged.
            for (int i = 0; i < employerTypes.size(); i++) {
                if (employerTypes.get(i).getEmployerTypeId() == list.get(position).getEmployer_type_id()) {
                    holder.user_description.setText(employerTypes.get(i).getTypeName());
                }
            }
        }
        // Builds "P | T" from the position name P and the job type name T. If no position matches,
        // the result starts with " | ". If no type matches, it is just P.
        String experience = "";
        for (int i = 0; i < jobPositions.size(); i++) {
            if (jobPositions.get(i).getJobPositionId() == list.get(position).getJob_position_id()) {
                experience = jobPositions.get(i).getPositionName();
                break;
            }
        }
        for (int i = 0; i < jobTypes.size(); i++) {
            if (jobTypes.get(i).getJobTypeId() == list.get(position).getJob_type_id()) {
                experience += " | " + jobTypes.get(i).getJobTypeName();
                break;
            }
        }
        holder.experience.setText(experience);
        // The start date is read as UTC and formatted by Utils.getDateOrTime. A parse failure is
        // only logged, and the date text stays empty for this bind.
        holder.date_from.setText("");
        // The flexibility value picks both the shift and the label. A value of 0 shows the date
        // itself with "start from". Values of 14, 30, 60 and 90 add that many days and use "start
        // before". Any other value shows the unshifted date with "start from". For example,
        // flexibility 30 on day D shows "start before" followed by D plus 30 days.
        if (list.get(position).getStartDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = sdf.parse(list.get(position).getStartDate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                String s = "";
                switch (list.get(position).getStartDateFlexiblity()) {
                    case 0:
                        cal.add(Calendar.DATE, 0);
                        s = Utils.getDateOrTime((cal.getTime()).getTime(), context);
                        s = context.getResources().getString(R.string.start_from) + " " + s;
                        break;
                    case 14:
                        cal.add(Calendar.DATE, 14);
                        s = Utils.getDateOrTime((cal.getTime()).getTime(), context);
                        s = context.getResources().getString(R.string.start_before) + " " + s;
                        break;
                    case 30:
                        cal.add(Calendar.DATE, 30);
                        s = Utils.getDateOrTime((cal.getTime()).getTime(), context);
                        s = context.getResources().getString(R.string.start_before) + " " + s;
                        break;
                    case 60:
                        cal.add(Calendar.DATE, 60);
                        s = Utils.getDateOrTime((cal.getTime()).getTime(), context);
                        s = context.getResources().getString(R.string.start_before) + " " + s;
                        break;
                    case 90:
                        cal.add(Calendar.DATE, 90);
                        s = Utils.getDateOrTime((cal.getTime()).getTime(), context);
                        s = context.getResources().getString(R.string.start_before) + " " + s;
                        break;
                    default:
                        s = Utils.getDateOrTime((cal.getTime()).getTime(), context);
                        s = context.getResources().getString(R.string.start_from) + " " + s;
                        break;
                }
                holder.date_from.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A "direct" manager, in any letter case, gets the direct label and drawable. Any other
        // non-null value gets the agency ones. A null value leaves the row's previous label and
        // background in place.
        if (list.get(position).getPostManager() != null) {
            if (list.get(position).getPostManager().equalsIgnoreCase("direct")) {
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
                holder.agency_or_direct.setText(context.getString(R.string.direct));
            } else {
                holder.agency_or_direct.setText(context.getString(R.string.agency));
                holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
            }
        }
        // Only 0 hides the very-active badge. Any other value shows it.
        if (list.get(position).getVeryActive() == 0) {
            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }
        // Parses the publish date with the server format from Utils and shows it as relative text.
        // A parse failure is only logged, and the applied text keeps whatever it showed before.
        if (list.get(position).getPublishDate() != null) {
            try {
                Date date = Utils.getDateFromServer().parse(list.get(position).getPublishDate().toString());
                long milli = date.getTime();
                String s;
                s = Utils.getDateDifference_for_publish(milli, context);
                holder.txt_applied_text_all.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The save control is always hidden in this list, and its listener does nothing.
        holder.save_layout.setVisibility(View.GONE);
        holder.save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Opens the full job view, passing the job id as a string inside a Bundle stored under the
        // "bundle" extra with the key Constant.JOB_ID.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, JobFullViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.JOB_ID, String.valueOf(list.get(position).getJobId()));
                i.putExtra("bundle", bundle);
                context.startActivity(i);
            }

        });

        // The bottom bar shows only on the row bound at the last index. Other rows hide it, so
        // recycled holders don't carry it over.
        if (position == list.size() -1){
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for the trailing loading row that a null list entry stands for.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds its own copy of the banner response, so a click acts on the banner this row last
     * received, not on the adapter-wide field.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Add_Banner_Response bannerResponse;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);

        }
    }

    /**
     * Registers every native ad asset view up front, then starts one ad load. The nativeAd field
     * keeps the most recently delivered ad for this holder.
     */
    private class AdModAdsView extends RecyclerView.ViewHolder {
        NativeAdView adView;
        NativeAd nativeAd;
        CardView ad_card;
        ProgressBar progress_bar_ads;
        TextView adAttribute;

        public AdModAdsView(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.native_ads);
            ad_card = itemView.findViewById(R.id.ad_card);
            progress_bar_ads = itemView.findViewById(R.id.progress_bar_ads);
            adAttribute = itemView.findViewById(R.id.adAttribute);
            // Each asset view is looked up inside the NativeAdView so the SDK can match ad assets
            // to these views.
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            refreshAd(adView, progress_bar_ads, adAttribute);


        }

        private void refreshAd_new(NativeAdView adView, CardView ad_card) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
            builder.forNativeAd(nativeAd -> {
                        AdModAdsView.this.nativeAd = nativeAd;
                        populateNativeAdView(nativeAd, adView);
                        ad_card.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                        }
                    });
            NativeAdOptions options = new NativeAdOptions.Builder().build();
            AdLoader adLoader = builder.withNativeAdOptions(options).
                    withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e("AdMob", "Ad failed to load: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }

        /**
         * Loads one native ad into this holder. The forNativeAd callback stores the delivered ad
         * and destroys the one it replaces. onAdLoaded fills the view only if the nativeAd field
         * is set by then, and shows the attribution label. Both success and failure hide the
         * progress bar. After a failure the attribution stays hidden.
         */
        private void refreshAd(NativeAdView nativeAdView, ProgressBar progress_bar_ads, TextView adAttribute) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

            builder.forNativeAd(nativeAd -> {
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }
                AdModAdsView.this.nativeAd = nativeAd;

            });
            // Video ads start muted.
            VideoOptions videoOptions =
                    new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);


            AdLoader adLoader =
                    builder.withAdListener(
                            new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.d("TAG  ", "adLoaded");
                                    if (nativeAd != null) {
                                        populateNativeAdView(nativeAd, nativeAdView);
                                        adAttribute.setVisibility(View.VISIBLE);
                                    }
                                    progress_bar_ads.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // Logs the error domain, code and message in a single line,
                                    // for example "domain: X, code: 3, message: M".
                                    String error =
                                            String.format(
                                                    "domain: %s, code: %d, message: %s",
                                                    adError.getDomain(), adError.getCode(), adError.getMessage());
                                    Log.e("AdMob", error);
                                    progress_bar_ads.setVisibility(View.GONE);
                                }
                            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
    }

    /**
     * Loads and wires one banner row. The location key is "J" followed by the saved job location
     * id, and "0" is used when the preference is missing or holds the text "null". For example, a
     * saved id of "5" gives "J5".
     */
    private void showAdd(AddViewHolder holder, int position) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        String location_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        String job_location = "J";
        if (location_id == null || location_id.equalsIgnoreCase("null")) {
            location_id = "0";
        }
        job_location += location_id;
        // Rotate through banner sequence numbers 1..11
        int sequence_number = 1;
        // The counter lives in the application, so all banner rows and adapters share it. Tracing
        // it: a stored 0 becomes 1 and requests 1; a stored 10 becomes 11 and requests 11; the
        // next bind sees 11, which is above 10, so it resets to 1 and requests 1.
        if (application.getSequence_number() > 10) {
            application.setSequence_number(1);
        } else {
            int previous_number = application.getSequence_number();
            previous_number++;
            application.setSequence_number(previous_number);
            sequence_number = application.getSequence_number();
        }

        // Cleared before the request, so a recycled holder ignores taps until this bind's response
        // arrives and never acts on the previous row's banner.
        holder.bannerResponse = null;
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> getAdvertisementBanner = apiInterface.getAdvertisementBanner(job_location, sequence_number, language_code);
        getAdvertisementBanner.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // On HTTP 200 the body is parsed and kept on the holder. A status other than 1
                // hides the image. Otherwise the first data entry's mobile banner is loaded into
                // it. Any other HTTP code shows the generic error alert and leaves the image as it
                // was.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    bannerResponse = gson.fromJson(response.body().toString(), Add_Banner_Response.class);
                    holder.bannerResponse = bannerResponse;
                    holder.image.setVisibility(View.VISIBLE);
                    if (bannerResponse.getStatus() != 1) {
                        holder.image.setVisibility(View.GONE);
                    } else if (Utils.isValidContextForGlide(context)) {
                        Glide.with(context.getApplicationContext()).load(bannerResponse.getData().get(0).getMobileBanner()).placeholder(R.drawable.edt_disable_circular_bg).into(holder.image);
                    }
                } else {
                    String unexpectedErrorSometime = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, unexpectedErrorSometime);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure closes any shared progress dialog and shows the exception
                // message.
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the response kept on this holder, so the action matches the banner this
                // row displays.
                Add_Banner_Response bannerResponse = holder.bannerResponse;
                if (bannerResponse == null) {
                    return;
                }
                // Actions are compared case-insensitively against the first data entry's click
                // action. "No Click", and any action not listed here, does nothing.
                if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")) {
                    Intent i = new Intent(context, AdsActivity.class);
                    context.startActivity(i);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")) {
                    // Hands the banner's click URL to any app that can view it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerResponse.getData().get(0).getClickUrl()));
                    context.startActivity(browserIntent);
                } else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form")) {
                    // Builds a full-screen contact dialog whose toolbar back button dismisses it.
                    // cnct_us wires the form before the dialog is shown.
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
     * Prefills the contact form from the stored User_Data and keeps the post object in sync with
     * the fields through listeners. The post starts with the first name (or the email when there
     * is none), the email, the role name as user type, the agency id and the user id. Because of
     * that, the name, email and user type checks can pass without any edits.
     */
    private void cnct_us(Dialog dialog_Dialog, Integer agency_id) {
        MyEditTextMedium edt_your_name = dialog_Dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog_Dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog_Dialog.findViewById(R.id.mobile_country_code);
        Spinner spinner_user_type = dialog_Dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = dialog_Dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = dialog_Dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = dialog_Dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog_Dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = dialog_Dialog.findViewById(R.id.btn_submit_cnct);
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);
        ConstactUsPost post = new ConstactUsPost();


        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        User_Data user_data = new Gson().fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
        edt_your_email.setText(user_data.getEmail_address());
        edt_your_name.setText(user_data.getFirst_name());

        if (user_data.getFirst_name() != null) {
            post.setName(user_data.getFirst_name());
        } else {
            post.setName(user_data.getEmail_address());
        }
        post.setEmail(user_data.getEmail_address());
        post.setUserType(user_data.getRole_name());
        post.setAgencyId(agency_id);
        post.setUserId(user_data.getUser_id());

        // The trailing empty string is a placeholder entry. Both selection listeners skip the last
        // index, so choosing it never changes the post.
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

        String[] list_preferred_languages_array = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, list_preferred_languages_array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(adapter);
        // The initial selection comes from adapter.getCount(), so the form opens on the
        // placeholder position that adapter reports.
        spinner_preferred_language.setSelection(adapter.getCount());


        String[] usertypes_array = usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter adapter1 = new MySpinnerAdapter(context, R.layout.custom_spiner_item, usertypes_array);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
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
                // Clearing the name field sets the name to null, so submit stops at the name
                // check.
                if (s.length() > 0) {
                    post.setName(s.toString());

                } else {
                    post.setName(null);
                }
            }
        });

        edt_your_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {
                // An invalid address flags the field and clears the email in the post, so submit
                // stops at the email check.
                if (Utils.isValidEmail(sequence.toString())) {
                    post.setEmail(sequence.toString());

                } else {
                    post.setEmail(null);
                    edt_your_email.setError("please enter valid email");
                }
            }
        });
        edt_convenient_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {
                // Every edit is stored, including an empty one. Submit rejects a null or empty
                // time.
                post.setCnctTime(sequence.toString());

            }
        });

        edt_cnct_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid number is stored as the code, a dash, and the full number with plus. For
                // example, code "+12" and number "+12345" give "+12-+12345", which submit later
                // trims. An invalid number only sets the field error and keeps the last valid
                // value in the post.
                if (mobile_country_code.isValidFullNumber()) {
                    String cCode = mobile_country_code.getSelectedCountryCodeWithPlus();
                    cCode += "-";
                    cCode += mobile_country_code.getFullNumberWithPlus();
                    post.setMobileNo(cCode);
                } else {
                    edt_cnct_phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                }
            }
        });

        edt_message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {
                // Stores the raw text. Submit rejects an empty message.
                post.setMessage(sequence.toString());
            }
        });


        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index size-1 is the empty placeholder, so it leaves the language unset. Submit
                // then asks for a language if none was ever chosen.
                if (list_preferred_languages.size() - 1 != i) {
                    post.setLanguage(list_preferred_languages.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips the empty placeholder. Any other choice overrides the role name prefilled
                // into the post.
                if (usertypeList.size() - 1 != i) {
                    post.setUserType(usertypeList.get(i));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks fields in this order: name, email, user type, mobile, convenient time,
                // language, message. The first one missing shows its own alert, and nothing is
                // sent.
                if (post.getName() != null) {
                    if (post.getEmail() != null) {
                        if (post.getUserType() != null) {
                            if (post.getMobileNo() != null) {
                                // Removes the repeated country code. Splitting "+12-+12345" on "-"
                                // gives "+12" and "+12345". The second part contains "+", so the
                                // first three characters (the length of "+12") are dropped,
                                // leaving "+12-345". A second submit finds no "+" in "345" and
                                // keeps the value unchanged after trimming.
                                final String[] splitStr = post.getMobileNo().split("-");
                                if (splitStr[1].contains("+")) {
                                    post.setMobileNo(splitStr[0].trim() + "-" + splitStr[1].substring(splitStr[0].trim().length()));
                                } else {
                                    post.setMobileNo(splitStr[0].trim() + "-" + splitStr[1].trim());
                                }
                                if (post.getCnctTime() != null && !post.getCnctTime().isEmpty()) {
                                    if (post.getLanguage() != null) {
                                        if (post.getMessage() != null && !post.getMessage().isEmpty()) {
                                            // The login token is attached only once every check
                                            // passes, right before sending.
                                            post.setLoginToken(Constant.login_token);
                                            postCnctDe(post, dialog_Dialog);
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
     * Sends the contact form. The progress dialog shows for the request and is hidden on every
     * outcome. Status 1 opens a non-cancelable alert whose OK closes both the alert and the form.
     * Any other status shows the server message and keeps the form open, so the user can edit and
     * resend.
     */
    private void postCnctDe(ConstactUsPost post, Dialog dialog_Dialog) {
        Utils.showProgressDialog(context);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> constactUsPostCall = apiInterface.cnctAgencyForm(post);
        constactUsPostCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();

                if (response.code() == 200) {
                    ResponseWithoutData constactUsPostCalResponse = new Gson().fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (constactUsPostCalResponse.getStatus() != 1) {
                        String message = constactUsPostCalResponse.getMessage();
                        Utils.showAlert(context, message);
                    } else {
                        String message = constactUsPostCalResponse.getMessage();
                        new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle(context.getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog_Dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo).setCancelable(false).show();
                    }
                } else {
                    String unexpectedErrorSometime = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, unexpectedErrorSometime);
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
     * Registers the asset views again, then fills them from the ad. Headline and media are always
     * shown. A missing body or call to action is made INVISIBLE, so it keeps its space. A missing
     * icon, price, store, rating or advertiser is GONE.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {


        // Register the asset views.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.getHeadlineView().setVisibility(View.VISIBLE);
        adView.getMediaView().setVisibility(View.VISIBLE);

        // Hide the optional assets the ad does not provide.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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

        // Called after every asset view is registered and filled, so the SDK binds the ad to views
        // that already hold its content.
        adView.setNativeAd(nativeAd);

        // For video content, a lifecycle callback is attached that only passes the end-of-video
        // event to the default behavior.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void showAdd(AdModAdsView holder, int position) {
    }

}
