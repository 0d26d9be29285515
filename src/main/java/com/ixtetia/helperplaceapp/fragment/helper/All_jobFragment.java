/*
 * Shows a helper's paged list of job posts, with a filter dialog and a sort dialog that both
 * re-run the same search. onCreate parses cached master data into the application and builds every
 * filter adapter. onCreateView wires the list and requests the first 20 rows. Every request,
 * whether from the first load, pull-to-refresh, the sort dialog, the filter dialog or scrolling,
 * goes to the one shared callback. That callback either replaces the list adapter or appends a
 * page to it. isLoading, page_number and alternateAds are shared between the scroll listener, the
 * callback and endPendingLoad, so a load-more is always begun, finished or rolled back through
 * these three fields together.
 */
package com.ixtetia.helperplaceapp.fragment.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterCategoryAdapter_new;
import com.ixtetia.helperplaceapp.adapter.FilterCookingSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterDateAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterEducationAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterGenderAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterHouseKeepingAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobLocationAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobPositionAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterJobTypeAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterOtherSkillAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterPersonalityAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterResumeByAdapter;
import com.ixtetia.helperplaceapp.adapter.FilterWorkStatusAdapter;
import com.ixtetia.helperplaceapp.adapter.Filterlaguage_Adapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.FilterCandidateNationalityAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.FilterEmployerTypeAdapter;
import com.ixtetia.helperplaceapp.adapter.helper.Find_job_all_adapter;
import com.ixtetia.helperplaceapp.adapter.helper.OrderByFilter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.FilterCagetoryModel;
import com.ixtetia.helperplaceapp.model.GenderModel;
import com.ixtetia.helperplaceapp.model.order_by.Order_By;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.model.responseData.helper.FindJobAllResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.Find_job_all_Data;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class All_jobFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FilterCategoryAdapter_new filterCategoryAdapter_new;
    private NativeAd nativeAd;
    private AdLoader adLoader;
    /**
     * Sent unchanged as the argument after the sort field on every job search request.
     */
    String active_job = "1";
    SwipeRefreshLayout layout_helper_all_swipe;
    ArrayList<String> order_by;
    /**
     * Comma-joined skill selections from the five skill adapters. It is rebuilt in filterData and
     * again on Apply, and passed as a string via skill_id + "".
     */
    private StringBuilder skill_id;
    private FilterCategoryAdapter filterCategoryAdapter;
    private List<Skill> languages,cooking_skill,other_skills,house_keeping,personality;
    String language_code;
    private RecyclerView all_job_recycler;
    private Find_job_all_adapter find_job_all_adapter;
    private PreferencesHelper preferencesHelper;
    private FindJobAllResponse findJobAllResponse;
    private ArrayList<String> resumeBy;
    private String login_token;
    private IxteTiaApplication application;
    private List<JobLocation> jobLocations;
    private List<EducationLevel> education_level;
    private List<JobPosition> jobPositions;
    private List<Nationality> nationality;
    private ArrayList<GenderModel> genderAdapter;
    private List<JobType> jobTypes;
    private List<ContractStatus> contractStatuses;
    private List<EmployerType> employerTypes;
    private FilterJobPositionAdapter positionAdapter;
    private FilterJobLocationAdapter locationAdapter;
    private FilterCandidateNationalityAdapter nationalityAdapter;
    private FilterEducationAdapter educationAdapter;
    private FilterJobTypeAdapter jobTypeAdapter;
    private FilterResumeByAdapter resumeByAdapter;
    private FilterWorkStatusAdapter workStatusAdapter;
    private FilterGenderAdapter adapter;
    private Filterlaguage_Adapter filterlaguage_adapter;
    private FilterCookingSkillAdapter filterCookingSkillAdapter;
    private FilterOtherSkillAdapter filterOtherSkillAdapter;
    private FilterHouseKeepingAdapter filterHouseKeepingAdapter;
    private FilterPersonalityAdapter filterPersonalityAdapter;
    private FilterDateAdapter dateAdapter;
    private FilterEmployerTypeAdapter filterEmployerTypeAdapter;
    /**
     * True while a load-more request is in flight. The scroll listener checks it so that it never
     * starts a second page, and the callback uses it to choose append over replace.
     */
    private boolean isLoading = false;
    /**
     * Index of the last page requested. It is sent as the offset string, so the first page is "0"
     * and the first load-more is "1". Refresh, sort and Apply set it back to 0, and endPendingLoad
     * steps it back by one when a load-more fails.
     */
    private int page_number=0;
    /**
     * One Order_By entry per remaining sort option. The sort dialog reads its isChecked state by
     * position 0, 1 and 2.
     */
    List<Order_By> order_byList;
    /**
     * Saved job location id from preferences. It is sent on every search in the slot between the
     * date and the sort field.
     */
    String location_order;
    /**
     * Current sort key sent with each search. It is empty when no sort option is checked.
     */
    String order_by_stirng="";
    /**
     * Date filter sent with each search. It is set from dateAdapter on Apply and cleared on Reset.
     */
    String date_string="";
    /**
     * Decides whether the next load-more page gets an "ads" marker row or a null-title one. It is
     * set to true whenever a first page is shown.
     */
    boolean alternateAds =false;

    public All_jobFragment() {

    }
    /**
     * Packs the two strings into the fragment's arguments bundle, so onCreate can read them even
     * when the system recreates the fragment.
     */
    public static All_jobFragment newInstance(String param1, String param2) {
        All_jobFragment fragment = new All_jobFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework would not invoke onCreateOptionsMenu, and the filter and
        // sort actions would not appear.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        application= (IxteTiaApplication) getActivity().getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // Master data is stored as a JSON string in preferences. It is parsed with Gson and put on
        // the application, so the getters below read this fresh copy.
        String all_preData_master = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData object = gson.fromJson(all_preData_master, AllMasterData.class);
        application.setMasterData_new(object);
        // Copies the saved token into the static Constant.login_token. onCreateView then reads it
        // from there into the login_token field.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN)!=null)
            Constant.login_token=preferencesHelper.getString(Constant.LOGIN_TOKEN);
        // The lists, the adapters and order_byList are built only when master data has a data
        // section. onCreateView calls getSelected on these adapters right away.
        if (application.getMasterData_new().getData()!=null) {
            jobLocations = application.getMasterData_new().getData().getJobLocation();
            jobPositions = application.getMasterData_new().getData().getJobPosition();
            nationality = application.getMasterData_new().getData().getNationality();
            education_level = application.getMasterData_new().getData().getEducationLevel();
            jobTypes = application.getMasterData_new().getData().getJobType();
            contractStatuses = application.getMasterData_new().getData().getContractStatus();
            employerTypes = application.getMasterData_new().getData().getEmployerType();
            // Gender choices are fixed to two localized entries, male at index 0 and female at
            // index 1, instead of coming from master data.
            genderAdapter = new ArrayList<>();
            GenderModel genderModel = new GenderModel();
            genderModel.setGender(getResources().getString(R.string.male));
            genderAdapter.add(0, genderModel);
            GenderModel genderModel1 = new GenderModel();
            genderModel1.setGender(getResources().getString(R.string.female));
            genderAdapter.add(1, genderModel1);
            // filterData needs preferencesHelper and the master data lists set above, because it
            // builds every filter adapter from them.
            filterData();
            order_by=application.getOrder_helper();
            order_byList=new ArrayList<>();
            // Drops the recommended and application-date options before building order_byList.
            // Whatever remains at indexes 0, 1 and 2 is what the sort dialog maps to publish date,
            // last active and start date.
            order_by.remove(getString(R.string.recommended));
            order_by.remove(getString(R.string.application_date));
            // Every remaining option starts unchecked, so the first search is sent with an empty
            // sort string.
            for (int i=0;i<order_by.size();i++){
                Order_By order_by2=new Order_By();
                order_by2.setChecked(false);
                order_by2.setName(order_by.get(i));
                order_byList.add(order_by2);
            }
        }

    }

    /**
     * Requests a single native ad with muted video. On success it keeps the ad in the nativeAd
     * field, and the listener only logs the load.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), "ca-app-pub-3940256099942544/2247696110");
        // The lambda parameter shadows the field, so this.nativeAd is needed to store the loaded
        // ad.
        builder.forNativeAd(nativeAd -> {
            this.nativeAd = nativeAd;
        });

        // Video ads start muted, and these options are attached to the builder before build().
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener()

                {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("TAG  ", "adLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Formats the error's domain, code and message into a single string.
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }





    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu_new, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    /**
     * Routes the two menu actions inflated from filter_menu_new to their dialogs. Any other item
     * falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter_search:
                filter_dialog();
                return true;
            case R.id.order_by:
                orderBy_filter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Shows a small sort dialog anchored at the top-right. Tapping an option restarts the search
     * from offset 0 with the chosen sort key and the current filter selections, then closes the
     * dialog.
     */
    private void orderBy_filter() {
        final Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Pins the window to the top end and clears FLAG_DIM_BEHIND so the list stays undimmed.
        // y=90 shifts the window 90 pixels down from the top edge.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y=90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        Button back = (Button) dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium title_order_by = (MyTextViewMedium) dialog.findViewById(R.id.txt_order_by);
        title_order_by.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderByFilter orderByFilter=new OrderByFilter(getContext(),order_byList);
        recyclerView.setAdapter(orderByFilter);
        // The isChecked value read here decides the request. A checked entry sends its sort key,
        // and an unchecked entry sends an empty one.
        orderByFilter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A sort change always starts again from the first page, so later scroll loads
                // count from 0.
                page_number = 0;
                // Positions follow order_byList after the two removals in onCreate: 0 sends
                // publish_date, 1 sends last_active and 2 sends start_date. A checked entry beyond
                // index 2 sends no request, and the dialog just closes.
                if (order_byList.get(position).isChecked()) {
                    if (position==0) {
                        order_by_stirng = getString(R.string.publish_date);
                        findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(),
                                positionAdapter.getSelected(),
                                educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);
                    }else if (position==1){
                        order_by_stirng=getString(R.string.last_active);
                        findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(),
                                positionAdapter.getSelected(),
                                educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);

                    }else if (position==2){
                        order_by_stirng=getString(R.string.start_date);
                        findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                                locationAdapter.getSelected(),
                                positionAdapter.getSelected(),
                                educationAdapter.getSelected(),
                                jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);

                    }


                } else {
                    // Unchecking clears the sort key, so the search is sent with "" in the sort
                    // slot.
                    order_by_stirng = "";
                    findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                            locationAdapter.getSelected(),
                            positionAdapter.getSelected(),
                            educationAdapter.getSelected(),
                            jobTypeAdapter.getSelected(), workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string, order_by_stirng);

                }

                // The dialog closes after any tap, whether or not a request was sent.
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.find_jobfragment_all_job, container, false);
        // init must run before the first request because the callback sets adapters on
        // all_job_recycler. The request below also reads the adapters that filterData built in
        // onCreate.
        init(view);
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // Takes the token that onCreate copied into Constant.login_token. It is passed unchanged
        // on every search.
        login_token=Constant.login_token;
        // Loaded before the first request because findJobResumeWise sends it on every call.
        location_order=preferencesHelper.getString(Constant.JOB_LOCATION_ID);
        layout_helper_all_swipe=view.findViewById(R.id.layout_helper_all_swipe);
        layout_helper_all_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Nulling the adapter and clearing isLoading makes the callback take its replace
                // branch, so a refresh rebuilds the list from page 0.
                find_job_all_adapter = null;
                page_number = 0;
                isLoading = false;
                findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                        locationAdapter.getSelected(),
                        positionAdapter.getSelected(),
                        educationAdapter.getSelected(),
                        jobTypeAdapter.getSelected(),
                        workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string,order_by_stirng);


            }
        });
        page_number = 0;
        // First load always asks for offset 0 with a limit of 20, using whatever filters the
        // adapters already hold.
        findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                locationAdapter.getSelected(),
                positionAdapter.getSelected(),
                educationAdapter.getSelected(),
                jobTypeAdapter.getSelected(),
                workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string,order_by_stirng);
        return view;
    }
    /**
     * Sends one job search. The parameter order differs from the API's: location_order is put in
     * after date, then active_field (the sort key), active_job and language_code. The callback
     * field receives every response.
     */
    private void findJobResumeWise(String login_token,String resume_id,String offset,String limit,
                                   String job_location,String job_position,String education_levv
            ,String job_type,String contract_status,String gender,
                                   String skiil_id,String resume_type,String employer_type,String date,String active_field) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The request is asynchronous, so nothing here changes list state. All updates happen in
        // the callback.
        api.findJobResumeWise(login_token,resume_id,offset,limit,job_location,job_position,education_levv,job_type,
                contract_status,gender,skiil_id,resume_type,employer_type,
                date,location_order,active_field,active_job,language_code).enqueue(callback);
    }
    /**
     * Shared by every search, so it cannot tell a first page from a load-more by itself. It relies
     * on find_job_all_adapter and isLoading to choose the branch.
     */
    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            // The parse branch runs when the code is 200 or a body exists. If the code is 200 but
            // the body is null, requireNonNull below throws NullPointerException.
            if (response.code()==200 || response.body()!=null){
                Gson gson=new Gson();
                // The raw body is converted with toString() and re-parsed by Gson, so the body's
                // string form must be JSON matching FindJobAllResponse.
                findJobAllResponse= gson.fromJson(Objects.requireNonNull(response.body()).toString(), FindJobAllResponse.class);
                // Stops the pull-to-refresh spinner for any parsed response, whichever action
                // started the request.
                layout_helper_all_swipe.setRefreshing(false);
                if (findJobAllResponse.getStatus()==1){
                    // Replace branch: used when no adapter exists yet or no load-more is pending.
                    // This covers the first load, refresh, sort and Apply.
                    if (find_job_all_adapter==null || !isLoading) {
                        Find_job_all_Data data = new Find_job_all_Data();
                        // Inserts one empty marker row into the page. With more than 5 jobs it
                        // goes at index 4, after the fourth job, for example 20 jobs become 21
                        // rows. With 5 or fewer jobs it goes at the end, for example 3 jobs become
                        // 4 rows.
                        if (findJobAllResponse.getData().size() > 5)
                            findJobAllResponse.getData().add(4, data);
                        else
                            findJobAllResponse.getData().add(findJobAllResponse.getData().size(), data);
                        // Resets the alternation so the first load-more page gets an "ads" marker.
                        alternateAds =true;

                    find_job_all_adapter = new Find_job_all_adapter(getContext(), findJobAllResponse.getData(),
                            application, login_token, String.valueOf(application.resume_id), language_code);
                    all_job_recycler.setAdapter(find_job_all_adapter);
                    } else {
                        // Append branch: reached only while a load-more from the scroll listener
                        // is pending.
                        if (isLoading) {
                            isLoading = false;

                            // Called once per load-more, matching the single addItem() call that
                            // loadMore makes before sending the request.
                            find_job_all_adapter.removeItem();
                                Find_job_all_Data data = new Find_job_all_Data();
                                // Marker titles alternate across load-more pages. After a first
                                // page, page 1 gets "ads" and sets the flag false, page 2 gets
                                // null and sets it true, and page 3 gets "ads" again.
                                if (alternateAds) {
                                    data.setJobTitle("ads");
                                    alternateAds = false;
                                } else {
                                    data.setJobTitle(null);
                                    alternateAds = true;
                                }
                            // Same placement rule as the first page, so each appended page also
                            // carries exactly one marker row.
                            if (findJobAllResponse.getData().size() > 5)
                                findJobAllResponse.getData().add(4, data);
                            else
                                findJobAllResponse.getData().add(findJobAllResponse.getData().size(), data);
                            // Appends the whole new page, marker included, to the existing
                            // adapter.
                            find_job_all_adapter.addItem(findJobAllResponse.getData());
                        }

                    }
                }else {
                    // A status other than 1 replaces the list with a not-found view. It is given a
                    // two-element list holding the server message and a null.
                    ArrayList<String> dataFormated = new ArrayList<>();
                    dataFormated.add(findJobAllResponse.getMessage());
                    dataFormated.add(null);
                    DataNotFoundAdapter adapter = new DataNotFoundAdapter(dataFormated, getContext(), application, language_code);
                    all_job_recycler.setAdapter(adapter);
                }

            }else {
                // On an unexpected response the spinner stops and any pending load-more is rolled
                // back before the alert is shown.
                endPendingLoad();
                String message = requireContext().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                Utils.showAlertForHome(getContext(), message);
            }
        }
        @Override
        public void onFailure(Call call, Throwable t) {
            // Hides any progress dialog shown by Apply, and rolls back a pending load-more so the
            // same page can be requested again.
            Utils.hideProgressDialog();
            endPendingLoad();
            Utils.showAlert(getContext(),t.getMessage());
        }
    };
    /**
     * Stops the refresh spinner and undoes a load-more in flight. It clears isLoading, calls
     * removeItem on the adapter if there is one, and lowers page_number by one. For example, a
     * failed request for page 3 leaves page_number at 2, so the next scroll asks for 3 again.
     */
    private void endPendingLoad() {
        layout_helper_all_swipe.setRefreshing(false);
        if (isLoading) {
            isLoading = false;
            if (find_job_all_adapter != null)
                find_job_all_adapter.removeItem();
            // Without this step the next scroll would skip the page that failed.
            page_number--;
        }
    }

    /**
     * Sets up the list with a vertical LinearLayoutManager and a scroll listener that starts
     * load-more requests.
     */
    private void init(View view) {
        all_job_recycler=(RecyclerView)view.findViewById(R.id.all_job_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        all_job_recycler.setLayoutManager(mLayoutManager);
        all_job_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        recyclerView.getLayoutManager();
                // Only a fully visible last row counts, so a partly shown last row does not start
                // a load.
                int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int numItems = linearLayoutManager.getItemCount();
                // numItems minus (page_number + 1) takes the marker rows out of the count. The
                // first page adds one marker and each load-more adds one more, so after k
                // load-mores there are k + 1 markers. Example: 20 jobs plus 1 marker is 21 rows at
                // page_number 0, and 21 - 1 = 20 is checked against recordsTotal from the latest
                // response.
                if (!isLoading) {
                    // load the next page once the last item is fully visible and more records remain
                    if (pos == (numItems - 1) && numItems - (page_number + 1) < findJobAllResponse.getRecordsTotal()) {
                        try {
                            // page_number is raised once the call has gone out. The first
                            // load-more sends 1, the next 2, and so on.
                            loadMore(page_number + 1);
                            page_number++;
                            // Set after the request is sent, so further scroll events are ignored
                            // until the callback or endPendingLoad clears it.
                            isLoading=true;
                        }catch (Exception e){
                            // If loadMore throws, the exception is only printed, and page_number
                            // and isLoading stay unchanged.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds an extra row to the adapter, then requests the given page as the offset with a limit of
     * 20, reusing the current filters, date and sort key.
     */
    private void loadMore(int page_number) {
        // The callback pairs this with removeItem() when the page arrives, and endPendingLoad does
        // the same on failure.
        find_job_all_adapter.addItem();
        findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(page_number), String.valueOf(20),
                locationAdapter.getSelected(),
                positionAdapter.getSelected(),
                educationAdapter.getSelected(),
                jobTypeAdapter.getSelected(),
                workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string,order_by_stirng);
    }

    /**
     * Builds the helper filter category names and the five skill lists from master data. It then
     * creates every filter adapter and the initial skill_id string. This must run before any
     * search, because each search reads getSelected from these adapters.
     */
    private void filterData() {
        // Starts from the category names saved in preferences. Names of mandatory skill categories
        // are then added below if missing.
        application.setFilter_data_helper(preferencesHelper.getList(Constant.FILTER_DATA_HELPER));
        List<SkillCategory> skillCategory=application.getMasterData_new().getData().getSkillCategory();
        List<Skill> skills=application.getMasterData_new().getData().getSkills();
        languages=new ArrayList<>();
        cooking_skill=new ArrayList<>();
        other_skills=new ArrayList<>();
        house_keeping=new ArrayList<>();
        personality=new ArrayList<>();
        resumeBy=new ArrayList<>();
        resumeBy.add(getResources().getString(R.string.direct));
        resumeBy.add(getResources().getString(R.string.agency));
        // Only categories with getMandatoryForJob equal to 1 are used. Each one adds its name
        // once, and if its id is 1 to 5, it collects the skills whose category id matches.
        for (int i=0;i<skillCategory.size();i++){

                if (skillCategory.get(i).getMandatoryForJob()==1){
                    if (!application.getFilter_data_helper().contains(skillCategory.get(i).getSkillCategoryName())){
                        application.addDatahelperFilter(skillCategory.get(i).getSkillCategoryName());
                    }
                    // Category id mapping: 1 gives languages, 2 cooking, 3 other skills, 4
                    // housekeeping and 5 personality. Ids outside 1 to 5 only add their name.
                    if (skillCategory.get(i).getSkillCategoryId() == 1) {
                        for (int j=0;j<skills.size();j++) {
                            if ( skillCategory.get(i).getSkillCategoryId()==skills.get(j).getSkillCategoryId()){
                                languages.add(skills.get(j));
                            }
                        }


                    }else if (skillCategory.get(i).getSkillCategoryId() == 2){
                        if (!application.getFilter_data_helper().contains(skillCategory.get(i).getSkillCategoryName())){
                            application.addDatahelperFilter(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j=0;j<skills.size();j++) {
                            if ( skillCategory.get(i).getSkillCategoryId()==skills.get(j).getSkillCategoryId()){
                               cooking_skill.add(skills.get(j));
                            }
                        }


                    }else if (skillCategory.get(i).getSkillCategoryId() == 3) {
                        if (!application.getFilter_data_helper().contains(skillCategory.get(i).getSkillCategoryName())){
                            application.addDatahelperFilter(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j=0;j<skills.size();j++) {
                            if ( skillCategory.get(i).getSkillCategoryId()==skills.get(j).getSkillCategoryId()){
                                other_skills.add(skills.get(j));
                            }
                        }

                    } else if (skillCategory.get(i).getSkillCategoryId() == 4) {
                        if (!application.getFilter_data_helper().contains(skillCategory.get(i).getSkillCategoryName())){
                            application.addDatahelperFilter(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j=0;j<skills.size();j++) {
                            if ( skillCategory.get(i).getSkillCategoryId()==skills.get(j).getSkillCategoryId()){
                                house_keeping.add(skills.get(j));
                            }
                        }

                    }else if (skillCategory.get(i).getSkillCategoryId() == 5) {
                        if (!application.getFilter_data_helper().contains(skillCategory.get(i).getSkillCategoryName())){
                            application.addDatahelperFilter(skillCategory.get(i).getSkillCategoryName());
                        }
                        for (int j=0;j<skills.size();j++) {
                            if ( skillCategory.get(i).getSkillCategoryId()==skills.get(j).getSkillCategoryId()){
                                personality.add(skills.get(j));
                            }
                        }

                    }
                }
                Log.d("value","data");



        }

        // Each adapter wraps the list prepared above or in onCreate. Their getSelected strings are
        // what every search sends.
        resumeByAdapter = new FilterResumeByAdapter(getContext(), resumeBy);
        positionAdapter = new FilterJobPositionAdapter(getContext(), jobPositions);
        locationAdapter = new FilterJobLocationAdapter(getContext(), jobLocations);
        nationalityAdapter = new FilterCandidateNationalityAdapter(getContext(), nationality);
        educationAdapter = new FilterEducationAdapter(getContext(), education_level);
        jobTypeAdapter = new FilterJobTypeAdapter(getContext(), jobTypes);
        workStatusAdapter = new FilterWorkStatusAdapter(getContext(), contractStatuses);
        filterEmployerTypeAdapter=new FilterEmployerTypeAdapter(getContext(),employerTypes);
        adapter = new FilterGenderAdapter(getContext(), genderAdapter);
        filterlaguage_adapter=new Filterlaguage_Adapter(getContext(),languages);
        filterCookingSkillAdapter=new FilterCookingSkillAdapter(getContext(),cooking_skill);
        filterOtherSkillAdapter=new FilterOtherSkillAdapter(getContext(),other_skills);
        filterHouseKeepingAdapter=new FilterHouseKeepingAdapter(getContext(),house_keeping);
        filterPersonalityAdapter=new FilterPersonalityAdapter(getContext(),personality);
        // Built from date_string, which is still empty here, so the date filter starts blank.
        dateAdapter=new FilterDateAdapter(getContext(),date_string);
        // Joins the non-empty selections with commas in a fixed order: language, cooking, other,
        // housekeeping, personality. For example, language "3" and cooking "12" give "3,12". If
        // nothing is selected the string is "".
        skill_id = new StringBuilder();
        if (filterlaguage_adapter.getSelected().length()>0){
            if (skill_id.length()>0)
                skill_id.append(","+filterlaguage_adapter.getSelected());
            else
                skill_id.append(filterlaguage_adapter.getSelected());
        }
        if (filterCookingSkillAdapter.getSelected().length()>0){
            if (skill_id.length()>0)
                skill_id.append(","+filterCookingSkillAdapter.getSelected());
            else
                skill_id.append(filterCookingSkillAdapter.getSelected());
        }
        if (filterOtherSkillAdapter.getSelected().length()>0){
            if (skill_id.length()>0)
                skill_id.append(","+filterOtherSkillAdapter.getSelected());
            else
                skill_id.append(filterOtherSkillAdapter.getSelected());
        }
        if (filterHouseKeepingAdapter.getSelected().length()>0){
            if (skill_id.length()>0)
                skill_id.append(","+filterHouseKeepingAdapter.getSelected());
            else
                skill_id.append(filterHouseKeepingAdapter.getSelected());
        }
        if (filterPersonalityAdapter.getSelected().length()>0){
            if (skill_id.length()>0)
                skill_id.append(","+filterPersonalityAdapter.getSelected());
            else
                skill_id.append(filterPersonalityAdapter.getSelected());
        }

    }

    /**
     * Marks or unmarks each category row in filterCategoryAdapter_new depending on whether its
     * data adapter has a selection. Index 0 is location, 1 position, 2 date, 3 job type, 4 work
     * status, 5 resume by, 6 language and 7 housekeeping. These indexes must match the positions
     * used in filter_dialog's click listener.
     */
    private void getcountFor() {
        if (locationAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(0);
        else
            filterCategoryAdapter_new.filterRemove(0);
        if (positionAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(1);
        else
            filterCategoryAdapter_new.filterRemove(1);
        if (dateAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(2);
        else
            filterCategoryAdapter_new.filterRemove(2);
        if (jobTypeAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(3);
        else
            filterCategoryAdapter_new.filterRemove(3);
        if (workStatusAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(4);
        else
            filterCategoryAdapter_new.filterRemove(4);
        if (resumeByAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(5);
        else
            filterCategoryAdapter_new.filterRemove(5);
        if (filterlaguage_adapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(6);
        else
            filterCategoryAdapter_new.filterRemove(6);
        if (filterHouseKeepingAdapter.getSelected().length()>0)
            filterCategoryAdapter_new.filteradded(7);
        else
            filterCategoryAdapter_new.filterRemove(7);
    }



    /**
     * Opens the full-screen filter dialog: a category list on one side, and the data adapter for
     * the chosen category on the other. Reset clears every selection, and Apply sends a fresh
     * page-0 search with the new values.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_view_layout);
        Button btn_apply = (Button) dialog.findViewById(R.id.btn_apply);
        Button btn_reset = (Button) dialog.findViewById(R.id.btn_reset);
        RelativeLayout diloag_back=(RelativeLayout)dialog.findViewById(R.id.btn_back);
        diloag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // One row per saved helper filter category name, each starting with hasValue false.
        // getcountFor then marks the rows that already have selections.
        ArrayList<FilterCagetoryModel> filterCagetoryModels=new ArrayList<>();

        for (int i=0;i<application.getFilter_data_helper().size();i++){
            FilterCagetoryModel filter=new FilterCagetoryModel();
            filter.setName(application.getFilter_data_helper().get(i));
            filter.setHasValue(false);
            filterCagetoryModels.add(filter);
        }
        filterCategoryAdapter_new =new FilterCategoryAdapter_new(getContext(),filterCagetoryModels);
        RecyclerView recyclerView=(RecyclerView)dialog.findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Built from the same category names. The category list shows filterCategoryAdapter_new.
        filterCategoryAdapter = new FilterCategoryAdapter(getContext(), application.getFilter_data_helper());
        recyclerView.setAdapter(filterCategoryAdapter_new);
        RecyclerView recyclerView_data = (RecyclerView) dialog.findViewById(R.id.data_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView_data.setLayoutManager(mLayoutManager);
        recyclerView_data.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Opens on the location adapter, which matches category position 0 in the click listener.
        recyclerView_data.setAdapter(locationAdapter);
        // Clears the selections in the adapters and the date, but sends no request. The list keeps
        // its current results until Apply.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateAdapter.reset();
                positionAdapter.reset();
                locationAdapter.reset();
                nationalityAdapter.reset();
                educationAdapter.reset();
                jobTypeAdapter.reset();
                resumeByAdapter.reset();
                workStatusAdapter.reset();
                adapter.reset();
                filterlaguage_adapter.reset();
                filterCookingSkillAdapter.reset();
                filterOtherSkillAdapter.reset();
                filterHouseKeepingAdapter.reset();
                filterCategoryAdapter_new.reset();
                // Clears both the field and the date adapter's own value, so reopening the date
                // category shows no date.
                date_string="";
                dateAdapter.setDate(null);



            }
        });
        // Marks categories that already have selections when the dialog first opens.
        getcountFor();
        filterCategoryAdapter_new.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Re-checks every category before switching, so changes made in the previous
                // category show at once.
                getcountFor();

                if (position==0){
                    recyclerView_data.setAdapter(locationAdapter);
                }else if (position==1){
                    recyclerView_data.setAdapter(positionAdapter);
                }else if (position==2){
                    // The date adapter is given the last applied date_string, not a value from a
                    // pending edit.
                    recyclerView_data.setAdapter(dateAdapter);
                    dateAdapter.setDate(date_string);
                }
                else if (position==3){
                    recyclerView_data.setAdapter(jobTypeAdapter);
                }
                else if (position==4){
                    recyclerView_data.setAdapter(workStatusAdapter);
                }
                else if (position==5){
                    recyclerView_data.setAdapter(resumeByAdapter);
                }
                else if (position==6){
                    recyclerView_data.setAdapter(filterlaguage_adapter);
                }
                else if (position==7){
                    recyclerView_data.setAdapter(filterHouseKeepingAdapter);
                }

            }
        });

        // Applies the dialog: it reads the date, rebuilds skill_id, and sends a page-0 search
        // straight to the API using the same argument order as findJobResumeWise.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("adapter_data  ",dateAdapter.getSelected()+"   value");
                Log.d("adapter_data ",positionAdapter.getSelected()+"   value");
                Log.d("adapter_data ",locationAdapter.getSelected()+"   value");
                Log.d("adapter_data ",nationalityAdapter.getSelected()+"   value");
                Log.d("adapter_data ",educationAdapter.getSelected()+"   value");
                Log.d("adapter_data ",jobTypeAdapter.getSelected()+"   value");
                Log.d("adapter_data ",resumeByAdapter.getSelected()+"   value");
                Log.d("adapter_data ",workStatusAdapter.getSelected()+"   value");
                Log.d("adapter_data ",adapter.getSelected()+"   value");
                Log.d("adapter_data ",filterlaguage_adapter.getSelected()+"   value");
                Log.d("adapter_data ",filterCookingSkillAdapter.getSelected()+"   value");
                Log.d("adapter_data ",filterOtherSkillAdapter.getSelected()+"   value");
                Log.d("adapter_data ",filterHouseKeepingAdapter.getSelected()+"   value");
                // The date becomes part of later searches only at this point, so Reset followed by
                // a close without Apply leaves date_string already cleared.
                date_string=dateAdapter.getSelected();

                // Rebuilt from scratch with the same order and comma rule as filterData, so
                // earlier selections are not carried over.
                skill_id = new StringBuilder();
                if (filterlaguage_adapter.getSelected().length()>0){
                    if (skill_id.length()>0)
                        skill_id.append(","+filterlaguage_adapter.getSelected());
                    else
                        skill_id.append(filterlaguage_adapter.getSelected());
                }
                if (filterCookingSkillAdapter.getSelected().length()>0){
                    if (skill_id.length()>0)
                        skill_id.append(","+filterCookingSkillAdapter.getSelected());
                    else
                        skill_id.append(filterCookingSkillAdapter.getSelected());
                }
                if (filterOtherSkillAdapter.getSelected().length()>0){
                    if (skill_id.length()>0)
                        skill_id.append(","+filterOtherSkillAdapter.getSelected());
                    else
                        skill_id.append(filterOtherSkillAdapter.getSelected());
                }
                if (filterHouseKeepingAdapter.getSelected().length()>0){
                    if (skill_id.length()>0)
                        skill_id.append(","+filterHouseKeepingAdapter.getSelected());
                    else
                        skill_id.append(filterHouseKeepingAdapter.getSelected());
                }
                if (filterPersonalityAdapter.getSelected().length()>0){
                    if (skill_id.length()>0)
                        skill_id.append(","+filterPersonalityAdapter.getSelected());
                    else
                        skill_id.append(filterPersonalityAdapter.getSelected());
                }


                // Calls the API directly instead of going through findJobResumeWise. The same
                // shared callback handles the result.
                ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                api.findJobResumeWise(login_token, String.valueOf(application.resume_id), String.valueOf(0), String.valueOf(20),
                        locationAdapter.getSelected(),
                        positionAdapter.getSelected(),
                        educationAdapter.getSelected(),
                        jobTypeAdapter.getSelected(),
                        workStatusAdapter.getSelected(), adapter.getSelected(), skill_id + "", resumeByAdapter.getSelected(), filterEmployerTypeAdapter.getSelected(), date_string,location_order,order_by_stirng,active_job,language_code).enqueue(callback);
                // Resets paging so later scroll loads count from this new first page.
                page_number = 0;
                dialog.dismiss();
                // The shared callback hides this progress dialog in both onResponse and onFailure.
                Utils.showProgressDialog(getContext());
            }
        });
        dialog.show();
    }


}
