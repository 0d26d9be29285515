/*
 * Shows a paged list of events from the server, filtered by the stored country id and language.
 * onCreate builds the toolbar and scroll listener, reads preferences and asks for page 0 with 10
 * rows. The shared callback builds the adapter on the first response; while isLoading is set, it
 * instead appends the new page to the existing adapter. Scrolling to the last row while fewer rows
 * than recordsTotal are shown starts the next page. A failed or rejected page load goes through
 * endLoadMore, which steps pageNumber back so the same page is requested again.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.event.EventAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.event.EventList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventListActivity extends BaseActivity {

    Activity context;
    RecyclerView event_recycler;
    EventList eventList;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    EventAdapter eventAdapter;
    /**
     * Country filter sent with every request; null when no country id is stored.
     */
    Integer location_order;
    String language_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        application = (IxteTiaApplication) getApplication();
        context = EventListActivity.this;
        actionBar();
        // init must run before the first request, because the callback writes to event_recycler.
        init();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        preferencesHelper.getString(Constant.COUNTRY_NAME);
        String countryId = preferencesHelper.getString(Constant.COUNTRY_ID);
        // The stored id must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        if (countryId != null) {
            location_order = Integer.parseInt(countryId);
        } else {
            location_order = null;
        }
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // isLoading is still false here, so the callback for this first page creates the adapter
        // instead of appending.
        findEvent(0, 10, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The request is enqueued before the progress dialog is shown, and every callback path hides
     * the dialog again.
     */
    private void findEvent(int page, int size, String sort) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiService.getEventList(page, size, sort, location_order, language_code);
        call.enqueue(callback);
        Utils.showProgressDialog(context);
    }


    /**
     * Index of the most recently requested page: it is raised before each load-more and lowered
     * again by endLoadMore when that load fails.
     */
    int pageNumber = 0;

    /**
     * The argument-less addItem() here is undone by removeItem() in the callback or in
     * endLoadMore.
     */
    private void loadMore(int page) {
        eventAdapter.addItem();
        findEvent(page, 10, null);
    }

    /**
     * Acts only while a load-more is pending. For example, if page 2 fails, pageNumber goes back
     * to 1, so the next scroll asks for page 2 again.
     */
    private void endLoadMore() {
        if (eventAdapter != null && isLoading) {
            isLoading = false;
            pageNumber--;
            eventAdapter.removeItem();
        }
    }

    /**
     * Blocks further load-mores while a page request is pending, so repeated scroll events don't
     * request the same page twice.
     */
    boolean isLoading = false;

    private void init() {
        event_recycler = (RecyclerView) findViewById(R.id.event_recycler);
        event_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = layoutManager.getItemCount();
                if (!isLoading) {
                    // For example, with 10 rows shown and recordsTotal 25, the row at index 9
                    // becoming fully visible requests page 1. recordsTotal comes from the most
                    // recent response.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == count - 1 && count < eventList.getRecordsTotal()) {
                        loadMore(++pageNumber);
                        // The flag is set after the request is enqueued, but the callback runs
                        // later on the main thread, so it already sees isLoading as true.
                        isLoading = true;
                    }
                }
            }
        });
    }



    /**
     * Replaces the title with a custom layout and clears the Toolbar insets so it spans the full
     * width. Back is tinted white and closes the screen. Nothing is done when there is no action
     * bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title_actionbar_with_back_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.event));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventListActivity.this.finish();
                }
            });
        }
    }

    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            if (response.code() == 200) {
                Gson gson = new Gson();
                // The JSON body is turned into a string and parsed again into EventList, which
                // replaces the previous page's object.
                eventList = gson.fromJson(response.body().toString(), EventList.class);
                if (eventList.getStatus() == 1) {
                    event_recycler.setVisibility(View.VISIBLE);
                    // A load-more response: the item added by loadMore is removed before the new
                    // rows are appended.
                    if (eventAdapter!=null&&isLoading){
                        if (isLoading){
                            isLoading=false;
                            eventAdapter.removeItem();
                            eventAdapter.addItem(eventList.getData());
                        }
                    }else{
                        eventAdapter = new EventAdapter(context, eventList.getData(), application);
                        event_recycler.setAdapter(eventAdapter);
                    }
                } else {
                    // When the server reports a non-1 status during a load-more, the page counter
                    // is rolled back and the current list stays. On the first load, the list is
                    // hidden.
                    if (isLoading) {
                        endLoadMore();
                    } else {
                        event_recycler.setVisibility(View.GONE);
                    }
                    Utils.showAlert(context, eventList.getMessage());
                }
            } else {
                // endLoadMore does nothing unless a load-more is pending, so a failed first load
                // only shows the alert.
                endLoadMore();
                Utils.showAlertForHome(context, getString(R.string.unexpected_error_occurred_please_try_after_sometime));
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            Utils.hideProgressDialog();
            endLoadMore();
            Utils.showAlert(context, t.getMessage());
        }
    };

}
