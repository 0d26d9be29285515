/*
 * Shows a list of pricing plans and moves the user on to a plan-detail screen. The list is backed
 * by the static planAdapter3 held on EmployerPlanPricingActivity. The fragment builds no adapter
 * of its own and reads the user's choice straight from that shared object when Continue is tapped.
 * With a selection, it logs an analytics event and starts SelectPlanDetail3 with the adapter's
 * price, currency and product-id lists; with no selection it shows an alert instead.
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
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail3;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;

public class MypricingFragment3 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public int REQUEST_CODE = 500;

    RecyclerView pricing_plan_recycler;

    Button btn_continue;

    FirebaseAnalytics mFirebaseAnalytics;

    public MypricingFragment3() {
    }

    /**
     * Factory that packs the two strings into the arguments Bundle, which onCreate reads back;
     * arguments survive the fragment being recreated by the system, unlike values passed to a
     * constructor.
     */
    public static MypricingFragment3 newInstance(String param1, String param2) {
        MypricingFragment3 fragment = new MypricingFragment3();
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
        View view =  inflater.inflate(R.layout.fragment_mypricing3, container, false);
        pricing_plan_recycler = (RecyclerView)view.findViewById(R.id.pricing_plan_recycler);
        btn_continue = (Button)view.findViewById(R.id.btn_continue);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        pricing_plan_recycler.setLayoutManager(linearLayoutManager);
        btn_continue = view.findViewById(R.id.btn_continue);
        // Sets the activity's shared adapter, so the list shows whatever plans that activity
        // loaded and a row the user taps is recorded in that adapter, not in this fragment.
        pricing_plan_recycler.setAdapter(EmployerPlanPricingActivity.planAdapter3);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null getSelected is the only gate; the selected item itself is not put in
                // the intent, only the adapter's three full lists.
                if (EmployerPlanPricingActivity.planAdapter3.getSelected() != null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("add_to_cart","add_to_cart");
                    mFirebaseAnalytics.logEvent("add_to_cart", bundle);
                    Intent intent = new Intent(getContext(), SelectPlanDetail3.class);
                    // Prices, currencies and product IDs travel as three separate string lists
                    // under keys from Constant, for SelectPlanDetail3 to read back.
                    intent.putStringArrayListExtra(Constant.planBoosterAdapterPrice,EmployerPlanPricingActivity.planAdapter3.getPlanPrices());
                    intent.putStringArrayListExtra(Constant.planBoosterAdapterCurrency,EmployerPlanPricingActivity.planAdapter3.getPlanCurrency());
                    intent.putStringArrayListExtra(Constant.planBoosterAdapterProductId,EmployerPlanPricingActivity.planAdapter3.getProductIDs());
                    startActivity(intent);

                } else {
                    Utils.showAlert(getContext(), getString(R.string.please_select_plan_first));
                }
            }
        });
        return view;
    }
}
