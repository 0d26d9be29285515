/*
 * Shows the public holidays for one country and one year. onCreate parses the master data JSON
 * stored in preferences, stores it in the application, takes its job locations as the country
 * list, and records the current year. app() then binds the views, fills the country spinner with
 * one trailing placeholder and preselects the saved location. Picking a real country or stepping
 * the year with the arrows calls getPublichHolidatList. That method keeps a single live request in
 * holidayCall and drops callbacks from any call it has replaced. The text of txt_year, not the
 * year field, is the year that gets sent.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.adapter.holiday.PublicHolidayAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.public_holiday.PublicHolidayResponse;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicHolidayActivity extends BaseActivity {

    Activity context;
    RecyclerView public_holiday_list;
    PublicHolidayAdapter holidayAdapter;
    ImageView right_arrow,left_arrow;
    MyTextViewMedium txt_year;
    /**
     * Current calendar year, set in onCreate before app() writes it into txt_year; after that the
     * displayed text alone tracks the chosen year.
     */
    int year;
    /**
     * Stays null until the spinner reports a non-placeholder item, and the arrow handlers pass it
     * along whatever its value.
     */
    String country_id;
    CustomSpinnerSelection spinner_country;
    List<JobLocation> countryList;
    ArrayList<String> arrayList;

    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    LinearLayout layout_year;

    ProgressBar progressBar;

    /**
     * Latest holiday request; a newer request cancels it, and the callbacks compare against this
     * field to ignore calls that were replaced.
     */
    Call<JsonElement> holidayCall;

    @Override
    protected void onStop() {
        super.onStop();

        // Only hides the bar; a request still running is not cancelled here and its callback can
        // still update the list.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_public_holiday);

        application = (IxteTiaApplication) getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,PublicHolidayActivity.this);

        String master_data = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData masterData = gson.fromJson(master_data, AllMasterData.class);
        application.setMasterData_new(masterData);
        // Spinner positions line up one-to-one with this list's indexes, which the selection
        // listener relies on to find the country.
        countryList = application.getMasterData_new().getData().getJobLocation();
        context = this;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        final Calendar c = Calendar.getInstance();
        // Must be set before app() runs, because app() puts it straight into txt_year.
        year = c.get(Calendar.YEAR);

        actionBar();

        app();
    }

    private void app() {


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        public_holiday_list = (RecyclerView)findViewById(R.id.public_holiday_list);
        layout_year = (LinearLayout) findViewById(R.id.layout_year);
        spinner_country = (CustomSpinnerSelection) findViewById(R.id.spinner_country);

        left_arrow = (ImageView) findViewById(R.id.left_arrow);
        right_arrow = (ImageView) findViewById(R.id.right_arrow);

        txt_year = (MyTextViewMedium) findViewById(R.id.txt_year);

        txt_year.setText(String.valueOf(year));

        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // The year is parsed back from the label and reduced by one, so a label of N
                    // becomes N-1; the label must therefore always hold a plain integer.
                    txt_year.setText(String.valueOf(Integer.parseInt(txt_year.getText().toString())-1));

                // Reloads for the new year with whatever country was last chosen.
                getPublichHolidatList(txt_year.getText().toString(),country_id);
                }
        });


        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_year.setText(String.valueOf(Integer.parseInt(txt_year.getText().toString())+1));

                getPublichHolidatList(txt_year.getText().toString(),country_id);
            }
        });

        arrayList = new ArrayList<>();

        // Names go in countryList order, so spinner position i means countryList.get(i).
        for (int i = 0;i<countryList.size();i++){

            arrayList.add(countryList.get(i).getLocationName());
        }

        // last entry is the "select country" placeholder
        arrayList.add(getString(R.string.select_country));

        String[] status = arrayList.toArray(new String[arrayList.size()]);

        MySpinnerAdapter adapter = new MySpinnerAdapter(context, R.layout.custom_spiner_item,status);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_country.setAdapter(adapter);


        // The saved value is parsed as an int and compared with each entry's job location id; if
        // none matches, no selection is set here.
        if(preferencesHelper.getString(Constant.JOB_LOCATION_ID) != null) {

            // The saved id is also copied into the application's loaction_id.
            application.loaction_id = preferencesHelper.getString(Constant.JOB_LOCATION_ID);

            for (int i = 0;i<countryList.size();i++) {

                // The match uses the job location id, while the request later uses getCountryId of
                // the same entry.
                if (countryList.get(i).getJobLocationId() == Integer.parseInt(application.loaction_id)) {

                    spinner_country.setSelection(i);

                    break;
                }
            }

        } else {

            // With no saved location, the spinner is pointed at index adapter.getCount(), the
            // placeholder end of the list.
            spinner_country.setSelection(adapter.getCount());
        }


        spinner_country .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The last index is the placeholder and is ignored, so the previous list and
                // country_id stay. With 3 countries, arrayList has 4 entries: position 3 does
                // nothing and positions 0 to 2 load holidays.
                if(arrayList.size()-1 != position){

                    // Stored first so that later arrow taps reuse this country.
                    country_id = String.valueOf(countryList.get(position).getCountryId());

                    layout_year.setVisibility(View.VISIBLE);

                    public_holiday_list.setVisibility(View.VISIBLE);

                    getPublichHolidatList(txt_year.getText().toString(),String.valueOf(countryList.get(position).getCountryId()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void getPublichHolidatList(String year,String country_id) {


        // Shown before each request and hidden only by the callback of the current call, so a
        // replaced call never hides it early.
        progressBar.setVisibility(View.VISIBLE);

        // Cancelling the previous call means quick arrow taps leave only the last year's request
        // live.
        if (holidayCall != null) holidayCall.cancel();
        holidayCall = ApiClient.getClient().create(ApiInterface.class).getPublicHolidayList(year,country_id);
        holidayCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Retrofit still reports cancelled calls, via onFailure; this identity check drops
                // them and any stale response, so they can't hide the bar or overwrite the list.
                if (call != holidayCall) return;
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();

                // Any non-200 code shows a generic alert, and the list keeps its previous
                // contents.
                if (response.code() == 200) {

                    // The JsonElement body is turned back into a string and parsed into the typed
                    // response.
                    PublicHolidayResponse publicHolidayResponse = gson.fromJson(response.body().toString(), PublicHolidayResponse.class);

                    // Status 1 means success; any other status hides the list and shows the
                    // server's message.
                    if (publicHolidayResponse.getStatus() == 1) {

                        public_holiday_list.setVisibility(View.VISIBLE);

                        // A new adapter is built for each result, replacing the previous year's
                        // list entirely.
                        holidayAdapter = new PublicHolidayAdapter(context,publicHolidayResponse.getData());
                        public_holiday_list.setAdapter(holidayAdapter);

                    } else {

                        public_holiday_list.setVisibility(View.GONE);

                        Utils.showAlert(context, publicHolidayResponse.getMessage());
                    }

                } else {

                    String unexpected_error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);

                    Utils.showAlertForHome(context, unexpected_error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (call != holidayCall) return;
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(context,t.getMessage());
            }
        });
    }

    /**
     * Runs only when a support action bar exists. It swaps the title for a custom view, clears the
     * toolbar padding and insets so that view spans the full width, and tints the back icon white;
     * tapping the icon finishes the activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);

            MyTextViewMedium txt_title_actionbar_with_back_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.public_holidays));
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
