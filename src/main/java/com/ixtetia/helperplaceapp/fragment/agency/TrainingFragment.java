/*
 * Shows a scrolling list of training agencies, ten per page, fetched from the API, and a
 * full-screen dialog that filters it by country, state, service and sort order. onCreate loads
 * country, state and master data from preferences into the application and collects the training
 * service names. init requests page 0, and a scroll listener asks for the next page when the last
 * row is fully visible. Every request goes through getAgencyList to one shared callback. That
 * callback either appends a page, while isLoading is set, or replaces the recycler's adapter.
 * Filter choices live in fields that later page loads reuse, and apply and cancel restart from
 * page 0.
 */
package com.ixtetia.helperplaceapp.fragment.agency;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.agency_search.AgencySearcgAdapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapterChat;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.State;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyResponse;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MultiSelectSpinner;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs the public empty constructor so the system can recreate it; values go in through
 * newInstance's argument bundle.
 */
public class TrainingFragment extends Fragment {

    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView training_recycler;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    List<Country> countryList;
    List<State> stateList;
    ArrayList<String> country_list_string;
    ArrayList<String> state_list_string;
    /**
     * Current filters, kept across dialog openings; null means no filter and is sent as null.
     * loadMore reuses them so later pages match the list already shown.
     */
    Integer country_id, state_id;
    /**
     * agency_service holds comma-separated service IDs built on apply, for example "3, 7";
     * language_code comes from preferences and goes with every request.
     */
    String agency_service, language_code;
    /**
     * Distinct names of master-data services whose type is "training", in master-data order; they
     * become the service spinner's items.
     */
    ArrayList<String> agencyServiceList = new ArrayList<>();
    /**
     * Sort labels: onCreate puts most_popular at 0 and rating at 1, and apply_filter appends the
     * placeholder last.
     */
    ArrayList<String> order_by_list = new ArrayList<>();
    /**
     * Country ID from preferences, parsed once in onCreate and sent with every request apart from
     * the country filter.
     */
    Integer location_order;
    /**
     * Last page index requested; every request uses page size 10.
     */
    int pageNumber = 0;
    /**
     * True while a next-page request is in flight; the callback uses it to choose between
     * appending and replacing.
     */
    boolean isLoading = false;
    /**
     * Latest parsed response; the scroll listener compares the loaded item count with its
     * getRecordsTotal.
     */
    AgencyResponse agencyResponse;
    /**
     * agency_type is "training" for every request. order_by starts as the literal "Most Popular",
     * then takes the text of the chosen spinner item, or null after cancel.
     */
    String agency_type = "training", order_by = "Most Popular";
    /**
     * Rebuilt by the callback on each successful response that is not a page load; loadMore and
     * page responses add items to it and remove them.
     */
    AgencySearcgAdapter adapter;

    /**
     * Puts both strings in the arguments bundle, where onCreate finds them again after
     * re-creation.
     */
    public static TrainingFragment newInstance(String param1, String param2) {
        TrainingFragment fragment = new TrainingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TrainingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);//When you call setHasOptionsMenu(true) in the fragment,
        // Fragment class informs the entire activity to display menu options
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Everything below reads data saved in preferences, so it must be present before this
        // fragment is created.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getActivity());
        preferencesHelper.getString(Constant.COUNTRY_NAME);
        // The stored country ID is a string and is parsed to an Integer; if it is missing,
        // location_order is null and is sent as null.
        if (preferencesHelper.getString(Constant.COUNTRY_ID) != null) {
            location_order = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        } else {
            location_order = null;
        }
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // Parsed JSON is stored on the application and then read back through its getters, so
        // countryList and stateList refer to the application's data.
        application = (IxteTiaApplication) getActivity().getApplication();
        Gson gson = new Gson();
        CountryListData countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);
        AllMasterData allMasterData = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA),
                AllMasterData.class);
        application.setMasterData_new(allMasterData);
        countryList = application.getCountryListData_new().getData().getCountry();
        stateList = application.getCountryListData_new().getData().getState();
        // Agency master data is not loaded here. If the application does not hold it,
        // agencyServiceList stays empty and the filter offers no services.
        if (application.getAgencyMasterData_new() != null) {
            // Example: entries (training, "A"), (placement, "B"), (TRAINING, "A") give ["A"]; the
            // type test ignores case and repeated names are skipped.
            for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType() != null &&
                        application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType().equalsIgnoreCase("training")
                        && !agencyServiceList.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i)
                        .getServiceName())) {
                    agencyServiceList.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i)
                            .getServiceName());
                }
            }
        }
        // The order of these two adds fixes the indexes that apply_filter selects.
        order_by_list.add(getString(R.string.most_popular));
        order_by_list.add(getString(R.string.rating));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_training, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        training_recycler = view.findViewById(R.id.training_recycler);
        // First page: page 0, size 10, no country, state or service filter, and the initial
        // order_by.
        getAgencyList(0, 10, null, null, null,agency_type, order_by);
        // Retrofit delivers Android callbacks on the main thread, so the callback that hides this
        // dialog cannot run before it is shown.
        Utils.showProgressDialog(getContext());
        training_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager on the recycler.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                if (!isLoading) {
                    // Example: 10 items loaded, records total 25, last fully visible position 9,
                    // so page 1 is requested. At 25 items no further request starts.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1 &&
                            totalItemCount < agencyResponse.getRecordsTotal()) {
                        // pageNumber is advanced before the request. Apply and cancel reset it to
                        // 0 when the list restarts from the first page.
                        int nextPage = ++pageNumber;
                        loadMore(nextPage);
                        // Stays true until the page's callback runs, so further scrolls start no
                        // more requests.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Adds an item at the end of the list before the request. The callback removes it with
     * removeItem on success, on a non-200 response and on failure. The adapter must already exist,
     * which the first successful response ensures.
     */
    private void loadMore(int nextPage) {
        adapter.addItem();
        getAgencyList(nextPage, 10, country_id, state_id, agency_service, agency_type, order_by);
    }

    /**
     * Parameters shadow the fields of the same name, so the caller decides which filters go out.
     * location_order and language_code always come from the fields. Every call reports to
     * callBack, which tells a page load from a reload only by isLoading and adapter.
     */
    private void getAgencyList(Integer page, Integer size, Integer country_id, Integer state_id,
                               String agency_service, String agency_type,
                               String order_by) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.getAgencyList(page, size, country_id, state_id,
                agency_service, agency_type, order_by, location_order, language_code);
        call.enqueue(callBack);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The filter_search item of this menu opens the filter dialog.
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only filter_search is handled here; other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.filter_search:
                filter_dialog();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new dialog is built on each opening. apply_filter fills it from the current field values,
     * so it shows the filters last picked.
     */
    private void filter_dialog() {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.agency_filter);

        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        // The back arrow closes the dialog without a request. Choices the spinner listeners have
        // already written into country_id, state_id and order_by stay in place, and later page
        // loads use them.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        toolbar.setTitle(getString(R.string.filter));
        apply_filter(dialog);
        dialog.show();
    }

    private void apply_filter(Dialog dialog) {
        CustomSpinnerSelection country_spinner = dialog.findViewById(R.id.country_spinner);
        CustomSpinnerSelection state_spinner = dialog.findViewById(R.id.state_spinner);
        MultiSelectSpinner agency_service_spinner = dialog.findViewById(R.id.agency_service_spinner);
        CustomSpinnerSelection order_by_spinner = dialog.findViewById(R.id.order_by_spinner);
        Button cancel = dialog.findViewById(R.id.cancel);
        Button apply = dialog.findViewById(R.id.btn_apply);

        // Rebuilt from countryList each time. The placeholder goes last, so position size-1 means
        // no country.
        country_list_string = new ArrayList<String>();
        for (int i = 0; i < countryList.size(); i++) {
            country_list_string.add(countryList.get(i).getCountryName());
        }
        if (!country_list_string.contains(getResources().getString(R.string.select_country))) {
            country_list_string.add(getResources().getString(R.string.select_country));
        }
        String[] items = new String[country_list_string.size()];
        items = country_list_string.toArray(items);
        MySpinnerAdapter country_adapter = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, items);
        country_adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(country_adapter);
        // Spinner positions match countryList indexes because the names were added in the same
        // order.
        if (country_id != null) {
            for (int i = 0; i < countryList.size(); i++) {
                if (Objects.equals(countryList.get(i).getCountryId(), country_id)) {
                    country_spinner.setSelection(i);
                    break;
                }
            }
        } else {
            // With no country filter, the selection goes to the adapter's count position rather
            // than to a country index.
            country_spinner.setSelection(country_adapter.getCount());
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The placeholder position is skipped, so picking it leaves country_id as it was.
                if (country_list_string.size() - 1 != position) {
                    country_id = countryList.get((int) position).getCountryId();
                    // Called from onItemSelected on the UI thread, runOnUiThread runs this
                    // Runnable at once.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            state_list_string = new ArrayList<String>();
                            // States of the selected country, in the same order as the spinner items
                            List<State> countryStates = new ArrayList<>();
                            // The whole stateList is scanned for each country chosen;
                            // countryStates stays index-aligned with the state spinner items.
                            for (int i = 0; i < stateList.size(); i++) {
                                if (Objects.equals(stateList.get(i).getCountryId(), country_id)) {
                                    state_list_string.add(stateList.get(i).getStateName());
                                    countryStates.add(stateList.get(i));
                                }
                            }
                            if (!state_list_string.contains(getResources().getString(R.string.select_state))) {
                                state_list_string.add(getResources().getString(R.string.select_state));
                            }
                            String[] items = new String[state_list_string.size()];
                            items = state_list_string.toArray(items);
                            MySpinnerAdapter state_adapter = new MySpinnerAdapter(getContext(),
                                    R.layout.custom_spiner_item, items);
                            state_adapter.setDropDownViewResource(
                                    android.R.layout.simple_spinner_dropdown_item);
                            state_spinner.setAdapter(state_adapter);

                            // A remembered state is kept only if it belongs to the new country.
                            // Example: state 12 of country 1, then switching to a country without
                            // it, sets state_id to null so it is not sent.
                            if (state_id != null) {
                                boolean stateFound = false;
                                for (int i = 0; i < countryStates.size(); i++) {
                                    if (Objects.equals(countryStates.get(i).getStateId(), state_id)) {
                                        state_spinner.setSelection(i);
                                        stateFound = true;
                                        break;
                                    }
                                }
                                if (!stateFound) {
                                    state_id = null;
                                    state_spinner.setSelection(state_adapter.getCount());
                                }
                            } else {
                                state_spinner.setSelection(state_adapter.getCount());
                            }

                            // Registered after the selection is restored; its position indexes
                            // countryStates, with the placeholder last.
                            state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                           long id) {
                                    // Picking the state placeholder leaves state_id unchanged.
                                    if (state_list_string.size() - 1 != position) {
                                        state_id = countryStates.get((int) position).getStateId();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The items are the training service names gathered in onCreate.
        agency_service_spinner.setItems(agencyServiceList);
        // Turns stored IDs back into names for preselection. "3, 7" splits on commas, and trimming
        // gives 3 and 7. Each master entry with one of those IDs adds its name once. IDs are
        // matched against all master services, not only training ones.
        if (agency_service != null) {
            ArrayList<String> selectedValues = new ArrayList<>();
            String[] services = agency_service.split(",");
            if (application.getAgencyMasterData_new() != null) {
                for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                    for (int j = 0; j < services.length; j++) {
                        if (application.getAgencyMasterData_new().getData().getAgencyService().get(i)
                                .getServiceId() == Integer.parseInt(services[j].trim()) &&
                                !selectedValues.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                            selectedValues.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                            break;
                        }
                    }
                }
            }
            agency_service_spinner.setSelection(selectedValues);
        }

        // order_by_list is a field that outlives each dialog, so this check adds the placeholder
        // only once.
        if (!order_by_list.contains(getResources().getString(R.string.select_order_by))) {
            order_by_list.add(getResources().getString(R.string.select_order_by));
        }
        String[] order_by_by_items = new String[order_by_list.size()];
        order_by_by_items = order_by_list.toArray(order_by_by_items);
        MySpinnerAdapter order_by_adapter = new MySpinnerAdapter(getContext(),
                R.layout.custom_spiner_item, order_by_by_items);
        order_by_adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        order_by_spinner.setAdapter(order_by_adapter);
        // Index 0 is most_popular and index 1 is rating, as added in onCreate. The initial
        // "Most Popular" value also selects 0; any other non-null value selects 1.
        if (order_by != null) {
            if (order_by.equalsIgnoreCase(getString(R.string.most_popular))
                    || order_by.equalsIgnoreCase("Most Popular")) {
                order_by_spinner.setSelection(0);
            } else {
                order_by_spinner.setSelection(1);
            }
        } else {
            // order_by is null after cancel, so no sort item is chosen.
            order_by_spinner.setSelection(order_by_adapter.getCount());
        }
        order_by_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // order_by becomes the displayed text of the chosen item, which later requests
                // send; the placeholder leaves it unchanged.
                if (order_by_list.size() - 1 != position) {
                    order_by = order_by_list.get((int) position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Clears every filter, including order_by, and restarts from page 0 before closing. No
        // progress dialog is shown here.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                country_id = null;
                state_id = null;
                agency_service = null;
                order_by = null;
                pageNumber = 0;
                getAgencyList(0, 10, country_id, state_id, agency_service, agency_type, order_by);
                dialog.cancel();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selected names are mapped back to IDs. Each master entry whose name matches a
                // selection, ignoring case, adds its ID once, so a name shared by several entries
                // adds each of their IDs.
                if (agency_service_spinner.getSelectedStrings().size() > 0) {
                    ArrayList<Integer> selectedIndexes = new ArrayList<>();
                    if (application.getAgencyMasterData_new() != null) {
                        for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                            for (int j = 0; j < agency_service_spinner.getSelectedStrings().size(); j++) {
                                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i)
                                        .getServiceName().equalsIgnoreCase(agency_service_spinner.getSelectedStrings()
                                                .get(j)) && !selectedIndexes.contains(application.getAgencyMasterData_new()
                                        .getData().getAgencyService().get(i).getServiceId())) {
                                    selectedIndexes.add(application.getAgencyMasterData_new()
                                            .getData().getAgencyService().get(i).getServiceId());
                                    break;
                                }
                            }
                        }
                    }
                    // Arrays.toString gives "[3, 7]"; the substring drops the brackets and leaves
                    // "3, 7", the form the preselection code splits.
                    agency_service = Arrays.toString(selectedIndexes.toArray()).
                            substring(1, Arrays.toString(selectedIndexes.toArray()).length() - 1);
                } else {
                    agency_service = null;
                }
                // With isLoading false the callback takes its replace branch, so page 0 replaces
                // the list instead of being appended.
                isLoading = false;
                getAgencyList(0, 10, country_id, state_id, agency_service, agency_type, order_by);
                Utils.showProgressDialog(getContext());
                // Reset so the next scroll asks for page 1 of the filtered list.
                pageNumber = 0;
                dialog.cancel();
            }
        });
    }

    /**
     * One callback serves every request and uses raw Call and Response types.
     */
    private Callback callBack = new Callback() {
        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // The progress dialog is hidden on every response, whatever its code.
            Utils.hideProgressDialog();
            Gson gson = new Gson();
            if (response.code() == 200) {
                // The body's toString is parsed as JSON. It replaces agencyResponse on page loads
                // too, so the scroll check uses the latest records total.
                agencyResponse = gson.fromJson(response.body().toString(), AgencyResponse.class);
                if (agencyResponse.getStatus() == 1) {
                    // Page-load branch: removes the item loadMore added, then appends the new
                    // page's data.
                    if (adapter != null && isLoading) {
                        if (isLoading) {
                            isLoading = false;
                            adapter.removeItem();
                            adapter.addItem(agencyResponse.getData());
                        }
                    } else {
                        // All other successes (first load, apply, cancel) build a new adapter, so
                        // earlier pages are dropped.
                        if (agencyResponse.getData().size() > 0) {
                            adapter = new AgencySearcgAdapter(getContext(),
                                    agencyResponse.getData());
                            training_recycler.setAdapter(adapter);
                        } else {
                            // With no data an adapter is still created, so later responses find it
                            // non-null, but the recycler shows DataNotFoundAdapter with the
                            // server's message.
                            adapter = new AgencySearcgAdapter(getContext(),
                                    agencyResponse.getData());
                            ArrayList<String> error = new ArrayList<>();
                            error.add(agencyResponse.getMessage());
                            DataNotFoundAdapter dataNotFoundAdapter = new DataNotFoundAdapter(error,
                                    getContext(), application, language_code);
                            training_recycler.setAdapter(dataNotFoundAdapter);
                        }
                    }
                } else {
                    // A status other than 1 shows the server's message; the adapter field and
                    // isLoading are left unchanged.
                    ArrayList<String> error = new ArrayList<>();
                    error.add(agencyResponse.getMessage());
                    DataNotFoundAdapterChat dataNotFoundAdapter = new DataNotFoundAdapterChat(error,
                            getContext(), application);
                    training_recycler.setAdapter(dataNotFoundAdapter);
                }
            } else {
                // A response other than 200 shows an alert and leaves the loaded items as they are.
                if (adapter != null && isLoading) {
                    isLoading = false;
                    adapter.removeItem();
                    // Rolls back the page advanced by the scroll listener. Example: page 2 fails,
                    // pageNumber goes back to 1, and the next scroll asks for page 2 again.
                    pageNumber--;
                }
                // getString needs the fragment to be attached, and the response can arrive after
                // it is detached.
                if (isAdded()) {
                    String error = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), error);
                }
            }
        }

        // Runs when no response arrives or it cannot be handled. It makes the same rollback as the
        // non-200 case and shows the throwable's message.
        @Override
        public void onFailure(Call call, Throwable t) {
            Utils.hideProgressDialog();
            if (adapter != null && isLoading) {
                isLoading = false;
                adapter.removeItem();
                pageNumber--;
            }
            Utils.showAlert(getContext(), t.getMessage());
        }
    };
}
