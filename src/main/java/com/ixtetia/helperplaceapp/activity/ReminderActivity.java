/*
 * Lists the user's reminders and adds new ones through a full-screen dialog. onCreate loads the
 * recurring interval names saved in preferences into the application, binds the views and fetches
 * the list with the login token. openReminderDialog builds the dialog, and addRemider wires its
 * fields so that every edit writes straight into one Add_Edit_Reminder object. The OK button
 * checks that object for a name, then a start date, then an interval, before adddReminder posts
 * it. A saved reminder is added to the existing adapter, or it starts a new adapter when there is
 * none.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapterChat;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.reminder.ReminderAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.reminder.Add_Edit_Reminder;
import com.ixtetia.helperplaceapp.model.responseData.reminder.AddReminderResponse;
import com.ixtetia.helperplaceapp.model.responseData.reminder.ReminderData;
import com.ixtetia.helperplaceapp.model.responseData.reminder.ReminderListResponse;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderActivity extends BaseActivity {

    Activity context;
    /**
     * Start date in year-month-day form without zero padding, for example year-3-5 for the 5th of
     * March.
     */
    public String final_date;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    LinearLayout btn_create_job;
    RecyclerView reminder_recycler;
    /**
     * days, months and years hold the parts of the last picked date as strings, with the month
     * already counted from 1.
     */
    private String days;
    private String months;
    private String years;
    /**
     * Interval names for the spinner; addRemider appends a placeholder at the end when it is
     * absent.
     */
    ArrayList<String> recurring_interval;
    ReminderAdapter adapter;
    /**
     * Kept so that adddReminder can replace its data when the first list load returned a non-1
     * status.
     */
    ReminderListResponse listResponse ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.setStrictMode();

        setContentView(R.layout.activity_reminder);

        application = (IxteTiaApplication) getApplication();
        context = this;

        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,context);
        actionBar();

        // The interval names must be loaded before any dialog opens, because the interval spinner
        // is built from this list.
        application.setRecurring_interval(preferencesHelper.getList(Constant.RECURRING_INTERVAL));

        recurring_interval = application.getRecurring_interval();

        init();
        // The list is fetched only here, on create; onResume does not refresh it.
        getAllReminder();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getAllReminder() {
        // Hidden again in both callbacks.
        Utils.showProgressDialog(context);
        ApiClient.getClient().create(ApiInterface.class).getReminderList(Constant.login_token).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();

                if (response.code() == 200){
                         listResponse = gson.fromJson(response.body().toString(), ReminderListResponse.class);

                        if (listResponse.getStatus() == 1) {

                            // The adapter's list ends in null, so its size is one more than the
                            // number of reminders returned.
                            listResponse.getData().add(null);

                        adapter = new ReminderAdapter(context, listResponse.getData(),application);
                        reminder_recycler.setAdapter(adapter);

                        } else {

                            // The server's message becomes the single row of a not-found adapter;
                            // the adapter field stays null, which is what adddReminder checks.
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.add(listResponse.getMessage());

                            DataNotFoundAdapterChat notFoundAdapter = new DataNotFoundAdapterChat(arrayList, context,application);
                            reminder_recycler.setAdapter(notFoundAdapter);
                        }
                } else {

                    // A non-200 code only shows a generic alert and leaves the list as it was.
                    String unexpected_error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);

                    Utils.showAlertForHome(context, unexpected_error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

                Utils.hideProgressDialog();
                Utils.showAlert(context,t.getMessage());
            }
        });
    }

    private void init() {

        btn_create_job = (LinearLayout)findViewById(R.id.btn_create_job);
        reminder_recycler = (RecyclerView)findViewById(R.id.reminder_recycler);

        // Every tap builds a new dialog backed by a fresh reminder object.
        btn_create_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReminderDialog();
            }
        });
    }

    private void openReminderDialog() {

        // The toolbar's back icon dismisses the dialog without saving anything.
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.add_reminder);
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        toolbar.setTitle(getString(R.string.add_a_reminder));

        // Fields and buttons are wired before the dialog is shown.
        addRemider(dialog);

        dialog.show();
    }
    private void addRemider(final Dialog dialog) {
        // Filled in by the field listeners below, with null meaning "not given"; the OK handler
        // reads only this object.
        final Add_Edit_Reminder reminder = new Add_Edit_Reminder();
        final MyEditTextMedium edt_reminder_name = (MyEditTextMedium) dialog.findViewById(R.id.edt_reminder_name);
        final MyEditTextMedium edt_reminder_note = (MyEditTextMedium) dialog.findViewById(R.id.edt_reminder_note);
        final MyEditTextMedium edt_start_date = (MyEditTextMedium) dialog.findViewById(R.id.edt_start_date);

        final CustomSpinnerSelection interval_spinner = (CustomSpinnerSelection) dialog.findViewById(R.id.interval_spinner);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        edt_reminder_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An emptied field sets the name back to null so that validation catches it; text
                // made only of spaces still counts as a name.
                if(s.length() > 0){

                    reminder.setReminderName(s.toString());
                } else {
                    reminder.setReminderName(null);
                }
            }
        });

        edt_reminder_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The note is optional: empty becomes null and OK never checks it.
                if(s.length() > 0){

                    reminder.setNote(s.toString());
                }
                else {
                    reminder.setNote(null);
                }

            }
        });

        edt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int day = 0;
                int month = 0;
                int year = 0;

                final Calendar c = Calendar.getInstance();

                // When a date is already set, the picker reopens on it by parsing the d/M/yyyy
                // text: part 2 is the year, part 1 minus 1 is Calendar's 0-based month, and part 0
                // is the day. So "5/3/Y" opens on month index 2, day 5.
                if(edt_start_date.getText().toString().length() != 0){

                    // field holds the date as d/M/yyyy
                    String SelectedDateArray = edt_start_date.getText().toString();

                    c.set(Integer.parseInt(SelectedDateArray.split("/")[2]), Integer.parseInt(SelectedDateArray.split("/")[1]) - 1, Integer.parseInt(SelectedDateArray.split("/")[0]));

                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);

                }
                else {

                    // With the field empty, the picker opens on today.
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);

                }


                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is 0-based, hence the +1; this d/M/yyyy text
                                // is the format the parser above expects.
                                edt_start_date.setText(dayOfMonth + "/"
                                        + (monthOfYear + 1) + "/" + year);

                                days = String.valueOf(dayOfMonth);
                                months = String.valueOf(monthOfYear + 1);
                                years = String.valueOf(year);

                                // Picking the 5th of March yields year-3-5, with no zero padding,
                                // and this is what gets stored on the reminder.
                                final_date = years+"-"+months+"-"+days;

                                reminder.setStartDate(final_date);
                            }

                        }, year, month, day);
                // The minimum date is one second before now, so today can still be picked but no
                // earlier day.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });

        // Added only when it is missing, so reopening the dialog never adds a second placeholder.
        if (! recurring_interval.contains(getString(R.string.please_select_interval))){

            recurring_interval.add(getString(R.string.please_select_interval));
        }

        String[] interval = recurring_interval.toArray(new String[recurring_interval.size()]);

        MySpinnerAdapter adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item, interval);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        interval_spinner.setAdapter(adapter);

        // Points the spinner at the trailing placeholder, so no interval starts out selected.
        interval_spinner.setSelection(adapter.getCount());

        interval_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The placeholder position is skipped, so choosing it after a real interval keeps
                // the earlier value.
                if(recurring_interval.size() - 1 != position){

                    // Positions map to server values by index, not by the displayed text; any
                    // other non-placeholder position sets nothing.
                    switch (position){

                        case 0:
                            reminder.setRecurringInterval("Weekly");
                            break;
                        case 1:
                            reminder.setRecurringInterval("Monthly");
                            break;
                        case 2:
                            reminder.setRecurringInterval("Yearly");
                            break;
                        case 3:
                            reminder.setRecurringInterval("Once");
                            break;

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order (name, date, interval). The first missing value raises
                // an alert and the dialog stays open.
                if(reminder.getReminderName() != null) {

                    if (reminder.getStartDate() != null) {

                        if (reminder.getRecurringInterval() != null) {

                            // The dialog closes before the request is sent, so a failed save does
                            // not bring it back.
                            dialog.dismiss();
                            // The login token is attached only when the reminder is submitted.
                            reminder.setLoginToken(Constant.login_token);

                            adddReminder(reminder);

                        } else {

                            String please_select_reminder_interval = getString(R.string.please_select_reminder_interval);

                            Utils.showAlert(context,please_select_reminder_interval);
                        }

                    } else {

                        String please_select_remider_date = getString(R.string.please_select_remider_date);

                        Utils.showAlert(context,please_select_remider_date);
                    }

                } else {

                    String please_reminder_enter_name = getString(R.string.please_reminder_enter_name);

                    Utils.showAlert(context,please_reminder_enter_name);
                }


            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void adddReminder(Add_Edit_Reminder reminder) {
        Utils.showProgressDialog(context);
        ApiClient.getClient().create(ApiInterface.class).saveReminder(reminder).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();

                if (response.code() == 200){

                    AddReminderResponse reminderResponse = gson.fromJson(response.body().toString(), AddReminderResponse.class);

                    if (reminderResponse.getStatus() == 1) {

                        // adapter is null when the list load gave a status other than 1. The new
                        // reminder then starts a fresh one-item list inside the earlier
                        // listResponse, when there is one.
                        if (adapter != null ){

                            // The existing adapter takes the new reminder through addItem.
                            adapter.addItem(reminderResponse.getData());
                        } else {

                            // This new list has no trailing null, unlike the list built in
                            // getAllReminder.
                            List<ReminderData> dataList = new ArrayList<>();
                            dataList.add(reminderResponse.getData());
                            if (listResponse != null) {
                                listResponse.setData(dataList);
                            }
                            // Storing the adapter means the next save takes the addItem branch.
                            adapter = new ReminderAdapter(context,dataList,application);
                            reminder_recycler.setAdapter(adapter);
                        }

                    } else {

                        // A non-1 status leaves the list unchanged and shows the server's message.
                        Utils.showAlert(context,reminderResponse.getMessage());
                    }

                } else {

                    String unexpected_error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);

                    Utils.showAlertForHome(context, unexpected_error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On failure the dialog is already closed; only the throwable's message is shown.
                Utils.hideProgressDialog();

                Utils.showAlert(context,t.getMessage());
            }
        });
    }

    /**
     * Runs only when a support action bar exists. It swaps the title for a custom view, clears the
     * toolbar padding and insets, and tints the back icon white; tapping the icon finishes the
     * activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);

            MyTextViewMedium txt_title_actionbar_with_back_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.my_reminders));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back_actionbar_with_back_title = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back_actionbar_with_back_title.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
            img_back_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }
    }
}
