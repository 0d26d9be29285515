/*
 * Signs a user in either with email and password against the app's backend, or through Google,
 * Facebook or Twitter via Firebase Authentication, whose user is then sent to the same backend. On
 * each start it asks the Credentials API for a saved login. A direct hit only fills the form,
 * while a credential the user picks in the system chooser is routed back into the matching sign-in
 * path. A successful backend login stores the user JSON, login token and login status in
 * preferences, may save a credential, and opens MainActivity with the task cleared. Social logins
 * can take detours first: status 4 asks for an email and resends, and a missing role name opens a
 * role chooser finished by defineMyRole. The field loginWithFirebase carries the parsed
 * social-login response into defineMyRole, so one of the social response handlers must have run
 * first.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.DefineMyRole;
import com.ixtetia.helperplaceapp.model.postData.ForgotPassword;
import com.ixtetia.helperplaceapp.model.postData.LoginUser;
import com.ixtetia.helperplaceapp.model.postData.LoginWithfirebase;
import com.ixtetia.helperplaceapp.model.responseData.employer.DefineMyRole_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.ForgotPassword_Response;
import com.ixtetia.helperplaceapp.model.responseData.employer.LoginData;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single click listener for the login button, the three social icons, the register
 * link and the forgot-password link; the back image gets its own listener in init.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for some log calls; several other log calls in this class pass their own literal tags
     * instead.
     */
    private final String TAG = "login_activity";
    IxteTiaApplication application;
    /**
     * Created in onCreate on USER_PREFS; it supplies the FCM token and device fields sent with
     * every login request, and receives user data, token and login status after success.
     */
    PreferencesHelper preferencesHelper;
    CredentialRequest credentialRequest;
    private ImageView imgBack;
    private MyEditTextMedium edt_email, edt_password;
    //facebook
    CallbackManager callbackManager;
    ImageView img_facebook_login;
    /**
     * Holds the most recently parsed social-login response; defineMyRole edits its user data in
     * place and persists it. It differs only in the case of one letter from the request parameter
     * loginWithfirebase used in googldatafound and popUp_email_login.
     */
    LoginData loginWithFirebase;
    /**
     * Used to log the "login" event after each successful sign-in path that saves a credential,
     * and the "forgot_password" event.
     */
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Empty unless the launching intent carries "previous_screen"; forwarded to registration as
     * "previous_previous_screen".
     */
    private String previous_screen;

    /**
     * Created while the activity is constructed on the main thread, so its posted runnables run on
     * the main thread; used for the short delay in the role dialog.
     */
    Handler handler = new Handler();
    /*Credential*/
    CredentialsClient mCredentialsClient;
    /**
     * Set only by processRetrievedCredential when called with requestProfile false.
     */
    private Credential mCurrentCredential;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Restores the flag so that, after recreation while the credential picker is open, onStart
        // does not start a second request.
        if (savedInstanceState != null) {
            mIsResolving = savedInstanceState.getBoolean(KEY_IS_RESOLVING);
        }
        // Hides the action bar; this assumes the theme supplies a support action bar, since the
        // result is not null-checked here.
        getSupportActionBar().hide();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //facebook
        callbackManager = CallbackManager.Factory.create();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());
        previous_screen = "";
        if (getIntent().hasExtra("previous_screen")) {
            previous_screen = getIntent().getStringExtra("previous_screen");
        }
        init();

        // Built here, before onStart runs, because onStart's requestCredential uses it;
        // forceEnableSaveDialog lets save requests in saveCredential lead to the save dialog.
        mCredentialsClient = com.google.android.gms.auth.api.credentials.Credentials.getClient(this,
                new CredentialsOptions.Builder().forceEnableSaveDialog().build());
    }

    /**
     * Binds the form fields and clickable views; everything except the back image is routed
     * through onClick by view id.
     */
    private void init() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MyTextViewMedium txt_click_here_login = (MyTextViewMedium) findViewById(R.id.txt_click_here_login);
        txt_click_here_login.setOnClickListener(this);
        edt_email = (MyEditTextMedium) findViewById(R.id.edt_email_login);
        edt_password = (MyEditTextMedium) findViewById(R.id.edt_password_login);
        Button btn_login_login = (Button) findViewById(R.id.btn_login_login);
        Utils.setButtonTypeFace(LoginActivity.this, btn_login_login);
        btn_login_login.setOnClickListener(this);
        img_facebook_login = (ImageView) findViewById(R.id.img_facebook_login);
        img_facebook_login.setOnClickListener(this);
        ImageView img_twitter_login = (ImageView) findViewById(R.id.img_twitter_login);
        img_twitter_login.setOnClickListener(this);
        ImageView img_google_login = (ImageView) findViewById(R.id.img_google_login);
        img_google_login.setOnClickListener(this);
        MyTextViewBold txt_register_login = (MyTextViewBold) findViewById(R.id.txt_register_login);
        txt_register_login.setOnClickListener(this);
    }

    /*Google login code*/
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent; it must differ from RC_READ and RC_SAVE so the
     * separate if-blocks in onActivityResult can tell the results apart.
     */
    private int RC_SIGN_IN = 10020;
    /**
     * handleFacebookAccessToken declares a local of the same name, which shadows this field within
     * that method.
     */
    private FirebaseAuth mAuth;

    private static final String KEY_IS_RESOLVING = "is_resolving";
    /**
     * Becomes true once resolveResult has started a resolution; while true, onStart skips
     * requestCredential.
     */
    private boolean mIsResolving = false;

    /**
     * Request codes for the credential picker (read) and the save prompt (save), both checked in
     * onActivityResult.
     */
    private int RC_READ = 500, RC_SAVE = 600;

    /**
     * Launches the system UI for a resolvable Credentials API error; the flag is set only after
     * the launch call returns, so a SendIntentException leaves it unchanged and is just logged.
     */
    private void resolveResult(ResolvableApiException rae, int requestCode) {
        try {
            rae.startResolutionForResult(this, requestCode);
            mIsResolving = true;
        } catch (IntentSender.SendIntentException e) {
            Log.e("TAG", "Failed to send resolution.", e);
        }
    }

    private void onCredentialRetrieved(Credential credential) {
        String accountType = credential.getAccountType();
        if (accountType == null) {
            Log.d("TAG", "signInWithPassword" + credential.getId());
            signInWithPassword(credential.getId(), credential.getPassword());

        } else if (accountType.equals("https://accounts.google.com")) {
            googleSignIN();
        } else if (accountType.equals("https://www.facebook.com")) {
            Log.d("hello ", "https://www.facebook.com");
            facebookSignIN();

        } else if (accountType.equals("https://twitter.com")) {
            Log.d("hello ", "https://twitter.com");
            twitterSignIn();
        }
    }

    /**
     * Goes straight to the backend call, without the empty, format and connectivity checks that
     * onClick applies to typed input.
     */
    private void signInWithPassword(String id, String password) {
        loginWithEmail(id, password);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another activity, as long as no resolution
        // has been started.
        if (!mIsResolving) {
            requestCredential();
        }
    }


    /**
     * Both save overloads write the same flag under KEY_IS_RESOLVING, which onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean(KEY_IS_RESOLVING, mIsResolving);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_RESOLVING, mIsResolving);
    }


    /**
     * Asks for password credentials or ones of the Google, Twitter and Facebook account types. A
     * direct success fills the form, a resolvable error opens the picker whose result returns
     * under RC_READ, and an ApiException is logged unless its code is SIGN_IN_REQUIRED. Other
     * exceptions are ignored.
     */
    private void requestCredential() {
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true).setAccountTypes("https://accounts.google.com", "https://twitter.com", "https://www.facebook.com")
                .build();
        mCredentialsClient.request(request).addOnCompleteListener(
                new OnCompleteListener<CredentialRequestResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<CredentialRequestResponse> task) {
                        if (task.isSuccessful()) {
                            // A saved credential was found; fill in the login fields
                            processRetrievedCredential(task.getResult().getCredential(),
                                    false);
                            return;
                        }

                        Exception e = task.getException();
                        if (e instanceof ResolvableApiException) {
                            // Let the user pick one of the saved credentials.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            resolveResult(rae, RC_READ);
                        } else if (e instanceof ApiException) {
                            ApiException ae = (ApiException) e;
                            // SIGN_IN_REQUIRED means there is simply no saved credential
                            if (ae.getStatusCode() != CommonStatusCodes.SIGN_IN_REQUIRED) {
                                Log.w(TAG, "Unexpected status code: " + ae.getStatusCode());
                            }
                        }
                    }
                });
    }


    /**
     * Copies the credential's id and password into the form without logging in; the user still has
     * to press login. The password is masked in the log via anonymizePassword.
     */
    private void processRetrievedCredential(Credential credential, boolean requestProfile) {
        Log.d(TAG, "Credential Retrieved: " + credential.getId() + ":" +
                anonymizePassword(credential.getPassword()));

        // Only a call with requestProfile false records the credential as current; the only call
        // shown passes false.
        if (!requestProfile) {
            mCurrentCredential = credential;
        }
        edt_email.setText(credential.getId());

        edt_password.setText(credential.getPassword());

        // ID tokens are checked only to log their absence; the first token is read but not used
        // further.
        List<IdToken> idTokens = credential.getIdTokens();
        if (!idTokens.isEmpty()) {
            IdToken idToken = idTokens.get(0);
        } else {
            Log.d(TAG, "Credential does not contain ID Tokens.");
        }

    }

    /**
     * Returns one asterisk per character, e.g. "secret" gives "******", an empty password gives
     * "", and null gives the text "null".
     */
    private String anonymizePassword(String password) {
        if (password == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            sb.append('*');
        }
        return sb.toString();

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Installs a custom action bar with a title and a white-tinted back arrow that finishes the
     * activity; it does nothing if there is no support action bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);

            MyTextViewMedium txt_title_actionbar_with_back_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.login));

            // The custom view's parent Toolbar gets zero padding and zero content insets so the
            // custom layout spans the full bar width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView img_back_actionbar_with_back_title = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back_actionbar_with_back_title.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
            img_back_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed fall through without action.
        switch (view.getId()) {
            case R.id.btn_login_login:
                Utils.hideSoftKeyboard(this);
                // Checks run in order (empty email, malformed email, empty password), and the
                // first failure shows an alert and stops; an empty and a malformed email share one
                // message.
                if (edt_email.getText().toString().equals("")) {
                    Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                } else if (!Utils.isValidEmail(edt_email.getText().toString())) {
                    Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                } else if (edt_password.getText().toString().equals("")) {
                    Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_password));
                } else {
                    // Login starts only when isInternetAvailable returns true; this branch takes
                    // no other action.
                    if (Utils.isInternetAvailable(LoginActivity.this))
                        loginWithEmail(edt_email.getText().toString(), edt_password.getText().toString());
                }
                break;
            case R.id.img_facebook_login:
                facebookSignIN();

                break;
            case R.id.img_google_login:
                googleSignIN();
                break;
            case R.id.img_twitter_login:
                twitterSignIn();
                break;
            case R.id.txt_register_login:
                // Passes this screen's own origin on under a different key, so registration knows
                // where login was opened from.
                Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                intent.putExtra("previous_previous_screen", previous_screen);
                startActivity(intent);
                break;
            case R.id.txt_click_here_login:
                // Forgot-password dialog built on each click; its submit button validates the
                // email the same way the login button does.
                final Dialog dialog = new Dialog(LoginActivity.this, android.R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_forgot_password);
                MyTextViewBold txt_message_forgot_password = (MyTextViewBold) dialog.findViewById(R.id.txt_message_forgot_password);
                MyTextViewMedium txt_forgot_password = (MyTextViewMedium) dialog.findViewById(R.id.txt_forgot_password);
                txt_message_forgot_password.setText(getResources().getString(R.string.forgot_password));
                txt_forgot_password.setText(getResources().getString(R.string.enter_registered_email));
                final MyEditTextMedium edt_email_reset_password = (MyEditTextMedium) dialog.findViewById(R.id.edt_email_forgot_password);
                Button btn_submit_forgot_password = (Button) dialog.findViewById(R.id.btn_submit_forgot_password);
                Utils.setButtonTypeFace(LoginActivity.this, btn_submit_forgot_password);
                btn_submit_forgot_password.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.hideSoftKeyboard(LoginActivity.this);
                        if (edt_email_reset_password.getText().toString().equals("")) {
                            Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                        } else if (!Utils.isValidEmail(edt_email_reset_password.getText().toString())) {
                            Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                        } else {
                            if (Utils.isInternetAvailable(LoginActivity.this)) {
                                // The dialog is dismissed before the request is sent, and the
                                // entered email is logged as an analytics parameter.
                                dialog.dismiss();
                                forgotPassword(edt_email_reset_password.getText().toString());
                                Bundle params = new Bundle();
                                params.putString("email_forgotpassword", (edt_email_reset_password.getText().toString()));
                                mFirebaseAnalytics.logEvent("forgot_password", params);
                            }
                        }
                    }
                });
                // Full-width window with a transparent background, so only the layout's own
                // background is drawn.
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
        }
    }

    /**
     * Posts the email to the forgot-password endpoint under a progress dialog. An HTTP 200 shows
     * the server's message in a one-button dialog, any other code shows a generic error, and a
     * network failure only hides the progress dialog.
     */
    private void forgotPassword(String email) {
        Utils.showProgressDialog(LoginActivity.this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        ForgotPassword forgotPassword = new ForgotPassword();
        forgotPassword.setEmail_address(email);
        Call<JsonElement> call = apiService.forgotPassword(forgotPassword);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                // Only exactly 200 counts as success; the server message is shown without
                // inspecting any status field in the parsed response.
                if (response.code() == 200) {
                    final ForgotPassword_Response loginUserResponse = gson.fromJson(response.body().toString(), ForgotPassword_Response.class);
                    final Dialog dialog = new Dialog(LoginActivity.this, android.R.style.Theme_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_forgot_pass);
                    MyTextViewMedium txt_message_forgot_password = (MyTextViewMedium) dialog.findViewById(R.id.txt_message_forgot_password);
                    txt_message_forgot_password.setText(loginUserResponse.message);
                    Button btn_submit_forgot_password = (Button) dialog.findViewById(R.id.btn_submit_forgot_password);
                    Utils.setButtonTypeFace(LoginActivity.this, btn_submit_forgot_password);
                    btn_submit_forgot_password.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(LoginActivity.this, errorMessage);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
            }
        });
    }

    /**
     * Builds a LoginUser from the credentials plus the FCM token and device and app fields held in
     * preferences, then posts it asynchronously. HTTP 200 with status 1 completes the login,
     * another status shows the server message, another HTTP code shows a generic error, and a
     * network failure shows a generic alert.
     */
    private void loginWithEmail(String email, String password) {
        Utils.showProgressDialog(LoginActivity.this);
        final LoginUser loginUser = new LoginUser();
        loginUser.setEmail_address(email);
        loginUser.setPassword(password);
        loginUser.setFcm_token(preferencesHelper.getString(Constant.FCM_TOKEN));
        loginUser.setDevice_udid(preferencesHelper.getString(Constant.UNIQUE_ID));
        loginUser.setDevice_type(preferencesHelper.getString(Constant.DEVICE_TYPE));
        loginUser.setDevice_model(preferencesHelper.getString(Constant.DEVICE_MODEL));
        loginUser.setOs_type(preferencesHelper.getString(Constant.OS_TYPE));
        loginUser.setOs_version(preferencesHelper.getString(Constant.OS_VERSION));
        loginUser.setApp_version(preferencesHelper.getString(Constant.APP_VERSION));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiService.login(loginUser);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    final LoginData loginUserResponse = gson.fromJson(response.body().toString(), LoginData.class);

                    // A 200 response can still reject the login; only status 1 is treated as
                    // success.
                    if (loginUserResponse.status != 1) {
                        Utils.showAlert(LoginActivity.this, loginUserResponse.message);
                    } else {
                        //save user data
                        String json = gson.toJson(loginUserResponse.getUser_data());
                        // Persists the user JSON, then the login token, then the logged-in flag,
                        // all before leaving this screen.
                        preferencesHelper.putString(Constant.USER_DATA, json);
                        preferencesHelper.putString(Constant.LOGIN_TOKEN, loginUserResponse.getUser_data().getLogin_token());
                        preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, true);
                        //save the email login in the credential manager
                        Credential credential = new Credential.Builder(email)
                                .setPassword(password).build();
                        Bundle params = new Bundle();
                        params.putString("login_detail", "Using email login");
                        mFirebaseAnalytics.logEvent("login", params);
                        // Saving is asynchronous and is not awaited; MainActivity starts right
                        // after, while any save prompt is launched from this activity.
                        saveCredential(credential);

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so back from
                        // MainActivity does not return to the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(LoginActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Log.d("value ", t.toString());
                Utils.showAlert(LoginActivity.this, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
            }
        });
    }

    /**
     * Saves the credential. On success it only logs; a resolvable failure launches the save
     * prompt, whose result returns under RC_SAVE; any other failure is logged. Unlike
     * resolveResult, it leaves mIsResolving unchanged.
     */
    private void saveCredential(Credential credential) {

        // Save the credential using the Credentials API client
        mCredentialsClient.save(credential).addOnCompleteListener(
                new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if (task.isSuccessful()) {
                            Log.d("login_activity", "SAVE: OK");
                            return;
                        }
                        Exception e = task.getException();
                        if (e instanceof ResolvableApiException) {
                            // Try to resolve the save request. This will prompt the user if
                            // the credential is new.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            try {
                                rae.startResolutionForResult(LoginActivity.this, RC_SAVE);
                            } catch (IntentSender.SendIntentException e1) {
                                // Could not resolve the request
                                Log.e("login_activity", "Failed to send resolution.", e1);

                            }
                        } else {
                            // Request has no resolution
                            Log.d("login_activity", "Save failed");

                        }
                    }
                });

    }

    /*facebook login code*/
    private void facebookSignIN() {
        // Starts Facebook login asking for the email and public_profile read permissions, then
        // registers the result callback on the shared callbackManager. The result arrives through
        // onActivityResult forwarding, and only success continues, into handleFacebookAccessToken.
        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
                // The Firebase sign-in started on the previous line completes later on the main
                // thread, so this progress dialog is up before the completion path hides it.
                Utils.showProgressDialog(LoginActivity.this);

            }

            @Override
            public void onCancel() {
                Log.d("TAG", "facebook:onCancel");

            }

            @Override
            public void onError(FacebookException error) {
                Log.d("TAG", "facebook:onError", error);

            }
        });
    }

    /**
     * Runs the Firebase OAuth flow for the "twitter.com" provider; on success the Firebase user
     * goes to googldatafound tagged "twitter", and a failure is only logged.
     */
    private void twitterSignIn() {
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("twitter.com");
        FirebaseAuth.getInstance()
                .startActivityForSignInWithProvider(/* activity= */ LoginActivity.this, provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                // Sign-in successful!
                                Log.d("data", authResult.toString());
                                googldatafound(authResult.getUser(), "twitter");

                                // googldatafound only enqueues its request, so this dialog is
                                // shown before the response callback hides it.
                                Utils.showProgressDialog(LoginActivity.this);

                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.d("data", e.getMessage());
                            }
                        });
    }

    /*google login code*/
    private void googleSignIN() {
        // Requests an ID token for the default_web_client_id resource, which
        // firebaseAuthWithGoogle exchanges for a Firebase credential, plus the email; the result
        // returns under RC_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso);
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first; the three request-code checks
        // below are independent ifs, not a chain.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // getResult(ApiException.class) throws when sign-in did not succeed, including a
            // cancelled chooser, which lands in the catch that alerts the user.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("TAG", "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
                // The Firebase exchange started just above is asynchronous; its success path
                // through googldatafound or its failure branch hides this dialog.
                Utils.showProgressDialog(LoginActivity.this);

            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Utils.hideProgressDialog();
                Log.w("TAG", "Google sign in failed", e);
                Utils.showAlert(LoginActivity.this, getString(R.string.login_failed));
            }
        }


        if (requestCode == RC_READ) {
            if (resultCode == RESULT_OK) {
                // The credential the user picked is carried in the result under
                // Credential.EXTRA_KEY; only RESULT_OK reads it.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                onCredentialRetrieved(credential);
            } else {
                Log.e("TAG", "Credential Read: NOT OK");

            }

        }

        // The save prompt's outcome is only logged; login has already proceeded without waiting
        // for it.
        if (requestCode == RC_SAVE) {
            if (resultCode == RESULT_OK) {
                Log.d("TAG", "SAVE: OK");

            } else {
                Log.e("TAG", "SAVE: Canceled by user");

            }
        }
    }

    /**
     * Converts the Google ID token (no access token) into a Firebase credential and signs in. The
     * listener is bound to this activity, so the Tasks API removes it when the activity stops;
     * success passes the user to googldatafound tagged "google", and failure hides progress and
     * alerts.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("TAG", "signInWithCredential:success");
                            FirebaseUser user = task.getResult().getUser();
                            googldatafound(user, "google");

                        } else {
                            // If sign in fails, display a message to the user.
                            Utils.hideProgressDialog();
                            Utils.showAlert(LoginActivity.this, getString(R.string.login_failed));
                            Log.w("TAG", "signInWithCredential:failure", task.getException());

                        }
                    }
                });
    }

    /**
     * Converts the Facebook access token into a Firebase credential and signs in; on success the
     * user is read back from FirebaseAuth's current user and passed to googldatafound tagged
     * "facebook".
     */
    private void handleFacebookAccessToken(AccessToken token) {
        Log.d("TAG", "handleFacebookAccessToken:" + token);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            googldatafound(user, "facebook");
                        } else {
                            // Sign in failed
                            Utils.hideProgressDialog();
                            Utils.showAlert(LoginActivity.this, getString(R.string.login_failed));
                            Log.w("TAG", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    /**
     * Maps a Firebase user into a LoginWithfirebase request: uid, display name, email, an email
     * verification flag, the sign-in method, and the same device and app fields as email login. It
     * posts this to loginWithFirebAse and branches on the response status.
     */
    private void googldatafound(FirebaseUser user, String sign_in_method) {
        final LoginWithfirebase loginWithfirebase = new LoginWithfirebase();
        loginWithfirebase.setUid_token(user.getUid());
        loginWithfirebase.setFirst_name(user.getDisplayName());
        // The email is read from the second provider-data entry (index 1), not from the
        // FirebaseUser itself.
        loginWithfirebase.setEmail_address(user.getProviderData().get(1).getEmail());
        // The flag is 0 when no email came from the provider and 1 otherwise; e.g. a Twitter
        // account without an email is sent with 0.
        if (loginWithfirebase.getEmail_address() == null) {
            loginWithfirebase.setEmail_verification(0);
        } else {
            loginWithfirebase.setEmail_verification(1);
        }

        loginWithfirebase.setSign_in_method(sign_in_method);
        loginWithfirebase.setFcm_token(preferencesHelper.getString(Constant.FCM_TOKEN));
        loginWithfirebase.setDevice_udid(preferencesHelper.getString(Constant.UNIQUE_ID));
        loginWithfirebase.setDevice_type(preferencesHelper.getString(Constant.DEVICE_TYPE));
        loginWithfirebase.setDevice_model(preferencesHelper.getString(Constant.DEVICE_MODEL));
        loginWithfirebase.setOs_type(preferencesHelper.getString(Constant.OS_TYPE));
        loginWithfirebase.setOs_version(preferencesHelper.getString(Constant.OS_VERSION));
        loginWithfirebase.setApp_version(preferencesHelper.getString(Constant.APP_VERSION));
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.loginWithFirebAse(loginWithfirebase);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {

                    Bundle params = new Bundle();
                    Gson gson = new Gson();
                    // The response goes into the field rather than a local, because defineMyRole
                    // later reads and updates it.
                    loginWithFirebase = gson.fromJson(response.body().toString(), LoginData.class);
                    // Statuses 0 and 1 are both treated as success, 2 and 3 show the server
                    // message, and 4 asks for an email; other values do nothing beyond hiding the
                    // progress dialog.
                    switch (loginWithFirebase.status) {
                        case 0:
                        case 1:
                            // With no role name, nothing is persisted yet; the role dialog leads
                            // to defineMyRole, which stores the data and opens MainActivity.
                            if (loginWithFirebase.getUser_data().getRole_name() == null) {
                                myRole(loginWithFirebase.getUser_data().getLogin_token());
                            } else {
                                //save user data
                                String json = gson.toJson(loginWithFirebase.getUser_data());
                                preferencesHelper.putString(Constant.USER_DATA, json);
                                preferencesHelper.putString(Constant.LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                                preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, true);

                                // Each provider saves a credential with its own account type, so
                                // picking it later routes through onCredentialRetrieved to that
                                // provider's sign-in again; Facebook falls back to the display
                                // name as id when no email is present.
                                if (sign_in_method.equalsIgnoreCase("facebook")) {
                                    if (loginWithfirebase.getEmail_address() != null) {
                                        String username = loginWithfirebase.getEmail_address();
                                        Credential credential = new Credential.Builder(username)
                                                .setAccountType("https://www.facebook.com").build();
                                        saveCredential(credential);
                                    } else {
                                        String username = loginWithfirebase.getFirst_name();
                                        Credential credential = new Credential.Builder(username)
                                                .setAccountType("https://www.facebook.com").build();
                                        saveCredential(credential);
                                    }
                                    params.putString("login_detail", "Using facebook login");
                                } else if (sign_in_method.equalsIgnoreCase("google")) {
                                    String username = loginWithfirebase.getEmail_address();
                                    Credential credential = new Credential.Builder(username)
                                            .setAccountType("https://accounts.google.com").build();
                                    params.putString("login_detail", "using google login");

                                    saveCredential(credential);

                                } else if (sign_in_method.equalsIgnoreCase("twitter")) {
                                    String username = loginWithfirebase.getEmail_address();

                                    Credential credential = new Credential.Builder(username)
                                            .setAccountType("https://twitter.com").build();
                                    params.putString("login_detail", "using twitter login");

                                    saveCredential(credential);

                                }
                                mFirebaseAnalytics.logEvent("login", params);

                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);


                            }

                            break;
                        case 2:
                        case 3:
                            Utils.showAlert(LoginActivity.this, loginWithFirebase.message);
                            break;

                        case 4:
                            // The original request object, not the response, is handed on so the
                            // entered email can be added to it and the request resent.
                            popUpForEmail(loginWithfirebase, loginWithFirebase.message);
                            break;
                    }
                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(LoginActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Log.d("value", t.toString());
            }
        });

    }

    /**
     * Shows the server message with an email field; a valid entry is written into the same request
     * object, which is sent again through popUp_email_login. The parameter here shadows the
     * response field of the same name, so the setter below changes the request.
     */
    private void popUpForEmail(LoginWithfirebase loginWithFirebase, String message) {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_emial_popup);
        MyTextViewMedium txt_message1 = (MyTextViewMedium) dialog.findViewById(R.id.txt_message_email_popup);
        txt_message1.setText(message);
        final MyEditTextMedium edt_email_reset_password = (MyEditTextMedium) dialog.findViewById(R.id.edt_email_popup);
        Button btn_submit_email = (Button) dialog.findViewById(R.id.btn_submit_email);
        Utils.setButtonTypeFace(LoginActivity.this, btn_submit_email);
        btn_submit_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(LoginActivity.this);
                if (edt_email_reset_password.getText().toString().equals("")) {
                    Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                } else if (!Utils.isValidEmail(edt_email_reset_password.getText().toString())) {
                    Utils.showAlert(LoginActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                } else {
                    if (Utils.isInternetAvailable(LoginActivity.this)) {
                        dialog.dismiss();
                        // Validation above checks the untrimmed text, while the value stored on
                        // the request is trimmed.
                        loginWithFirebase.setEmail_address(edt_email_reset_password.getText().toString().trim());
                        popUp_email_login(loginWithFirebase);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Resends the social-login request after an email was supplied. Statuses 0 and 1 finish the
     * login like googldatafound but without saving a credential or logging analytics, 4 shows the
     * email dialog again and can repeat until another status arrives, and any other status shows
     * the server message.
     */
    private void popUp_email_login(LoginWithfirebase loginWithfirebase) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.loginWithFirebAse(loginWithfirebase);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {

                    Gson gson = new Gson();
                    // The response is assigned to the field (capital F), while the parameter
                    // (lower-case f) stays the request passed back to popUpForEmail below.
                    loginWithFirebase = gson.fromJson(response.body().toString(), LoginData.class);
                    switch (loginWithFirebase.status) {

                        case 1:
                        case 0:
                            if (loginWithFirebase.getUser_data().getRole_name() == null) {
                                myRole(loginWithFirebase.getUser_data().getLogin_token());
                            } else {
                                //save user data
                                String json = gson.toJson(loginWithFirebase.getUser_data());
                                preferencesHelper.putString(Constant.USER_DATA, json);
                                preferencesHelper.putString(Constant.LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                                preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, true);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            popUpForEmail(loginWithfirebase, loginWithFirebase.message);
                            break;
                        default:
                            Utils.showAlert(LoginActivity.this, loginWithFirebase.message);
                            break;
                    }

                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(LoginActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Log.d("value", t.toString());
            }
        });
    }

    /**
     * Role chooser for a social-login user without a role: tapping helper or employer highlights
     * that option, then after 100 ms sends the role via defineMyRole and closes the dialog, so the
     * highlight is drawn before the dialog disappears.
     */
    private void myRole(final String login_token) {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_helper_emplyer);
        final LinearLayout btn_helpers_dialog = (LinearLayout) dialog.findViewById(R.id.btn_helpers_dialog);
        btn_helpers_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_helpers_dialog.setBackgroundResource(R.drawable.edt_corner_bg1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        defineMyRole(login_token, "helper");
                        dialog.dismiss();
                    }
                }, 100);
            }
        });

        final LinearLayout btn_employers_dialog = (LinearLayout) dialog.findViewById(R.id.btn_employers_dialog);
        btn_employers_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_employers_dialog.setBackgroundResource(R.drawable.edt_corner_bg1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        defineMyRole(login_token, "employer");
                        dialog.dismiss();
                    }
                }, 100);
            }
        });
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside touch cannot close it; the user must pick a role
        // to continue.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Posts the login token and chosen role, then updates the user data held in loginWithFirebase,
     * so it relies on an earlier social-login response having set that field. Statuses 8 and 9
     * store everything and show the server message in an alert whose OK button opens MainActivity;
     * status 1 stores and opens MainActivity at once; other statuses show the server message.
     */
    private void defineMyRole(String login_token, String role_name) {
        Utils.showProgressDialog(LoginActivity.this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        DefineMyRole defineMyRole = new DefineMyRole();
        defineMyRole.setLoginToken(login_token);
        defineMyRole.setRole_name(role_name);
        Call<JsonElement> call = apiService.defineMyRole(defineMyRole);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    // Gson parses the JsonElement body directly here, whereas the other handlers
                    // parse its string form.
                    DefineMyRole_Response defineMyRole_response = gson.fromJson(response.body(), DefineMyRole_Response.class);
                    switch (defineMyRole_response.getStatus()) {
                        case 8:
                        case 9:
                            // The role name, role id and a fresh login token from the response
                            // replace those in the stored user data; the new token also goes into
                            // the static Constant.login_token and into preferences.
                            loginWithFirebase.getUser_data().setRole_name(defineMyRole_response.getRole().getRole_name());
                            loginWithFirebase.getUser_data().setRole_id(defineMyRole_response.getRole().getRole_id());
                            loginWithFirebase.getUser_data().setLogin_token(defineMyRole_response.getRole().getLogin_token());
                            Constant.login_token = loginWithFirebase.getUser_data().getLogin_token();
                            preferencesHelper.putString(Constant.LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                            String json = gson.toJson(loginWithFirebase.getUser_data());
                            preferencesHelper.putString(Constant.USER_DATA, json);
                            preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, true);
                            preferencesHelper.putString(Constant.LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                            new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this, R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(defineMyRole_response.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    }).setIcon(R.drawable.just_logo)
                                    .show();

                            break;
                        case 1:

                            // In this branch a null role name from the server leaves the existing
                            // role name unchanged, while role id and token are always overwritten.
                            if (defineMyRole_response.getRole().getRole_name() != null) {
                                loginWithFirebase.getUser_data().setRole_name(defineMyRole_response.getRole().getRole_name());
                            }
                            loginWithFirebase.getUser_data().setRole_id(defineMyRole_response.getRole().getRole_id());
                            loginWithFirebase.getUser_data().setLogin_token(defineMyRole_response.getRole().getLogin_token());
                            //save user data
                            String json1 = gson.toJson(loginWithFirebase.getUser_data());
                            preferencesHelper.putString(Constant.USER_DATA, json1);
                            preferencesHelper.putString(Constant.LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                            preferencesHelper.putLogin_status(Constant.LOGIN_STATUS, true);
                            Constant.login_token = loginWithFirebase.getUser_data().getLogin_token();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            break;

                        // Any status other than 1, 8 or 9 leaves preferences untouched and keeps
                        // the user on this screen with the server's message.
                        default:
                            Utils.showAlert(LoginActivity.this, defineMyRole_response.getMessage());
                            break;
                    }

                } else {
                    String errorMessage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(LoginActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure hides the progress dialog and shows a generic alert; the role
                // dialog is already closed, so the user must sign in again to choose a role.
                Utils.hideProgressDialog();
                Utils.showAlert(LoginActivity.this, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
            }
        });
    }

}
