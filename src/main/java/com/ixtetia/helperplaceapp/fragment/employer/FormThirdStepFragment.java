/*
 * Runs the third step of an employer's job-posting form. It edits a job title, a rich-text
 * description, a job icon and two email-preference switches, and writes each change straight into
 * the PostJobStep_Three object held on IxteTiaApplication, so the values outlive this fragment.
 * onCreate makes sure that shared object and its job and user-setting parts exist. onCreateView
 * then calls init, which copies any saved values into the widgets before it attaches listeners.
 * Tapping the photo or upload button opens a full-screen dialog that fetches icons for
 * application.job_id and stores the chosen path, and onActivityResult uploads picked images as
 * multipart data.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.icon.IconGridAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.post_job.JobData_step_three;
import com.ixtetia.helperplaceapp.model.postData.post_job.PostJobStep_Three;
import com.ixtetia.helperplaceapp.model.postData.post_job.UserSettingData_Step_three;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.profile_icon.Profile_Icon_Response;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.ImagePickerActivity;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import com.mikelau.croperino.Croperino;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the circular photo and the upload button share one handler,
 * onClick, which sends both to the icon dialog.
 */
public class FormThirdStepFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate to carry two strings through
     * the fragment's arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Built in onCreate on the USER_PREFS file; it supplies the login token there and the language
     * code that the title watcher checks on every edit.
     */
    PreferencesHelper preferencesHelper;

    private String mParam1;
    private String mParam2;

    MyEditTextMedium edt_job_title;
    Switch switch_news_letter, switch_work_email;

    //Image Picker//
    public static final int MY_PERMISSIONS_ALL = 121;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 111;
    /**
     * Camera and external-storage permissions, in the varargs form that hasPermissions accepts.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code passed by both launch methods and matched in onActivityResult; it differs from
     * the 101 used by openSettings, so the settings screen's result is ignored there.
     */
    public static final int REQUEST_IMAGE = 100;
    ImageView job_titile_tooltip, upload_image, btn_bold, btn_italic, btn_underline, btn_numbers, btn_bullets;
    /**
     * Static, so it is shared by every instance; onDestroy sets it back to null so the static
     * field stops holding the view.
     */
    public static CircleImageView img_user_photo;
    private String TAG = "FormThirdStepFragment";
    RichEditor richEditor;

    JobData_step_three jobData_step_three;
    UserSettingData_Step_three userSettingData_step_three;

    public static String imageFilePath = "";
    /**
     * Cast from the activity in onCreate; every listener reads and writes step_three through it,
     * so init must run only after onCreate.
     */
    IxteTiaApplication application;
    /**
     * Most recent icon list parsed from the server; grid clicks use the clicked position as an
     * index into its data list, so it must hold the same list the adapter shows.
     */
    Profile_Icon_Response icon_response;
    /**
     * Each flag records whether its toolbar button is shown as on. Every click flips the flag and
     * calls the same editor toggle in both branches, so flag and editor style stay paired only
     * while the style changes through these buttons.
     */
    boolean bold_status=false,italic_status=false,underline_status=false,number_status=false,bullets_status=false;

    public FormThirdStepFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings go into the arguments Bundle instead of constructor parameters because the
     * system rebuilds fragments with the empty constructor and restores only the arguments.
     */
    public static FormThirdStepFragment newInstance(String param1, String param2) {
        FormThirdStepFragment fragment = new FormThirdStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // getActivity() is non-null here because onCreate runs while the fragment is attached; the
        // cast needs the app to run with IxteTiaApplication as its Application class.
        application= (IxteTiaApplication) getActivity().getApplication();
        // Creates step-three data only when none exists, so returning to this step keeps earlier
        // entries. When it already exists the two local model fields stay null, which is why all
        // later code goes through application.step_three instead.
        if(application.step_three==null){
            application.step_three=new PostJobStep_Three();
            jobData_step_three=new JobData_step_three();
            userSettingData_step_three=new UserSettingData_Step_three();

            application.step_three.setJobData(jobData_step_three);
            application.step_three.setUserSettingData(userSettingData_step_three);

        }

        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,getContext());
        // Copies the saved token into the static Constant.login_token that the icon and upload
        // requests send; a null stored token leaves any earlier value in place.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN)!=null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_form_third_step, container, false);
        // init runs before the view is returned, so the widgets are filled and their listeners
        // attached before the view is shown.
        init(view);

        // Asks ImagePickerActivity to clear its cache each time this view is built.
        ImagePickerActivity.clearCache(getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        img_user_photo = null;
    }

    /**
     * Binds the views, restores each field from application.step_three and only then attaches its
     * listener. That order keeps the restore calls (setText, setHtml, setChecked) from firing the
     * listeners, which would otherwise validate the title again or write the switch values back.
     */
    private void init(View view) {
        job_titile_tooltip = (ImageView) view.findViewById(R.id.job_titile_tooltip);
        job_titile_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.toolTips(view,getContext(),getContext().getResources().getString(R.string.job_title_tooltip));
            }
        });

        upload_image = (ImageView) view.findViewById(R.id.upload_image);
        upload_image.setOnClickListener(this);
        edt_job_title = (MyEditTextMedium) view.findViewById(R.id.edt_job_title);
        img_user_photo = (CircleImageView) view.findViewById(R.id.img_user_photo);
        img_user_photo.setOnClickListener(this);
        switch_news_letter = (Switch) view.findViewById(R.id.switch_news_letter);
        switch_work_email = (Switch) view.findViewById(R.id.switch_work_email);

        richEditor=(RichEditor) view.findViewById(R.id.edt_message_rich_editor);

        // Restoring before the watcher is attached means the restored title neither shows a length
        // error nor gets cleared as invalid.
        if(application.step_three!=null){
            if(application.step_three.getJobData().getJobTitle()!=null){
                edt_job_title.setText(application.step_three.getJobData().getJobTitle());
            }else {
                edt_job_title.setText(null);
            }
        }

        // This check has no null guard on step_three because onCreate always creates it; a stored
        // thumbnail is shown, otherwise the add-photo placeholder.
        if (application.step_three.getJobData().getIcon_thumbnail()!=null) {
            loadProfile(application.step_three.getJobData().getIcon_thumbnail());
        } else{
            loadProfileDefault();
        }

        // Title length limits: 5-60 chars for Chinese, 15-60 chars otherwise
        edt_job_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The language is read on each edit, so a switch of language takes effect at once.
                // Example: a 10-character title is stored under zh_hk, but under any other
                // language it gets the 15-character error and is cleared.
                if (preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_cn") || preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("zh_hk")) {
                    if ((s.length() >= 5) && (s.length() <= 60)) {
                       application.step_three.getJobData().setJobTitle(s.toString());
                    } else {
                        edt_job_title.setError(getResources().getString(R.string.title_should_be_greater_than_5_and_less_than_60_char));
                        // An out-of-range title sets the stored value to null instead of keeping
                        // the last valid one, so step three holds no title until the text fits the
                        // range again.
                        application.step_three.getJobData().setJobTitle(null);


                    }
                } else {
                    if ((s.length() >= 15) && (s.length() <= 60)) {
                        application.step_three.getJobData().setJobTitle(s.toString());
                    } else {
                        edt_job_title.setError(getResources().getString(R.string.title_should_be_greater_than_15_and_less_than_60_char));
                        application.step_three.getJobData().setJobTitle(null);
                    }
                }
            }
        });

        if(application.step_three!=null){
            if (application.step_three.getJobData().getJobDescription()!=null){
                // Restores the saved HTML before the change listener is attached, so the restore
                // does not write the description back.
                richEditor.setHtml(application.step_three.getJobData().getJobDescription());
            }else{
                richEditor.setHtml(null);
            }
        }

        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Non-empty text updates the description, and emptying the editor clears it. The
                // value saved is the editor's HTML, not the plain text passed in.
                if(!(text.length()<=0)){
                    application.step_three.getJobData().setJobDescription(richEditor.getHtml());
                }else {
                    application.step_three.getJobData().setJobDescription(null);
                }
            }
        });

        if(application.step_three!=null){
            // A stored 0 means off and any other non-null value means on. When nothing is stored
            // the switch defaults to on and 1 is written back, so the saved data matches the
            // switch even if the user never touches it.
            if (application.step_three.getUserSettingData().getEmailNewsLetter()!=null){
                if(application.step_three.getUserSettingData().getEmailNewsLetter()==0){
                    switch_news_letter.setChecked(false);
                }else {
                    switch_news_letter.setChecked(true);
                }
            }else {
                switch_news_letter.setChecked(true);
                application.step_three.getUserSettingData().setEmailNewsLetter(1);
            }

        }

        // Attached after setChecked above, so only user changes reach it; checked maps to 1 and
        // unchecked to 0.
        switch_news_letter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    application.step_three.getUserSettingData().setEmailNewsLetter(1);
                } else {
                    application.step_three.getUserSettingData().setEmailNewsLetter(0);
                }
            }
        });

        if(application.step_three!=null){
            // Same rules as the newsletter switch, applied to the offer-detail email flag: 0 off,
            // other values on, and null defaults to on with 1 stored.
            if (application.step_three.getUserSettingData().getEmailOfferDetail()!=null){
                if(application.step_three.getUserSettingData().getEmailOfferDetail()==0){
                    switch_work_email.setChecked(false);
                }else {
                    switch_work_email.setChecked(true);
                }
            }else {
                switch_work_email.setChecked(true);
                application.step_three.getUserSettingData().setEmailOfferDetail(1);
            }

        }

        switch_work_email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {

                    application.step_three.getUserSettingData().setEmailOfferDetail(1);
                } else {
                    application.step_three.getUserSettingData().setEmailOfferDetail(0);
                }
            }
        });

        btn_bold=(ImageView) view.findViewById(R.id.action_bold_rich_editor);
        btn_italic=(ImageView) view.findViewById(R.id.action_italic_rich_editor);
        btn_underline=(ImageView) view.findViewById(R.id.action_underline_rich_editor);
        btn_numbers=(ImageView) view.findViewById(R.id.action_insert_numbers_rich_editor);
        btn_bullets=(ImageView) view.findViewById(R.id.action_insert_bullets_rich_editor);

        // The bold flag drives only the icon tint, blue when on and black when off, using MULTIPLY
        // so the tint combines with the icon's own pixels; setBold is called in both branches
        // because the editor toggles the style itself.
        btn_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bold_status==false){

                    bold_status=true;
                    richEditor.setBold();
                    btn_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else {
                    richEditor.setBold();
                    bold_status=false;
                    btn_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);


                }
            }
        });

        // Same toggle pattern as bold, using italic_status and setItalic.
        btn_italic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(italic_status==false){
                    italic_status=true;
                    richEditor.setItalic();
                    btn_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.blueColor), PorterDuff.Mode.MULTIPLY);

                }else {
                    italic_status=false;
                    richEditor.setItalic();
                    btn_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);

                }
            }
        });
        // Same toggle pattern, using underline_status and setUnderline.
        btn_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(underline_status==false){
                    underline_status=true;
                    richEditor.setUnderline();
                    btn_underline.setColorFilter(ContextCompat.getColor(getContext(), R.color.blueColor), PorterDuff.Mode.MULTIPLY);

                }else {
                    underline_status=false;
                    richEditor.setUnderline();
                    btn_underline.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        // Same toggle pattern for numbered lists, using number_status and setNumbers.
        btn_numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(number_status==false){
                    number_status=true;
                    richEditor.setNumbers();
                    btn_numbers.setColorFilter(ContextCompat.getColor(getContext(), R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else {
                    number_status=false;
                    richEditor.setNumbers();
                    btn_numbers.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);

                }
            }
        });
        // Same toggle pattern for bulleted lists, using bullets_status and setBullets.
        btn_bullets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bullets_status==false){
                    bullets_status=true;
                    richEditor.setBullets();
                    btn_bullets.setColorFilter(ContextCompat.getColor(getContext(), R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else {
                    bullets_status=false;
                    richEditor.setBullets();
                    btn_bullets.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);

                }
            }
        });
    }

    /**
     * Fetches the icon list for application.job_id and keeps it in icon_response without showing
     * it. A status other than 1 shows the server's message, any HTTP code other than 200 shows a
     * generic error, and a failed call shows the exception message.
     */
    private void loadIcone() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getRecommendedJobThumb(application.job_id,Constant.login_token);
        // The progress dialog is shown before enqueue and hidden first thing in both callbacks, so
        // every outcome closes it.
        Utils.showProgressDialog(getContext());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();

                    icon_response = gson.fromJson(response.body().toString(), Profile_Icon_Response.class);
                    if (icon_response.getStatus()!=1) {
                        Utils.showAlert(getContext(),icon_response.getMessage());
                    }

                } else {
                    String msg=getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(),msg);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(getContext(),t.getMessage());

            }
        });

    }

    /**
     * Requests the icon list for the current job and fills the dialog's grid with it. The click
     * listener is set right away, before the response arrives, and the grid stays empty until
     * onResponse sets the adapter.
     */
    private void select_icon(final Dialog dialog) {
        GridView grid_view_icon=(GridView) dialog.findViewById(R.id.grid_view_icon);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getRecommendedJobThumb(application.job_id,Constant.login_token);
        Utils.showProgressDialog(getContext());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();

                    icon_response = gson.fromJson(response.body().toString(), Profile_Icon_Response.class);
                    if (icon_response.getStatus()!=1) {
                        Utils.showAlert(getContext(),icon_response.getMessage());
                    }else {

                        // The adapter is built from the same data list that grid clicks index, so
                        // position i always refers to the icon drawn at that cell.
                        IconGridAdapter adapter=new IconGridAdapter(getContext(),icon_response.getData());
                        grid_view_icon.setAdapter(adapter);
                    }

                } else {
                    String msg=getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(),msg);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(getContext(),t.getMessage());

            }
        });

        grid_view_icon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Log.d("dsdsd",i+"  dfdfdf");

                if(icon_response!=null){
                    // Shows the clicked icon's path in the photo view.
                    loadProfile(icon_response.getData().get(i).getIconPath());
                }
                dialog.dismiss();
                // Saves the chosen path as icon_thumbnail, which init reads to restore the photo
                // the next time this step is shown.
                application.step_three.getJobData().setIcon_thumbnail(icon_response.getData().get(i).getIconPath());
            }
        });

    }

    /**
     * Shared by server icon paths and local image URIs; Glide loads only when
     * Utils.isValidContextForGlide accepts the context, but the color filter below is set in every
     * case.
     */
    private void loadProfile(String url) {
        Log.d(TAG, "Image cache path: " + url);

        if(Utils.isValidContextForGlide(getContext())){
            Glide.with(getContext()).load(url)
                    .into(img_user_photo);

        }
        // setColorFilter with a fully transparent color leaves the image's own colors showing.
        img_user_photo.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.transparent));

    }
    /**
     * Shows the add-photo drawable when no icon has been chosen; nothing is loaded if the context
     * is not valid for Glide.
     */
    private void loadProfileDefault() {
        if (Utils.isValidContextForGlide((getContext())))
            Glide.with(getContext()).load(R.drawable.round_add_photo_alternate_black_36)
                    .into(img_user_photo);
    }

    /**
     * Opens the picker's option list and sends each choice to the camera, gallery or remove-photo
     * method.
     */
    private void showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(getContext(), new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }

            @Override
            public void onRemovePhoto() {
                removePhoto();

            }
        });
    }

    /**
     * Camera route: option 0, a locked 1:1 crop and a bitmap capped at 1000 by 1000; the result
     * returns under REQUEST_IMAGE.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Gallery route: option 1 with the same 1:1 crop lock, but no maximum size is passed here.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only successful results for REQUEST_IMAGE; the settings screen's code 101 and
        // cancelled picks fall through.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns the image URI in the "path" extra; the bitmap is decoded from it,
            // and an IOException is only logged, so no upload happens.
            final Uri uri = data.getParcelableExtra("path");

            try {
                uploadImage(uri,MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap to a cache file and posts it as the multipart part "image" together with
     * plain-text token, job id and image-type parts. On status 1 the local URI, not a server path,
     * is shown; icon_thumbnail in step_three is not changed here.
     */
    private void uploadImage(final Uri uri, Bitmap bitmap) {


        File file = getFielToBitmap(bitmap);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        RequestBody myFile = RequestBody.create(MediaType.parse("image/*"),file);
        // The part's file name comes from the cache file, so it is always "img".
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image",file.getName(),myFile);
        RequestBody loginToken =
                RequestBody.create(MediaType.parse("text/plain"), Constant.login_token);
        RequestBody jobId =
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(application.job_id));
        RequestBody imageType =
                RequestBody.create(MediaType.parse("text/plain"), Constant.job_profile_image);
        Call<JsonElement> call1 = apiInterface.upload(multipartBody,loginToken,jobId,imageType);

        // Shown just before enqueue; both callbacks hide it first.
        Utils.showProgressDialog(getContext());
        call1. enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if(response.code()==200){
                    Log.d("value",response.body().toString());

                    Gson gson=new Gson();
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if(responseWithoutData.getStatus()!=1){
                        Utils.showAlert(getContext(),responseWithoutData.getMessage());
                    }else {
                        // Shows the picked image from its local URI once the server reports status
                        // 1.
                        loadProfile(uri.toString());
                    }
                }else{
                    String msg = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(),msg);

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(getContext(),t.getMessage());
            }
        });
    }


    /**
     * Encodes the bitmap as JPEG into a cache file named "img" and returns that file.
     * createNewFile returns false when the file already exists, and FileOutputStream truncates it
     * anyway, so each call overwrites the previous image.
     */
    private File getFielToBitmap(Bitmap bitmap){
        File f = new File(getContext().getCacheDir(), "img");
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
//        create a bytearray bitmap
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 0 is the lowest JPEG quality and gives the smallest file.
        bitmap.compress(Bitmap.CompressFormat.JPEG,0,bos);
        byte[] byteArray = bos.toByteArray();

//        write bytearray to a file
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(byteArray);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }
    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openSettings();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    private void openSettings() {
        // Opens this app's details screen in system settings; Uri.fromParts builds a "package:"
        // URI from the app's own package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        // onActivityResult only acts on REQUEST_IMAGE, so returning from settings with code 101
        // triggers nothing there.
        startActivityForResult(intent, 101);
    }

    /**
     * Asks for confirmation in a dialog that back presses and outside taps cannot dismiss. Remove
     * clears only the image on screen; the stored icon_thumbnail and any uploaded image stay as
     * they were.
     */
    private void removePhoto(){
        new AlertDialog.Builder(getContext())
                .setMessage("Remove photo.?")
                .setPositiveButton(getContext().getResources().getString(R.string.remove),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                img_user_photo.setImageDrawable(null);

                            }
                        })
                .setNegativeButton(getContext().getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setIcon(R.drawable.just_logo)
                .setCancelable(false)
                .show();

    }

    //Image Croperino Gallary
    public void choosePhotoFromGallery() {
        try {
            // Any exception from Croperino is caught and only logged.
            Croperino.prepareGallery(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checking Permission available in the mobile
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        // Returns true when the context or the array is null; otherwise it stops at the first
        // permission not granted. Example: camera granted and storage denied gives false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    //Image Croperino Camera

    public void takePhotoFromCamera() {
        try {
            // As with the gallery route, any exception is caught and only logged.
            Croperino.prepareCamera(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids fall into one case, so tapping the photo or the upload button opens the same
        // icon dialog.
        switch (v.getId()){
            case R.id.img_user_photo:
            case R.id.upload_image:
                // Full-screen dialog whose toolbar back arrow dismisses it; select_icon runs
                // before show, so the icon request starts as the dialog appears.
                final Dialog dialog=new Dialog(getContext(),R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.profile_image_view);
                final Toolbar toolbar=(Toolbar)dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                toolbar.setTitle(getString(R.string.select_icon));
                select_icon(dialog);
                dialog.show();

                break;

        }
    }
}
