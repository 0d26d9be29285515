/*
 * Second pricing page: lists the plans in the static EmployerPlanPricingActivity.planAdapter1 and,
 * once a plan is picked, logs an add-to-cart analytics event and opens SelectPlanDetail1. Unlike
 * the first page, its intent carries no extras. Without a selection, the continue button only
 * shows a please-select-a-plan alert.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail1;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.util.Utils;

public class MypricingFragment1 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView pricing_plan_recycler;
    Button btn_continue;

    FirebaseAnalytics mFirebaseAnalytics;

    IxteTiaApplication application;
    float total_check = 0.0f;

    public MypricingFragment1() {
        // Required empty public constructor
    }

    public static MypricingFragment1 newInstance(String param1, String param2) {
        MypricingFragment1 fragment = new MypricingFragment1();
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
        View view = inflater.inflate(R.layout.fragment_mypricing1, container, false);
        pricing_plan_recycler = view.findViewById(R.id.pricing_plan_recycler);
        btn_continue = view.findViewById(R.id.btn_continue);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        application = (IxteTiaApplication) getActivity().getApplication();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        pricing_plan_recycler.setLayoutManager(layoutManager);

        btn_continue = view.findViewById(R.id.btn_continue);
        // The adapter is a static field on the activity, so it must be assigned before this view
        // is built, and its selection outlives this fragment's view.
        pricing_plan_recycler.setAdapter(EmployerPlanPricingActivity.planAdapter1);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-null selection is the only condition checked before logging and
                // navigating.
                if(EmployerPlanPricingActivity.planAdapter1.getSelected()!=null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("add_to_cart", "add_to_cart");
                    // Logs the same standard ADD_TO_CART event as the first pricing page, with one
                    // string parameter.
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
                    // Starts the detail screen with a bare intent and no extras.
                    Intent intent = new Intent(getContext(), SelectPlanDetail1.class);
                    startActivity(intent);
                }
                else{
                    // Without a selection nothing opens, and the user is told to choose a plan
                    // first.
                    Utils.showAlert(getContext(),getString(R.string.please_select_plan_first));
                }
            }
        });

        return view;
    }
}
