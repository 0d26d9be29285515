/*
 * Loads the tips list for the user's saved language and shows it in a vertical RecyclerView.
 * onCreate reads the application object and the language code, and onCreateView builds the list
 * before calling getTips, so both fields and the RecyclerView are set before the request starts.
 * getTips reads the reply by hand as JSON. When status is 1 and data is an array, the list goes to
 * a TipsAdapter. Any other status shows the server message through DataNotFoundAdapter, and an
 * HTTP error or a network failure shows an alert.
 */
package com.ixtetia.helperplaceapp.fragment.news_and_tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapter;
import com.ixtetia.helperplaceapp.adapter.tips.TipsAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.tips.TipsCategory;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tips tab of TipsAndNewActivity: one row per tips category with its articles.
 */
public class TipsFragment extends Fragment {

    private IxteTiaApplication application;
    /**
     * Read once in onCreate and used for both the request and the not-found row, so changing the
     * language only takes effect when the fragment is created again.
     */
    private String language_code;
    /**
     * Assigned in onCreateView before getTips runs, because the callback sets its adapter.
     */
    private RecyclerView tips_recycler;

    public TipsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate so the callbacks can pass the application to the adapters without
        // reaching the activity again.
        application = (IxteTiaApplication) requireActivity().getApplication();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, requireActivity());
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips, container, false);
        tips_recycler = view.findViewById(R.id.tips_recycler);
        // Without a layout manager the RecyclerView lays out nothing, even once an adapter is set.
        tips_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each call to onCreateView sends a fresh request, for example after the view is rebuilt
        // when returning from the back stack.
        getTips();
        return view;
    }

    private void getTips() {
        ApiClient.getClient().create(ApiInterface.class).getTipsList(language_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The reply can arrive after the fragment is detached, when getContext is null and
                // getString throws, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                if (response.code() == 200 && response.body() != null) {
                    JsonObject body = response.body().getAsJsonObject();
                    // A missing or JSON-null status counts as 0, which sends the reply to the
                    // not-found branch. For example, {"status":1,"data":[...]} fills the list,
                    // while {"message":"..."} with no status shows that message.
                    int status = body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsInt() : 0;
                    if (status == 1 && body.has("data") && body.get("data").isJsonArray()) {
                        // The anonymous TypeToken subclass keeps the List<TipsCategory> element
                        // type at runtime, so Gson builds TipsCategory objects rather than maps.
                        List<TipsCategory> tipsCategories = new Gson().fromJson(body.get("data"), new TypeToken<List<TipsCategory>>() {
                        }.getType());
                        tips_recycler.setAdapter(new TipsAdapter(getContext(), tipsCategories, application));
                    } else {
                        ArrayList<String> strings = new ArrayList<>();
                        // The adapter always gets one row, and it is an empty string when the
                        // reply has no message.
                        strings.add(body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : "");
                        tips_recycler.setAdapter(new DataNotFoundAdapter(strings, getContext(), application, language_code));
                    }
                } else {
                    // Covers non-200 codes and a 200 with an empty body.
                    Utils.showAlert(getContext(), getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (isAdded()) {
                    Utils.showAlert(getContext(), t.getMessage());
                }
            }
        });
    }
}
