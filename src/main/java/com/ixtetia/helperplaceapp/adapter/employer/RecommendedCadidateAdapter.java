/*
 * Shows a paged list of recommended helper candidates for one job, mixed with advertisement banner
 * rows and a loading footer row. Each list element's content picks its row type. A null element is
 * the footer, an element with no helper name is an ad slot, and any other element is a candidate
 * card. Candidate cards turn ids into names using master data lists cached from the application.
 * Tapping a card opens the full resume, and the shortlist button toggles the candidate through the
 * API. Ad rows fetch a banner on every bind. A banner whose action is the agency contact form
 * opens a dialog whose fields fill one post object, which is validated and sent on submit.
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
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AdsActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.ShortList_post;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Add_Banner_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.Candidate_Recmmended;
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
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter over a single mutable list that holds candidates, ad placeholders and a
 * trailing null loading marker. Paging callers grow and shrink that list through the public
 * addItem and removeItem methods.
 */
public class RecommendedCadidateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder,
     * so the two methods must stay in step.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_ADS = 6;

    Context context;
    /**
     * Shared with the caller and changed in place by addItem and removeItem. It may contain null
     * elements, and each null is drawn as the loading footer.
     */
    List<Candidate_Recmmended> candidateData;
    Integer job_id;
    String login_token;
    IxteTiaApplication application;

    FirebaseAnalytics mFirebaseAnalytics;
    String language_code;
    List<JobLocation> jobLocations;
    List<JobPosition> jobPositions;
    List<JobType> jobTypes ;
    List<ContractStatus> contractStatuses;
    List<Country> countryList;
    /**
     * Overwritten by every ad row's banner response. The click handlers therefore read the
     * per-bind copy kept in showAdd, not this field.
     */
    Add_Banner_Response bannerResponse;

    /**
     * Dereferences the application's master data and country list right away, so both must already
     * be loaded before the adapter is built, or construction fails with a null pointer.
     */
    public RecommendedCadidateAdapter(Context context, List<Candidate_Recmmended> candidateData, Integer job_id, String login_token, IxteTiaApplication application,String language_code) {
        this.candidateData = candidateData;
        this.context = context;
        this.job_id = job_id;
        this.login_token = login_token;
        this.application = application;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.language_code = language_code;

        // These lookup lists are cached once and searched linearly on every bind to turn the
        // candidate's ids into display names.
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        jobPositions = application.getMasterData_new().getData().getJobPosition();
        jobTypes  = application.getMasterData_new().getData().getJobType();
        contractStatuses = application.getMasterData_new().getData().getContractStatus();

        countryList = application.getCountryListData_new().getData().getCountry();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only ever returns these three codes, so the final return null below is
        // not reached in practice.
        if(viewType==VIEW_TYPE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.find_resume_view_recommended, parent, false);

            return new MyViewHolder(view);
        }
        else if(viewType==VIEW_TYPE_LOADING){
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);

            return new LoadingViewHolder(view);
        }
        else if(viewType==VIEW_TYPE_ADS){
            View view = LayoutInflater.from(context).inflate(R.layout.add_view_layout, parent, false);
            return new AddViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class rather than the view type. This works because each view
        // type maps to exactly one holder class.
        if(holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        }
        else if(holder instanceof LoadingViewHolder){
            showLoadingView((LoadingViewHolder) holder, position);
        }
        else if(holder instanceof AddViewHolder){
            showAdd((AddViewHolder) holder,position);
        }
    }
    /**
     * Fills one candidate card. Every view is set on every bind, including the empty and hidden
     * cases, because holders are recycled and would otherwise keep another candidate's values.
     */
    private void populateItem(MyViewHolder holder, int position) {

        String json = new Gson().toJson(candidateData.get((int) position));
        // Attaches the candidate being bound as JSON to Crashlytics, so a crash during this bind
        // is reported together with the data that caused it.
        FirebaseCrashlytics.getInstance().setCustomKey("recommended_candidate", json);
        // Glide is only started when the context is still usable. Otherwise the image view keeps
        // whatever it showed before.
        if (Utils.isValidContextForGlide(context)) {

            Glide.with(context.getApplicationContext()).load(candidateData.get(position).getProfilePhoto()).placeholder(R.drawable.user_icon).into(holder.user_image);
        }
        // Builds text such as "Name - 32" followed by the localized year suffix. This assumes the
        // helper name is non-null, which getItemViewType guarantees for card rows.
        String name = candidateData.get(position).
                getHelperName().concat(" - " + candidateData.get(position).
                getAge() + context.getResources().getString(R.string.yr));
        holder.user_name.setText(name);

        // Finds the position name by id in master data and stops at the first match. If nothing
        // matches, the name stays empty.
        String position_name = "";
        for(int pstName=0;pstName<jobPositions.size();pstName++){
            if(jobPositions.get(pstName).getJobPositionId()==
                    candidateData.get(position).getPosition_id())
            {
                position_name = jobPositions.get(pstName).getPositionName();
                break;
            }
        }

        // Appends the contract status after the position. If the position was not found but the
        // status was, the text becomes " - StatusName" with a leading separator.
        for(int i=0;i<contractStatuses.size();i++){
            if(contractStatuses.get(i).getContractStsId().equals(candidateData.get(position).getContract_status_id())){

                position_name += " - "+contractStatuses.get(i).getContractStsName();
                break;
            }
        }
        holder.user_description.setText(position_name);


        // Cleared first so a candidate whose country is not in the list shows nothing rather than
        // the previous row's region.
        holder.region_name.setText("");
        for(int i=0;i<countryList.size();i++){
            if(countryList.get(i).getCountryId().equals(candidateData.get(position).getCurrent_country_id())){

                holder.region_name.setText(countryList.get(i).getCountryName());
                break;
            }
        }

        holder.experience.setText(candidateData.get(position).getExperienceYear() + " " + context.getString(R.string.yr_experience));
        String job_type = "";
        for(int i=0;i<jobTypes.size();i++){
            if(jobTypes.get(i).getJobTypeId()==candidateData.get(position).getJob_type_id())
            {
                job_type = jobTypes.get(i).getJobTypeName();
                break;
            }
        }
        // The date line also carries the job type, so when parsing the server date fails, both
        // stay hidden because of this reset.
        holder.date_from.setText("");
        try {
            // Parses the server date string into epoch millis and formats it for display. The
            // result reads like "From <date> | <job type>".
            String date_text = context.getString(R.string.from) + " " + Utils.getDateOrTime(Utils.getDateFromServer().parse(candidateData.get(position).getNextJobAvailableDate()).getTime(), context) + " | " + job_type;

            holder.date_from.setText(date_text);

        } catch (ParseException e) {
            // A malformed date is only logged, and the card still binds its remaining fields.
            e.printStackTrace();
        }
        // Any resume manager value other than "direct" (matched case-insensitively) is shown with
        // the agency badge.
        if (candidateData.get(position).getResumeManager().equalsIgnoreCase("direct")) {

            holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.direct_img));
            holder.agency_or_direct.setText(context.getString(R.string.direct));
        } else {
            holder.agency_or_direct.setText(context.getString(R.string.agency));
            holder.agency_or_direct.setBackground(context.getDrawable(R.drawable.agency_img));
        }
        // A very-active value of 0 hides the badge, and any other value shows it.
        if (candidateData.get(position).getVeryActive() == 0) {

            holder.very_active.setVisibility(View.GONE);
        } else {
            holder.very_active.setVisibility(View.VISIBLE);
        }

        // A shortlist flag of exactly 1 shows the green icon, and every other value shows the
        // outline icon.
        if (candidateData.get(position).getShortList() == 1) {

            holder.shortlist.setImageDrawable(context.getDrawable(R.drawable.shortlist_green));
        } else {
            holder.shortlist.setImageDrawable(context.getDrawable(R.drawable.short_list));
        }

        // Maps the match score onto five stars by dividing by 20. For example, a score of 80 gives
        // 4 stars and a score of 100 gives 5.
        float rating = (candidateData.get(position).getMatchScore())/20;
        holder.ratingBar.setRating(rating);
        // The listener captures the position at bind time. The shortlist call toggles the element
        // at that index in candidateData.
        holder.short_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sortlistUser(position, job_id,login_token);
            }
        });

        // Opens the full resume screen, passing the resume id as a string inside a Bundle stored
        // under the "bundle" extra.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ResumeFullViewActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString(Constant.RESUME_ID, String.valueOf(candidateData.get(position).getResumeId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });

        // A non-zero thread id marks the candidate as already contacted.
        if (candidateData.get(position).getThreadId() != 0) {

            holder.txt_cncted.setVisibility(View.VISIBLE);
        } else {
            holder.txt_cncted.setVisibility(View.GONE);
        }

        // The bottom bar view is shown only under the final element of the list.
        if(position== candidateData.size()-1){
            holder.bottom_bar_view.setVisibility(View.VISIBLE);
        }else {
            holder.bottom_bar_view.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every element, including the null loading marker and ad placeholders, because
        // each of them occupies a row.
        return candidateData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null element is the loading footer added by addItem().
        if ( candidateData.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        else if ( candidateData.get(position).getHelperName() == null) {
            return VIEW_TYPE_ADS;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
    /**
     * Appends a page of results and redraws every row. This is the usual step after the loading
     * marker has been removed.
     */
    public void addItem(List<Candidate_Recmmended> list){
        candidateData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops the last element, which is the loading marker appended by addItem(). It must only be
     * called while that marker is present.
     */
    public void removeItem() {
        candidateData.remove( candidateData.size() - 1);
        // After removal, the size equals the old index of the marker. For example, a list of 11
        // becomes 10, and index 10 is reported as removed.
        notifyItemRemoved( candidateData.size());
    }

    /**
     * Appends a null loading marker and reports the insert at its index, so a progress row appears
     * at the bottom while the next page loads.
     */
    public void addItem() {
        candidateData.add(null);
        notifyItemInserted( candidateData.size() - 1);
    }
    /**
     * Loads an ad banner into one ad row on every bind. It also sets the row's tap action from
     * that banner's click action.
     */
    private void showAdd(AddViewHolder holder2, int position) {

        PreferencesHelper helper = new PreferencesHelper(Constant.USER_PREFS, context);
        // Banner requests are keyed by the user's saved job location. A missing value or the
        // literal text "null" falls back to "0", giving a banner type such as "R0".
        String job_location_id = helper.getString(Constant.JOB_LOCATION_ID);

        if (job_location_id==null||job_location_id.equalsIgnoreCase("null")){
            job_location_id = "0";
        }
        String banner_type = "R"+job_location_id;
        // banner sequence cycles back to 1 once it passes 10
        int sequence_number = 1;
        // The counter lives on the application, so it advances across all ad rows and binds.
        // Trace: a stored 10 becomes 11 and 11 is sent; a stored 11 is reset and 1 is sent.
        if (application.getSequence_number()>10){

            application.setSequence_number(1);
            sequence_number = 1;
        }
        else {
            application.setSequence_number(application.getSequence_number()+1);
            sequence_number = application.getSequence_number();
        }


        // Holds the response loaded for this bind; the click handler below reads it at click time.
        final Add_Banner_Response[] rowBanner = new Add_Banner_Response[1];
        // The request is asynchronous, so the holder may already be rebound to another position
        // when the response arrives. The image then shows whichever response finishes last.
        ApiClient.getClient().create(ApiInterface.class).getAdvertisementBanner(banner_type,sequence_number,language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Only HTTP 200 is parsed. Any other code shows a generic error through the home
                // alert helper.
                if (response.code()==200){
                    Gson gson = new Gson();
                    // The parsed response is also kept for this row, and the click handler below
                    // reads that copy at click time.
                    bannerResponse = gson.fromJson(response.body().toString(),Add_Banner_Response.class);
                    rowBanner[0] = bannerResponse;

                    // A banner status other than 1 hides the image. Status 1 shows the mobile
                    // banner from the first data entry.
                    if (bannerResponse.getStatus()!=1){
                        holder2.image.setVisibility(View.GONE);
                    }
                    else {
                        holder2.image.setVisibility(View.VISIBLE);
                        if (Utils.isValidContextForGlide(context)) {

                            Glide.with(context.getApplicationContext()).load( bannerResponse.getData().get(0).getMobileBanner()).into(holder2.image);
                        }
                    }

                }
                else {
                    String errorMessage = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context,errorMessage);
                }

            }

            // A network failure does nothing, so the row keeps whatever the image view showed
            // before.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });


        // Taps before a banner has loaded, or with no data entries, are ignored because of the
        // check on the per-bind copy.
        holder2.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Add_Banner_Response bannerResponse = rowBanner[0];
                if (bannerResponse == null || bannerResponse.getData() == null || bannerResponse.getData().isEmpty()) {
                    return;
                }
                // The action text is matched case-insensitively against fixed strings. "No Click"
                // and any unknown action do nothing.
                if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open Profile")){

                    Intent intent = new Intent(context, AdsActivity.class);
                    Bundle bundle = new Bundle();
                    // AdsActivity receives the agency URL as a string extra under the key
                    // "bundle".
                    intent.putExtra("bundle",bannerResponse.getData().get(0).getAgencyUrl());
                    context.startActivity(intent);
                }
                else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Open URl")){

                    // Hands the banner's click URL to whatever app can view it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse( bannerResponse.getData().get(0).getClickUrl()));
                    context.startActivity(intent);
                }
                else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("Agency Contact Form"))
                {
                    // Shows the contact form as a full-screen dialog. The toolbar back arrow
                    // dismisses it, and cnct_us wires its fields to the banner's agency id before
                    // it is shown.
                    final Dialog dialog_Dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                    dialog_Dialog.setContentView(R.layout.contac_form);


                    Toolbar toolbar = (Toolbar) dialog_Dialog.findViewById(R.id.toolbar);
                    toolbar.setNavigationIcon(R.drawable.back_black);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_Dialog.dismiss();
                        }
                    });
                    toolbar.setTitle(context.getResources().getString(R.string.cnct_us));
                    cnct_us(dialog_Dialog,bannerResponse.getData().get(0).getAgencyId());
                    dialog_Dialog.show();
                }
                else if (bannerResponse.getData().get(0).getClickAction().equalsIgnoreCase("No Click")){

                }

            }
        });
    }

    /**
     * Wires the contact form so each field writes into one ConstactUsPost as the user types. The
     * submit button then checks the post's fields in a fixed order and sends it only when all are
     * present.
     */
    private void cnct_us(Dialog dialog_dialog, Integer agency_id) {

        MyEditTextMedium edt_your_name = (MyEditTextMedium)dialog_dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = (MyEditTextMedium)dialog_dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog_dialog.findViewById(R.id.mobile_country_code);
        Spinner spinner_user_type = (Spinner) dialog_dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = (MyEditTextMedium)dialog_dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = (MyEditTextMedium)dialog_dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = (Spinner) dialog_dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct  = (MyEditTextMedium)dialog_dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = (Button) dialog_dialog.findViewById(R.id.btn_submit_cnct);
        // Links the phone field to the country code picker, so isValidFullNumber and the
        // full-number getters read what the user typed.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);

        ConstactUsPost model = new ConstactUsPost();
        // Requires the stored user data JSON to exist. A missing entry yields null data, and the
        // calls that follow would fail.
        String json = new PreferencesHelper(Constant.USER_PREFS, context)
                .getString(Constant.USER_DATA);

        Gson gson = new Gson();
        User_Data data = gson.fromJson(json, User_Data.class);

        edt_your_email.setText(data.getEmail_address());
        edt_your_name.setText(data.getFirst_name());

        // The name falls back to the email when there is no first name, so the name check on
        // submit can pass without any typing.
        if (data.getFirst_name()!=null){
            model.setName(data.getFirst_name());
        }
        else {
            model.setName(data.getEmail_address());
        }
        model.setEmail(data.getEmail_address());
        // The user type starts as the account's role name, so it is already set unless the user
        // picks a type.
        model.setUserType(data.getRole_name());
        model.setAgencyId(agency_id);
        model.setUserId(data.getUser_id());
        // the trailing empty entry acts as the "nothing selected" placeholder
        ArrayList<String> list_preferred_languages = new ArrayList<>();
        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        ArrayList<String> usertypeList = new ArrayList<>();

        // The blank last entry serves as the empty choice. The item listener below ignores its
        // index, so selecting it never overwrites the user type.
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        String[] items = list_preferred_languages.toArray(new String[list_preferred_languages.size()]);
        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, items);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(spinnerAdapter);
        // Both spinners start at the index equal to their adapter's count, so they open in the
        // blank, unselected state.
        spinner_preferred_language.setSelection(spinnerAdapter.getCount());

        String[] items2 = usertypeList.toArray(new String[usertypeList.size()]);
        MySpinnerAdapter spinnerAdapter2 = new MySpinnerAdapter(context, R.layout.custom_spiner_item, items2);

        spinnerAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_user_type.setAdapter(spinnerAdapter2);
        spinner_user_type.setSelection(spinnerAdapter2.getCount());
        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the name sets it to null, and submit then stops at the name check.
                if (s.length()>0){
                    model.setName(s.toString());
                }
                else {
                    model.setName(null);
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
                if (Utils.isValidEmail(s.toString())){
                    model.setEmail(s.toString());
                }
                else {
                    model.setEmail(null);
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

                // The convenient time is copied as typed. Submit rejects it when it is null or
                // empty.
                model.setCnctTime(s.toString());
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

                // Only a full number the picker reports as valid is written to the post. An
                // invalid number just flags the field with an error.
                boolean valid = mobile_country_code.isValidFullNumber();

                if (valid){

                    // Stores the number as country code, a dash, then the picker's full number
                    // with plus, for example "+852-+85212345678". Submit later trims the repeated
                    // code.
                    String number = mobile_country_code.getSelectedCountryCodeWithPlus()+"-";
                    number = number + mobile_country_code.getFullNumberWithPlus();
                    model.setMobileNo(number);
                }
                else {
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
                model.setMessage(s.toString());
            }
        });

        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the blank last index, so the language stays null until a real language is
                // chosen, and submit asks for one.
                if((list_preferred_languages.size()-1)!=position){
                    model.setLanguage(list_preferred_languages.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the blank last index, so the user type set from the role name is kept.
                if (usertypeList.size()-1!=position){
                    model.setUserType(usertypeList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks name, email, user type, mobile, contact time, language and message in that order.
        // Only the first missing one is reported, and the form is posted only when all pass.
        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model.getName()!=null){

                    if (model.getEmail()!=null){
                        if (model.getUserType()!=null){
                            if (model.getMobileNo()!=null){

                                // stored as "<code>-<full number>"; strip the repeated country code from the number part
                                String arr[] = model.getMobileNo().split("-");
                                // Trace: "+852-+85212345678" splits into "+852" and
                                // "+85212345678". The second part contains "+", so the first 4
                                // characters are cut, leaving "+852-12345678".
                                if (arr[1].contains("+")){

                                    // Reformatting the saved number means a second submit sees a
                                    // part without "+" and only trims it, so the stored value
                                    // stays stable.
                                    model.setMobileNo(arr[0].trim()+"-"+arr[1].substring(arr[0].trim().length()));
                                }
                                else {
                                    model.setMobileNo(arr[0].trim() + "-" + arr[1].trim());
                                }
                                // Unlike name and email, the contact time and message must also be
                                // non-empty, not just non-null.
                                if (model.getCnctTime()!=null && !model.getCnctTime().isEmpty()){
                                    if (model.getLanguage()!=null){
                                        if (model.getMessage()!=null && !model.getMessage().isEmpty()){

                                            // The login token comes from the value in Constant,
                                            // not from the adapter's login_token field.
                                            model.setLoginToken(Constant.login_token);
                                            postCnctDe(model,dialog_dialog);
                                        }
                                        else {
                                            Utils.showAlert(context,context.getResources().getString(R.string.please_enter_your_message));
                                        }

                                    }
                                    else {
                                        Utils.showAlert(context,context.getResources().getString(R.string.please_select_your_preferred_language));
                                    }
                                }
                                else {
                                    Utils.showAlert(context,context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you));
                                }

                            }
                            else {
                                Utils.showAlert(context,context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                            }

                        }else {
                            Utils.showAlert(context,context.getResources().getString(R.string.please_select_user_type));
                        }

                    }
                    else {
                        Utils.showAlert(context,context.getResources().getString(R.string.please_enter_a_valid_email_address));
                    }

                }
                else {
                    Utils.showAlert(context,context.getResources().getString(R.string.please_enter_your_name));
                }

            }
        });


    }

    /**
     * Sends the filled contact form. On success, a confirmation alert closes the form dialog when
     * dismissed; on error, the form stays open for another try.
     */
    private void postCnctDe(ConstactUsPost model, Dialog dialog_Dialog) {

        // The progress dialog is hidden first in both callbacks, so it never stays up after the
        // request ends.
        Utils.showProgressDialog(context);
        ApiClient.getClient().create(ApiInterface.class).cnctAgencyForm(model).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Utils.hideProgressDialog();

                if (response.code()==200){

                    Gson gson = new Gson();
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(),ResponseWithoutData.class);

                    // A server status other than 1 shows the server's own message and leaves the
                    // form open.
                    if (responseWithoutData.getStatus()!=1){

                        Utils.showAlert(context,responseWithoutData.getMessage());
                    }
                    else {



                        // The alert cannot be cancelled, so OK is the only way out, and OK closes
                        // both the alert and the contact form.
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(responseWithoutData.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        dialog_Dialog.dismiss();

                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();

                    }


                }
                else {
                    // Non-200 responses use the home alert helper with a generic message, unlike
                    // body status errors.
                    String errorMessage = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context,errorMessage);
                }

            }

            // Transport failures show the exception's message directly.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

                Utils.hideProgressDialog();

                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Toggles the shortlist state of the candidate at the given position on the server, then
     * mirrors the server's answer in the list and logs an analytics event.
     */
    private void sortlistUser(int position, Integer job_id, String login_token) {
        ShortList_post post = new ShortList_post();
        post.setLogin_token(login_token);
        post.setJob_id(job_id);
        post.setResume_id(String.valueOf(candidateData.get(position).getResumeId()));
        // Requests the opposite of the current flag: 1 sends 0 to remove, and any other value
        // sends 1 to add.
        if (candidateData.get(position).getShortList() == 1) {
            post.setStatus(0);
        } else {
            post.setStatus(1);
        }

        // The position was captured at bind time. If the list changes before the response arrives,
        // the result is applied to whatever candidate is at that index then.
        ApiClient.getClient().create(ApiInterface.class).shortlistUser(post).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.code() == 200) {

                    Gson gson = new Gson();
                    ShortList_update_response list_update = gson.fromJson(response.body().toString(), ShortList_update_response.class);

                    // A body status other than 1 changes nothing and shows no message.
                    if (list_update.getStatus() == 1) {
                        Bundle params = new Bundle();


                        // The local flag is set from the status the server returns, not from the
                        // requested one, so the icon shows the server's state.
                        if (list_update.getData().getStatus() == 1) {

                            candidateData.get(position).setShortList(list_update.getData().getStatus());
                            // Rebinds this single row so the shortlist icon is refreshed from the
                            // updated flag.
                            notifyItemChanged(position,candidateData);
                            params.putString("shortlist_candidate", "Shortlist");
                            mFirebaseAnalytics.logEvent("shortlist_candidate", params);

                        } else {

                            candidateData.get(position).setShortList(list_update.getData().getStatus());
                            notifyItemChanged(position,candidateData);
                            params.putString("shortlist_candidate", "Shortlist  remove");
                            mFirebaseAnalytics.logEvent("shortlist_candidate", params);

                        }
                    }
                } else {
                    // Non-200 responses show a generic error through the home alert helper.
                    String errorMessage = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context,errorMessage);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

                // Network failures show the exception message and leave the shortlist flag
                // unchanged.
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Holds the views of one candidate card. The lookups happen once per inflated view, and
     * populateItem fills them on every bind.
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
        ImageView shortlist;
        ConstraintLayout all_layout;
        RatingBar ratingBar;
        ConstraintLayout short_layout;
        FrameLayout bottom_bar_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            user_image =(CircleImageView)itemView.findViewById(R.id.user_image_rec);
            user_name = (MyTextViewMedium)itemView.findViewById(R.id.txt_name_rec);
            user_description =(MyTextViewMedium)itemView.findViewById(R.id.user_description_rec);
            region_name = (MyTextViewMedium)itemView.findViewById(R.id.region_name_rec);
            experience = (MyTextViewMedium)itemView.findViewById(R.id.txt_experience_rec);
            date_from = (MyTextViewMedium)itemView.findViewById(R.id.txt_date_from_rec);
            agency_or_direct = (MyTextViewMedium)itemView.findViewById(R.id.agency_name_rec);
            very_active = (LinearLayout)itemView.findViewById(R.id.very_active_layout_rec);
            txt_cncted = (MyTextViewMedium)itemView.findViewById(R.id.txt_contacted_rec);
            txt_applied_text_all = (MyTextViewMedium)itemView.findViewById(R.id.txt_matching_text_rec);
            shortlist = (ImageView)itemView.findViewById(R.id.img_shortlist_rec);
            all_layout = (ConstraintLayout)itemView.findViewById(R.id.rec_layout);
            ratingBar = (RatingBar)itemView.findViewById(R.id.rating_rec);
            short_layout = (ConstraintLayout)itemView.findViewById(R.id.short_layout);
            bottom_bar_view = itemView.findViewById(R.id.bottom_bar_view);
        }
    }

    /**
     * Holder for the progress row that stands for a null element in the list.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public   ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }

    /**
     * Holder for an ad row. Its single image view receives the banner, and showAdd attaches the
     * tap action to it.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AddViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.banner_image);
        }
    }
}
