/*
 * Third pricing page for partner services: lists EmployerPlanPricingActivity.planAdapter2 and, on
 * continue, opens the chosen partner plan's affiliation link in whatever app handles ACTION_VIEW.
 * The link comes from the pricing response cached in preferences under PRICING_DATA, which is
 * parsed once when the view is built. The adapter's selected value is used as an index into that
 * response's partner plan list, so the adapter rows and the cached list must be in the same order.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;

public class MypricingFragment2 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView pricing_plan_recycler;
    Button btn_continue;

    FirebaseAnalytics mFirebaseAnalytics;

    IxteTiaApplication application;

    List<Country> countries;
    PreferencesHelper preferencesHelper;

    public MypricingFragment2() {
        // Required empty public constructor
    }

    public static MypricingFragment2 newInstance(String param1, String param2) {
        MypricingFragment2 fragment = new MypricingFragment2();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mypricing2, container, false);
        pricing_plan_recycler = view.findViewById(R.id.pricing_plan_recycler);
        btn_continue = view.findViewById(R.id.btn_continue);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        application = (IxteTiaApplication) getActivity().getApplication();
        // Reads the country list through the application's cached data; each step of this chain is
        // dereferenced, so that data is expected to be loaded before this view is built.
        countries = application.getCountryListData_new().getData().getCountry();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());

        // The cached JSON is parsed once here, and the click listener captures this local, so
        // later changes to the stored pricing data are not seen until the view is created again.
        EmployerPlanPricingResponse employerPlanPricingResponse = new Gson().fromJson(preferencesHelper.getString(Constant.PRICING_DATA), EmployerPlanPricingResponse.class);

        pricing_plan_recycler.setLayoutManager(layoutManager);

        btn_continue = view.findViewById(R.id.btn_continue);
        // The shared static adapter keeps its selection across view recreation, and the click
        // handler reads that selection.
        pricing_plan_recycler.setAdapter(EmployerPlanPricingActivity.planAdapter2);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (EmployerPlanPricingActivity.planAdapter2.getSelected() != null) {

                    // the selected value is the position of the partner plan; open its affiliate link
                    String getPosition = EmployerPlanPricingActivity.planAdapter2.getSelected();
                    // A selection of "2" is parsed to 2 and opens the third partner plan's
                    // affiliation link; a non-numeric selection would make Integer.parseInt throw
                    // NumberFormatException.
                    Intent redirectiontoWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(employerPlanPricingResponse.getData().getPartnerServicePlan().get(
                            Integer.parseInt(getPosition)).getAffiliationLink()));
                    startActivity(redirectiontoWebsite);

                } else {
                    // Without a selection no link is opened, and the user is asked to pick a plan.
                    Utils.showAlert(getContext(), getString(R.string.please_select_plan_first));
                }
            }
        });

        return view;
    }
}
