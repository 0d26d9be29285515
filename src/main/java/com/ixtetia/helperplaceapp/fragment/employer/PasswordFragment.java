/*
 * Lets a signed-in user change their password on the server. On creation it loads the stored login
 * token into the shared static Constant.login_token and asks the server whether the account has a
 * password. The reply decides whether the old-password field is enabled or a message view is shown
 * instead. The update button checks the fields against that enabled state and, when they pass,
 * posts old and new passwords with the token, showing a progress bar until the reply. The server's
 * message appears in a dialog whose OK button closes the host activity.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.postData.ChangePassword;
import com.ixtetia.helperplaceapp.model.responseData.employer.ChangePassword_Respose;
import com.ixtetia.helperplaceapp.model.responseData.employer.GetUserPassword;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Views bound in onCreateView; the network callbacks also write to them, so they are null
     * until the view is inflated.
     */
    MyEditTextMedium old_password,new_password, new_confirm_password;
    MyTextViewMedium sociallogin_message;
    Button updatePassword;
    PreferencesHelper preferencesHelper;
    ProgressBar progressBar;

    public PasswordFragment() {
    }

    public static PasswordFragment newInstance(String param1, String param2) {
        PasswordFragment fragment = new PasswordFragment();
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

        // Preferences are read in onCreate, before any view exists, because the token must be
        // ready for the request fired at the end of this method.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());

        // When no token is stored, Constant.login_token keeps whatever value it already held, and
        // that value is what gets sent.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }

        // The request goes out on every onCreate, so a recreated fragment asks the server again.
        getPassword_are_there(Constant.login_token);
    }

    /**
     * Asks the server, with the given token, whether the account has a password, and toggles the
     * old-password field from the answer. The call is enqueued, so this method returns at once and
     * the reply is handled later in the callback.
     */
    private void getPassword_are_there(String token) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonElement> call = apiService.getUserPassword(token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Gson gson = new Gson();
                // Only an HTTP 200 body is parsed; any other code shows the generic error alert.
                if (response.code() == 200) {
                    GetUserPassword getUserPassword = gson.fromJson(response.body().toString(), GetUserPassword.class);
                    // Status 0 disables the old-password field and shows sociallogin_message;
                    // status 1 enables the field and hides the message. Any other status leaves
                    // both as the layout set them. The enabled state is what the update button's
                    // click handler checks later.
                    switch (getUserPassword.getStatus()) {
                        case 0:
                            old_password.setEnabled(false);
                            sociallogin_message.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            old_password.setEnabled(true);
                            sociallogin_message.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    String msg = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(), msg);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // isAdded guards getString and getContext, which need the fragment to be attached
                // to its activity.
                if (isAdded()) {
                    Utils.showAlert(getContext(), getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password, container, false);
        old_password = (MyEditTextMedium)view.findViewById(R.id.edt_old_password);
        new_password = (MyEditTextMedium)view.findViewById(R.id.edt_new_password);
        new_confirm_password = (MyEditTextMedium)view.findViewById(R.id.edt_confirm_password_changepassword);
        updatePassword = (Button) view.findViewById(R.id.btn_update_password);
        sociallogin_message = (MyTextViewMedium)view.findViewById(R.id.text_view_social_login_msg);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);

        updatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the old-password field enabled, the old password must be non-empty, the new
                // one at least 6 characters, and it must equal the confirmation. With the field
                // disabled, the new password must be at least 6 characters and equal the
                // confirmation.
                if(old_password.isEnabled()){
                    if (old_password.getText().toString().equals("")) {
                        Utils.showAlert(getActivity(), getResources().getString(R.string.please_enter_password_minimum));
                    } else if (new_password.getText().length() < 6) {
                        Utils.showAlert(getActivity(), getResources().getString(R.string.please_enter_password_minimum));
                    } else if (!new_password.getText().toString().equals(new_confirm_password.getText().toString())) {
                        Utils.showAlert(getActivity(), getResources().getString(R.string.password_confirm_password_not_match));
                    } else {
                        updatePassword();
                    }
                }else{
                    if (new_password.getText().length() < 6) {
                        Utils.showAlert(getActivity(), getResources().getString(R.string.please_enter_password_minimum));
                    } else if (!new_password.getText().toString().equals(new_confirm_password.getText().toString())) {
                        Utils.showAlert(getActivity(), getResources().getString(R.string.password_confirm_password_not_match));
                    } else {
                        updatePassword();
                    }
                }



            }
        });
        return view;
    }

    /**
     * Sends the change request. The progress bar is shown first and hidden in both callbacks, so
     * it stays visible until one of them runs. The old-password text is sent unconditionally; when
     * that field is disabled it carries whatever the field holds.
     */
    private void updatePassword() {
        progressBar.setVisibility(View.VISIBLE);
        ChangePassword changePassword = new ChangePassword();
        // The token is read from the static field at send time rather than captured in onCreate,
        // so any later change to Constant.login_token is what gets sent.
        changePassword.setLogin_token(Constant.login_token);
        changePassword.setNew_password(new_password.getText().toString());
        changePassword.setOld_password(old_password.getText().toString());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonElement> call = apiService.changepassword(changePassword);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Retrofit leaves body() null for codes outside 200–299. So, for example, a 201
                // with a body is parsed here, while a 500 falls through to the error alert.
                if (response.code() == 200 || response.body() != null) {
                    ChangePassword_Respose changePassword_respose = gson.fromJson(response.body().toString(), ChangePassword_Respose.class);
                    changePassword_respose.getStatus();
                    // The server's message is shown whatever its status, through the local
                    // showAlert, so pressing OK closes the activity on both success and failure
                    // replies.
                    showAlert(getContext(), changePassword_respose.getMessage());

                } else {

                    String msg = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), msg);

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On failure the progress bar is hidden and an error message is shown.
                progressBar.setVisibility(View.GONE);
                if (isAdded()) {
                    Utils.showAlert(getContext(), getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                }
            }
        });
    }


    /**
     * Shows a non-cancellable dialog titled with the app name; its OK button dismisses it and
     * finishes the activity. The context must be an Activity because it is cast for finish and
     * isFinishing; a null context shows nothing.
     */
    private void showAlert(Context mContext, String msg) {
        if (mContext != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setTitle(mContext.getResources().getString(R.string.app_name))
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            ((Activity) mContext).finish();
                        }
                    })
                    .setIcon(R.drawable.just_logo);
            // Skips showing when the activity is already finishing, since a dialog cannot be
            // attached to a window that is going away.
            if (!((Activity) mContext).isFinishing()) {
                builder.show();
            }
        }
    }

}
