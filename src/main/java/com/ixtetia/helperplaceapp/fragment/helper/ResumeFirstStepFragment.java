/*
 * Collects the first step of a helper resume: names, age, gender, contact email, marital status,
 * children, nationality, present country, religion, education, passport status, phone and WhatsApp
 * numbers, and a profile photo. onCreate loads the cached master and country lists from
 * preferences into the application object and makes sure a shared PostResumeStepOne exists there.
 * init then binds the views, fills each control from that object and attaches listeners that write
 * accepted edits straight back into it, so the fragment has no separate save step. The photo runs
 * from a permission check through the picker activity, onActivityResult and a multipart upload,
 * and the new image is shown only when the server reports success.
 */
package com.ixtetia.helperplaceapp.fragment.helper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerImageAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.CountryFlag;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepOne;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;
import com.ixtetia.helperplaceapp.model.responseData.employer.MaritalStatus;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.model.responseData.employer.Religion;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.ImagePickerActivity;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps only view references and label lists itself. The form values live in
 * application.resumeStepOne, which outlives this fragment, so a rebuilt view shows what was
 * entered before.
 */
public class ResumeFirstStepFragment extends Fragment {


    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    MyEditTextMedium edt_first_name, edt_last_name, edt_age, edt_cnct_email, edt_whatsapp_number, edt_mobile_number;
    RadioGroup radio_group_for_gender;
    RadioButton male, female;
    ChipGroup gender_chip;
    /**
     * Each spinner gets an adapter whose last entry is a hint text, and its listener ignores that
     * last position.
     */
    CustomSpinnerSelection marital_status_spinner, kids_detail_spinner, nationality_spinner, present_country_spinner, religion_spinner, education_level_spinner;
    /**
     * Label lists built in init: entity names in source order, then one hint entry. Any index
     * below the last therefore addresses the same element of the matching entity list.
     */
    ArrayList<String> marital_status_string, total_kids_count, nationality_string, country_string, religions_string, educationLevel_string, country_image;
    /**
     * Flag icon addresses kept parallel to nationality_string, without a hint entry; they are used
     * to draw the flag beside the chosen nationality.
     */
    ArrayList<String> nationality_image;
    ArrayList<Integer> nationality_drawable = new ArrayList<>();
    ArrayList<String> nationality_drawableName = new ArrayList<String>();
    /**
     * Entity lists read from the application's data in onCreate; their order fixes every spinner
     * position in init.
     */
    List<MaritalStatus> maritalStatuses;
    List<Nationality> nationality, nationalityAll;
    List<Religion> religions;
    List<EducationLevel> educationLevels;
    /**
     * Pickers tied to the phone fields through registerCarrierNumberEditText, so their full-number
     * and validity checks read the typed digits.
     */
    CountryCodePicker whatsapp_country_code, mobile_country_code;
    List<Country> countryList;
    Switch swtich_valid_password;
    private String TAG = "ResumeForthStepFragment";
    ImageView upload_image;
    /**
     * Request code passed by both picker launches; onActivityResult handles any RESULT_OK without
     * checking it.
     */
    public static final int REQUEST_IMAGE = 100;
    CircleImageView img_user_photo;
    /**
     * Static, so one value is shared by every instance of this class; it is set to true once the
     * server accepts an uploaded photo.
     */
    public static boolean profile_photo_upload = false;
    public static CountryFlag countryFlag = new CountryFlag();
    PreferencesHelper preferencesHelper;
    /**
     * Application object that carries the cached master data and the shared resumeStepOne that
     * this step reads and writes.
     */
    IxteTiaApplication application;

    /**
     * registerForActivityResult has to be called before the fragment is created, which is why it
     * sits in a field initializer.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                    }
                }
            });

    public ResumeFirstStepFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments Bundle, which the system keeps across recreation, and
     * onCreate copies them back out.
     */
    public static ResumeFirstStepFragment newInstance(String param1, String param2) {
        ResumeFirstStepFragment fragment = new ResumeFirstStepFragment();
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
        // Must run before init, because this method fills the application's master data and the
        // entity lists that init turns into spinner contents.
        application = (IxteTiaApplication) getActivity().getApplication();

        Gson gson = new Gson();
        // Master data is kept as JSON in preferences and is parsed on every creation, then handed
        // to the application. This step therefore depends on master and country data having been
        // cached in preferences before it opens.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        AllMasterData masterData_new = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
        application.setMasterData_new(masterData_new);

        // Copies the saved login token into the static Constant.login_token, which uploadImage
        // later sends as a form field.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
        CountryListData countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);
        maritalStatuses = application.getMasterData_new().getData().getMaritalStatus();
        nationality = application.getNationalitiesForResume();
        nationalityAll = application.getNationalitiesForAll();
        religions = application.getMasterData_new().getData().getReligion();
        // Created at most once per application object, so later visits reuse it and earlier
        // answers reappear when the view is rebuilt.
        if (application.resumeStepOne == null) {
            application.resumeStepOne = new PostResumeStepOne();
        }

        // Education levels and countries are taken only when master data and its data block are
        // present; otherwise both lists stay null.
        if (application != null && application.getMasterData_new() != null && application.getMasterData_new().getData() != null) {
            educationLevels = application.getMasterData_new().getData().getEducationLevel();
            countryList = application.getCountryListData_new().getData().getCountry();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resume_first_step, container, false);
        init(view);
        // Empties the image picker's cache each time the view is created.
        ImagePickerActivity.clearCache(getContext());
        return view;
    }

    /**
     * Binds every control, restores its value from application.resumeStepOne and attaches a
     * listener that writes edits back. In each section the stored value is applied before the
     * listener is added, so restoring text does not re-run the checks and writes in the watchers.
     */
    private void init(View view) {
        edt_first_name = view.findViewById(R.id.edt_first_name);
        gender_chip = view.findViewById(R.id.gender_chip);
        edt_last_name = view.findViewById(R.id.edt_last_name);
        edt_age = view.findViewById(R.id.edt_age);
        edt_cnct_email = view.findViewById(R.id.edt_contact_email);
        edt_whatsapp_number = view.findViewById(R.id.edt_whatsapp_number);
        edt_mobile_number = view.findViewById(R.id.edt_mobile_number);
        mobile_country_code = view.findViewById(R.id.mobile_country_code);
        whatsapp_country_code = view.findViewById(R.id.whatsapp_country_code);
        // Linking each picker to its text field lets getFullNumberWithPlus and isValidFullNumber
        // see the typed digits.
        whatsapp_country_code.registerCarrierNumberEditText(edt_whatsapp_number);
        mobile_country_code.registerCarrierNumberEditText(edt_mobile_number);
        swtich_valid_password = view.findViewById(R.id.swtich_valid_password);
        radio_group_for_gender = view.findViewById(R.id.radio_group_for_gender);
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        marital_status_spinner = view.findViewById(R.id.marital_status_spinner);
        kids_detail_spinner = view.findViewById(R.id.kids_detail_spinner);
        nationality_spinner = view.findViewById(R.id.nationality_spinner);
        present_country_spinner = view.findViewById(R.id.present_country_spinner);
        religion_spinner = view.findViewById(R.id.religion_spinner);
        education_level_spinner = view.findViewById(R.id.education_level_spinner);
        // Filled further down with the fixed child-count labels.
        total_kids_count = new ArrayList<>();
        upload_image = view.findViewById(R.id.upload_image);
        img_user_photo = view.findViewById(R.id.img_user_photo);

        // A stored profile value is loaded into the photo view; otherwise the layout's own image
        // stays.
        if (application.resumeStepOne.getProfile() != null) {
            loadProfile(application.resumeStepOne.getProfile());
        }

        Gson gson = new Gson();
        // User data is parsed from preferences JSON; only its email address is used here.
        User_Data user_data = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);

        // The account email is copied in only when no contact email is stored, so an address
        // changed earlier is not overwritten on return. The email watcher is not attached yet, so
        // this setText does not trigger it.
        if (application.resumeStepOne.getCnctEmail() == null) {
            edt_cnct_email.setText(user_data.getEmail_address());
            application.resumeStepOne.setCnctEmail(user_data.getEmail_address());
        }

        // Tapping the photo checks permissions first, and the picker options open only once the
        // needed permissions are granted.
        img_user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 13 and later the picker opens at once if both image-read permissions
                // are already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.READ_MEDIA_IMAGES)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.e("permission granted", "permission granted");
                        showImagePickerOptions();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Here only the camera permission is requested; the picker opens when it
                        // is granted, and a permanent denial offers the app settings screen.
                        Dexter.withContext(getActivity())
                                .withPermissions(Manifest.permission.CAMERA)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // check if all permissions are granted
                                        if (report.areAllPermissionsGranted()) {
                                            showImagePickerOptions();
                                        }

                                        // check for permanent denial of any permissions
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            showSettingsDialog();
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        // Continuing at once shows the system prompt again without
                                        // an explanation of this app's own.
                                        token.continuePermissionRequest();
                                    }
                                }).check();
                    } else {
                        Log.e("permission not", "not");
                        Dexter.withContext(getContext())
                                .withPermissions(Manifest.permission.CAMERA
                                        , Manifest.permission.READ_MEDIA_IMAGES)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // check if all permissions are granted
                                        if (report.areAllPermissionsGranted()) {
                                            showImagePickerOptions();
                                        }

                                        // check for permanent denial of any permissions
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            showSettingsDialog();
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }).check();
                    }
                } else {
                    // Before Android 13 the camera and external-storage read permissions are
                    // requested together, and both must be granted before the picker opens.
                    Dexter.withContext(getContext())
                            .withPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        showImagePickerOptions();
                                    }

                                    // check for permanent denial of any permissions
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            }
        });
        // Names are stored only while the field is non-empty, so clearing a field keeps the last
        // non-empty value in resumeStepOne.
        if (application.resumeStepOne.getFirstName() != null) {
            edt_first_name.setText(application.resumeStepOne.getFirstName());
        }
        edt_first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    application.resumeStepOne.setFirstName(s.toString());
                }
            }
        });
        if (application.resumeStepOne.getLastName() != null) {
            edt_last_name.setText(application.resumeStepOne.getLastName());
        }
        edt_last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    application.resumeStepOne.setLastName(s.toString());
                }


            }
        });
        // The stored age is an integer and is shown as its decimal text.
        if (application.resumeStepOne.getAge() != null) {
            edt_age.setText(String.valueOf(application.resumeStepOne.getAge()));
        }
        edt_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only one- or two-character input between 18 and 90 inclusive is stored. For
                // example "25" is saved, while "17" and "100" show the error; a rejected or
                // cleared entry leaves the previously stored age as it was.
                if (s.length() > 0 && s.length() < 3) {
                    String getLetters = s.toString();
                    if (Integer.parseInt(getLetters) >= 18 && Integer.parseInt(getLetters) <= 90) {
                        application.resumeStepOne.setAge(Integer.parseInt(s.toString()));
                    } else
                        edt_age.setError("Please select age lime between 18 to 90.");

                } else {
                    edt_age.setError("Please select age lime between 18 to 90.");
                }
            }
        });

        // Restores the radio buttons. The comparison ignores case because the radio listener
        // stores "Male" or "Female" while the chips store lowercase values.
        if (application.resumeStepOne.getGender() != null) {
            if (application.resumeStepOne.getGender().equalsIgnoreCase("male")) {
                male.setChecked(true);
            } else if (application.resumeStepOne.getGender().equalsIgnoreCase("female")) {
                female.setChecked(true);
            }
        }

        // Writes capitalised values into the same gender field that the chips below also write.
        radio_group_for_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.female) {
                    application.resumeStepOne.setGender("Female");
                } else if (checkedId == R.id.male) {
                    application.resumeStepOne.setGender("Male");
                }

            }
        });
        if (application.resumeStepOne.getCnctEmail() != null) {
            edt_cnct_email.setText(application.resumeStepOne.getCnctEmail());
        }

        // Builds one chip per label, male at index 0 and female at index 1. The chip listener maps
        // that index to the stored value, so this order has to stay as it is.
        ArrayList<String> listGender = new ArrayList<>();
        listGender.add(getResources().getString(R.string.male));
        listGender.add(getResources().getString(R.string.female));
        for (int i = 0; i < listGender.size(); i++) {
            final Chip mChip = (Chip) LayoutInflater.from(getActivity()).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(listGender.get(i));

            if (listGender.get(i).equals(getResources().getString(R.string.male))) {
                mChip.setChipIcon(ContextCompat.getDrawable(getActivity(), R.drawable.male_icon));
            } else if (listGender.get(i).equals(getResources().getString(R.string.female))) {
                mChip.setChipIcon(ContextCompat.getDrawable(getActivity(), R.drawable.female_icon));
            }
            int padding_in_dp = 10;  // 10 dps
            // Converts 10 dp into pixels for the current screen, e.g. 20 px at a density of 2.0
            // and 30 px at 3.0.
            int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
            mChip.setPadding(padding_in_px, 0, padding_in_px, 0);
            // Copied into a final local so the anonymous listener can capture the loop index.
            final int finalI = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Checking a chip stores its gender and shows it green with white text;
                    // unchecking clears the stored gender and restores the plain colours.
                    String gender = null;
                    if (isChecked) {
                        if (finalI == 0) {
                            gender = "male";
                        } else if (finalI == 1) {
                            gender = "female";
                        }
                        application.resumeStepOne.setGender(gender);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.greenColor)));
                        mChip.setTextColor(Color.WHITE);
                    } else {
                        application.resumeStepOne.setGender(null);
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.background_color)));
                    }

                }
            });
            gender_chip.addView(mChip);
        }

        // Restores the chip selection. With no stored gender the female chip is checked, and its
        // listener then stores "female" as the value.
        if (application.resumeStepOne.getGender() != null) {
            if (application.resumeStepOne.getGender().equalsIgnoreCase("male")) {
                gender_chip.check(gender_chip.getChildAt(0).getId());
            } else if (application.resumeStepOne.getGender().equalsIgnoreCase("female")) {
                gender_chip.check(gender_chip.getChildAt(1).getId());
            }
        } else {

            gender_chip.check(gender_chip.getChildAt(1).getId());
        }

        // Only addresses accepted by Utils.isValidEmail are stored. An invalid one shows an error
        // and keeps the last valid address, and an empty field changes nothing.
        edt_cnct_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    if (Utils.isValidEmail(s.toString())) {
                        application.resumeStepOne.setCnctEmail(s.toString());
                    } else {
                        edt_cnct_email.setError(getResources().getString(R.string.please_enter_valid_email));
                    }
                }

            }
        });

        // Labels use getMaritalStatusName, while the value stored and matched on restore is
        // getEnMaritalStatusName, not the displayed label.
        marital_status_string = new ArrayList<>();
        for (int i = 0; i < maritalStatuses.size(); i++) {
            marital_status_string.add(maritalStatuses.get(i).getMaritalStatusName());
        }

        // The hint is appended last, so n statuses give n + 1 entries with the hint at index n,
        // e.g. four statuses put the hint at index 4.
        if (!marital_status_string.contains(getResources().getString(R.string.select_marital_status)))
            marital_status_string.add(getResources().getString(R.string.select_marital_status));

        String[] my_marital_status = marital_status_string.toArray(new String[marital_status_string.size()]);
        MySpinnerAdapter aa = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, my_marital_status);
        aa.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        marital_status_spinner.setAdapter(aa);

        // Restores by comparing the stored name with each status; the spinner index equals the
        // list index because labels were added in list order.
        if (application.resumeStepOne.getMaritalStatus() != null) {
            for (int i = 0; i < maritalStatuses.size(); i++) {
                if (maritalStatuses.get(i).getEnMaritalStatusName().equalsIgnoreCase(application.resumeStepOne.getMaritalStatus())) {
                    marital_status_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            marital_status_spinner.setSelection(aa.getCount());
        }

        marital_status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the hint, so it stores nothing; any other position indexes
                // maritalStatuses directly.
                if (marital_status_string.size() - 1 != position) {
                    application.resumeStepOne.setMaritalStatus(maritalStatuses.get(position).getEnMaritalStatusName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Builds the child-count labels. j runs seven times: i supplies "0" to "5" for the first
        // six and the seventh is "5+". With the hint appended the list has eight entries, hint at
        // index 7.
        for (int i = 0, j = 0; j < 7; j++) {

            if (j == 6) {
                total_kids_count.add("5+");
            } else {
                total_kids_count.add(i + "");
                i++;
            }
        }
        if (!total_kids_count.contains(getResources().getString(R.string.select_kids)))
            total_kids_count.add(getResources().getString(R.string.select_kids));

        String[] my_total_kids_count = total_kids_count.toArray(new String[total_kids_count.size()]);

        MySpinnerAdapter bb = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, my_total_kids_count);
        bb.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        kids_detail_spinner.setAdapter(bb);

        // The child count is stored as the label text itself, so restoring is a string match
        // against these labels.
        if (application.resumeStepOne.getChildCount() != null) {
            for (int i = 0; i < total_kids_count.size(); i++) {
                if (application.resumeStepOne.getChildCount().equalsIgnoreCase(total_kids_count.get(i))) {
                    kids_detail_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            kids_detail_spinner.setSelection(bb.getCount());
        }

        kids_detail_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text, such as "5+", rather than a number.
                if (total_kids_count.size() - 1 != position) {
                    application.resumeStepOne.setChildCount(total_kids_count.get(position));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nationality_string = new ArrayList<>();
        nationality_image = new ArrayList<>();

        // Names and flag addresses are added side by side, so position i refers to the same
        // nationality in both lists and in nationality.
        for (int i = 0; i < nationality.size(); i++) {
            nationality_string.add(nationality.get(i).getNationalityName());
            nationality_image.add(nationality.get(i).getFlagIcon());

        }

        if (!nationality_string.contains(getResources().getString(R.string.select_nationality)))
            nationality_string.add(getResources().getString(R.string.select_nationality));

        String[] my_nationality = nationality_string.toArray(new String[nationality_string.size()]);
        MySpinnerImageAdapter cc = new MySpinnerImageAdapter(getContext(), R.layout.custom_spiner_item, my_nationality, nationality_image);
        nationality_spinner.setAdapter(cc);

        // Restores by nationality id; if no id matches, no selection is set here.
        if (application.resumeStepOne.getNationalityId() != null) {
            for (int i = 0; i < nationality.size(); i++) {
                if (nationality.get(i).getNationalityId() == application.resumeStepOne.getNationalityId()) {
                    nationality_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            nationality_spinner.setSelection(cc.getCount());
        }

        nationality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Skips the hint, stores the chosen id, then loads the flag asynchronously and
                // places it left of the shown text.
                if (nationality_string.size() - 1 != position) {
                    application.resumeStepOne.setNationalityId(nationality.get(position).getNationalityId());

                    // Finds the text view with id txtSpinner inside the spinner's current row.
                    MyTextViewMedium txt = nationality_spinner.findViewById(R.id.txtSpinner);
                    if (nationality_image.get(position) != null) {
                        // Glide delivers the flag as a Bitmap, which is scaled to 45 by 45 pixels.
                        // setCompoundDrawables draws a drawable at its own bounds, so setBounds is
                        // required before it.
                        Glide.with(getContext()).asBitmap()
                                .load(nationality_image.get(position))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        BitmapDrawable mDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resource, 45, 45, false));
                                        mDrawable.setBounds(0, 0, 45, 45);
                                        txt.setCompoundDrawables(mDrawable, null, null, null);

                                        // getDimension already returns pixels; they are only rounded
                                        int horizontal_padding = (int) (getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(horizontal_padding);

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                    }

                                });
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Country names and flag addresses are kept parallel in the same way as nationalities.
        country_string = new ArrayList<>();
        country_image = new ArrayList<>();

        for (int i = 0; i < countryList.size(); i++) {
            country_string.add(countryList.get(i).getCountryName());
            country_image.add(countryList.get(i).getCountryFlagIcon());
        }
        if (!country_string.contains(getResources().getString(R.string.select_country)))
            country_string.add(getResources().getString(R.string.select_country));

        String[] my_present_country = country_string.toArray(new String[country_string.size()]);
        MySpinnerImageAdapter dd = new MySpinnerImageAdapter(getContext(), R.layout.custom_spiner_item, my_present_country, country_image);
        present_country_spinner.setAdapter(dd);
        // Picks the starting country in order: the stored country id, else the saved job location
        // id when it is non-empty and not "0", else the hint. The job location string is parsed as
        // an int and compared with each country id.
        if (application.resumeStepOne.getCurrentCountryId() != null) {
            for (int i = 0; i < countryList.size(); i++) {
                if (application.resumeStepOne.getCurrentCountryId().equals(countryList.get(i).getCountryId())) {
                    present_country_spinner.setSelection(i);
                    break;
                }
            }
        } else if (preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null && !preferencesHelper.getString(Constant.JOB_LOCATION_ID).isEmpty() && !preferencesHelper.getString(Constant.JOB_LOCATION_ID).equals("0")) {
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getCountryId().equals(Integer.parseInt(preferencesHelper.getString(Constant.JOB_LOCATION_ID)))) {
                    present_country_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            present_country_spinner.setSelection(dd.getCount());
        }

        present_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (country_string.size() - 1 != position) {
                    // This listener checks that the row text view exists before loading the flag,
                    // and draws the flag at 48 by 48 pixels.
                    application.resumeStepOne.setCurrentCountryId(countryList.get(position).getCountryId());
                    MyTextViewMedium txt = present_country_spinner.findViewById(R.id.txtSpinner);
                    if (txt != null && country_image.get(position) != null) {
                        Glide.with(getContext()).asBitmap()
                                .load(country_image.get(position))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        BitmapDrawable mDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resource, 48, 48, false));
                                        mDrawable.setBounds(0, 0, 48, 48);
                                        txt.setCompoundDrawables(mDrawable, null, null, null);

                                        // getDimension already returns pixels; they are only rounded
                                        int horizontal_padding = (int) (getResources().getDimension(R.dimen.txt_horizontal_margin_job_profile) + 0.5f);
                                        txt.setCompoundDrawablePadding(horizontal_padding);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                    }

                                });
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Religion labels follow the same pattern: names in list order, then the hint, with the
        // last position ignored by the listener.
        religions_string = new ArrayList<>();
        for (int i = 0; i < religions.size(); i++) {
            religions_string.add(religions.get(i).getReligionName());
        }
        if (!religions_string.contains(getResources().getString(R.string.select_religion)))
            religions_string.add(getResources().getString(R.string.select_religion));

        String[] my_religions = religions_string.toArray(new String[religions_string.size()]);
        MySpinnerAdapter ee = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, my_religions);
        ee.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        religion_spinner.setAdapter(ee);


        // Restores by religion id; the positions match the religions list.
        if (application.resumeStepOne.getReligionId() != null) {
            for (int i = 0; i < religions.size(); i++) {
                if (religions.get(i).getReligionId() == application.resumeStepOne.getReligionId()) {
                    religion_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            religion_spinner.setSelection(ee.getCount());
        }

        religion_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (religions_string.size() - 1 != position) {
                    application.resumeStepOne.setReligionId(religions.get(position).getReligionId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Education labels follow the same pattern, and the stored value is the education level
        // id.
        educationLevel_string = new ArrayList<>();
        for (int i = 0; i < educationLevels.size(); i++) {
            educationLevel_string.add(educationLevels.get(i).getEduName());
        }
        if (!educationLevel_string.contains(getResources().getString(R.string.select_education)))
            educationLevel_string.add(getResources().getString(R.string.select_education));

        String[] my_education_level = educationLevel_string.toArray(new String[educationLevel_string.size()]);
        MySpinnerAdapter ff = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, my_education_level);
        ff.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        education_level_spinner.setAdapter(ff);

        if (application.resumeStepOne.getEduId() != null) {
            for (int i = 0; i < educationLevels.size(); i++) {
                if (application.resumeStepOne.getEduId() == educationLevels.get(i).getEduLevelId()) {
                    education_level_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            education_level_spinner.setSelection(ff.getCount());
        }

        education_level_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (educationLevel_string.size() - 1 != position) {
                    application.resumeStepOne.setEduId(educationLevels.get(position).getEduLevelId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A stored validPassport of 0 leaves the switch off and any other value turns it on. The
        // listener, attached afterwards, writes back 1 or 0.
        if (application.resumeStepOne.getValidPassport() == 0) {
            swtich_valid_password.setChecked(false);
        } else {
            swtich_valid_password.setChecked(true);
        }
        swtich_valid_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    application.resumeStepOne.setValidPassport(1);
                } else {
                    application.resumeStepOne.setValidPassport(0);
                }
            }
        });


        if (application.resumeStepOne.getMobileNo() != null) {
            // Reads back the stored form by splitting at the first hyphen. The first piece, without
            // its first character, picks the country, e.g. "+852" gives 852. The second piece, less
            // that leading code, goes into the field. Values with no hyphen are skipped.
            String mobileNumber[] = application.resumeStepOne.getMobileNo().split("-", 2);
            if (mobileNumber.length >= 2) {
                String countryCode = mobileNumber[0].substring(1);
                // The code is parsed as a long and narrowed to int for the picker.
                long countryCodeValue = Long.parseLong(countryCode);
                mobile_country_code.setCountryForPhoneCode((int) countryCodeValue);
                // E.g. for a stored "+852-+85291234567" the second piece starts with "+852", so
                // "91234567" goes into the field; a second piece without that prefix is used
                // whole.
                String carrierNumber = mobileNumber[1].startsWith(mobileNumber[0]) ? mobileNumber[1].substring(mobileNumber[0].length()) : mobileNumber[1];
                edt_mobile_number.setText(carrierNumber);
            }
        }
        // Changing the country only logs the new code; the stored number is rebuilt the next time
        // the number text changes.
        mobile_country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                String fullNumber = mobile_country_code.getFullNumberWithPlus();
                Log.d("value", mobile_country_code.getSelectedCountryCodeWithPlus());
            }
        });

        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A non-empty number is stored as the picker's code with plus, a hyphen and the
                // full number with plus, e.g. "+852-+85291234567", which is the form the restore
                // code splits. It is stored only when the picker judges the full number valid;
                // otherwise an error shows and the old value stays, and an empty field clears the
                // stored number.
                if (s.length() > 0) {

                    String mobileNumber = mobile_country_code.getSelectedCountryCodeWithPlus() + "-";
                    mobileNumber = mobileNumber + mobile_country_code.getFullNumberWithPlus();
                    Log.d("vlue", mobileNumber);
                    if (mobile_country_code.isValidFullNumber()) {
                        application.resumeStepOne.setMobileNo(mobileNumber);
                    } else {
                        edt_mobile_number.setError(getResources().getString(R.string.please_enter_valid_number));
                    }

                } else {

                    application.resumeStepOne.setMobileNo(null);
                }


            }
        });


        // Restored like the mobile number, but an empty string is also skipped and the code is
        // parsed directly as an int.
        if (application.resumeStepOne.getMobileWhatsapp() != null && !application.resumeStepOne.getMobileWhatsapp().equalsIgnoreCase("")) {
            String mobileNumber[] = application.resumeStepOne.getMobileWhatsapp().split("-", 2);

            if (mobileNumber.length >= 2) {
                String countryCode = mobileNumber[0].substring(1);
                int countryCodeValue = Integer.parseInt(countryCode);
                whatsapp_country_code.setCountryForPhoneCode(countryCodeValue);
                String carrierNumber = mobileNumber[1].startsWith(mobileNumber[0]) ? mobileNumber[1].substring(mobileNumber[0].length()) : mobileNumber[1];
                edt_whatsapp_number.setText(carrierNumber);
            }
        }
        whatsapp_country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                String fullNumber = whatsapp_country_code.getFullNumberWithPlus();
                Log.d("value", whatsapp_country_code.getSelectedCountryCodeWithPlus());
            }
        });

        edt_whatsapp_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the mobile number: code, hyphen, full number; stored only when
                // valid and cleared when the field is empty.
                if (s.length() > 0) {

                    String mobileNumber = whatsapp_country_code.getSelectedCountryCodeWithPlus() + "-";
                    mobileNumber = mobileNumber + whatsapp_country_code.getFullNumberWithPlus();
                    Log.d("vlue", mobileNumber);
                    if (whatsapp_country_code.isValidFullNumber()) {
                        application.resumeStepOne.setMobileWhatsapp(mobileNumber);
                    } else {
                        edt_whatsapp_number.setError(getResources().getString(R.string.please_enter_valid_number));
                    }


                } else {

                    application.resumeStepOne.setMobileWhatsapp(null);
                }

            }
        });


    }

    /**
     * Loads the given address or path into the round photo view, only when
     * Utils.isValidContextForGlide accepts the context. It then sets a transparent colour filter
     * so the photo is shown untinted.
     */
    private void loadProfile(String url) {

        Log.d(TAG, "Image cache path: " + url);

        if (Utils.isValidContextForGlide(getContext())) {
            Glide.with(getContext()).load(url).into(img_user_photo);
        }
        img_user_photo.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.transparent));

    }

    /**
     * Shows the bundled default profile image through the application context, tinted gray.
     */
    private void loadProfileDefault() {

        Glide.with(getActivity().getApplicationContext()).load(R.drawable.profile_user)
                .into(img_user_photo);

        img_user_photo.setColorFilter(ContextCompat.getColor(getContext(), com.mikelau.croperino.R.color.gray));

    }

    /**
     * Opens the picker's choice dialog and routes camera, gallery and remove to the matching
     * methods below.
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
     * Starts the picker in camera mode with a locked 1:1 crop and output limited to 1000 by 1000
     * pixels; the result returns to onActivityResult.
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
     * Gallery mode with the same 1:1 crop but no maximum-size extras.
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

    /**
     * Handles any RESULT_OK regardless of request code. It reads the image Uri from the "path"
     * extra, decodes a bitmap and uploads. A failed decode leaves bitmap null, but the upload
     * still runs because uploadImage sends the file behind the Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            Bitmap bitmap = null;
            try {
                bitmap = getBitmapFormUri(getActivity(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            uploadImage(uri, bitmap);
        }
    }

    /**
     * Decodes the image at uri, scaled toward a 480 by 800 frame, in two passes. It then
     * re-encodes the result as JPEG and decodes that again, and returns null if the first pass
     * cannot read the image size.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        int targetWidth = 480;
        int targetHeight = 800;
        InputStream input = ac.getContentResolver().openInputStream(uri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels. The stream is consumed
        // by it, so it is closed and opened again for the second pass.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the decoder could not read the image header.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        // Landscape images wider than 480 scale by width/480 and portrait images taller than 800
        // by height/800; square and small images keep 1. E.g. 1920x1080 gives 4.0, and 1000x3000
        // gives 3.75, truncated to 3.
        float widthRatio = 1;
        //Image resolution is based on 480x800
        if (originalWidth > originalHeight && originalWidth > targetWidth) {
            widthRatio = originalWidth / (float) targetWidth;
        } else if (originalWidth < originalHeight && originalHeight > targetHeight) {
            widthRatio = originalHeight / (float) targetHeight;
        }

        int be = (int) widthRatio;//be=1 The size is not compressed, otherwise compressed to 1/be
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds a sample size down to a power of two, so 4 decodes 1920x1080 at
        // about 480x270, and 3 acts as 2, turning 1000x3000 into 500x1500.
        bitmapOptions.inSampleSize = be;//Zoom ratio Note that the compression ratio of each dimension
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap immediateBitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // The JPEG round trip at quality 80 applies lossy compression, and the returned bitmap is
        // decoded from those bytes.
        immediateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()));
    }

    /**
     * Round-trips the bitmap through PNG, which is lossless and ignores the quality value, and
     * returns the newly decoded copy.
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        //Compress the image quality
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()));
    }

    /**
     * Downloads and decodes an image from url over a blocking connection, so it must not run on
     * the main thread. Any failure is printed and yields null, and both streams are closed in
     * finally in every case.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedInputStream buf = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            in = connection.getInputStream();
            buf = new BufferedInputStream(in, 8 * 1024);
            bitmap = BitmapFactory.decodeStream(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != buf) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void uploadImage(Uri uri, Bitmap bitmap) {

        // Uses the Uri's path component as a local file path.
        File file = new File(uri.getPath());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);


        // The file is sent as raw bytes in a part named image, with the file's own name.
        final RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), new File(file.getAbsolutePath()));


        // Multipart form carrying the login token set in onCreate, the application's resume_id as
        // content id and the candidate image content type.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("login_token", Constant.login_token);
        builder.addFormDataPart("content_id", String.valueOf(application.resume_id));
        builder.addFormDataPart("content_type", Constant.candidate_image);
        builder.addFormDataPart("image", file.getName(), requestFile);
        MultipartBody requestBody = builder.build();


        Call<JsonElement> call = apiService.upload1(requestBody);
        // The progress dialog is shown before the request is queued and is hidden first in both
        // callbacks.
        Utils.showProgressDialog(getContext());

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();

                // Parses the body into ResponseWithoutData. Status 1 means accepted; any other
                // status shows the server's message.
                if (response.code() == 200 || response.body() != null) {
                    Log.d("value", response.body().toString());
                    Gson gson = new Gson();
                    ResponseWithoutData responseWithoutData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);

                    if (responseWithoutData.getStatus() != 1) {
                        // if api status is not 1 then show the message
                        Utils.showAlert(getContext(), responseWithoutData.getMessage());
                    } else {
                        // Only after acceptance is the new image shown from the local Uri and the
                        // static upload flag set.
                        loadProfile(uri.toString());
                        profile_photo_upload = true;
                    }
                } else {
                    // Generic error text shown through the home alert helper.
                    String unknown_error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);

                    Utils.showAlertForHome(getContext(), unknown_error);

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // Network or conversion failures show the throwable's own message.
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Writes bitmap as JPEG at quality 80 into a file named img in the cache directory, replacing
     * its contents on each call, and returns that file. Errors are printed rather than thrown.
     */
    private File getFielToBitmap(Bitmap bitmap) {
        File f = new File(getContext().getCacheDir(), "img");
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        byte[] bitmapData = bos.toByteArray();
//write the bytes in file
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(bitmapData);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Explains the permanently denied permission and offers to open this app's settings; cancel
     * only closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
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


    /**
     * Opens the system details page for this package, addressed by a package: Uri, under request
     * code 101.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }


    /**
     * Asks for confirmation in a dialog that back and outside taps cannot dismiss. Confirming
     * clears only the displayed image: resumeStepOne keeps its profile value and no request is
     * sent.
     */
    private void removePhoto() {

        new AlertDialog.Builder(getContext())
                .setMessage("Remove photo.?")
                .setPositiveButton(getContext().getResources().getString(R.string.remove), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        img_user_photo.setImageDrawable(null);

                    }
                })
                .setNegativeButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.app_icon_web)
                .setCancelable(false)
                .show();
    }

}
