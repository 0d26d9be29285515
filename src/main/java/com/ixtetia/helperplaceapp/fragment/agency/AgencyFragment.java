/*
 * Shows a paged list of consultant-type agencies and lets the user filter it by country, state,
 * services and sort order through a full-screen dialog. onCreate reads the saved country data,
 * location, language and consultant service names. onCreateView then requests page 0, and the
 * shared Retrofit callback fills the RecyclerView or shows a not-found message. The filter fields
 * (country_id, state_id, agency_service, order_by) persist across dialog openings and are reused
 * by every later request, including scroll-triggered pages. pageNumber and isLoading link the
 * scroll listener, loadMore and the callback so that only one extra page is requested at a time.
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
import com.ixtetia.helperplaceapp.adapter.agency_search.AgencyAdapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapterChat;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.State;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyResponse;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AgencyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AgencyFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView agency_recycler;
    AgencyAdapter adapter;

    /**
     * country_id and state_id hold the current filter choices, and null means no filter.
     * location_order is the user's saved country id, sent with every request whatever the filter.
     */
    Integer country_id, state_id, location_order;
    /**
     * agency_service holds selected service ids as comma-separated text such as "3, 7", or null
     * when no service is chosen.
     */
    String agency_service;
    String language_code;
    List<Country> countryList;
    List<State> stateList;
    /**
     * agencyServiceList holds distinct consultant service names in master-data order; it feeds the
     * multi-select spinner and is matched back to ids by name.
     */
    ArrayList<String> country_list_string, state_list_string,agencyServiceList= new ArrayList<>();
    /**
     * Starts with the two sort labels in the order that spinner positions 0 and 1 map to;
     * apply_filter appends a placeholder label once.
     */
    ArrayList<String> order_by_list= new ArrayList<>();
    IxteTiaApplication application;
    AgencyResponse agencyResponse;
    /**
     * pageNumber is the zero-based page last requested; failed load-more responses step it back by
     * one.
     */
    int pageNumber=0;
    /**
     * isLoading is true while a load-more page is pending; it decides whether the callback appends
     * to the adapter or replaces it.
     */
    boolean isLoading=false;
    /**
     * Sent to the server as is; only the exact strings "Most Popular" and "Rating" are ever
     * assigned by the sort spinner.
     */
    String order_by="Most Popular";
    /**
     * Used both as the filter_type argument of every request and to pick which master-data
     * services are offered.
     */
    String consultant="consultant";


    public AgencyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AgencyFragment.
     */
    public static AgencyFragment newInstance(String param1, String param2) {
        // The two strings are stored under the same keys that onCreate reads back from the
        // arguments.
        AgencyFragment fragment = new AgencyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Preferences must be read here, before any request, because location_order and
        // language_code are sent with every call to getAgencyList.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getActivity());
        String country_name = preferencesHelper.getString(Constant.COUNTRY_NAME);

        // With no saved country id, location_order stays null and is passed to the request as
        // null.
        if (preferencesHelper.getString(Constant.COUNTRY_ID) != null) {
            location_order = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        } else {
            location_order = null;
        }
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        Gson gson = new Gson();
        application = (IxteTiaApplication) getActivity().getApplication();
        // The country list comes from the JSON saved in preferences, is stored on the application,
        // then read back, so countryList and stateList reflect the saved data.
        CountryListData countryListData = gson.fromJson(preferencesHelper.getString(Constant.COUNTRY_DATA), CountryListData.class);
        application.setCountryListData_new(countryListData);
        countryList = application.getCountryListData_new().getData().getCountry();
        stateList = application.getCountryListData_new().getData().getState();
        // Keeps only services whose agency type equals "consultant" ignoring case, skipping null
        // types and names already added, so each name appears once.
        if (application.getAgencyMasterData_new()!=null) {
            for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType()!=null &&
                        application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType().equalsIgnoreCase(consultant)) {
                    if (!agencyServiceList.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                        agencyServiceList.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                    }
                }
            }
        }
        // Labels come from string resources, so the spinner shows localized text while order_by
        // keeps fixed English values.
        order_by_list.add(getString(R.string.most_popular));
        order_by_list.add(getString(R.string.rating));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the filter menu whose filter_search item opens the dialog; setHasOptionsMenu in
        // onCreate is what makes this method run.
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter_search:
                filter_dialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void filter_dialog() {
        // Builds the dialog fresh on every opening; apply_filter must run before show so the
        // spinners are filled and preset from the current filter fields.
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.agency_filter);
        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes the dialog; filter fields changed by spinner listeners stay
                // changed but no request is made.
                dialog.dismiss();
            }
        });
        toolbar.setTitle(getString(R.string.filter));
        apply_filter(dialog);
        dialog.show();
    }


    private void apply_filter(Dialog dialog) {
        CustomSpinnerSelection country_spinner = dialog.findViewById(R.id.country_spinner);
        CustomSpinnerSelection state_spinner = dialog.findViewById(R.id.state_spinner);
        MultiSelectSpinner agency_service_spinner =dialog.findViewById(R.id.agency_service_spinner);
        CustomSpinnerSelection order_by_spinner =dialog.findViewById(R.id.order_by_spinner);
        Button cancel = dialog.findViewById(R.id.cancel);
        Button btn_apply = dialog.findViewById(R.id.btn_apply);
        // Country names are added in countryList order, so spinner position i matches countryList
        // index i for every real country.
        country_list_string = new ArrayList<>();
        for (int i = 0; i < countryList.size(); i++) {
            country_list_string.add(countryList.get(i).getCountryName());
        }
        // The "select country" label is appended last, so its position equals countryList.size();
        // for example with 3 countries the list has 4 entries and position 3 is the placeholder.
        if (!country_list_string.contains(getContext().getResources().getString(R.string.select_country))) {
            country_list_string.add(getContext().getResources().getString(R.string.select_country));
        }
        String new_country[] = country_list_string.toArray(new String[country_list_string.size()]);
        MySpinnerAdapter countryAdapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, new_country);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(countryAdapter);
        // Restores the saved country by finding its index in countryList; with no saved country it
        // selects the position given by the adapter's count.
        if (country_id != null) {
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getCountryId() == country_id) {
                    country_spinner.setSelection(i);
                    break;
                }

            }
        } else {
            country_spinner.setSelection(countryAdapter.getCount());
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The last position is the placeholder, so choosing it changes nothing and leaves
                // the previous country filter in place.
                if (country_list_string.size() - 1 != pos) {
                    // A state only belongs to one country, so changing country clears state_id;
                    // reselecting the same country keeps it.
                    if (!Integer.valueOf(countryList.get(pos).getCountryId()).equals(country_id)) {
                        state_id = null;
                    }
                    country_id = countryList.get(pos).getCountryId();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds the state spinner for the chosen country each time;
                            // countryStates keeps the same order as the names, so position i maps
                            // to countryStates index i.
                            state_list_string = new ArrayList<>();
                            List<State> countryStates = new ArrayList<>();
                            for (int i = 0; i < stateList.size(); i++) {
                                if (stateList.get(i).getCountryId() == country_id) {
                                    state_list_string.add(stateList.get(i).getStateName());
                                    countryStates.add(stateList.get(i));
                                }
                            }
                            // The "select state" label goes last, so for a country with 2 states
                            // position 2 is the placeholder.
                            if (!state_list_string.contains(getContext().getResources().getString(R.string.select_state))) {
                                state_list_string.add(getContext().getResources().getString(R.string.select_state));
                            }
                            String state_name[] = state_list_string.toArray(new String[state_list_string.size()]);
                            MySpinnerAdapter stateAdapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, state_name);
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            state_spinner.setAdapter(stateAdapter);
                            // Restores the saved state by index within countryStates; with none it
                            // selects the position given by the adapter's count.
                            if (state_id != null) {
                                for (int i = 0; i < countryStates.size(); i++) {
                                    if (countryStates.get(i).getStateId() == state_id) {
                                        state_spinner.setSelection(i);
                                        break;
                                    }
                                }
                            } else {
                                state_spinner.setSelection(stateAdapter.getCount());
                            }

                            state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                    // Choosing the placeholder leaves state_id unchanged rather
                                    // than clearing it.
                                    if (state_list_string.size() - 1 != pos) {
                                        state_id = countryStates.get(pos).getStateId();
                                    }
                                }
    
                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
    
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The spinner shows every consultant service name; preselection below works only when
        // agency_service already holds ids.
        agency_service_spinner.setItems(agencyServiceList);
        if (agency_service!=null){
            ArrayList<String> selectedService = new ArrayList<>();
            // Turns the stored id text back into names; for "3, 7", trimming each part gives ids 3
            // and 7, and each matching service name is added once.
            String[] arrListFilters = agency_service.split(",");
            if (application.getAgencyMasterData_new()!=null) {
                for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                    for (int j = 0; j < arrListFilters.length; j++) {
                        if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId() == Integer.parseInt(arrListFilters[j].trim())) {
                            if (!selectedService.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                                selectedService.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                                break;
                            }
                        }
                    }
                }
            }
            agency_service_spinner.setSelection(selectedService);
        }
        // The placeholder is added only if absent because order_by_list is a field that survives
        // between dialog openings.
        if (!order_by_list.contains(getContext().getResources().getString(R.string.select_order_by))) {
            order_by_list.add(getContext().getResources().getString(R.string.select_order_by));
        }
        String new_order_by[] = order_by_list.toArray(new String[order_by_list.size()]);
        MySpinnerAdapter orderByAdapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, new_order_by);
        orderByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_by_spinner.setAdapter(orderByAdapter);
        // Any value other than "Most Popular" selects position 1, and null, set by cancel, selects
        // the position given by the adapter's count.
        if (order_by != null) {
            if (order_by.equalsIgnoreCase("Most Popular")) {
                order_by_spinner.setSelection(0);
            } else {
                order_by_spinner.setSelection(1);
            }
        } else {
            order_by_spinner.setSelection(orderByAdapter.getCount());
        }
        order_by_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position size-1 is the placeholder and is ignored, so order_by keeps its last
                // value.
                if (order_by_list.size() - 1 != pos) {
                    switch (pos) {
                        case 0:
                            order_by = "Most Popular";
                            break;
                        case 1:
                            order_by = "Rating";
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears every filter and reloads page 0 with 10 items, so the list returns
                // to its unfiltered state before the dialog closes.
                country_id =null;
                state_id =null;
                agency_service =null;
                order_by =null;
                pageNumber=0;
                getAgencyList(0,10,country_id, state_id, agency_service,consultant,order_by);
                dialog.dismiss();
            }
        });
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps selected names back to service ids by case-insensitive name match, adding
                // each id once.
                if (agency_service_spinner.getSelectedStrings().size()>0) {
                    ArrayList<Integer> agency_service_id = new ArrayList<>();
                    if (application.getAgencyMasterData_new()!=null) {
                        for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                            for (int j = 0; j < agency_service_spinner.getSelectedStrings().size(); j++) {
                                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName().equalsIgnoreCase(agency_service_spinner.getSelectedStrings().get(j))) {
                                    if (!agency_service_id.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId())) {
                                        agency_service_id.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Arrays.toString gives text such as "[3, 7]", and dropping the first and last
                    // characters leaves "3, 7", the format later split in apply_filter.
                    agency_service = Arrays.toString(agency_service_id.toArray()).substring(1, Arrays.toString(agency_service_id.toArray()).length()-1);
                }else {
                    agency_service=null;
                }
                // Clearing isLoading makes the callback replace the adapter with the filtered page
                // 0 instead of appending to the old list.
                isLoading=false;
                getAgencyList(0,10,country_id, state_id, agency_service,consultant,order_by);
                Utils.showProgressDialog(getContext());
                pageNumber=0;
                dialog.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_agency, container, false);
        // init starts the first request and attaches the scroll listener.
        init(view);
        return view;
    }

    private void init(View view) {
        agency_recycler=view.findViewById(R.id.agency_recycler);
        // The first load uses country_id, which is null unless already set, with no state or
        // service filter and the default "Most Popular" order.
        getAgencyList(0,10,country_id,null,null,consultant,order_by);
        Utils.showProgressDialog(getContext());
        agency_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the layout set in fragment_agency is a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totItemCats = linearLayoutManager.getItemCount();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // Request the next page once the last item is fully visible and more records remain
                if (!isLoading && (lastVisibleItemPosition == totItemCats - 1)){
                    // Compares items loaded so far with recordsTotal from the latest response; for
                    // example with 20 loaded and 35 total it asks for page 2, which is the third
                    // page of 10.
                    if (totItemCats< agencyResponse.getRecordsTotal()) {
                        pageNumber=pageNumber+1;
                        loadMore(pageNumber);
                        // Set after loadMore so further scroll events do nothing until the
                        // callback clears it.
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void loadMore(int pageNumber) {
        // The no-argument addItem adds a row that the callback takes away with removeItem, whether
        // the page arrives or the request fails.
        adapter.addItem();
        // Reuses the current filters so later pages match the first page.
        getAgencyList(pageNumber,10,country_id, state_id, agency_service,consultant,order_by);
    }

    private void getAgencyList(Integer page_number, Integer page_size, Integer country_id, Integer state_id, String agency_service,String filter_type, String order_by) {
        // A new Retrofit call is built for each request; location_order and language_code come
        // from fields, not parameters.
        Call call = ApiClient.getClient().create(ApiInterface.class).getAgencyList(page_number,page_size, country_id, state_id, agency_service,filter_type, order_by,location_order,language_code);
        // All requests share one callback, so its result handling depends on isLoading at the time
        // the response arrives.
        call.enqueue(callBack);
    }

    PreferencesHelper preferencesHelper;
    private Callback callBack = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            // The branch is taken on status 200 or on any non-null body; the body's text form is
            // parsed into AgencyResponse with Gson.
            if (response.code() == 200 || response.body() != null) {
                Gson gson = new Gson();
                agencyResponse = gson.fromJson(response.body().toString(), AgencyResponse.class);
                // Status 1 means data was returned; any other status shows the response message
                // through the not-found adapter.
                if (agencyResponse.getStatus() == 1) {
                    // A pending load-more with an adapter in place removes the extra row and
                    // appends the new page to the existing list.
                    if (adapter!=null && isLoading){
                        if (isLoading){
                            isLoading=false;
                            adapter.removeItem();
                            adapter.addItem(agencyResponse.getData());
                        }

                    }else {
                        // Otherwise the list is replaced; a new adapter is attached only while the
                        // fragment is added to an activity.
                        if (agencyResponse.getData().size()>0) {
                            if (isAdded() && getActivity() != null) {
                                adapter = new AgencyAdapter(getActivity(), agencyResponse.getData(), application);
                                agency_recycler.setAdapter(adapter);
                            }
                        }else {
                            // With an empty page the adapter is still recreated but the
                            // RecyclerView shows the server message through the not-found adapter
                            // instead.
                            adapter = new AgencyAdapter(getActivity(), agencyResponse.getData(), application);
                            ArrayList<String> dummy_notification = new ArrayList<>();
                            dummy_notification.add(agencyResponse.getMessage());
                            DataNotFoundAdapterChat data_adpater = new DataNotFoundAdapterChat(dummy_notification, getContext(), application);
                            agency_recycler.setAdapter(data_adpater);
                        }
                    }

                } else {
                    ArrayList<String> dummy_notification = new ArrayList<>();
                    dummy_notification.add(agencyResponse.getMessage());
                    DataNotFoundAdapterChat data_adpater = new DataNotFoundAdapterChat(dummy_notification, getContext(), application);
                    agency_recycler.setAdapter(data_adpater);
                }
            } else {
                // For a failed load-more, the extra row is removed and pageNumber steps back so
                // the next scroll asks for the same page again.
                if (isLoading) {
                    isLoading = false;
                    adapter.removeItem();
                    pageNumber = pageNumber - 1;
                }
                // The alert is shown only while the fragment is attached, because getString and
                // getContext need an activity.
                if (isAdded()) {
                    String errorMesssage = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), errorMesssage);
                }
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            Utils.hideProgressDialog();
            // Rolls back a pending load-more the same way as an unsuccessful response, then shows
            // the error message from the Throwable.
            if (isLoading) {
                isLoading = false;
                adapter.removeItem();
                pageNumber = pageNumber - 1;
            }
            Utils.showAlert(getContext(), t.getMessage());
        }
    };
}
