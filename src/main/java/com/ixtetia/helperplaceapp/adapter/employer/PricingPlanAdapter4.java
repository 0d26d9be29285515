/*
 * Shows a list of normal subscription plans as pricing cards, reading them from the normal plan
 * list of one data item. Each card shows the plan name, an optional duration line, up to three
 * feature lines, and a price and currency taken from static lists in MainActivity that are shared
 * across the app. Selection is kept in each plan's checked flag: showSelectedData sets it,
 * getSelected and getSelectedData read it, and populateView highlights the checked card. A tap on
 * a card goes to the listener set through SetOnItemClickListener, and a tap on the features row
 * opens a full-screen dialog listing all of that plan's features.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.GetSubscriptionPlanDatum1;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.DecimalFormat;

public class PricingPlanAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Holds the adapter's data; every bind, the item count and the selection methods all index
     * into its normal plan list by position.
     */
    GetSubscriptionPlanDatum1.Datum1 pricingList;
    Activity activity;

    /**
     * Null until SetOnItemClickListener is called, and card taps do nothing while it is null.
     */
    private RecyclerViewClickListener mListener;
    String job_title = null;
    private BillingClient billingClient;
    /**
     * Only the context and the plan data are set here; prices are read later from MainActivity at
     * bind time.
     */
    public PricingPlanAdapter4(Context context, GetSubscriptionPlanDatum1.Datum1 pricingList) {
        this.context = context;
        this.pricingList = pricingList;
    }
    String planType="";

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the pricing_plan2 layout for each card.
        View view = LayoutInflater.from(context).inflate(R.layout.pricing_plan2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = ((MyViewHolder) holder);
            populateView(myViewHolder, position);

        }
    }

    /**
     * Every view is given an explicit state on each bind, because recycled holders keep the
     * visibility and text left by an earlier position.
     */
    private void populateView(MyViewHolder holder, final int position) {
        DecimalFormat df2 = new DecimalFormat();
        df2.setMaximumFractionDigits(2);

        // The plan marked by showSelectedData gets the highlight colour, and every other plan gets
        // the plain background.
        if (pricingList.getNormalPlan().get(position).isChecked()) {
            ((MyViewHolder) holder).card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.quantum_yellow50));
        } else {
            ((MyViewHolder) holder).card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.background_color));
        }
        holder.txt_name.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getPlanName()));

        // The duration is shown only when it is non-null and non-zero; for 7 the text is the
        // post_for string, " 7 ", then the days string.
        if (pricingList.getNormalPlan().get(position).getPlanDuration()!=null&&pricingList.getNormalPlan().get(position).getPlanDuration() != 0) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(context.getResources().getString(R.string.post_for)+ " " + pricingList.getNormalPlan().get(position).getPlanDuration()+" "+context.getString(R.string.days));
        } else {
            holder.duration.setVisibility(View.GONE);
        }


        // The details row is hidden for plans with no features, so the dialog can only be opened
        // when there is something to list.
        if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().size() > 0) {
            holder.work_detail.setVisibility(View.VISIBLE);
        } else {
            holder.work_detail.setVisibility(View.GONE);
        }
        // With an empty feature list, all feature texts and icons are hidden.
        if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().isEmpty() ||pricingList.getNormalPlan().get(position).getVwUserPlanFeatures()==null) {

            holder.feature_1.setVisibility(View.GONE);
            holder.feature_2.setVisibility(View.GONE);
            holder.feature_3.setVisibility(View.GONE);
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
        } else {
            // All six views are shown first, and the branches below hide the rows that have no
            // feature.
            holder.feature_1.setVisibility(View.VISIBLE);
            holder.feature_2.setVisibility(View.VISIBLE);
            holder.feature_3.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            // The card shows at most the first three features, for example indexes 0 to 2 of a
            // four-feature plan, and the dialog shows the rest.
            if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().size() > 2) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(2).getFeatureName().trim()));

            }  else if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().size() > 1) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            } else {
                // One feature: only the first row stays visible.
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setVisibility(View.GONE);
                holder.feature_3.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            }
        }

        // Prices come from the static lists MainActivity.allProductID, allPlanCurrency and
        // allPlanPrices. They are parallel by index and must be filled before binding. The first
        // ID equal to this plan's Google plan ID wins. If none match, the price views stay
        // empty. getGooglePlanId() must not be null.
        holder.tv_currency.setText("");
        holder.price.setText("");
        for(int i=0;i<MainActivity.allProductID.size();i++)
        {

            if(pricingList.getNormalPlan().get(position).getGooglePlanId().equals(MainActivity.allProductID.get(i)))
            {
                holder.tv_currency.setText(MainActivity.allPlanCurrency.get(i));
                holder.price.setText(MainActivity.allPlanPrices.get(i));
                break;
            }
        }


        // Set again on every bind, capturing the position this holder was bound to.
        holder.work_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, so each one shows the plan's current name and
                // features.
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.find_candidate_diilogview);

                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                // The toolbar's back arrow and the diloag_back text both dismiss the dialog.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                toolbar.setTitle(context.getResources().getString(R.string.app_name));

                MyTextViewMedium diloagBack = dialog.findViewById(R.id.diloag_back);
                MyTextViewMedium txtTitle = dialog.findViewById(R.id.txt_title);
                txtTitle.setVisibility(View.VISIBLE);

                txtTitle.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getPlanName()));
                diloagBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The full feature list of the plan is passed in, not only the three shown on the
                // card.
                PricingDetailAdapter4 pricingDetailAdapter2 = new PricingDetailAdapter4(context, pricingList.getNormalPlan().get(position).getVwUserPlanFeatures());
                recyclerView.setAdapter(pricingDetailAdapter2);
                dialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {

        // One card per normal plan.
        return pricingList.getNormalPlan().size();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }


    /**
     * Caches the row's child views once per inflation, so binding only sets values on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium txt_name, feature_1, feature_2, feature_3, tv_currency, price, duration;
        ImageView img1, img2, img3;
        CardView card_view_layout;
        LinearLayout work_detail;
        ConstraintLayout clLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            feature_1 = itemView.findViewById(R.id.feature_1);
            feature_2 = itemView.findViewById(R.id.feature_2);
            feature_3 = itemView.findViewById(R.id.feature_3);
            work_detail = itemView.findViewById(R.id.work_detail);
            card_view_layout = itemView.findViewById(R.id.card_view_layout);
            tv_currency = itemView.findViewById(R.id.tv_currency);
            price = itemView.findViewById(R.id.price);
            duration = itemView.findViewById(R.id.duration);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            clLayout = itemView.findViewById(R.id.clLayout);
            // The whole card is a click target, separate from the details row listener set during
            // bind.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) if the holder is not bound to
                // an item, and the listener receives it unchanged.
                mListener.onClick(v, getAdapterPosition());
            }

        }
    }


    /**
     * Checks the plan at position and unchecks all others, so at most one is checked. The list is
     * redrawn only when position falls inside it; an out-of-range value clears every flag with no
     * redraw.
     */
    public void showSelectedData(int position) {
        for (int i = 0; i < pricingList.getNormalPlan().size(); i++) {
            if (i == position) {
                pricingList.getNormalPlan().get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                pricingList.getNormalPlan().get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the first checked index as a string, for example "0" for the first plan, or null
     * when nothing is checked.
     */
    public String getSelected() {
        for (int i = 0; i < pricingList.getNormalPlan().size(); i++) {
            if (pricingList.getNormalPlan().get(i).isChecked()) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    /**
     * Indexes straight into the plan list, so an invalid position throws
     * IndexOutOfBoundsException.
     */
    public GetSubscriptionPlanDatum1.NormalPlan getSelectedData(int selectedPosition) {
        return pricingList.getNormalPlan().get(selectedPosition);
    }
}
