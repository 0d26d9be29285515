package com.ixtetia.helperplaceapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.activity.AgencySearchActivity;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.activity.EventFullViewActivity;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.activity.employer.ResumeFullViewActivity;
import com.ixtetia.helperplaceapp.activity.helper.CurrencyExchnageActivity;
import com.ixtetia.helperplaceapp.activity.helper.WeatherActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.EventData;
import com.ixtetia.helperplaceapp.model.HomeData;
import com.ixtetia.helperplaceapp.model.HomeResponse;
import com.ixtetia.helperplaceapp.model.MyJobList;
import com.ixtetia.helperplaceapp.model.MyResumeList;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Home screen that shows either a helper's resume banner or an employer's job banner, depending on
 * the role category in the home data. Long-running work goes to a two-thread executor, and results
 * are posted back to the UI thread.
 */
public class MainActivity extends BaseActivity {
    LinearLayout layout_helper_find_job;
    LinearLayout layout_find_agency;
    LinearLayout layout_helper_weather;
    LinearLayout layout_helper_currency_exchange;
    LinearLayout layout_more_services;
    LinearLayout layout_best_plan;
    RecyclerView recycle_plan;
    LinearLayout layout_partners_plan;
    LinearLayout layout_employer_agency_support;
    LinearLayout layout_need_more_help;
    Activity context;
    TextView banner_text_description;
    Button banner_button;
    User_Data loginData;
    ProgressBar progressBar;
    HomeResponse homeResponse;
    MyTextViewMedium event_name;
    MyTextViewMedium event_country_name;
    MyTextViewMedium month_name;
    MyTextViewMedium month_date;
    IxteTiaApplication application;
    LinearLayout layout_resume;
    RecyclerView recycle_plan_helper;
    LinearLayout layout_share_resume;
    LinearLayout layout_downloadResume;
    LinearLayout layout_viewResume;
    String resume_url;
    Button btn_of_banner_viewProfile;
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);

    FirebaseAnalytics mFirebaseAnalytics;
    private Gson gson;
    ImageView img_event_view_more;
    List<MyResumeList> myResumeLists;

    List<MyJobList> myJobLists;
    List<MyJobList> preview_publish;
    List<MyJobList> preview;
    List<MyJobList> publish;
    List<MyJobList> pending;
    List<MyJobList> expired;
    List<MyJobList> hold;
    int resume_id;

    List<JobLocation> jobLocations;

    private void showEventBaneer(EventData eventData) {

        event_name.setText(eventData.getName());

        // The first location whose id equals the event's country id supplies the name. With no
        // match, the previous text stays. jobLocations must already be filled before this runs.
        for (int i = 0; i < jobLocations.size(); i++) {
            if (jobLocations.get(i).getJobLocationId().intValue() == eventData.getCountryId()) {
                event_country_name.setText(jobLocations.get(i).getLocationName());
                break;
            }
        }

        try {
            // If the start time does not parse, month and day keep their previous text. "MMM"
            // gives the abbreviated month name and "dd" the zero-padded day, for example "Mar" and
            // "07".
            Date date = Utils.getDateFromServer().parse(eventData.getEventStartTime());
            CharSequence charSequence  = DateFormat.format("MMM", date.getTime());
            CharSequence charSequenceForDate = DateFormat.format("dd", date.getTime());

            month_name.setText(charSequence);
            month_date.setText(charSequenceForDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        img_event_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EventFullViewActivity.class);
                Bundle bundle = new Bundle();
                // The link is the share base, the event base and the event's own url segment
                // joined with no separator added, so the constants must supply any slashes.
                bundle.putString("url", Constant.SHARE_BASE_URL + Constant.EVENT_BASE_URL + eventData.getUrl());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Role "Helper", compared case-insensitively, drives the resume banner (button tags 0 to 3).
     * Any other role drives the job banner (tags 4 to 9). The tag records which state the banner
     * button stands for.
     */
    private void doWork_onHomeScreen(HomeData homeData){

        preview_publish = new ArrayList<>();
        preview = new ArrayList<>();
        publish = new ArrayList<>();
        pending = new ArrayList<>();
        expired = new ArrayList<>();
        hold = new ArrayList<>();
        String resumeBanner;

        if (homeData.getRoleCategory().equalsIgnoreCase("Helper")) {

            myResumeLists = homeData.getMyResumeList();

            if (myResumeLists != null) {
                if (myResumeLists.size() > 0) {
                    // Only the first resume in the list is considered. A null status is treated
                    // the same as having no resume: create-resume text with tag 0.
                    if(myResumeLists.get(0).getStatus()==null) {
                        banner_text_description.setText(getString(R.string.helper_resume_status_null_or_pending));
                        banner_button.setText(getString(R.string.create_resume));
                        banner_button.setTag(0);
                        layout_resume.setVisibility(View.GONE);
                    }
                    else if(myResumeLists.get(0).getStatus().equalsIgnoreCase("pending")){
                        // application.resume_id is app-wide state. It is set for pending,
                        // hidden/expired and publish/review/reject, and left unchanged for a null
                        // status or an empty list.
                        application.resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        banner_text_description.setText(getString(R.string.helper_resume_status_pending));
                        banner_button.setText(getString(R.string.publish_resume));
                        banner_button.setTag(1);
                        layout_resume.setVisibility(View.GONE);
                    }else if(myResumeLists.get(0).getStatus().equalsIgnoreCase("hidden")||
                            myResumeLists.get(0).getStatus().equalsIgnoreCase("expired")) {
                        application.resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        resumeBanner = getString(R.string.helper_resume_status_hidden_expired);
                        // The string may contain the placeholder "xxx", which becomes the user's
                        // first name, or is removed when there is no login data. For example, "Hi
                        // xxx, ..." becomes "Hi , ..." without login data. In the else branch
                        // there is no "xxx", so replace changes nothing.
                        if (resumeBanner.contains("xxx")) {
                            if (loginData != null) {
                                resumeBanner = resumeBanner.replace("xxx", loginData.getFirst_name());
                            }else {
                                resumeBanner = resumeBanner.replace("xxx", "");
                            }
                        }else {
                            resumeBanner = resumeBanner.replace("xxx", "");
                        }
                        layout_resume.setVisibility(View.GONE);
                        banner_text_description.setText(resumeBanner);
                        banner_button.setText(getString(R.string.update_resume));
                        banner_button.setTag(2);

                        // The view-profile button is only ever made visible here. Nothing in this
                        // method hides it again for the other states.
                        btn_of_banner_viewProfile.setVisibility(View.VISIBLE);
                    }else if(myResumeLists.get(0).getStatus().equalsIgnoreCase("publish")||
                            myResumeLists.get(0).getStatus().equalsIgnoreCase("review")||
                            myResumeLists.get(0).getStatus().equalsIgnoreCase("reject")) {

                        application.resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        resume_url=homeResponse.getData().getMyResumeList().get(0).getResumeUrl();
                        resume_id=homeResponse.getData().getMyResumeList().get(0).getResumeId();
                        resumeBanner = getString(R.string.helper_resume_status_publish_text);
                        if (resumeBanner.contains("xxx")) {
                            if (loginData != null) {
                                resumeBanner = resumeBanner.replace("xxx", loginData.getFirst_name());
                            } else {
                                resumeBanner = resumeBanner.replace("xxx", "");
                            }
                        }else {
                            resumeBanner = resumeBanner.replace("xxx", "");
                        }

                        // The share, download and view tiles appear only for publish, review and
                        // reject. The hidden/expired and pending branches hide them.
                        layout_resume.setVisibility(View.VISIBLE);
                        banner_text_description.setText(resumeBanner);
                        banner_button.setText(getString(R.string.update_visibility));
                        banner_button.setTag(3);

                        btn_of_banner_viewProfile.setVisibility(View.VISIBLE);
                    }
                } else {
                    banner_text_description.setText(getString(R.string.helper_resume_status_null_or_pending));
                    banner_button.setText(getString(R.string.create_resume));
                    banner_button.setTag(0);
                }
            } else {
                banner_text_description.setText(getString(R.string.helper_resume_status_null_or_pending));
                banner_button.setText(getString(R.string.create_resume));
                banner_button.setTag(0);
            }
            Log.d("data",homeData.getMyJobList().toString());
        } else {
            if (gson == null) {
                gson = new Gson();
            }

            myJobLists = homeData.getMyJobList();
            preview_publish = new ArrayList<>();
            preview = new ArrayList<>();
            publish = new ArrayList<>();
            pending = new ArrayList<>();
            expired = new ArrayList<>();
            hold = new ArrayList<>();

            // Each job is copied into a new object holding only id, status and title. Statuses
            // other than the five listed are dropped from every bucket.
            for (int i = 0; i < myJobLists.size(); i++) {

                MyJobList myJobList = new MyJobList();

                if (myJobLists.get(i).getStatus().equalsIgnoreCase("publish")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    preview_publish.add(myJobList);
                    publish.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("preview")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    // preview_publish collects both publish and preview jobs in server order,
                    // alongside their own buckets.
                    preview_publish.add(myJobList);
                    preview.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("pending")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    pending.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("expired")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    expired.add(myJobList);
                } else if (myJobLists.get(i).getStatus().equalsIgnoreCase("hold")) {
                    myJobList.setJobId(myJobLists.get(i).getJobId());
                    myJobList.setStatus(myJobLists.get(i).getStatus());
                    myJobList.setJobTitle(myJobLists.get(i).getJobTitle());
                    hold.add(myJobList);
                }
            }

            // Priority order is publish, then preview, hold, pending, expired. The first job of
            // the winning bucket becomes application.job_id and job_status. For example, jobs
            // [expired A, publish B, preview C] give tag 6 with job B.
            if (publish.size() == 0 && preview.size() == 0 && pending.size() == 0 && expired.size() == 0 && hold.size() == 0) {
                banner_text_description.setText(getString(R.string.employer_job_zero_string));
                banner_button.setText(getString(R.string.post_job_offer));
                banner_button.setTag(4);
            } else if (publish.size() >= 1) {
                banner_text_description.setText(getResources().getString(R.string.employer_job_publish_text));
                banner_button.setText(getResources().getString(R.string.my_job_offer));
                banner_button.setTag(6);
                application.job_id = publish.get(0).getJobId();
                application.job_status = publish.get(0).getStatus();
            } else if (preview.size() >= 1) {
                banner_text_description.setText(getString(R.string.employer_job_preview));
                banner_button.setText(getString(R.string.membership));
                banner_button.setTag(5);
                application.job_id = preview.get(0).getJobId();
                application.job_status = preview.get(0).getStatus();
            } else if (hold.size() >= 1) {


                banner_text_description.setText(getString(R.string.employer_hold_text_message));
                banner_button.setText(getString(R.string.manage_job));
                banner_button.setTag(7);
                application.job_id = hold.get(0).getJobId();
                application.job_status = hold.get(0).getStatus();
            } else if (pending.size() >= 1) {
                application.job_id = pending.get(0).getJobId();
                application.job_status = pending.get(0).getStatus();

                banner_text_description.setText(getString(R.string.employer_pending_text_message));
                banner_button.setText(getString(R.string.post_job_offer));
                banner_button.setTag(8);
            } else if (expired.size() >= 1) {

                banner_text_description.setText(getString(R.string.employer_expired_text_message));
                banner_button.setText(getString(R.string.my_job_offer));
                banner_button.setTag(9);
                application.job_id = expired.get(0).getJobId();
                application.job_status = expired.get(0).getStatus();
            }
        }

    }
    private void init_helper() {

        layout_resume = findViewById(R.id.layout_resume);
        recycle_plan_helper = findViewById(R.id.recycle_plan);

        layout_share_resume = findViewById(R.id.layout_share_resume);
        layout_share_resume.setOnClickListener(view -> {

            String message = getString(R.string.resume_share_message_helper);

            // The shared link path is "resume/" followed by resume_url, which is set only in the
            // publish, review and reject branch.
            Utils.shareApp_with_message(context, "resume/" + resume_url, message);
        });

        layout_downloadResume= findViewById(R.id.layout_downloadResume);
        layout_downloadResume.setOnClickListener(view -> {
            requestPermission();
        });

        layout_viewResume = findViewById(R.id.layout_viewResume);
        layout_viewResume.setOnClickListener(view -> {

            Intent intent=new Intent(context, ResumeFullViewActivity.class);
            Bundle bundle1=new Bundle();
            // The viewer receives application.resume_id as a string under Constant.RESUME_ID
            // inside the "bundle" extra.
            bundle1.putString(Constant.RESUME_ID,String.valueOf(application.resume_id));
            intent.putExtra("bundle",bundle1);
            context.startActivity(intent);
        });

        layout_helper_find_job = findViewById(R.id.layout_helper_find_job);
        layout_helper_find_job.setOnClickListener(view -> open_findJobPage());

        layout_find_agency = findViewById(R.id.layout_find_agency);
        layout_find_agency.setOnClickListener(view -> findAgencyActivity());


        layout_helper_weather = findViewById(R.id.layout_helper_weather);
        layout_helper_weather.setOnClickListener(view -> {
            openWeather();
        });

        layout_helper_currency_exchange = findViewById(R.id.layout_helper_currency_exchange);
        layout_helper_currency_exchange.setOnClickListener(view -> openCurrencyChange());


    }

    /**
     * Request code 102 must match the check in onRequestPermissionsResult. From Q onward only read
     * access is requested; below Q, write access comes first in the array.
     */
    private void requestPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        }else{
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 102){
            // Only the first result is checked. That is the read permission on Q and above, and
            // the write permission below Q, because of the array order in requestPermission.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // Uses the resume_id field, not application.resume_id. The field is assigned only
                // in the publish, review, and reject branch and otherwise keeps its int default of
                // 0.
                downloadResume(Constant.login_token,resume_id);
            }else
                Utils.showAlert(context,"Storage Permission Needed");

        }

    }
    private void downloadResume(String token,int resume_id){

        progressBar.setVisibility(View.VISIBLE);

        // The download and the share intent run in sequence on one task. Any exception thrown
        // while building or executing the call, including network failures, lands in the outer
        // catch and is shown as an alert.
        executorService.execute(() -> {

            try {
                Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).resumePdf(token,String.valueOf(resume_id));
                Response<ResponseBody> response = call.execute();

                // call.execute() above blocks, so it runs on the executor thread. Every view
                // change after it has to be posted back here, because views may only be touched
                // from the UI thread.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Log.d("value", "" + response);
                    if (response.code()==200) {
                        // Only HTTP 200 leads to writing and sharing. Any other code shows the
                        // generic unexpected-error alert and writes nothing.
                        if (writeResponseBodyToDisk(response.body())) {
                            try {

                                String extraText = getString(R.string.message_resume_pdf_share);
                                // This path must match the file writeResponseBodyToDisk writes, or
                                // an old or missing PDF gets shared. The provider authority is the
                                // package name plus ".provider", so the manifest's FileProvider
                                // must use that exact authority and expose this directory.
                                File file = new File(getExternalFilesDir(null)+File.separator+"resume.pdf");
                                Intent intent = new Intent(Intent.ACTION_SEND);

                                Uri uri= FileProvider.getUriForFile(
                                        context,
                                        getPackageName() + ".provider",
                                        file);

                                intent.setType("application/pdf");
                                intent.putExtra(Intent.EXTRA_TEXT, extraText+" ");
                                // The receiving app gets read access only through this flag,
                                // because the content URI points into this app's private external
                                // files directory.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM,uri);

                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {

                            Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        String unexpectedErrorMessage= context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                        Utils.showAlert(context,unexpectedErrorMessage );
                    }
                });

            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context,e.getMessage());
                });
            }

        });
    }
    /**
     * Copies the body to resume.pdf in the app's external files directory, replacing any earlier
     * file. It returns true only after the whole stream is copied and flushed. An IOException from
     * reading, writing, or closing a stream returns false, even one thrown in the finally block
     * after the copy succeeded.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File futureStudioIconFile = new File(getExternalFilesDir(null)+File.separator+"resume.pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 when the length is unknown. The value is used only in the
                // progress log, so an unknown length does not stop the copy.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    // read() returns up to 4096 bytes per call and -1 at end of stream. Only the
                    // first `read` bytes of the buffer are valid, which is why write takes that
                    // count.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("TAG", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private void openCurrencyChange() {
        Intent intent=new Intent(context, CurrencyExchnageActivity.class);
        startActivity(intent);
    }

    private void openWeather() {
        Intent intent=new Intent(context, WeatherActivity.class);
        startActivity(intent);
    }

    private void findAgencyActivity() {

        Bundle param = new Bundle();
        param.putString("agency_inquirey","agency_inquirey");
        mFirebaseAnalytics.logEvent("agency_inquirey",param);
        Intent intent=new Intent(context, AgencySearchActivity.class);
        Bundle bundle=new Bundle();
        // The agency search screen reads page_name from the "bundle" extra. Both agency entry
        // points pass 0 and log the same analytics event.
        bundle.putInt("page_name",0);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    private void init_eployerView() {
        layout_best_plan = findViewById(R.id.best_plan);
        layout_partners_plan = findViewById(R.id.partners_plan);
        layout_more_services = findViewById(R.id.more_services);
        // The employer plan list uses the same view id as the helper's recycle_plan_helper. Which
        // one is used depends on which init method runs.
        recycle_plan = findViewById(R.id.recycle_plan);

        // The three plan tiles open the same pricing screen and differ only by page_name 0, 1 and
        // 2.
        layout_best_plan.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EmployerPlanPricingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page_name", 0);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });
        layout_partners_plan.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EmployerPlanPricingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page_name", 1);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });
        layout_more_services.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), EmployerPlanPricingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("page_name", 2);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });


        layout_employer_agency_support = findViewById(R.id.layout_employer_agency_support);
        layout_employer_agency_support.setOnClickListener(view -> {

            Bundle param = new Bundle();
            param.putString("agency_inquirey","agency_inquirey");
            mFirebaseAnalytics.logEvent("agency_inquirey",param);

            Intent intent=new Intent(context, AgencySearchActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("page_name",0);
            intent.putExtra("bundle",bundle);
            startActivity(intent);
        });

        layout_need_more_help = findViewById(R.id.layout_need_more_help);
        layout_need_more_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNeedMoreHelpe();
            }
        });
    }


}
