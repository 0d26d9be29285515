/*
 * Runs the sign-up screen, which has two entry paths that both end by storing a session and
 * opening MainActivity on a cleared task. The email path checks the form in signUpWithEmail and
 * posts a RegisterUser through signUp. The Google, Facebook and Twitter paths first sign in with
 * Firebase Auth, then pass the Firebase user to googldatafound, which posts it to the
 * Firebase-login endpoint. That reply can ask for an email (popUpForEmail then popUp_email_login)
 * or for a role (myRole then defineMyRole). Google and Facebook results come back through
 * onActivityResult. The loginWithFirebase field carries the last parsed login reply into
 * defineMyRole.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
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
import com.ixtetia.helperplaceapp.model.postData.LoginWithfirebase;
import com.ixtetia.helperplaceapp.model.postData.RegisterUser;
import com.ixtetia.helperplaceapp.model.responseData.employer.DefineMyRole_Response;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ixtetia.helperplaceapp.util.Constant.APP_VERSION;
import static com.ixtetia.helperplaceapp.util.Constant.DEVICE_MODEL;
import static com.ixtetia.helperplaceapp.util.Constant.DEVICE_TYPE;
import static com.ixtetia.helperplaceapp.util.Constant.FCM_TOKEN;
import static com.ixtetia.helperplaceapp.util.Constant.LOGIN_STATUS;
import static com.ixtetia.helperplaceapp.util.Constant.LOGIN_TOKEN;
import static com.ixtetia.helperplaceapp.util.Constant.OS_TYPE;
import static com.ixtetia.helperplaceapp.util.Constant.OS_VERSION;
import static com.ixtetia.helperplaceapp.util.Constant.UNIQUE_ID;
import static com.ixtetia.helperplaceapp.util.Constant.USER_DATA;
import static com.ixtetia.helperplaceapp.util.Constant.USER_PREFS;

/**
 * Serves as the click listener for the sign-up button and the three social icons, which init
 * registers with it. Other links get their own anonymous listeners.
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity once onCreate has run, so that network callbacks can pass it to
     * Utils.showAlert and showAlertForHome as the dialog owner.
     */
    Activity context;
    PreferencesHelper preferencesHelper;
    FirebaseAnalytics mFirebaseAnalytics;
    IxteTiaApplication application;
    private GoogleSignInClient mGoogleSignInClient;
    private Gson gson;
    /**
     * Holds the last login reply parsed by googldatafound or popUp_email_login. defineMyRole later
     * reads and changes its user_data. This is a different object from the local LoginWithfirebase
     * request objects, whose names differ only in letter case.
     */
    LoginData loginWithFirebase;
    /**
     * Two checkboxes that init's listener makes act like a radio pair: at most one is checked, but
     * both can be unchecked.
     */
    CheckBox radio_employer, radio_helper;
    /**
     * Created in onCreate, registered with LoginManager in facebookSignIN, and fed every activity
     * result in onActivityResult. Without that forwarding, the Facebook callback never fires.
     */
    CallbackManager callbackManager;
    private static final String KEY_IS_RESOLVING = "is_resolving";
    /**
     * Built in onCreate with forceEnableSaveDialog. saveCredential uses it after a successful
     * sign-up or login.
     */
    CredentialsClient mCredentialsClient;
    ImageView imgBack;

    private final String TAG = "RegistrationActivity";

    private MyEditTextMedium edt_name, edt_email, edt_password, edt_confirm_password;
    private boolean mIsResolving = false;

    /**
     * Request code for the save-resolution prompt started in saveCredential. onActivityResult
     * checks it to log whether the user accepted.
     */
    private int RC_SAVE = 600;
    /**
     * Created while the activity is constructed, so its posts run on the main thread; myRole uses
     * it to delay the role request.
     */
    Handler handler = new Handler();




    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout before init looks up views by id; init would get null views without
        // it.
        setContentView(R.layout.activity_registration);
        context = this;
        application = (IxteTiaApplication) getApplication();
        gson = new Gson();
        getSupportActionBar().hide();
        // Created before any Facebook login so that facebookSignIN and onActivityResult share one
        // manager.
        callbackManager = CallbackManager.Factory.create();
        // Reads the same USER_PREFS store that signUp, googldatafound and defineMyRole later write
        // the session into.
        preferencesHelper = new PreferencesHelper(USER_PREFS, getApplicationContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        init();
        // Built after init; it is first used only inside network callbacks, so later creation is
        // not a problem.
        mCredentialsClient = Credentials.getClient(this,
                new CredentialsOptions.Builder()
                        .forceEnableSaveDialog()
                        .build());
    }

    MyTextViewBold btn_login_register;

    /**
     * Looks up the form fields and links and attaches every click and check listener. It must run
     * after setContentView, and before any user input reaches the activity.
     */
    private void init() {
        MyTextViewMedium txt_terms_conditions = (MyTextViewMedium) findViewById(R.id.txt_terms_conditions_register);
        Button btn_sign_up = (Button) findViewById(R.id.btn_sign_up_register);
        // Opens WebViewActivity with the page address in the "web_view" extra; the privacy-policy
        // link below does the same with its own page.
        txt_terms_conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("web_view", "https://www.portal.example/terms-and-conditions");
                startActivity(intent);
            }
        });

        MyTextViewMedium txt_privacy_policy = (MyTextViewMedium) findViewById(R.id.txt_privacy_policy_register);
        imgBack=(ImageView) findViewById(R.id.imgBack);
        // Closes this screen and returns to whatever started it.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        txt_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("web_view", "https://www.portal.example/privacy-policy");
                startActivity(intent);
            }
        });

        btn_login_register = (MyTextViewBold) findViewById(R.id.btn_login_register);
        // Starts LoginActivity without finishing this one, so pressing Back from the login screen
        // returns here.
        btn_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        edt_name = (MyEditTextMedium) findViewById(R.id.edt_name_register);
        edt_email = (MyEditTextMedium) findViewById(R.id.edt_email_register);
        edt_password = (MyEditTextMedium) findViewById(R.id.edt_password_register);
        edt_confirm_password = (MyEditTextMedium) findViewById(R.id.edt_confirm_password_register);

        Utils.setButtonTypeFace(this, btn_sign_up);

        // The sign-up button and the three social icons share the activity's onClick, which
        // dispatches on the view id.
        btn_sign_up.setOnClickListener(this);

        ImageView img_google = (ImageView) findViewById(R.id.img_google_register);
        img_google.setOnClickListener(this);

        ImageView img_facebook = (ImageView) findViewById(R.id.img_facebook_register);
        img_facebook.setOnClickListener(this);

        ImageView img_twitter = (ImageView) findViewById(R.id.img_twitter_register);
        img_twitter.setOnClickListener(this);

        radio_employer = (CheckBox) findViewById(R.id.radio_employer_register);
        radio_helper = (CheckBox) findViewById(R.id.radio_helper_register);
        // One listener serves both boxes. When one box becomes checked, it unchecks the other.
        // That uncheck fires the listener again with isChecked false, which does nothing, so the
        // calls end there. For example, checking helper while employer is checked leaves only
        // helper checked.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // check to see which radio button has been checked
                    if (buttonView != radio_employer) {
                        radio_employer.setChecked(false);
                    }
                    if (buttonView != radio_helper) {
                        radio_helper.setChecked(false);
                    }
                }
            }
        };

        radio_employer.setOnCheckedChangeListener(listener);
        radio_helper.setOnCheckedChangeListener(listener);
    }

    /**
     * Asks the Credentials API to store the credential. On success it only logs. When the failure
     * is resolvable, it starts the system save prompt under RC_SAVE, and onActivityResult logs the
     * answer. Any other failure ends here with no log.
     */
    private void saveCredential(Credential credential) {
        mCredentialsClient.save(credential).addOnCompleteListener(
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "SAVE: OK");
                            return;
                        }

                        Exception e = task.getException();
                        if (e instanceof ResolvableApiException) {
                            // Try to resolve the save request. This will prompt the user if
                            // the credential is new.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            try {
                                rae.startResolutionForResult(RegistrationActivity.this, RC_SAVE);
                            } catch (IntentSender.SendIntentException ex) {
                                // Could not resolve the request
                                Log.e(TAG, "Failed to send resolution.", ex);
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Ids other than the four registered in init fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_sign_up_register:
                signUpWithEmail();
                break;

            case R.id.img_google_register:
                googleSignIN();
                break;

            case R.id.img_facebook_register:
                facebookSignIN();
                break;
            case R.id.img_twitter_register:
                twitterSignIn();
                break;
        }
    }


    /**
     * Runs Firebase's web-based OAuth flow for the "twitter.com" provider. On success it sends the
     * Firebase user to googldatafound, then shows the progress dialog. Both calls run on the main
     * thread and the network reply arrives later, so the dialog is up before the reply's
     * hideProgressDialog runs.
     */
    private void twitterSignIn() {
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("twitter.com");

        FirebaseAuth firebaseAuth =  FirebaseAuth.getInstance();
        firebaseAuth .startActivityForSignInWithProvider(this, provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                Log.d("data", authResult.toString());

                                googldatafound(authResult.getUser(), "twitter");

                                Utils.showProgressDialog(RegistrationActivity.this);

                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });
    }

    private void facebookSignIN() {
        // Starts the Facebook login asking for email and public_profile, then registers the
        // callback. Registering second still works because the login result only arrives later
        // through onActivityResult and callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
                // The progress dialog is shown while the Firebase credential sign-in runs. On
                // success it is hidden by the googldatafound reply. The failure branch of
                // handleFacebookAccessToken hides it and shows the login-failed alert.
                Utils.showProgressDialog(RegistrationActivity.this);

            }

            @Override
            public void onCancel() {
                Log.d("TAG", "facebook:onCancel");

            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("TAG", "facebook:onError", exception);
            }
        });
    }

    /**
     * Asks for an ID token for the web client id, which firebaseAuthWithGoogle turns into a
     * Firebase credential, and for the email address. The result comes back to onActivityResult
     * under RC_SIGN_IN.
     */
    private void googleSignIN() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Turns the Facebook access token into a Firebase credential and signs in. Binding the
     * listener to this activity ties its lifetime to the activity. On success the current Firebase
     * user goes to googldatafound with the method name "facebook".
     */
    private void handleFacebookAccessToken(AccessToken token) {
        Log.d("TAG", "handleFacebookAccessToken:" + token);

        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            googldatafound(user, "facebook");
                        } else {
                            Utils.hideProgressDialog();
                            Utils.showAlert(RegistrationActivity.this, getString(R.string.login_failed));
                            Log.w("TAG", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }


    /**
     * Request code for the Google sign-in intent, matched in onActivityResult.
     */
    private int RC_SIGN_IN = 10020;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook manager first; the Google and save branches
        // below then check their own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The returned task is already complete. getResult throws ApiException when the user
            // cancels or the sign-in fails, which sends control to the catch block and its
            // login-failed alert.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("TAG", "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
                // Shown after the Firebase call starts. Its completion listener runs later on the
                // main thread, so either that listener or the googldatafound reply hides the
                // dialog.
                Utils.showProgressDialog(this);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Utils.hideProgressDialog();
                Log.w("TAG", "Google sign in failed", e);
                Utils.showAlert(this, getString(R.string.login_failed));
            }
        }

        if (requestCode == RC_SAVE) {
            if (resultCode == RESULT_OK) {
                Log.d("TAG", "SAVE: OK");
            } else {
                Log.e("TAG", "SAVE: Canceled by user");
            }
        }
    }

    /**
     * Signs in to Firebase with the Google ID token. The access-token argument is null because
     * only the ID token was requested. On success googldatafound receives the user with the method
     * name "google"; on failure the dialog is hidden and a login-failed alert is shown.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("TAG", "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            googldatafound(user, "google");
                        } else {
                            Utils.hideProgressDialog();
                            // If sign in fails, display a message to the user.
                            Utils.showAlert(RegistrationActivity.this, getString(R.string.login_failed));
                            Log.w("TAG", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    private void signUpWithEmail() {
        Utils.hideSoftKeyboard(this);

        if (edt_name.getText().toString().equals("")) {
            Utils.showAlert(this, getResources().getString(R.string.please_enter_your_name));
        } else if (edt_email.getText().toString().equals("")) {
            Utils.showAlert(this, getResources().getString(R.string.please_enter_valid_email_address));
        } else if (!Utils.isValidEmail(edt_email.getText().toString())) {
            Utils.showAlert(this, getResources().getString(R.string.please_enter_valid_email_address));
        } else if (edt_password.getText().toString().equals("")) {
            Utils.showAlert(this, getResources().getString(R.string.please_enter_password_minimum));
        } else if (edt_password.getText().toString().length() < 6) {
            Utils.showAlert(this, getResources().getString(R.string.please_enter_password_minimum));
        } else if (!edt_password.getText().toString().equals(edt_confirm_password.getText().toString())) {
            Utils.showAlert(this, getResources().getString(R.string.password_confirm_password_not_match));
        } else {
            // When Utils.isInternetAvailable returns false, nothing further happens in this
            // method.
            if (Utils.isInternetAvailable(this)) {
                // Employer is tested first. Since the listener in init keeps at most one box
                // checked, the order only matters if both were somehow set.
                if (radio_employer.isChecked()) {
                    signUp(edt_name.getText().toString(), edt_email.getText().toString(), edt_password.getText().toString(), "employer");
                } else if (radio_helper.isChecked()) {
                    signUp(edt_name.getText().toString(), edt_email.getText().toString(), edt_password.getText().toString(), "helper");
                } else {
                    // Neither role is checked, so the user gets an app-titled alert whose OK
                    // button just closes it, and no request is sent.
                    AlertDialog alert = new AlertDialog.Builder(this).create();

                    alert.setTitle(getResources().getString(R.string.app_name));
                    alert.setMessage(getResources().getString(R.string.please_select_your_role));
                    alert.setButton(AlertDialog.BUTTON1, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alert.setIcon(R.drawable.just_logo);
                    alert.show();
                }
            }
        }
    }

    /**
     * Shows the progress dialog, then builds the request. The name goes into first_name with
     * last_name left null, and the device and app fields are read from preferences. The request is
     * queued with Retrofit, whose callbacks run on the main thread on Android. Every callback path
     * hides the dialog first.
     */
    private void signUp(String name, final String email, final String password, String role_type) {
        Utils.showProgressDialog(this);
        RegisterUser registerUser = new RegisterUser();
        registerUser.setEmail_address(email);
        registerUser.setPassword(password);
        registerUser.setFirst_name(name);
        registerUser.setRole_type(role_type);
        registerUser.setLast_name(null);
        registerUser.setFcm_token(preferencesHelper.getString(FCM_TOKEN));
        registerUser.setDevice_udid(preferencesHelper.getString(UNIQUE_ID));
        registerUser.setDevice_type(preferencesHelper.getString(DEVICE_TYPE));
        registerUser.setDevice_model(preferencesHelper.getString(DEVICE_MODEL));
        registerUser.setOs_type(preferencesHelper.getString(OS_TYPE));
        registerUser.setOs_version(preferencesHelper.getString(OS_VERSION));
        registerUser.setApp_version(preferencesHelper.getString(APP_VERSION));

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.register(registerUser);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                // The parse branch runs when the code is 200 or a body is present. Only a non-200
                // reply with no body reaches the generic error alert.
                if (response.code() == 200 || response.body() != null) {
                    LoginData loginData = gson.fromJson(response.body().toString(), LoginData.class);
                    // Status 1 or 2 counts as a successful sign-up. Any other status shows the
                    // server's message and leaves the user on this screen.
                    if (loginData.status == 1 || loginData.status == 2) {
                        String user_data = gson.toJson(loginData.getUser_data());

                        // Uses the same USER_PREFS store as the field helper. The session is the
                        // serialized user data, its login token and the login flag.
                        PreferencesHelper preferencesHelper = new PreferencesHelper(USER_PREFS, RegistrationActivity.this);
                        preferencesHelper.putString(USER_DATA, user_data);
                        preferencesHelper.putString(LOGIN_TOKEN, loginData.getUser_data().getLogin_token());
                        preferencesHelper.putLogin_status(LOGIN_STATUS, true);
                        Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);

                        // The email and password just accepted by the server are offered to the
                        // credential store, which may show a save prompt.
                        Credential credential = new Credential.Builder(email)
                                .setPassword(password)
                                .build();
                        saveCredential(credential);
                        Bundle bundle = new Bundle();
                        bundle.putString("sign_up", "Using email sign_up");
                        mFirebaseAnalytics.logEvent("sign_up", bundle);
                        // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so
                        // Back from MainActivity does not return to registration.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Utils.showAlert(RegistrationActivity.this, loginData.message);
                    }
                } else {
                    String message1 = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(RegistrationActivity.this, message1);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(RegistrationActivity.this, t.getMessage());
            }
        });
    }

    private boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "^(.{0,7}|[^0-9]*|[^a-zA-Z]*)$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }

    /**
     * Converts a Firebase user into the Firebase-login request and posts it. The uid, display name
     * and method name come from the Firebase user. The email comes from the provider entry, and
     * the device fields come from preferences. The caller has already shown the progress dialog,
     * and both callbacks below hide it.
     */
    private void googldatafound(FirebaseUser user, String signIn) {
        LoginWithfirebase loginWithfirebase = new LoginWithfirebase();
        loginWithfirebase.setUid_token(user.getUid());
        // entry 0 is the Firebase provider, entry 1 the sign-in provider
        UserInfo userInfo = user.getProviderData().get(1);
        loginWithfirebase.setEmail_address(userInfo.getEmail());

        // email_verification is 1 when the provider supplied an email and 0 otherwise. The
        // server's status 4 reply, handled below, is the path that collects an email.
        if (loginWithfirebase.getEmail_address() == null) {
            loginWithfirebase.setEmail_verification(0);
        } else {
            loginWithfirebase.setEmail_verification(1);
        }
        loginWithfirebase.setFirst_name(user.getDisplayName());
        loginWithfirebase.setSign_in_method(signIn);
        loginWithfirebase.setFcm_token(preferencesHelper.getString(FCM_TOKEN));
        loginWithfirebase.setDevice_udid(preferencesHelper.getString(UNIQUE_ID));
        loginWithfirebase.setDevice_type(preferencesHelper.getString(DEVICE_TYPE));
        loginWithfirebase.setDevice_model(preferencesHelper.getString(DEVICE_MODEL));
        loginWithfirebase.setOs_type(preferencesHelper.getString(OS_TYPE));
        loginWithfirebase.setOs_version(preferencesHelper.getString(OS_VERSION));
        loginWithfirebase.setApp_version(preferencesHelper.getString(APP_VERSION));

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.loginWithFirebAse(loginWithfirebase);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                String message = "";
                // A 200 reply is sorted by status. Status 0 or 1 with a role stores the session
                // and goes home, and 0 or 1 without a role opens the role picker. Statuses 2 and 3
                // alert, 4 asks for an email, and anything else alerts.
                if (response.code() == 200) {
                    Bundle bundle = new Bundle();
                    // Stored in the field rather than a local so that defineMyRole can update this
                    // user_data after the role picker.
                    loginWithFirebase = gson.fromJson(response.body().toString(), LoginData.class);
                    switch (loginWithFirebase.status) {
                        case 0:
                        case 1:
                            if (loginWithFirebase.getUser_data().getRole_name() != null) {
                                String user_data = gson.toJson(loginWithFirebase.getUser_data());
                                preferencesHelper.putString(USER_DATA, user_data);
                                preferencesHelper.putString(LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                                preferencesHelper.putLogin_status(LOGIN_STATUS, true);
                                // Also copies the token into the static Constant.login_token; the
                                // other success paths in this class do not do this.
                                Constant.login_token = loginWithFirebase.getUser_data().getLogin_token();
                                // The stored credential's account type follows the sign-in method.
                                // For Facebook without an email, the display name is used as the
                                // credential id instead.
                                if (signIn.equalsIgnoreCase("facebook")) {
                                    Credential credential;
                                    if (loginWithfirebase.getEmail_address() != null) {
                                        credential = new Credential.Builder(loginWithfirebase.getEmail_address())
                                                .setAccountType(IdentityProviders.FACEBOOK)
                                                .build();
                                    } else {
                                        credential = new Credential.Builder(loginWithfirebase.getFirst_name())
                                                .setAccountType(IdentityProviders.FACEBOOK)
                                                .build();
                                    }
                                    bundle.putString("sign_up", "Using facebook sign_up");
                                    saveCredential(credential);
                                } else if (signIn.equalsIgnoreCase("google")) {
                                    String email = loginWithfirebase.getEmail_address();
                                    Credential credential = new Credential.Builder(email)
                                            .setAccountType(IdentityProviders.GOOGLE)
                                            .build();
                                    bundle.putString("sign_up", "Using google sign_up");
                                    saveCredential(credential);

                                }else if (signIn.equalsIgnoreCase("twitter")) {
                                    String email = loginWithfirebase.getEmail_address();
                                    Credential credential = new Credential.Builder(email)
                                            .setAccountType(IdentityProviders.TWITTER)
                                            .build();
                                    bundle.putString("sign_up", "Using twitter sign_up");
                                    saveCredential(credential);

                                }
                                // Every caller in this class passes "google", "facebook" or
                                // "twitter", so the bundle always has a sign_up entry by this
                                // point.
                                mFirebaseAnalytics.logEvent("sign_up", bundle);
                                Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                // A reply without a role name sends the user to the role picker
                                // with the token from this reply; defineMyRole finishes the
                                // session.
                                myRole(loginWithFirebase.getUser_data().getLogin_token());
                            }

                            break;


                        // Statuses 2 and 3 only show the server's message; no session is stored.
                        case 2:
                        case 3:
                            Utils.showAlert(RegistrationActivity.this, loginWithFirebase.message);
                            break;
                        case 4: {
                            // Passes the request object, not the reply, so the email dialog can
                            // add the address and resend the same request.
                            popUpForEmail(loginWithfirebase, loginWithFirebase.message);
                            break;
                        }
                        default:
                            Utils.showAlert(context, loginWithFirebase.message);
                            break;

                    }
                } else {
                    message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);


                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
                Log.d("value", t.toString());
            }
        });
    }

    /**
     * Shows a title-less dialog with the server's message and an email field. An empty or
     * malformed address keeps the dialog open with an alert. A valid address, when online, closes
     * the dialog, writes the trimmed address into the existing request, and resends it through
     * popUp_email_login.
     */
    private void popUpForEmail(LoginWithfirebase loginWithfirebase, String message) {
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_emial_popup);
        MyTextViewMedium txt_message = (MyTextViewMedium) dialog.findViewById(R.id.txt_message_email_popup);
        txt_message.setText(message);
        final MyEditTextMedium edt_email_reset_password = (MyEditTextMedium) dialog.findViewById(R.id.edt_email_popup);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit_email);
        Utils.setButtonTypeFace(this, btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(RegistrationActivity.this);

                if (edt_email_reset_password.getText().toString().equals("")) {
                    Utils.showAlert(RegistrationActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                } else if (!Utils.isValidEmail(edt_email_reset_password.getText().toString())) {
                    Utils.showAlert(RegistrationActivity.this, getResources().getString(R.string.please_enter_valid_email_address));
                } else {
                    if (Utils.isInternetAvailable(RegistrationActivity.this)) {
                        dialog.dismiss();
                        loginWithfirebase.setEmail_address(edt_email_reset_password.getText().toString().trim());
                        popUp_email_login(loginWithfirebase);
                    }
                }
            }

        });

        dialog.show();
    }


    /**
     * Resends the Firebase-login request after the user typed an email. It handles status 0 and 1
     * like googldatafound, but saves no credential, logs no analytics and leaves
     * Constant.login_token unchanged. Status 4 reopens the email dialog with the new message, so
     * the user is asked again until another status comes back. Statuses 2 and 3 fall to the
     * default alert.
     */
    private void popUp_email_login(LoginWithfirebase loginWithfirebase) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.loginWithFirebAse(loginWithfirebase);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                String message = "";
                if (response.code() == 200) {

                    Log.d("date", response.body().toString());
                    // Overwrites the shared field so that a following myRole and defineMyRole work
                    // on this reply.
                    loginWithFirebase = gson.fromJson(response.body().toString(), LoginData.class);
                    switch (loginWithFirebase.status) {
                        case 0:
                        case 1:
                            if (loginWithFirebase.getUser_data().getRole_name() != null) {
                                String user_data = gson.toJson(loginWithFirebase.getUser_data());
                                preferencesHelper.putString(USER_DATA, user_data);
                                preferencesHelper.putString(LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                                preferencesHelper.putLogin_status(LOGIN_STATUS, true);
                                Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                myRole(loginWithFirebase.getUser_data().getLogin_token());
                            }

                            break;
                        case 4:
                            popUpForEmail(loginWithfirebase, loginWithFirebase.message);

                            break;
                        default:
                            Utils.showAlert(RegistrationActivity.this, loginWithFirebase.message);
                            break;

                    }
                } else {
                    message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);


                }

            }

            // A transport failure here is only logged; no alert is shown.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Log.d("value", t.toString());
            }
        });

    }

    /**
     * Shows the helper/employer picker full-width with a transparent window. Tapping a choice sets
     * the highlighted background, then after a 100 ms post it sends that role through defineMyRole
     * and closes the dialog. The token captured here is the one from the login reply.
     */
    private void myRole(String loginToken) {
        Dialog dialog;

        dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_helper_emplyer);

        LinearLayout btn_helper_dialog = dialog.findViewById(R.id.btn_helpers_dialog);
        btn_helper_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The new background stays visible for the 100 ms before the request starts and
                // the dialog goes away.
                btn_helper_dialog.setBackgroundResource(R.drawable.edt_corner_bg1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        defineMyRole(loginToken, "helper");
                        dialog.dismiss();
                    }
                }, 100);

            }
        });

        LinearLayout btn_employer_dialog = dialog.findViewById(R.id.btn_employers_dialog);
        btn_employer_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_employer_dialog.setBackgroundResource(R.drawable.edt_corner_bg1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        defineMyRole(loginToken, "employer");
                        dialog.dismiss();
                    }
                }, 100);

            }
        });
        // MATCH_PARENT width, WRAP_CONTENT height and a transparent window background let the
        // layout's own shape show at full width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }


    /**
     * Posts the chosen role with the login token. It relies on loginWithFirebase already holding
     * the reply that led here; both callers of myRole set that field first. The reply's role name,
     * role id and login token are written into that user_data before it is persisted.
     */
    private void defineMyRole(String loginToken, String type) {
        Utils.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        DefineMyRole defineMyRole = new DefineMyRole();
        defineMyRole.setLoginToken(loginToken);
        defineMyRole.setRole_name(type);
        Call<JsonElement> call = apiInterface.defineMyRole(defineMyRole);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                String message;
                if (response.code() == 200) {
                    Log.d("data", response.body().toString());
                    DefineMyRole_Response defineMyRole_response = gson.fromJson(response.body().toString(), DefineMyRole_Response.class);
                    // Status 1 stores the session and goes home at once. Statuses 8 and 9 store
                    // the same session, then show the server's message, and go home only when OK
                    // is pressed. Other statuses show the message and store nothing.
                    switch (defineMyRole_response.getStatus()) {
                        case 1:
                            loginWithFirebase.getUser_data().setRole_name(defineMyRole_response.getRole().getRole_name());
                            loginWithFirebase.getUser_data().setRole_id(defineMyRole_response.getRole().getRole_id());
                            // The token from this reply replaces the earlier one, and the
                            // replacement is the token written to LOGIN_TOKEN.
                            loginWithFirebase.getUser_data().setLogin_token(defineMyRole_response.getRole().getLogin_token());
                            String user_data = gson.toJson(loginWithFirebase.getUser_data());
                            preferencesHelper.putString(USER_DATA, user_data);
                            preferencesHelper.putString(LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                            preferencesHelper.putLogin_status(LOGIN_STATUS, true);
                            Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            break;
                        case 8:
                        case 9:

                            loginWithFirebase.getUser_data().setRole_name(defineMyRole_response.getRole().getRole_name());
                            loginWithFirebase.getUser_data().setRole_id(defineMyRole_response.getRole().getRole_id());
                            loginWithFirebase.getUser_data().setLogin_token(defineMyRole_response.getRole().getLogin_token());
                            String user_data1 = gson.toJson(loginWithFirebase.getUser_data());
                            preferencesHelper.putString(USER_DATA, user_data1);
                            preferencesHelper.putString(LOGIN_TOKEN, loginWithFirebase.getUser_data().getLogin_token());
                            preferencesHelper.putLogin_status(LOGIN_STATUS, true);
                            new AlertDialog.Builder(RegistrationActivity.this, R.style.AlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(defineMyRole_response.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        // Home is only reached from this button, so the session is
                                        // already saved while the alert is showing.
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        }
                                    })
                                    .setIcon(R.drawable.just_logo)
                                    .show();
                            break;
                        default:
                            Utils.showAlert(RegistrationActivity.this, defineMyRole_response.getMessage());
                            break;
                    }

                } else {
                    message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);


                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });

    }
}
