/*
 * Shows news articles in a paged list and lets the user narrow them to one category through a
 * drop-down dialog. onCreateView resets paging and starts both the first-page request and the
 * category request. The scroll listener then asks for further pages of 10 while fewer than
 * recordsTotal rows are loaded, and isLoading plus a loading row mark a page in flight. Each
 * getNews call takes a new sequence number, so only the reply to the latest request is applied. A
 * filter change or a new view sets the adapter to null, so the next reply builds a fresh one.
 */
package com.ixtetia.helperplaceapp.fragment.news_and_tips;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapter;
import com.ixtetia.helperplaceapp.adapter.news.NewsAdapter;
import com.ixtetia.helperplaceapp.adapter.news.NewsFilterAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.news.FilterData;
import com.ixtetia.helperplaceapp.model.responseData.news.NewsData;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News tab of TipsAndNewActivity: the news articles in pages of 10, newest first, with a
 * one-category filter from the action bar.
 */
public class NewsFragment extends Fragment {

    private IxteTiaApplication application;
    private String language_code;
    private RecyclerView news_recycler;
    private NewsAdapter newsAdapter;
    private List<FilterData> filterDataList = new ArrayList<>();
    /**
     * Name of the chosen category, "" for all news.
     */
    private String category = "";
    /**
     * Index of the last page asked for; the first page is 0.
     */
    private int pageNumber = 0;
    /**
     * Total count from the latest reply that carried one, compared with the loaded row count to
     * decide whether more pages exist.
     */
    private int recordsTotal = 0;
    /**
     * True while a next-page request is pending and its loading row is shown. It also stops the
     * scroll listener from asking again.
     */
    private boolean isLoading = false;
    /**
     * Grows by one for each getNews call. A reply whose captured number is lower than this is
     * dropped.
     */
    private int newsRequest = 0;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        application = (IxteTiaApplication) requireActivity().getApplication();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        // Sent with both the news request and the category request.
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        news_recycler = view.findViewById(R.id.news_recycler);
        news_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        news_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = layoutManager.getItemCount();
                // The next page is asked for once the last row is fully shown and more exist.
                if (!isLoading && newsAdapter != null && recyclerView.getAdapter() == newsAdapter) {
                    // Example: with 10 rows and recordsTotal 25, fully showing row 9 fetches page
                    // 1. Once 25 rows are loaded, no further request is made.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == count - 1 && count < recordsTotal) {
                        isLoading = true;
                        // Adds the loading row before the request, so it sits at the end of the
                        // list while the page is fetched.
                        newsAdapter.addItem();
                        getNews(++pageNumber);
                    }
                }
            }
        });
        // Cleared so the first reply installs a new adapter on this new view instead of appending
        // to one from an earlier view.
        newsAdapter = null;
        pageNumber = 0;
        getNews(0);
        // Fetched once per view; the dialog shows whatever list has arrived by the time it opens.
        getNewsCategory();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.filter_search) {
            filter_dialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drop-down of the categories; choosing one (or unchecking the chosen one) reloads the first
     * page.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the dialog at the top end of the screen with no dimming behind it; y shifts it
        // down by 90 pixels.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 90;
        window.setAttributes(wlp);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_filter_view);
        Button diloag_back = dialog.findViewById(R.id.diloag_back);
        diloag_back.setOnClickListener(v -> dialog.dismiss());
        RecyclerView dilog_recycler = dialog.findViewById(R.id.dilog_recycler);
        dilog_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the list held right now. Before the category reply arrives, it is the initial empty
        // list.
        NewsFilterAdapter filterAdapter = new NewsFilterAdapter(getContext(), filterDataList);
        dilog_recycler.setAdapter(filterAdapter);
        filterAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reads the row's checked flag: checked makes its name the only category,
                // unchecked goes back to all news.
                if (filterDataList.get(position).isChecked()) {
                    category = String.valueOf(filterDataList.get(position).getCategoryName());
                } else {
                    category = "";
                }
                // isLoading is reset too, so a reply for a pending next page could not be
                // appended; the request counter already makes that reply stale.
                newsAdapter = null;
                isLoading = false;
                pageNumber = 0;
                getNews(0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getNews(int page) {
        // Captured before the call, so each callback can tell whether a newer request has started
        // since.
        final int request = ++newsRequest;
        if (page == 0) {
            // Only a first page shows the blocking progress dialog; later pages rely on the
            // loading row.
            Utils.showProgressDialog(getActivity());
        }
        ApiClient.getClient().create(ApiInterface.class).getNewsList(page, 10, category, language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A stale reply returns before hiding the progress dialog, leaving that to the
                // newer request.
                if (request != newsRequest) {
                    return;
                }
                Utils.hideProgressDialog();
                // Checked after hiding the dialog, so the dialog is not left showing once the
                // fragment is gone.
                if (!isAdded()) {
                    return;
                }
                if (response.code() == 200 && response.body() != null) {
                    JsonObject body = response.body().getAsJsonObject();
                    if (body.has("recordsTotal") && !body.get("recordsTotal").isJsonNull()) {
                        // When the field is absent or null, the total from an earlier reply is
                        // kept.
                        recordsTotal = body.get("recordsTotal").getAsInt();
                    }
                    if (status(body) == 1 && body.has("data") && body.get("data").isJsonArray()) {
                        List<NewsData> newsData = new Gson().fromJson(body.get("data"), new TypeToken<List<NewsData>>() {
                        }.getType());
                        // Appends only when a next-page load is pending. Otherwise a new adapter
                        // replaces the list, as for page 0 or after a filter change.
                        if (newsAdapter != null && isLoading) {
                            // Takes off the loading row added before this page was asked for.
                            isLoading = false;
                            newsAdapter.removeItem();
                            newsAdapter.addItem(newsData);
                        } else {
                            newsAdapter = new NewsAdapter(getContext(), newsData, application);
                            news_recycler.setAdapter(newsAdapter);
                        }
                    } else {
                        // A failed status or missing data on a later page just drops the loading
                        // row. On a first page, the server's message replaces the list.
                        if (newsAdapter != null && isLoading) {
                            isLoading = false;
                            newsAdapter.removeItem();
                        } else {
                            showMessage(message(body));
                        }
                    }
                } else {
                    if (newsAdapter != null && isLoading) {
                        isLoading = false;
                        newsAdapter.removeItem();
                        // Steps the page back, so the next scroll to the end asks for the same
                        // page again.
                        pageNumber--;
                    }
                    Utils.showAlert(getContext(), getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (request != newsRequest) {
                    return;
                }
                Utils.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (newsAdapter != null && isLoading) {
                    isLoading = false;
                    newsAdapter.removeItem();
                    pageNumber--;
                }
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    private void getNewsCategory() {
        ApiClient.getClient().create(ApiInterface.class).getNewsCategory(language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200 && response.body() != null) {
                    JsonObject body = response.body().getAsJsonObject();
                    if (status(body) == 1 && body.has("data") && body.get("data").isJsonArray()) {
                        // Replaced only on a valid answer; on failure the filter list stays as it
                        // was.
                        filterDataList = new Gson().fromJson(body.get("data"), new TypeToken<List<FilterData>>() {
                        }.getType());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * The server's message as the only row of the list.
     */
    private void showMessage(String message) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(message);
        news_recycler.setAdapter(new DataNotFoundAdapter(strings, getContext(), application, language_code));
    }

    private static int status(JsonObject body) {
        // A missing or null status reads as 0, which the callers treat as not successful.
        return body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsInt() : 0;
    }

    private static String message(JsonObject body) {
        // A missing or null message gives an empty string, which is then shown as the single row.
        return body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : "";
    }
}
