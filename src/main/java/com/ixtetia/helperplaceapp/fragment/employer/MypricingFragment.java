/*
 * Lists the plans held by the static EmployerPlanPricingActivity.planAdapter and, on continue,
 * passes the plan lists on to SelectPlanDetail. The fragment owns no plan data: the adapter, its
 * selection and its price, currency and product-id lists all live on the activity's static field,
 * which must be assigned before this view is built. A continue press either logs an add-to-cart
 * analytics event and opens the detail screen, or asks the user to pick a plan first.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail;
import com.ixtetia.helperplaceapp.activity.employer.EmployerPlanPricingActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;

public class MypricingFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView pricing_plan_recycler;
    Button btn_continue;

    FirebaseAnalytics mFirebaseAnalytics;

    IxteTiaApplication application;

    public MypricingFragment() {
        // Required empty public constructor
    }

    public static MypricingFragment newInstance(String param1, String param2) {
        MypricingFragment fragment = new MypricingFragment();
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
        View view = inflater.inflate(R.layout.fragment_mypricing, container, false);
        pricing_plan_recycler = view.findViewById(R.id.pricing_plan_recycler);
        btn_continue = view.findViewById(R.id.btn_continue);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        application = (IxteTiaApplication) getActivity().getApplication();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        pricing_plan_recycler.setLayoutManager(layoutManager);

        btn_continue = view.findViewById(R.id.btn_continue);
        // The adapter instance is shared through the static field, so a selection made in this
        // list survives view recreation and is what the click handler reads.
        pricing_plan_recycler.setAdapter(EmployerPlanPricingActivity.planAdapter);


        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null selection means no plan is picked yet, and only then is the alert shown
                // instead of moving on.
                if (EmployerPlanPricingActivity.planAdapter.getSelected() != null) {
                    Log.d("getSelected", "getSelected");
                    Bundle bundle = new Bundle();
                    bundle.putString("add_to_cart", "add_to_cart");
                    // Logs Firebase's standard ADD_TO_CART event with a single string parameter,
                    // once for each press that has a selection, before the screen opens.
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
                    Intent intent = new Intent(getContext(), SelectPlanDetail.class);
                    // All three lists are taken whole from the adapter, not just the selected
                    // entry, and are sent as string-array-list extras under the Constant keys.
                    intent.putStringArrayListExtra(Constant.planAdapterPrice, EmployerPlanPricingActivity.planAdapter.getPlanPrices());
                    intent.putStringArrayListExtra(Constant.planAdapterCurrency, EmployerPlanPricingActivity.planAdapter.getPlanCurrency());
                    intent.putStringArrayListExtra(Constant.planAdapterProductId, EmployerPlanPricingActivity.planAdapter.getProductIDs());
                    startActivity(intent);
                } else {
                    Utils.showAlert(getContext(), getString(R.string.please_select_plan_first));
                }
            }
        });

        return view;
    }
}
