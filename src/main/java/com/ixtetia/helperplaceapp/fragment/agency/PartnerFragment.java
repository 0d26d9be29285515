/*
 * Lists partner agencies from a paged server query and lets the user filter them through a
 * full-screen dialog. onCreate reads the saved country, country/state lists and language from
 * preferences, and collects the partner service names from the application's agency master data.
 * init requests page 0 and adds a scroll listener that requests further pages of 10. One shared
 * callback handles every response, using isLoading and adapter to choose between appending a page
 * and replacing the list. The filter dialog writes country_id, state_id, agency_service and
 * order_by into fields that later requests reuse, then restarts the query from page 0.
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
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapterChat;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.State;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyResponse;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyService;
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

public class PartnerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView partner_recycler;
    /**
     * Zero-based index of the last page requested. It rises by one per load-more, falls back by
     * one when that page fails, and is reset to 0 by the filter buttons.
     */
    int pageNumber = 0;
    boolean isLoading = false;
    IxteTiaApplication application;
    /**
     * location_order comes from the saved country id and is sent with every request. country_id
     * and state_id are the dialog filters, and null means that filter is not sent.
     */
    Integer location_order, country_id, state_id;
    /**
     * agency_type stays "partner" for every request. agency_service holds comma-separated service
     * ids, or null for no service filter. order_by starts as the literal default and later holds
     * the localized text picked in the dialog.
     */
    String agency_type = "partner", agency_service, order_by = "Most Popular";
    AgencySearcgAdapter adapter;
    Gson gson = new Gson();
    AgencyResponse agencyResponse;
    ArrayList<String> agencyServiceList = new ArrayList<>();
    List<Country> countryList;
    List<State> stateList;
    ArrayList<String> country_list_string;
    ArrayList<String> state_list_string;
    PreferencesHelper preferencesHelper;
    String language_code;
    ArrayList<String> order_by_list = new ArrayList<>();


    public PartnerFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings are stored in the arguments Bundle and read back in onCreate, so they
     * survive the fragment being recreated.
     */
    public static PartnerFragment newInstance(String param1, String param2) {
        PartnerFragment fragment = new PartnerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this flag onCreateOptionsMenu is never called, so the filter menu item would not
        // appear.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getActivity());
        String country_name = preferencesHelper.getString(Constant.COUNTRY_NAME);
        // A null saved id leaves location_order null. A non-numeric value would make parseInt
        // throw a NumberFormatException.
        if (preferencesHelper.getString(Constant.COUNTRY_ID) != null) {
            location_order = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        } else {
            location_order = null;
        }
        // The cast needs the fragment to be attached to an activity whose application is an
        // IxteTiaApplication.
        application = (IxteTiaApplication) getActivity().getApplication();
        String countryList = preferencesHelper.getString(Constant.COUNTRY_DATA);
        // The stored country JSON is parsed and put on the application, so the lists below are
        // read from this saved copy.
        CountryListData data = gson.fromJson(countryList, CountryListData.class);
        application.setCountryListData_new(data);
        language_code = preferencesHelper.getString(Constant.LANGUAGE);
        // If the parsed data has no payload, countryList and stateList stay null, and apply_filter
        // then skips building the country spinner.
        if (application.getCountryListData_new().getData() != null) {
            this.countryList = application.getCountryListData_new().getData().getCountry();
            this.stateList = application.getCountryListData_new().getData().getState();
        }
        // Each service name is kept once, and only when its agency type equals "partner", ignoring
        // case. Entries with a null type are skipped. For example, [A/partner, B/employer,
        // A/Partner] gives [A].
        if (application.getAgencyMasterData_new() != null) {
            for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType() != null) {
                    if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType()
                            .equalsIgnoreCase("partner")) {
                        if (!agencyServiceList.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                            agencyServiceList.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                        }
                    }
                }
            }
        }
        // Position 0 is most popular and position 1 is rating. apply_filter relies on these
        // positions and appends a placeholder at the end.
        order_by_list.add(getString(R.string.most_popular));
        order_by_list.add(getString(R.string.rating));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_partner, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        partner_recycler = view.findViewById(R.id.partner_recycler);
        // Asks for the first page with no filters and the default order. The progress dialog is
        // hidden by the callback once the response or failure arrives.
        getAgencyList(0, 10, null, null, null, agency_type, order_by);
        Utils.showProgressDialog(getContext());


        partner_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the recycler to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // Paging triggers only when the last item is fully visible and no page is in
                // flight. isLoading is set here and cleared when the page is appended or its
                // request fails.
                if (!isLoading && totalItemCount == (layoutManager.findLastCompletelyVisibleItemPosition() + 1)) {
                    // agencyResponse holds the most recent response, so recordsTotal is the
                    // server's total for the current query. For example, with a total of 25,
                    // scrolling past 10 items asks for page 1, past 20 asks for page 2, and at 25
                    // paging stops.
                    if (totalItemCount < agencyResponse.getRecordsTotal()) {
                        pageNumber++;
                        loadMore(pageNumber);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Adds a placeholder row first, so the list shows a pending item while the next page is
     * fetched with the current filters.
     */
    private void loadMore(int pageNumber) {
        adapter.addItem();
        getAgencyList(pageNumber, 10, country_id, state_id, agency_service, agency_type, order_by);
    }

    /**
     * All filter arguments may be null. location_order and language_code are always taken from
     * fields. Every call goes to the same callBack.
     */
    private void getAgencyList(Integer page, Integer size, Integer country_id,
                               Integer state_id, String agency_service, String agency_type, String order_by) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getAgencyList(page, size, country_id, state_id, agency_service, agency_type,
                order_by, location_order,language_code).enqueue(callBack);
    }

    /**
     * Undoes loadMore: it removes the placeholder row and steps pageNumber back, so the next
     * scroll to the end asks for the same page again. It does nothing when no page is in flight or
     * no adapter exists.
     */
    private void cancelLoadMore() {
        if (isLoading && adapter != null) {
            isLoading = false;
            adapter.removeItem();
            pageNumber--;
        }
    }

    /**
     * One callback serves the first load, load-more pages and filter reloads. Only isLoading and
     * adapter tell the kinds of request apart.
     */
    private Callback callBack = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            // Any non-200 code shows an alert and drops a pending load-more row.
            if (response.code() == 200) {
                // The body's string form is parsed again with Gson into an AgencyResponse, which
                // also becomes the source of recordsTotal for paging.
                agencyResponse = gson.fromJson(response.body().toString(), AgencyResponse.class);
                if (agencyResponse.getStatus() == 1) {
                    // A pending page is appended to the existing adapter after its placeholder is
                    // removed. In every other case the list is replaced, as for a first load or a
                    // filter reload.
                    if (adapter != null && isLoading) {
                        if (isLoading) {
                            isLoading = false;
                            adapter.removeItem();
                            adapter.addItem(agencyResponse.getData());
                        }
                    } else if (agencyResponse.getData().size() > 0) {
                        adapter = new AgencySearcgAdapter(getContext(),
                                agencyResponse.getData());
                        partner_recycler.setAdapter(adapter);
                    } else {
                        // The adapter field still gets a new, empty AgencySearcgAdapter, but the
                        // recycler shows a single not-found row with the server's message.
                        adapter = new AgencySearcgAdapter(getContext(),
                                agencyResponse.getData());
                        ArrayList<String> not_found = new ArrayList<>();
                        not_found.add(agencyResponse.getMessage());
                        DataNotFoundAdapterChat adapterNotFount = new DataNotFoundAdapterChat(not_found, getContext(), application);
                        partner_recycler.setAdapter(adapterNotFount);
                    }
                } else {
                    // A status other than 1 shows the server message as the only row and leaves
                    // adapter and isLoading unchanged.
                    ArrayList<String> not_found = new ArrayList<>();
                    not_found.add(agencyResponse.getMessage());
                    DataNotFoundAdapterChat adapterNotFount = new DataNotFoundAdapterChat(not_found, getContext(), application);
                    partner_recycler.setAdapter(adapterNotFount);
                }
            } else {
                cancelLoadMore();
                // getString needs the fragment to be attached, so the alert is skipped after the
                // fragment has been detached.
                if (isAdded()) {
                    String message = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(), message);
                }
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // On a network or parsing failure, the progress dialog is hidden, any pending page is
            // rolled back, and the throwable's message is shown.
            Utils.hideProgressDialog();
            cancelLoadMore();
            Utils.showAlert(getContext(), t.getMessage());
        }
    };

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The filter_search item from this menu opens the filter dialog.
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
        // The toolbar back arrow closes the dialog without sending a request. Values already
        // written to the fields by the spinner listeners stay set.
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.agency_filter);
        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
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
        Button btn_apply = dialog.findViewById(R.id.btn_apply);

        // Country names keep the order of countryList, and the "select country" placeholder is
        // appended last. Spinner index i below the last index therefore maps straight to
        // countryList.get(i).
        if (countryList != null && !countryList.isEmpty()) {
            country_list_string = new ArrayList<>();
            for (int i = 0; i < countryList.size(); i++) {
                country_list_string.add(countryList.get(i).getCountryName());
            }
            if (!country_list_string.contains(getResources().getString(R.string.select_country))) {
                country_list_string.add(getResources().getString(R.string.select_country));
            }

            String[] country_array = country_list_string.toArray(new String[country_list_string.size()]);
            final MySpinnerAdapter country_adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, country_array);
            country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            country_spinner.setAdapter(country_adapter);
            // Restores the previously chosen country by finding the index of its id in
            // countryList.
            if (country_id != null) {
                for (int i = 0; i < countryList.size(); i++) {
                    if (Objects.equals(countryList.get(i).getCountryId(), country_id)) {
                        country_spinner.setSelection(i);
                        break;
                    }
                }
            } else {
                country_spinner.setSelection(country_adapter.getCount());
            }
            country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The last position is the placeholder and is ignored. Picking a different
                    // country clears state_id, so a state from another country is never sent.
                    // Picking the same country again keeps it.
                    if (country_list_string.size() - 1 != i) {
                        if (!Objects.equals(country_id, countryList.get(i).getCountryId())) {
                            state_id = null;
                        }
                        country_id = countryList.get(i).getCountryId();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only states whose country id equals country_id are listed, in
                                // stateList order, followed by the "select state" placeholder.
                                state_list_string = new ArrayList<>();
                                for (int j = 0; j < stateList.size(); j++) {
                                    if (Objects.equals(stateList.get(j).getCountryId(), country_id)) {
                                        state_list_string.add(stateList.get(j).getStateName());
                                    }
                                }
                                if (!state_list_string.contains(getResources().getString(R.string.select_state))) {
                                    state_list_string.add(getResources().getString(R.string.select_state));
                                }

                                String[] state_array = state_list_string.toArray(new String[state_list_string.size()]);
                                final MySpinnerAdapter state_adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, state_array);
                                state_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                state_spinner.setAdapter(state_adapter);
                                // pos counts only the states of the chosen country, so it matches
                                // the spinner index. For example, if that country's states sit at
                                // stateList indices 3, 7 and 9, the state at index 7 is selected
                                // at position 1.
                                if (state_id != null) {
                                    int pos = 0;
                                    for (int j = 0; j < stateList.size(); j++) {
                                        if (Objects.equals(stateList.get(j).getCountryId(), country_id)) {
                                            if (Objects.equals(stateList.get(j).getStateId(), state_id)) {
                                                state_spinner.setSelection(pos);
                                                break;
                                            }
                                            pos++;
                                        }
                                    }
                                } else {
                                    state_spinner.setSelection(state_adapter.getCount());
                                }
                                state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Walks stateList the same way, counting only the chosen
                                        // country's states, to turn spinner position i back into a
                                        // state id.
                                        if (state_list_string.size() - 1 != i) {
                                            int pos = 0;
                                            for (int j = 0; j < stateList.size(); j++) {
                                                if (Objects.equals(stateList.get(j).getCountryId(), country_id)) {
                                                    if (pos == i) {
                                                        state_id = stateList.get(j).getStateId();
                                                        break;
                                                    }
                                                    pos++;
                                                }
                                            }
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
        }
        // agency_service holds ids, but the spinner shows names. Each id is matched back to its
        // service name. For example, "3, 7" splits into "3" and " 7", and both are trimmed before
        // parsing.
        agency_service_spinner.setItems(agencyServiceList);
        if (agency_service != null) {
            ArrayList<String> agencyServiceSet = new ArrayList<>();
            String[] array = agency_service.split(",");
            if (application.getAgencyMasterData_new() != null) {
                for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                    for (int j = 0; j < array.length; j++) {
                        if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId() == Integer.parseInt(array[j].trim())) {
                            if (!agencyServiceSet.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                                agencyServiceSet.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                                break;
                            }
                        }
                    }
                }
            }
            agency_service_spinner.setSelection(agencyServiceSet);
        }
        // order_by_list is a field reused each time the dialog opens, so the placeholder is added
        // only once and stays last.
        if (!order_by_list.contains(getResources().getString(R.string.select_order_by))) {
            order_by_list.add(getResources().getString(R.string.select_order_by));
        }
        String[] array = order_by_list.toArray(new String[order_by_list.size()]);
        final MySpinnerAdapter adapter_time = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, array);
        adapter_time.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_by_spinner.setAdapter(adapter_time);
        if (order_by != null) {
            // A value matching the localized "most popular" string or the default selects
            // position 0. Any other non-null value selects position 1.
            if (order_by.equalsIgnoreCase(getString(R.string.most_popular)) || order_by.equalsIgnoreCase("Most Popular")) {
                order_by_spinner.setSelection(0);
            } else {
                order_by_spinner.setSelection(1);
            }
        } else {
            // order_by is null after the cancel button was used, so the placeholder is shown.
            order_by_spinner.setSelection(adapter_time.getCount());
        }
        order_by_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder position is ignored. The chosen display text itself becomes
                // order_by and is sent to the server on the next request.
                if (order_by_list.size() - 1 != position) {
                    order_by = order_by_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Clears every filter, including order_by, and reloads page 0. Unlike apply, no progress
        // dialog is shown, and isLoading is left as it is.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                country_id = null;
                state_id = null;
                agency_service = null;
                order_by = null;
                pageNumber = 0;
                getAgencyList(0, 10, country_id, state_id, agency_service, agency_type, order_by);

                dialog.cancel();
            }
        });
        btn_apply.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Each selected name is matched to its service id, ignoring case, and each id is
                // kept once. An empty selection clears the service filter.
                if (agency_service_spinner.getSelectedStrings().size() > 0) {
                    ArrayList<Integer> services_id_list = new ArrayList<>();
                    if (application.getAgencyMasterData_new() != null) {
                        for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                            for (int j = 0; j < agency_service_spinner.getSelectedStrings().size(); j++) {
                                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName()
                                        .equalsIgnoreCase(agency_service_spinner.getSelectedStrings().get(j))) {
                                    if (!services_id_list.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId())) {
                                        services_id_list.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // "[1, 2, 3]" -> "1, 2, 3"
                    agency_service = Arrays.toString(services_id_list.toArray()).substring(1, Arrays.toString(services_id_list.toArray()).length() - 1);
                } else {
                    agency_service = null;
                }

                // pageNumber restarts at 0 for the new query. isLoading is cleared here, so the
                // response replaces the adapter instead of appending to it.
                isLoading = false;
                // The request is sent with the fields as they stand, including any country, state
                // or order chosen in the spinners.
                getAgencyList(0, 10, country_id, state_id, agency_service, agency_type, order_by);
                Utils.showProgressDialog(getContext());
                pageNumber = 0;
                dialog.cancel();
            }
        });
    }
}
