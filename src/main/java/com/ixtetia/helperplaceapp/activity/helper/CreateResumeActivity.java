/*
 * Runs a four-step resume form in a pager. The form starts blank, or is first filled from the
 * server when the launching bundle carries a resume id other than the literal "null". onCreate
 * parses the master data held as JSON in preferences and stores it on the application object,
 * along with the nationalities and accommodation types flagged for resumes. The four step objects
 * also live on the application object. Pressing next validates the current page's object and posts
 * it on a single background thread, and only a success status moves the pager forward. The last
 * step submits the resume and shows a dialog whose button opens the job search screen and closes
 * this one.
 */
package com.ixtetia.helperplaceapp.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.FormStepViewPagerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeFirstStepFragment;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeForthStepFragment;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeSecondStepFragment;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeThirdStepFragment;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepFour;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepOne;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepThree;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepTwo;
import com.ixtetia.helperplaceapp.model.responseData.employer.AccommodationType;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.ResumeDataForEdit;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.StepFourResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.StepOneResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.StepThreeResponse;
import com.ixtetia.helperplaceapp.model.responseData.helper.createResume.StepTwoResponse;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.ui.NonSwipeableViewPager;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own click listener, so next and previous share onClick. The page index in
 * selected_page is what decides which step object nextButton validates and posts.
 */
public class CreateResumeActivity extends BaseActivity implements View.OnClickListener {
    FormStepViewPagerAdapter resume_step_adapter;
    NonSwipeableViewPager step_viewpager;
    public Button btn_next_resume, btn_previous_resume;
    /**
     * Index of the page being filled, 0 to 3. onPageSelected keeps it equal to the pager's page,
     * previousButton lowers it, and each successful save moves the pager to this value plus one.
     */
    int selected_page = 0;
    IxteTiaApplication application;
    MyTextViewMedium txt_step, txt_title_actionbar;
    public ProgressBar progress_bar_step_resume;
    /**
     * Filled in onCreate with only the master-data entries whose forResume flag is 1, then handed
     * to the application object.
     */
    List<Nationality> nationalities_forResume = new ArrayList<>();
    List<AccommodationType> accommodationTypes_for_resume = new ArrayList<>();
    /**
     * Rebuilt on every step-two save with the skill categories that are both for helpers and
     * mandatory for a resume.
     */
    List<SkillCategory> categoryList;
    /**
     * This and the skill list are taken once from the master data in onCreate, so the
     * mandatory-skill check needs no further lookups.
     */
    List<SkillCategory> skillCategories_mster;
    List<Skill> skillList_mster;
    List<JobLocation> jobLocations;
    Activity context;
    ProgressBar progressBar;
    /**
     * Resume id from the launching bundle. The literal string "null", in any letter case, is
     * treated the same as a new resume.
     */
    String resume_id;
    PreferencesHelper preferencesHelper;
    /**
     * One worker thread, so the edit fetch and the step saves run one at a time, in the order they
     * were queued and off the main thread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(1);
    /**
     * Static, so it outlives this activity instance. setAllData fills it from the server's
     * preferred-location-all flag.
     */
    public static Integer location_all;

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);

        application = (IxteTiaApplication) getApplication();
        context = this;
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        // The master data is stored in preferences as a single JSON string. Gson turns it into
        // AllMasterData, and every master list used below is read back through the application
        // object.
        String movieAsJson = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData masterData = gson.fromJson(movieAsJson, AllMasterData.class);
        application.setMasterData_new(masterData);
        // Copies a stored login token into the static field that every request in this class
        // reads. When no token is stored, the static value is left as it was.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }

        skillCategories_mster = application.getMasterData_new().getData().getSkillCategory();
        skillList_mster = application.getMasterData_new().getData().getSkills();

        // Keeps only nationalities whose forResume flag is 1. For example, three entries flagged
        // 1, 0 and 1 leave the first and the third in the list.
        for (int i = 0; i < application.getMasterData_new().getData().getNationality().size(); i++) {
            if (application.getMasterData_new().getData().getNationality().get(i).getForResume() == 1) {
                nationalities_forResume.add(application.getMasterData_new().getData().getNationality().get(i));
            }
        }

        // The same filter is applied to accommodation types. Both filtered lists are then stored
        // on the application object.
        for (int i = 0; i < application.getMasterData_new().getData().getAccommodationType().size(); i++) {
            if (application.getMasterData_new().getData().getAccommodationType().get(i).getForResume() == 1) {
                accommodationTypes_for_resume.add(application.getMasterData_new().getData().getAccommodationType().get(i));
            }
        }
        application.setNationalitiesForResume(nationalities_forResume);
        application.setAccommodationTypes_for_resume(accommodationTypes_for_resume);
        // Sets up the custom action bar before the layout is set. Its title view is the one
        // onPageScrolled later retitles for each page.
        actionBar();
        jobLocations = application.getMasterData_new().getData().getJobLocation();
        // The extras travel inside a nested bundle under the key "bundle", not as top-level intent
        // extras.
        Bundle extras = getIntent().getBundleExtra("bundle");

        if (extras != null) {
            resume_id = extras.getString(Constant.RESUME_ID);
            // Edit mode: both buttons are hidden and no click listeners are attached yet. The
            // spinner stays on until the fetch calls setAllData, which then runs init to wire the
            // buttons and build the pager.
            if (!resume_id.equalsIgnoreCase("null")) {
                setContentView(R.layout.activity_create_resume);
                progressBar = findViewById(R.id.progressBar);
                btn_next_resume = findViewById(R.id.btn_next);
                btn_previous_resume = findViewById(R.id.btn_previous);
                btn_previous_resume.setVisibility(View.GONE);
                btn_next_resume.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                getResumeDateForEdit(resume_id);
            } else {
                // New resume: the pager is built at once, on top of whatever step objects the
                // application object already holds.
                setContentView(R.layout.activity_create_resume);
                progressBar = findViewById(R.id.progressBar);
                init();
            }
        } else {
            // A missing bundle is handled the same way as a "null" resume id.
            setContentView(R.layout.activity_create_resume);
            progressBar = findViewById(R.id.progressBar);
            init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the token again each time the screen returns to the foreground, so a token stored
        // while it was in the background is used by the next request.
        PreferencesHelper helper = new PreferencesHelper(Constant.USER_PREFS, this);
        if (helper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = helper.getString(Constant.LOGIN_TOKEN);
        }
    }

    private void init() {
        btn_next_resume = findViewById(R.id.btn_next);
        btn_previous_resume = findViewById(R.id.btn_previous);
        btn_next_resume.setOnClickListener(this);
        btn_previous_resume.setOnClickListener(this);
        txt_step = findViewById(R.id.txt_step);
        progress_bar_step_resume = findViewById(R.id.progress_bar_step);
        step_viewpager = findViewById(R.id.step_form_viewpager);
        // With four pages, a limit of 4 keeps the fragment of every page alive while the pager is
        // shown, so moving back and forth does not rebuild them.
        step_viewpager.setOffscreenPageLimit(4);
        resume_step_adapter = new FormStepViewPagerAdapter(getSupportFragmentManager(), 0);
        ResumeFirstStepFragment fragment1 = new ResumeFirstStepFragment();
        // Pages are added in step order, so adapter positions 0 to 3 match the cases in nextButton
        // and in the page listener.
        resume_step_adapter.addFragment(fragment1, "first");
        ResumeSecondStepFragment fragment2 = new ResumeSecondStepFragment();
        resume_step_adapter.addFragment(fragment2, "second");
        ResumeThirdStepFragment fragment3 = new ResumeThirdStepFragment();
        resume_step_adapter.addFragment(fragment3, "third");
        ResumeForthStepFragment fragment4 = new ResumeForthStepFragment();
        resume_step_adapter.addFragment(fragment4, "forth");
        step_viewpager.setAdapter(resume_step_adapter);
        // The tag marks the next button's mode: 0 means advance and 1 means submit. nextButton
        // saves steps 0 to 2 only while the tag is 0.
        btn_next_resume.setTag(0);
        btn_previous_resume.setVisibility(View.GONE);
        step_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll, position is the page at the left edge. The button therefore
                // turns into submit only when the fourth page is reached, and it reverts as soon
                // as a lower page is reported.
                if (position == 3) {
                    btn_next_resume.setText(R.string.submit);
                    btn_next_resume.setTag(1);
                } else {
                    btn_next_resume.setText(R.string.next);
                    btn_next_resume.setTag(0);
                }
                // Replaces the action bar title with the section name of the page being shown.
                // With four pages, no other position can occur.
                switch (position) {
                    case 0:
                        txt_title_actionbar.setText(getString(R.string.personal_information));
                        break;
                    case 1:
                        txt_title_actionbar.setText(getString(R.string.professional_information));
                        break;
                    case 2:
                        txt_title_actionbar.setText(getString(R.string.education_and_experince));
                        break;
                    case 3:
                        txt_title_actionbar.setText(getString(R.string.about_you));
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selected_page equal to the page on screen. The save callbacks add one to
                // it to reach the next page.
                selected_page = position;
                // Progress counts steps from 1, so page 0 shows 1 and page 3 shows 4.
                progress_bar_step_resume.setProgress(position + 1);
                // There is no step before the first page, so previous is hidden there and visible
                // on every other page.
                if (position == 0)
                    btn_previous_resume.setVisibility(View.GONE);
                else {
                    btn_previous_resume.setVisibility(View.VISIBLE);
                }
                // Picks the step-count string for the page. Page listener callbacks arrive on the
                // main thread, where runOnUiThread runs the block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (position) {
                            case 0:
                                txt_step.setText(getString(R.string.one_of_four_steps));
                                break;
                            case 1:
                                txt_step.setText(getString(R.string.two_of_four_steps));
                                break;
                            case 2:
                                txt_step.setText(getString(R.string.three_of_four_steps));
                                break;
                            case 3:
                                txt_step.setText(getString(R.string.four_of_four_steps));
                                break;
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A nonzero value here can only come from setAllData's step count. The pager is sent back
        // to page 0 and the index reset, so editing always starts at step one.
        if (!(selected_page == 0)) {
            step_viewpager.setCurrentItem(0);
            selected_page = 0;
        }
    }

    private void getResumeDateForEdit(String resume_id) {
        Log.d("Value", resume_id);
        // The blocking execute call runs on the worker thread. Everything that touches views is
        // posted back with runOnUiThread.
        executorService.execute(() -> {
            try {
                Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getResumeDataForEdit(Constant.login_token,
                resume_id);
                Response<JsonElement> response = call.execute();
                runOnUiThread(() -> {
                    // A body is parsed only on HTTP 200. For this fetch a status of 1 means
                    // success, whereas the step saves below treat 0 as success.
                    if (response.code() == 200 && response.body() != null) {
                        Gson gson = new Gson();
                        ResumeDataForEdit resumeDetails  = gson.fromJson(response.body().toString(), ResumeDataForEdit.class);
                        if (resumeDetails.getStatus() == 1) {
                            // Only this path reaches setAllData, which is where the spinner is
                            // hidden and the pager is built. The other outcomes show an alert over
                            // the loading screen.
                            setAllData(resumeDetails);
                        } else {
                            Utils.showAlert(context, resumeDetails.getMessage());
                        }
                    } else {
                        // A non-200 code or an empty body uses the home-bound alert instead of the
                        // plain one.
                        Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                    }
                });
            } catch (Exception ex) {
                runOnUiThread(() -> {
                    // Network and parsing exceptions end here, and their message is shown as it
                    // is.
                    Utils.showAlert(context, ex.getMessage());
                });
            }
        });
    }

    private void setAllData(ResumeDataForEdit resumeDetails) {
        // Makes sure all four shared step objects exist. Each is then replaced by a fresh object
        // filled from the fetched data, so values from an earlier form do not carry over.
        if (application.resumeStepOne == null) {
            application.resumeStepOne = new PostResumeStepOne();
        }
        if (application.resumeStepTwo == null) {
            application.resumeStepTwo = new PostResumeStepTwo();
        }
        if (application.resumeStepThree == null) {
            application.resumeStepThree = new PostResumeStepThree();
        }
        if (application.resumeStepFour == null) {
            application.resumeStepFour = new PostResumeStepFour();
        }

        // Step one takes the personal and contact fields, including the stored photo, reference
        // number and device type.
        PostResumeStepOne postResumeStepOne = new PostResumeStepOne();
        postResumeStepOne.setProfile(resumeDetails.getData().getProfilePhoto());
        postResumeStepOne.setFirstName(resumeDetails.getData().getHelperName());
        postResumeStepOne.setLastName(resumeDetails.getData().getLastName());
        postResumeStepOne.setResumeId(resumeDetails.getData().getResumeId());
        postResumeStepOne.setCnctEmail(resumeDetails.getData().getCnctEmail());
        postResumeStepOne.setGender(resumeDetails.getData().getGender());
        postResumeStepOne.setAge(resumeDetails.getData().getAge());
        postResumeStepOne.setMaritalStatus(resumeDetails.getData().getMaritalStatus());
        postResumeStepOne.setNationalityId(resumeDetails.getData().getNationalityId());
        postResumeStepOne.setCurrentCountryId(resumeDetails.getData().getCurrentCountryId());
        postResumeStepOne.setChildCount(resumeDetails.getData().getChildCount());
        postResumeStepOne.setReligionId(resumeDetails.getData().getReligionId());
        postResumeStepOne.setMobileNo(resumeDetails.getData().getMobileNo());
        postResumeStepOne.setMobileWhatsapp(resumeDetails.getData().getMobileWhatsapp());
        postResumeStepOne.setEduId(resumeDetails.getData().getEduId());
        postResumeStepOne.setReferenceNo(resumeDetails.getData().getReferenceNo());
        postResumeStepOne.setCreatedDeviceType(resumeDetails.getData().getCreatedDeviceType());
        postResumeStepOne.setValidPassport(resumeDetails.getData().getValidPassport());
        // A stored photo counts as already uploaded. The static flag lets nextButton pass the
        // photo check on step one without a new upload.
        if(resumeDetails.getData().getProfilePhoto()!=null ){
            ResumeFirstStepFragment.profile_photo_upload = true;
        }
        application.resumeStepOne = postResumeStepOne;

        // Step two takes the job preferences, the selected skills and locations, and their edit
        // flags.
        PostResumeStepTwo postResumeStepTwo = new PostResumeStepTwo();
        postResumeStepTwo.setResumeId(resumeDetails.getData().getResumeId());
        postResumeStepTwo.setJobTypeId(resumeDetails.getData().getJobTypeId());
        postResumeStepTwo.setPositionId(resumeDetails.getData().getPositionId());
        postResumeStepTwo.setExperienceYear(resumeDetails.getData().getExperienceYear());
        postResumeStepTwo.setContractStatusId(resumeDetails.getData().getContractStatusId());
        postResumeStepTwo.setExpectedSalary(resumeDetails.getData().getExpectedSalary());
        postResumeStepTwo.setSalaryCurrencyTypeId(resumeDetails.getData().getSalaryCurrencyTypeId());
        postResumeStepTwo.setNextJobAvailableDate(resumeDetails.getData().getNextJobAvailableDate());
        postResumeStepTwo.setPrefferedDayOff(resumeDetails.getData().getPrefferedDayOff());
        postResumeStepTwo.setPreferredAccommodationId(resumeDetails.getData().getPreferredAccommodationId());
        postResumeStepTwo.setIsHelperSkillEdit(resumeDetails.getData().getIsHelperSkillEdit());
        postResumeStepTwo.setHelperSkill(resumeDetails.getData().getHelperSkill());
        postResumeStepTwo.setIsHelperLocationEdit(resumeDetails.getData().getIsHelperLocationEdit());
        postResumeStepTwo.setHelperLocation(resumeDetails.getData().getHelperLocation());
        // The preferred-location-all flag goes into the static field, not into the step-two
        // object.
        location_all = resumeDetails.getData().getIs_preferred_location_all();
        application.resumeStepTwo = postResumeStepTwo;

        // Step three takes only the education and experience lists, their edit flags and the
        // resume id.
        PostResumeStepThree postResumeStepThree = new PostResumeStepThree();
        postResumeStepThree.setIsHelperEducationEdit(resumeDetails.getData().getIsHelperEducationEdit());
        postResumeStepThree.setHelperEducation(resumeDetails.getData().getHelperEducation());
        postResumeStepThree.setIsHelperExperienceEdit(resumeDetails.getData().getIsHelperExperienceEdit());
        postResumeStepThree.setHelperExperience(resumeDetails.getData().getHelperExperience());
        postResumeStepThree.setResumeId(resumeDetails.getData().getResumeId());
        application.resumeStepThree = postResumeStepThree;

        // Step four takes the free-text resume content and the three email preferences.
        PostResumeStepFour postResumeStepFour = new PostResumeStepFour();
        postResumeStepFour.setResumeId(resumeDetails.getData().getResumeId());
        postResumeStepFour.setEmailApplicant(resumeDetails.getData().getEmailApplicant());
        postResumeStepFour.setEmailNewsLetter(resumeDetails.getData().getEmailNewsLetter());
        postResumeStepFour.setResumeContent(resumeDetails.getData().getResumeContent());
        postResumeStepFour.setEmailOfferDetail(resumeDetails.getData().getEmailOfferDetail());
        application.resumeStepFour = postResumeStepFour;

        // init reads this value: any nonzero number makes it return the pager to page 0 and set
        // the index back to 0.
        selected_page = resumeDetails.getData().getStepCompleted();


        // Ends the loading state started in onCreate. Previous stays hidden because the pager
        // begins on the first page.
        progressBar.setVisibility(View.GONE);
        btn_next_resume.setVisibility(View.VISIBLE);
        // Builds the pager and attaches the click listeners only now, after the step objects hold
        // the fetched values.
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Closes the soft keyboard before the current step is validated and posted.
                // Previous moves back without closing it.
                Utils.hideSoftKeyboard(CreateResumeActivity.this);
                nextButton();
                break;
            case R.id.btn_previous:
                previousButton();
                break;
        }
    }

    private void previousButton() {
        // Previous is hidden on page 0, so the decrement normally lands on 0, 1 or 2. A value
        // outside 0 to 3 would move nothing.
        selected_page--;
        switch (selected_page) {
            case 0:
            case 1:
            case 2:
            case 3:
                step_viewpager.setCurrentItem(selected_page);
                break;
        }
    }

    private void nextButton() {
        // These are the very objects held by the application object, so whatever the save methods
        // write onto them stays there: token, id, trimmed phone numbers.
        PostResumeStepOne step_one = application.resumeStepOne;
        PostResumeStepTwo step_two = application.resumeStepTwo;
        PostResumeStepThree step_three = application.resumeStepThree;
        PostResumeStepFour step_four = application.resumeStepFour;
        resume_step_adapter.getFragment(selected_page).getActivity();
        resume_step_adapter.getItemId(selected_page);
        resume_step_adapter.getPageTitle(selected_page);
        // Step 0 also requires the photo flag to be set. Steps 0 to 2 save only while the tag says
        // advance, and step 3 always submits whatever the tag is.
        switch (selected_page) {
            case 0:
                if (btn_next_resume.getTag().equals(0)) {
                    if (ResumeFirstStepFragment.profile_photo_upload) {
                        saveResumeStepOne(step_one);
                    } else {
                        Utils.showAlert(this, getString(R.string.please_upload_image_first));
                    }
                }
                break;
            case 1:
                if (btn_next_resume.getTag().equals(0)) {
                    saveResumeStepTwo(step_two);
                }
                break;
            case 2:
                if (btn_next_resume.getTag().equals(0)) {
                    saveResumeStepThree(step_three);
                }
                break;
            case 3:
                saveResumeStepFour(step_four);
                break;
        }
    }

    private void saveResumeStepFour(PostResumeStepFour step_four) {
        // Without resume content nothing is sent, and the alert asks the user to describe
        // themselves.
        if (step_four.getResumeContent() != null) {
            // The language codes "zh_cn", "zh_hk" and "ar" take the branch with a 10-character
            // minimum. Every other code needs 20 characters, and both branches cap the text at
            // 1200.
            if (!preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") && !preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk") && !preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("ar")) {
                // Length is measured on the text left after Html.fromHtml strips the tags. For
                // example, "<b>Hello world</b>" counts as 11 characters: it fails here but passes
                // the 10-character branch below.
                if (Html.fromHtml(step_four.getResumeContent()).toString().length() >= 20 && Html.fromHtml(step_four.getResumeContent()).toString().length() <= 1200) {
                    step_four.setLoginToken(Constant.login_token);
                    step_four.setResumeId(application.resume_id);
                    // Clears the applicant-email preference on the object being posted, which is
                    // also the shared step-four object.
                    step_four.setEmailApplicant(null);
                    progressBar.setVisibility(View.VISIBLE);
                    executorService.execute(() -> {
                        try {
                            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveResumeStep4(step_four);
                            Response<JsonElement> response = call.execute();
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                if (response.code() == 200 && response.body() != null) {
                                    StepFourResponse stepFourResult = gson.fromJson(response.body().toString(), StepFourResponse.class);
                                    // For step saves, a status of 0 means success.
                                    if (stepFourResult.getStatus() == 0) {
                                        // Keeps the resume status returned by the server on the
                                        // application object.
                                        application.resume_status = stepFourResult.getData().getStatus();
                                        // The dialog is built only while the activity is not
                                        // finishing, since a dialog needs a live window to attach
                                        // to.
                                        if (!context.isFinishing()) {
                                            runOnUiThread(() -> {
                                                // Not cancelable, so the only way out is the button.
                                                // It records the returned resume id, opens the job
                                                // search screen without an animation, dismisses the
                                                // dialog and closes this form.
                                                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                                        .setMessage(getResources().getString(R.string.resume_submit_text))
                                                        .setPositiveButton(getResources().getString(R.string.find_job), (dialog, which) -> {
                                                            application.resume_id = stepFourResult.getData().getResumeId();
                                                            startActivity(new Intent(context, Find_jobActivity.class));
                                                            overridePendingTransition(0, 0);
                                                            if (!isFinishing()) {
                                                                try {
                                                                    dialog.dismiss();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            finish();

                                                        }).setIcon(R.drawable.just_logo)
                                                        .setTitle(R.string.app_name)
                                                        .setCancelable(false)
                                                        .show();

                                            });

                                        }
                                    } else {
                                        Utils.showAlert(context, stepFourResult.getMessage());
                                    }
                                } else {
                                    Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                                }

                            });
                        } catch (Exception ex) {
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                Utils.showAlert(context, ex.getMessage());
                            });
                        }

                    });
                } else {
                    // Text too short or too long: nothing is sent and the spinner is never shown.
                    runOnUiThread(() -> {
                        Utils.showAlert(context, getString(R.string.description_should_be_greater_than_20_and_less_than_3000_character));
                    });
                }
            } else {
                // Same flow as above with the 10-character minimum.
                if (Html.fromHtml(step_four.getResumeContent()).toString().length() >= 10 && Html.fromHtml(step_four.getResumeContent()).toString().length() <= 1200) {
                    step_four.setLoginToken(Constant.login_token);
                    step_four.setResumeId(application.resume_id);
                    step_four.setEmailApplicant(null);
                    progressBar.setVisibility(View.VISIBLE);
                    executorService.execute(() -> {
                        try {
                            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveResumeStep4(step_four);
                            Response<JsonElement> response = call.execute();
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                if (response.code() == 200 && response.body() != null) {
                                    StepFourResponse stepFourResult = gson.fromJson(response.body().toString(), StepFourResponse.class);
                                    if (stepFourResult.getStatus() == 0) {
                                        application.resume_status = stepFourResult.getData().getStatus();
                                        if (!context.isFinishing()) {
                                            // Same dialog as the first branch, but it is built
                                            // directly in the callback, and its button finishes
                                            // the activity without dismissing the dialog first.
                                            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                                    .setMessage(context.getResources().getString(R.string.resume_submit_text))
                                                    .setPositiveButton(context.getResources().getString(R.string.find_job), (dialog, which) -> {
                                                        application.resume_id = stepFourResult.getData().getResumeId();
                                                        startActivity(new Intent(context, Find_jobActivity.class));
                                                        overridePendingTransition(0, 0);
                                                        finish();

                                                    }).setIcon(R.drawable.just_logo)
                                                    .setTitle(R.string.app_name)
                                                    .setCancelable(false)
                                                    .show();
                                        }
                                    } else {
                                        Utils.showAlert(context, stepFourResult.getMessage());
                                    }
                                } else {
                                    Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                                }

                            });
                        } catch (Exception ex) {
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                Utils.showAlert(context, ex.getMessage());
                            });
                        }

                    });
                } else {
                    // Shown directly, since this check already runs on the main thread.
                    Utils.showAlert(context, getString(R.string.description_should_be_greater_than_10_and_less_than_3000_character));
                }
            }

        } else {
            runOnUiThread(() -> {
                Utils.showAlert(context, context.getResources().getString(R.string.employer_like_to_know_about_you));
            });

        }
    }

    private void saveResumeStepThree(PostResumeStepThree step_three) {
        // Experience years come from the step-two object, so step three cannot be saved until step
        // two has recorded them.
        if (application.resumeStepTwo.getExperienceYear() != null) {
            // Positive years need at least one experience entry. For example, 3 years with an
            // empty list shows the add-experience alert, while 0 years posts whatever list is
            // present.
            if (application.resumeStepTwo.getExperienceYear() > 0) {
                if (step_three.getHelperExperience().size() != 0) {
                    step_three.setLoginToken(Constant.login_token);
                    step_three.setResumeId(application.resume_id);
                    progressBar.setVisibility(View.VISIBLE);
                    executorService.execute(() -> {
                        try {
                            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveResumeStep3(step_three);
                            Response<JsonElement> response = call.execute();
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                if (response.code() == 200 && response.body() != null) {
                                    StepThreeResponse stepThreeResult = gson.fromJson(response.body().toString(), StepThreeResponse.class);
                                    if (stepThreeResult.getStatus() == 0) {
                                        // Moves to the next page, and onPageSelected then brings
                                        // selected_page up to date.
                                        step_viewpager.setCurrentItem(selected_page + 1);
                                    } else {
                                        Utils.showAlert(context, stepThreeResult.getMessage());
                                    }
                                } else {
                                    Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                                }

                            });
                        } catch (Exception ex) {
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                Utils.showAlert(context, ex.getMessage());
                            });
                        }

                    });
                } else {
                    runOnUiThread(() -> Utils.showAlert(this, getString(R.string.add_experience)));
                }
            } else {
                // Zero or negative years: the experience list is not checked before posting.
                step_three.setLoginToken(Constant.login_token);
                step_three.setResumeId(application.resume_id);
                progressBar.setVisibility(View.VISIBLE);
                executorService.execute(() -> {
                    try {
                        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveResumeStep3(step_three);
                        Response<JsonElement> response = call.execute();
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            if (response.code() == 200 && response.body() != null) {
                                StepThreeResponse stepThreeResult = gson.fromJson(response.body().toString(), StepThreeResponse.class);
                                if (stepThreeResult.getStatus() == 0) {
                                    step_viewpager.setCurrentItem(selected_page + 1);
                                } else {
                                    Utils.showAlert(context, stepThreeResult.getMessage());
                                }
                            } else {
                                Utils.showAlertForHome(context, getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                            }

                        });
                    } catch (Exception ex) {
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            Utils.showAlert(context, ex.getMessage());
                        });
                    }

                });
            }
        } else {
            // A missing year count sends the user back to fill it in on the previous step.
            runOnUiThread(() -> Utils.showAlert(context, getString(R.string.please_whrite_your_experince_in_previouse_step)));

        }
    }

    private void saveResumeStepTwo(PostResumeStepTwo step_two) {
        // Checks run in a fixed order, and the first missing field picks the alert: position,
        // years, job type, contract status, availability date, currency, salary, locations, day
        // off, accommodation, then skills.
        if (step_two.getPositionId() != null) {
            if (step_two.getExperienceYear() != null) {
                if (step_two.getJobTypeId() != null) {
                    if (step_two.getContractStatusId() != null) {
                        if (step_two.getNextJobAvailableDate() != null) {
                            if (step_two.getSalaryCurrencyTypeId() != null) {
                                if (step_two.getExpectedSalary() != null) {
                                    if (step_two.getHelperLocation() != null) {
                                        if (!(!step_two.getHelperLocation().isEmpty() && step_two.getHelperLocation().size() <= 0)) {
                                            if (step_two.getPrefferedDayOff() != null) {
                                                if (step_two.getPreferredAccommodationId() != null) {
                                                    // At least one skill must be picked before the
                                                    // mandatory-category check runs.
                                                    if (step_two.getHelperSkill() != null && step_two.getHelperSkill().size() > 0) {
                                                        boolean mandatory_skill_selected = false;
                                                        categoryList = new ArrayList<>();
                                                        // Collects the categories flagged both for helpers
                                                        // and as mandatory for a resume.
                                                        for (int i = 0; i < skillCategories_mster.size(); i++) {
                                                            if (skillCategories_mster.get(i).getForHelper() == 1 && skillCategories_mster.get(i).getMandatoryForResume() == 1) {
                                                                categoryList.add(skillCategories_mster.get(i));
                                                            }
                                                        }
                                                        // For each such category, the flag ends true only if
                                                        // some picked skill belongs to it, and the first
                                                        // category without one stops the loop. Example: A
                                                        // has skills 5 and 6, B has skill 7, and skills 5
                                                        // and 9 are picked: A passes, B fails, and the alert
                                                        // follows.
                                                        for (int i = 0; i < categoryList.size(); i++) {
                                                            List<Integer> skillListForCat = new ArrayList<>();
                                                            for (int j = 0; j < skillList_mster.size(); j++) {
                                                                if (categoryList.get(i).getSkillCategoryId() == skillList_mster.get(j).getSkillCategoryId()) {
                                                                    skillListForCat.add(skillList_mster.get(j).getSkillId());
                                                                }
                                                            }
                                                            for (int k = 0; k < step_two.getHelperSkill().size(); k++) {
                                                                if (skillListForCat.contains(step_two.getHelperSkill().get(k))) {
                                                                    mandatory_skill_selected = true;
                                                                    break;
                                                                } else {
                                                                    mandatory_skill_selected = false;
                                                                }
                                                            }
                                                            if (mandatory_skill_selected == false && i <= categoryList.size() - 1) {
                                                                break;
                                                            }
                                                        }
                                                        // The flag starts false, so the alert is also shown
                                                        // when no category is flagged as mandatory.
                                                        if (mandatory_skill_selected == false) {
                                                            Utils.showAlert(context, getString(R.string.please_select_mandatory_skill));
                                                            return;
                                                        }
                                                        step_two.setLoginToken(Constant.login_token);
                                                        step_two.setResumeId(application.resume_id);
                                                        // The call is built on the main thread. Only its
                                                        // blocking execute runs on the worker.
                                                        Call<JsonElement> call2 = ApiClient.getClient().create(ApiInterface.class).saveResumeStep2(step_two);
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        executorService.execute(() -> {
                                                            try {
                                                                Response<JsonElement> response = call2.execute();
                                                                runOnUiThread(() -> {
                                                                    progressBar.setVisibility(View.GONE);
                                                                    if (response.code() == 200 && response.body() != null) {
                                                                        Gson gson = new Gson();
                                                                        StepTwoResponse stepTwoResult = gson.fromJson(response.body().toString(), StepTwoResponse.class);
                                                                        if (stepTwoResult.getStatus() == 0) {
                                                                            step_viewpager.setCurrentItem(selected_page + 1);
                                                                        } else {
                                                                            Utils.showAlert(context, stepTwoResult.getMessage());
                                                                        }
                                                                    } else {
                                                                        Utils.showAlertForHome(context, getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                                                                    }

                                                                });
                                                            } catch (Exception ex) {
                                                                runOnUiThread(() -> {
                                                                    progressBar.setVisibility(View.GONE);
                                                                    Utils.showAlert(context, ex.getMessage());
                                                                });
                                                            }

                                                        });

                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.please_select_mandatory_skill));
                                                    }
                                                } else {
                                                    Utils.showAlert(context, getString(R.string.select_accommodation));
                                                }
                                            } else {
                                                Utils.showAlert(context, getString(R.string.select_dayOff));
                                            }
                                        } else {
                                            Utils.showAlert(context, getString(R.string.select_prefered_job_loaction));
                                        }
                                    } else {
                                        Utils.showAlert(context, getString(R.string.select_prefered_job_loaction));
                                    }
                                } else {
                                    Utils.showAlert(context, getString(R.string.please_write_expected_salary));
                                }
                            } else {
                                Utils.showAlert(context, getString(R.string.select_currency));
                            }
                        } else {
                            Utils.showAlert(context, getString(R.string.select_date));
                        }
                    } else {
                        Utils.showAlert(context, getString(R.string.select_previous_job_status));
                    }
                } else {
                    Utils.showAlert(context, getString(R.string.select_job_type));
                }
            } else {
                Utils.showAlert(context, getString(R.string.please_type_experience));
            }
        } else {
            Utils.showAlert(context, getString(R.string.select_job_position));
        }

    }

    private void saveResumeStepOne(PostResumeStepOne step_one) {
        // Same nested pattern as step two. The order is first name, last name, age, gender,
        // marital status, children, nationality, current country, religion, education, email, then
        // mobile, and the first missing one picks the alert.
        if (step_one.getFirstName() != null) {
            if (step_one.getLastName() != null) {
                if (step_one.getAge() != null) {
                    if (step_one.getGender() != null) {
                        if (step_one.getMaritalStatus() != null) {
                            if (step_one.getChildCount() != null) {
                                if (step_one.getNationalityId() != null) {
                                    if (step_one.getCurrentCountryId() != null) {
                                        if (step_one.getReligionId() != null) {
                                            if (step_one.getEduId() != null) {
                                                if (step_one.getCnctEmail() != null) {
                                                    if (step_one.getMobileNo() != null) {
                                                        // The reference number is rebuilt from the names on
                                                        // every save. For example, first name A and last
                                                        // name B give "A - B".
                                                        step_one.setReferenceNo(step_one.getFirstName() + " - " + step_one.getLastName());
                                                        step_one.setCreatedDeviceType("android");
                                                        step_one.setLoginToken(Constant.login_token);
                                                        // Token, device type, reference number and resume id
                                                        // are written into the shared step-one object
                                                        // itself.
                                                        step_one.setResumeId(application.resume_id);

                                                        // Numbers are stored as "code-number". If the part
                                                        // after the dash repeats the code with a "+", the
                                                        // repeated prefix (as long as the trimmed code) is
                                                        // cut off. For example, "+852-+85212345678" becomes
                                                        // "+852-12345678", and "+852- 1234" becomes
                                                        // "+852-1234". A number without a dash is sent
                                                        // unchanged. Only the first dash splits, so
                                                        // "+1-555-1234" stays as it is.
                                                        String[] mobile_num = step_one.getMobileNo().split("-", 2);
                                                        // The result is written back to the shared object. A
                                                        // second press therefore finds "+852-12345678",
                                                        // whose part after the dash has no "+", so only
                                                        // trimming applies and the number stays the same.
                                                        if (mobile_num.length > 1) {
                                                            if (mobile_num[1].contains("+")) {
                                                                step_one.setMobileNo(mobile_num[0].trim() + "-" + mobile_num[1].substring(mobile_num[0].trim().length()));
                                                            } else {
                                                                step_one.setMobileNo(mobile_num[0].trim() + "-" + mobile_num[1].trim());
                                                            }
                                                        }
                                                        // The WhatsApp number follows the same rule, but
                                                        // only when it is present and not blank. Otherwise
                                                        // it is sent as it is.
                                                        if (step_one.getMobileWhatsapp() != null && (!step_one.getMobileWhatsapp().equalsIgnoreCase(""))) {
                                                            String[] mobile_whatsapp = step_one.getMobileWhatsapp().split("-", 2);
                                                            if (mobile_whatsapp.length > 1) {
                                                                if (mobile_whatsapp[1].contains("+")) {
                                                                    step_one.setMobileWhatsapp(mobile_whatsapp[0].trim() + "-" + mobile_whatsapp[1].substring(mobile_whatsapp[0].trim().length()));
                                                                } else {
                                                                    step_one.setMobileWhatsapp(mobile_whatsapp[0].trim() + "-" + mobile_whatsapp[1].trim());
                                                                }
                                                                Log.d("value", step_one.toString());
                                                            }
                                                        }

                                                        // The photo reference is cleared before posting.
                                                        // Since this is the shared object, the application's
                                                        // step-one copy loses it too.
                                                        step_one.setProfile(null);
                                                        Call<JsonElement> call1 = ApiClient.getClient().create(ApiInterface.class).saveResumeStep1(step_one);
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        executorService.execute(() -> {
                                                            try {
                                                                Response<JsonElement> response = call1.execute();
                                                                runOnUiThread(() -> {
                                                                    progressBar.setVisibility(View.GONE);
                                                                    Gson gson = new Gson();
                                                                    if (response.code() == 200 && response.body() != null) {
                                                                        StepOneResponse stepOneResult = gson.fromJson(response.body().toString(), StepOneResponse.class);
                                                                        if (stepOneResult.getStatus() == 0) {
                                                                            step_viewpager.setCurrentItem(selected_page + 1);
                                                                        } else {
                                                                            Utils.showAlert(context, stepOneResult.getMessage());
                                                                        }
                                                                    } else {
                                                                        Utils.showAlertForHome(context, context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                                                                    }

                                                                });
                                                            } catch (Exception ex) {
                                                                runOnUiThread(() -> {
                                                                    progressBar.setVisibility(View.GONE);
                                                                    Utils.showAlert(context, ex.getMessage());
                                                                });
                                                            }

                                                        });


                                                    } else {
                                                        Utils.showAlert(context, getString(R.string.please_type_number));
                                                    }

                                                } else {
                                                    Utils.showAlert(context, getString(R.string.please_type_contact_email));
                                                }

                                            } else {
                                                Utils.showAlert(context, getString(R.string.please_select_education));
                                            }

                                        } else {
                                            Utils.showAlert(context, getString(R.string.please_select_religion));
                                        }

                                    } else {
                                        Utils.showAlert(context, getString(R.string.please_select_country));
                                    }

                                } else {
                                    Utils.showAlert(context, getString(R.string.please_select_nationality));
                                }

                            } else {
                                Utils.showAlert(context, getString(R.string.please_select_kids));
                            }

                        } else {
                            Utils.showAlert(context, getString(R.string.please_select_marital_status));
                        }

                    } else {
                        Utils.showAlert(context, getString(R.string.please_select_gender));
                    }

                } else {
                    Utils.showAlert(context, getString(R.string.please_type_your_age));
                }

            } else {
                Utils.showAlert(context, getString(R.string.please_type_last_name));
            }

        } else {
            Utils.showAlert(context, getString(R.string.please_type_first_name));
        }
    }


    private void actionBar() {
        // Without a support action bar nothing here runs, and the title field stays null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            txt_title_actionbar = findViewById(R.id.txt_title_actionbar_with_back_title);
            if (txt_title_actionbar != null) {
                txt_title_actionbar.setText(getResources().getString(R.string.resume_detail));
            }
            // The custom view's parent is the toolbar. Clearing its padding and content insets
            // lets the custom layout span the whole bar.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back_actionbar = findViewById(R.id.img_back_actionbar_with_back_title);
            // Tints the back icon white and sends its taps to the normal back handling.
            img_back_actionbar.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back_actionbar.setOnClickListener(v -> CreateResumeActivity.this.onBackPressed());
        }
    }
}
