/*
 * Shows a scrolling, paged list of agencies of type "association" and lets the user filter it by
 * country, state, services and sort order. onCreate reads the user's country id and language from
 * preferences, along with the country, state and association-service data held by the application.
 * onCreateView then requests page 0, and the scroll listener asks for further pages through
 * loadMore. Every request reports to one shared callBack, which uses isLoading and the adapter
 * field to decide whether to append a page, replace the list or show a message. The filter dialog
 * writes country_id, state_id, agency_service and order_by, and later page requests reuse those
 * fields.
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
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssociationFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView association_recycler;
    AgencyResponse agencyResponse;
    AgencySearcgAdapter adapter;
    PreferencesHelper preferencesHelper;
    /**
     * The current country and state filters, where null means no filter. The dialog's spinners set
     * them, and loadMore sends them again with each next page.
     */
    Integer country_id,state_id;
    /**
     * Parsed from the stored COUNTRY_ID preference and sent with every request. Integer.parseInt
     * throws NumberFormatException if the stored text is not a whole number.
     */
    Integer location_order;
    String language_code;
    /**
     * Distinct names of the association-type services, filled once in onCreate. They are the items
     * of the multi-select service spinner.
     */
    ArrayList<String>agencyServiceList = new ArrayList<>();
    IxteTiaApplication application;
    List<Country>countryList;
    List<State>stateList;
    /**
     * Comma-separated service ids built by the apply button, for example "4, 9", or null for no
     * service filter. Reopening the dialog parses it back to names.
     */
    String agency_service;
    String agency_type = "association";
    ArrayList<String>order_by_list = new ArrayList<>();
    ArrayList<String>country_list_string;
    ArrayList<String>state_list_string;
    /**
     * Starts as a fixed English label that the dialog recognises. Afterwards it holds a localized
     * spinner entry, or null once the dialog's cancel button is used.
     */
    String order_by = "Most Popular";
    /**
     * Index of the last page requested. It is incremented before each loadMore, decremented when
     * that request fails, and reset to 0 by both dialog buttons.
     */
    int pageNumber = 0;
    /**
     * True while a next-page request is in flight. It stops further scroll-triggered requests and
     * tells callBack to append the page rather than replace the list.
     */
    boolean isLoading = false;
    public AssociationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AssociationFragment.
     */
    public static AssociationFragment newInstance(String param1, String param2) {
        AssociationFragment fragment = new AssociationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       // Without this call onCreateOptionsMenu is never invoked, and the filter item would not
       // appear.
       setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        preferencesHelper=new PreferencesHelper(Constant.USER_PREFS,getActivity());

        preferencesHelper.getString(Constant.COUNTRY_NAME);
        // A missing preference leaves location_order null, and the requests then carry no location
        // ordering value.
        if (preferencesHelper.getString(Constant.COUNTRY_ID)!=null){
            location_order = Integer.parseInt(preferencesHelper.getString(Constant.COUNTRY_ID));
        }
        else {
            location_order = null;
        }
        language_code = preferencesHelper.getString(Constant.LANGUAGE);

        application = (IxteTiaApplication) getActivity().getApplication();
        application = (IxteTiaApplication) getActivity().getApplication();
        // The call chain dereferences each result, so the application must already hold the
        // country list data before this fragment is created.
        countryList = application.getCountryListData_new().getData().getCountry();
        stateList = application.getCountryListData_new().getData().getState();


        // Keeps only master entries whose type equals "association", ignoring case and skipping
        // null types. A name shared by several service ids is added only once.
        if (application.getAgencyMasterData_new() != null){
            for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType() != null) {
                    if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getAgencyType().equalsIgnoreCase("association")) {
                        if (!agencyServiceList.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                            agencyServiceList.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                        }
                    }
                }
            }
        }



        // These two fixed entries come first. apply_filter later appends the select_order_by
        // placeholder after them, and its contains check stops the placeholder being added again
        // on every dialog opening.
        order_by_list.add(getString(R.string.most_popular));
        order_by_list.add(getString(R.string.rating));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_association, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        association_recycler = view.findViewById(R.id.association_recycler);
        // The first page ignores the filter fields and sends only the sort order. Retrofit
        // delivers callbacks on the main thread, so the progress dialog shown next is always
        // hidden later by callBack.
        getAgencyList(0,10,null, null,null,agency_type,order_by);
        Utils.showProgressDialog(getContext());

        association_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the recycler to use a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int numItems = linearLayoutManager.getItemCount();

                if (!isLoading){
                    try {
                        // A page is requested only when the last item is fully visible and fewer
                        // items are shown than recordsTotal. For example, with 10 items,
                        // recordsTotal 25 and position 9, loadMore(1) is called. Before the first
                        // response agencyResponse is still null, so the exception is caught here.
                        if (position == numItems-1 && numItems < agencyResponse.getRecordsTotal()){
                            loadMore(++pageNumber);
                            isLoading = true;
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * The item appended here is taken off again with removeItem() in callBack, whether the page
     * arrives or fails. The current filter fields are sent with the page.
     */
    private void loadMore(int pageNumber) {
        adapter.addItem();
        getAgencyList(pageNumber,10,country_id, state_id,agency_service,agency_type,order_by);
    }



    /**
     * Every call site uses a page size of 10. Each request also carries location_order and
     * language_code, and all results go to the single callBack.
     */
    private void getAgencyList(Integer pageIndex, Integer pageSize, Integer countryId, Integer stateId, String serviceName, String agencyType, String orderBy) {
        ApiClient.getClient().create(ApiInterface.class).getAgencyList(pageIndex,pageSize,countryId,stateId,serviceName,agencyType,orderBy,location_order,language_code)
                .enqueue(callBack);
    }

    /**
     * The raw body is turned back into text and parsed by Gson, so the body object's toString()
     * must produce the JSON text.
     */
    private Callback callBack = new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            Utils.hideProgressDialog();
            if (response.code() == 200 || response.body()!=null) {
                Gson gson = new Gson();
                agencyResponse = gson.fromJson(response.body().toString(), AgencyResponse.class);
                if (agencyResponse.getStatus() == 1) {

                   // Append path: a scroll-triggered page is in flight, so the extra item from
                   // loadMore is removed and the new rows are added. Any other successful
                   // response, such as the first load or a filter change, rebuilds the list below.
                   if (adapter!=null&&isLoading){
                       if (isLoading) {
                           isLoading = false;
                           adapter
                                   .removeItem();
                           adapter
                                   .addItem(agencyResponse.getData());
                       }
                            }
                    else {
                       // With an empty result the field adapter is still created, so a later
                       // loadMore has a target, while the recycler shows the server's message
                       // instead.
                       if (agencyResponse.getData().size() > 0) {
                           adapter = new AgencySearcgAdapter(getContext(),agencyResponse.getData());
                           association_recycler.setAdapter(adapter);
                       }
                       else{
                           adapter = new AgencySearcgAdapter(getContext(),agencyResponse.getData());
                           ArrayList<String>message_list = new ArrayList<>();
                           message_list.add(agencyResponse.getMessage());
                           // This local variable hides the adapter field, so the field keeps the
                           // AgencySearcgAdapter.
                           DataNotFoundAdapterChat adapter = new DataNotFoundAdapterChat(message_list,getContext(),application);
                           association_recycler.setAdapter(adapter);


                       }
                    }
                }
                else {
                    // A status other than 1 shows the server's message and leaves the adapter
                    // field unchanged.
                    ArrayList<String>message_list = new ArrayList<>();
                    message_list.add(agencyResponse.getMessage());
                    DataNotFoundAdapterChat adapter = new DataNotFoundAdapterChat(message_list,getContext(),application);
                    association_recycler.setAdapter(adapter);
                }
            }

            else {

                // Rolls back a failed next page. For example, if page 2 fails, pageNumber drops to
                // 1, so the next scroll asks for page 2 again.
                if (adapter != null && isLoading) {
                    isLoading = false;
                    adapter.removeItem();
                    pageNumber--;
                }
                // getString needs the fragment to be attached. A response that arrives after the
                // fragment is detached skips the alert.
                if (isAdded()) {
                    String message=getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(getContext(),message);
                }
            }

        }

        @Override
        public void onFailure(Call call, Throwable t) {

            Utils.hideProgressDialog();
            // The same rollback as for a failed response, so a network error on a later page can
            // be retried by scrolling.
            if (adapter != null && isLoading) {
                isLoading = false;
                adapter.removeItem();
                pageNumber--;
            }
            Utils.showAlert(getContext(),t.getMessage());
        }
    };


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // filter_menu supplies the filter_search item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.filter_search) {
            filter_dialog();
            return true;
        }
        // If we got here, the user's action was not recognized.
        // Invoke the superclass to handle it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new full-screen dialog is built on each opening. The back arrow dismisses it without
     * changing any filter field.
     */
    private void filter_dialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.agency_filter);
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        MultiSelectSpinner agency_service_spinner = dialog.findViewById(R.id.agency_service_spinner);
        CustomSpinnerSelection order_by_spinner = dialog.findViewById(R.id.order_by_spinner);

        Button cancel = dialog.findViewById(R.id.cancel);
        Button btn_apply = dialog.findViewById(R.id.btn_apply);

        // Rebuilt on each opening with the placeholder appended last. Spinner positions 0 to n-1
        // therefore line up with countryList indexes, and the last position means "no country".
        country_list_string = new ArrayList<>();
        for (int i=0;i<countryList.size();i++){
            country_list_string.add(countryList.get(i).getCountryName());
        }
        if (!country_list_string.contains(getResources().getString(R.string.select_country))) {
            country_list_string.add(getResources().getString(R.string.select_country));
        }

        String[] langS = country_list_string.toArray(new String[country_list_string.size()]);
        MySpinnerAdapter adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, langS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(adapter);
        if (country_id !=null) {

            for (int i = 0; i < countryList.size(); i++) {
                if (Objects.equals(countryList.get(i).getCountryId(), country_id)) {
                    country_spinner.setSelection(i);
                    break;
                }
            }

        } else {
            country_spinner.setSelection(adapter.getCount());
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the placeholder and is ignored. Choosing a different
                // country clears state_id so a state from another country is not sent. Reselecting
                // the saved country when the dialog reopens keeps it.
                if (country_list_string.size() - 1 != position) {

                    if (!Objects.equals(country_id, countryList.get(position).getCountryId())) {
                        state_id = null;
                    }
                    country_id = countryList.get(position).getCountryId();

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // For example, with states A (country 1), B (country 2) and C (country
                            // 1) and country 1 chosen, the entries are A, C and then the
                            // placeholder.
                            state_list_string = new ArrayList<>();
                            // states of the chosen country, in the same order as the spinner entries
                            List<State> country_state_list = new ArrayList<>();
                            for(int j = 0 ; j<stateList.size();j++){
                                if(Objects.equals(stateList.get(j).getCountryId(), country_id)){
                                    state_list_string.add(stateList.get(j).getStateName());
                                    country_state_list.add(stateList.get(j));
                                }
                            }

                            if (!state_list_string.contains(getResources().getString(R.string.select_state))) {
                                state_list_string.add(getResources().getString(R.string.select_state));
                            }

                            String[] langS = state_list_string.toArray(new String[state_list_string.size()]);
                            MySpinnerAdapter adapter = new MySpinnerAdapter(getContext(), R.layout.custom_spiner_item, langS);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            state_spinner.setAdapter(adapter);
                            if (state_id !=null) {

                                for (int i = 0; i < country_state_list.size(); i++) {
                                    if (Objects.equals(country_state_list.get(i).getStateId(), state_id)) {
                                        state_spinner.setSelection(i);
                                        break;
                                    }
                                }

                            } else {
                                state_spinner.setSelection(adapter.getCount());
                            }
                            state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Positions before the placeholder index into
                                    // country_state_list, not stateList, so the id matches the
                                    // shown name.
                                    if (state_list_string.size()-1!=position) {
                                        state_id = country_state_list.get(position).getStateId();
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

        // Restores the earlier service choice. For example, "4, 9" splits into "4" and " 9", is
        // trimmed and parsed, and each master entry with either id contributes its name once. A
        // part that is not a whole number makes Integer.parseInt throw.
        agency_service_spinner.setItems(agencyServiceList);
       if (agency_service!=null){
           ArrayList<String>agency_sevice_list = new ArrayList<>();

           String[] splited = agency_service.split(",");
           if (application.getAgencyMasterData_new() != null) {
               for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                   for (int j = 0; j < splited.length; j++) {
                       if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId()==Integer.parseInt(splited[j].trim())) {
                           if (!agency_sevice_list.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName())) {
                               agency_sevice_list.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName());
                           }
                           break;
                       }
                   }
               }
           }
           agency_service_spinner.setSelection(agency_sevice_list);
       }

        // order_by_list is a field that outlives the dialog, so the placeholder is appended only
        // on the first opening.
        if (!order_by_list.contains(getResources().getString(R.string.select_order_by))) {
            order_by_list.add(getResources().getString(R.string.select_order_by));
        }

        String[] gender_str = order_by_list.toArray(new String[order_by_list.size()]);
        MySpinnerAdapter genderCode = new MySpinnerAdapter(getContext(),R.layout.custom_spiner_item,gender_str);
        genderCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_by_spinner.setAdapter(genderCode);
        // Position 0 is most popular and position 1 is rating, matching the order used in
        // onCreate. Any order_by value other than most popular or the initial "Most Popular"
        // selects rating.
        if (order_by!=null) {
            if (order_by.equalsIgnoreCase(getString(R.string.most_popular)) || order_by.equalsIgnoreCase("Most Popular")) {
                order_by_spinner.setSelection(0);
            } else {
                order_by_spinner.setSelection(1);
            }
        }
        else {
            // order_by is null only after cancel, so the placeholder entry is selected.
            order_by_spinner.setSelection(genderCode.getCount());
        }
        order_by_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder leaves order_by unchanged. Any other entry stores its localized
                // text, which is sent as the sort order.
                if(order_by_list.size()-1!=position){
                    order_by = order_by_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Clears every filter and reloads page 0 at once, without a progress dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                country_id = null;
                state_id = null;
                agency_service = null;
                order_by = null;
                pageNumber = 0;
                getAgencyList(0,10,country_id,state_id,agency_service,agency_type,order_by);
                dialog.dismiss();
            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the selected names back to ids. Each master entry whose name matches any
                // selection adds its id, so a name shared by ids 4 and 9 yields both.
                if (agency_service_spinner.getSelectedStrings().size()>0) {
                    ArrayList<Integer> service_list = new ArrayList<>();
                    if (application.getAgencyMasterData_new() != null) {
                        for (int i = 0; i < application.getAgencyMasterData_new().getData().getAgencyService().size(); i++) {
                            for (int j = 0; j < agency_service_spinner.getSelectedStrings().size(); j++) {
                                if (application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceName().equalsIgnoreCase(agency_service_spinner.getSelectedStrings().get(j))) {
                                    if (!service_list.contains(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId())) {
                                        service_list.add(application.getAgencyMasterData_new().getData().getAgencyService().get(i).getServiceId());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Arrays.toString gives "[4, 9]", and the substring drops the brackets,
                    // leaving "4, 9".
                    agency_service = Arrays.toString(service_list.toArray()).substring(1, Arrays.toString(service_list.toArray()).length() - 1);
                }
                else {

                    agency_service = null;
                }
                // Clearing isLoading makes callBack replace the list with the filtered page rather
                // than append to it. Resetting pageNumber makes the next scroll request page 1.
                isLoading = false;
                getAgencyList(0,10,country_id, state_id,agency_service,agency_type,order_by);
                Utils.showProgressDialog(getContext());
                pageNumber = 0;

             dialog.dismiss();
            }
        });


    }

}
