/*
 * Shows the employer's service plans from one EmployerPlanPricingResponse.Datum as a list of
 * cards, and tracks which plan is selected through each plan's checked flag. populateView fills
 * each card from the plan at that position: it highlights the card when the plan is checked and
 * shows the name, the duration, up to three feature lines, and a price only when the plan has a
 * Google plan id. Tapping the features area opens a full-screen dialog that lists every feature
 * through PricingDetailAdapter1. Row taps go to the listener set by SetOnItemClickListener.
 * showSelectedData writes the checked flags, and getSelected and getSelectedData read the
 * selection back; the three string lists are only stored and returned by getters.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PricingPlanAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String job_title = null;
    /**
     * Null until SetOnItemClickListener is called, and row taps are ignored while it is null.
     */
    private RecyclerViewClickListener mListener;
    /**
     * Shared with the caller: showSelectedData changes the checked flags on these plan objects in
     * place, and its plan list size is the item count.
     */
    EmployerPlanPricingResponse.Datum pricingList;
    /**
     * Kept only so the getters can hand them back; binding never reads them.
     */
    ArrayList<String> productIDs,planPrice,planCurrency;

    public PricingPlanAdapter1(Context context, EmployerPlanPricingResponse.Datum pricingList,ArrayList<String> productIDs,ArrayList<String> planPrice,ArrayList<String> planCurrency) {
        this.context = context;
        this.pricingList = pricingList;
        this.productIDs = productIDs;
        this.planPrice = planPrice;
        this.planCurrency = planCurrency;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(context).inflate(R.layout.pricing_plan, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only MyViewHolder is ever created, so this check always passes here.
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }
    }

    private void populateView(final MyViewHolder holder, final int position) {


        DecimalFormat roundformat = new DecimalFormat();
        roundformat.setMaximumFractionDigits(2);

        // Both branches set a colour because holders are recycled; without the else, a reused card
        // could stay yellow after its plan is unchecked.
        if(pricingList.getHpServicePlan().get(position).isChecked()){
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.quantum_yellow50));
        }else{
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.background_color));
        }

        holder.txt_name.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getPlanName()));

        // The duration is shown only when it is non-null and non-zero; for example, 30 gives the
        // post_for text, then 30, then the days text.
        if (pricingList.getHpServicePlan().get(position).getPlanDuration()!= null && pricingList.getHpServicePlan().get(position).getPlanDuration()!= 0) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(context.getResources().getString(R.string.post_for)+" "+pricingList.getHpServicePlan().get(position).getPlanDuration()+" "+context.getString(R.string.days));
        } else {
            holder.duration.setVisibility(View.GONE);
        }

        // With no features, all three lines and their icons are hidden.
        if (pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures()==null || pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().isEmpty()) {
            holder.feature_1.setVisibility(View.GONE);
            holder.feature_2.setVisibility(View.GONE);
            holder.feature_3.setVisibility(View.GONE);
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
        } else {

            // Everything is made visible first and the unused slots are hidden again below, so a
            // recycled holder that had hidden slots is reset.
            holder.feature_1.setVisibility(View.VISIBLE);
            holder.feature_2.setVisibility(View.VISIBLE);
            holder.feature_3.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            // With more than two features only the first three appear on the card; for example,
            // with five features, items 0 to 2 are shown and the rest appear only in the dialog.
            if (pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().size() > 2) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().get(2).getFeatureName().trim()));

            } else if (pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().size() > 1) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            } else {
                // Reaching this branch means exactly one feature, because the empty and null cases
                // were handled above.
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setVisibility(View.GONE);
                holder.feature_3.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            }
        }

        // The tappable details area follows the same non-empty rule, so the dialog can only be
        // opened for plans that have features.
        if (pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures() != null && pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures().size() > 0) {
            holder.work_detail.setVisibility(View.VISIBLE);
        } else {
            holder.work_detail.setVisibility(View.GONE);
        }

        // google Plan
        if (pricingList.getHpServicePlan().get(position).getGooglePlanId()==null || pricingList.getHpServicePlan().get(position).getGooglePlanId().isEmpty()){
            // Without a Google plan id, neither the currency nor the price is shown.
            holder.tv_currency.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
        }else{
            // The symbol and price come from the plan object itself, not from the planPrice and
            // planCurrency lists.
            holder.tv_currency.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.tv_currency.setText(pricingList.getHpServicePlan().get(position).getCurrencySymbol());
            holder.price.setText(String.valueOf(pricingList.getHpServicePlan().get(position).getPricing()));
        }


        // The listener is replaced on every bind and uses the position captured at that bind.
        holder.work_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, so nothing is carried over between openings.
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.find_candidate_diilogview);
                dialog.setContentView(R.layout.find_candidate_diilogview);
                Toolbar mToolbarTop = (Toolbar) dialog.findViewById(R.id.toolbar);
                // The toolbar's navigation icon and the layout's own back view (below) both just
                // dismiss the dialog.
                mToolbarTop.setNavigationIcon(R.drawable.back_black);
                mToolbarTop.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mToolbarTop.setTitle(context.getResources().getString(R.string.app_name));

                MyTextViewMedium back = (MyTextViewMedium) dialog.findViewById(R.id.diloag_back);
                MyTextViewMedium title = (MyTextViewMedium) dialog.findViewById(R.id.txt_title);
                title.setVisibility(View.VISIBLE);
                title.setText(Utils.convertHtmlToString(pricingList.getHpServicePlan().get(position).getPlanName()));

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The nested list gets the plan's full feature list, including any features beyond
                // the three shown on the card.
                recyclerView.setAdapter(new PricingDetailAdapter1(context, pricingList.getHpServicePlan().get(position).getVwUserPlanFeatures()));

                dialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // pricingList and its plan list must be non-null, or this throws when the RecyclerView
        // asks for the count.
        return pricingList.getHpServicePlan().size();
    }

    /**
     * Caches the row's views once per holder, and makes the whole row clickable through this
     * class's onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium txt_name, feature_1, feature_2, feature_3, tv_currency, price,duration;
        LinearLayout work_detail;
        ImageView img1, img2, img3;
        CardView card_view_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_name = (MyTextViewMedium) itemView.findViewById(R.id.txt_name);
            feature_1 = (MyTextViewMedium) itemView.findViewById(R.id.feature_1);
            feature_2 = (MyTextViewMedium) itemView.findViewById(R.id.feature_2);
            feature_3 = (MyTextViewMedium) itemView.findViewById(R.id.feature_3);
            work_detail = (LinearLayout) itemView.findViewById(R.id.work_detail);
            card_view_layout = (CardView) itemView.findViewById(R.id.card_view_layout);
            tv_currency = (MyTextViewMedium) itemView.findViewById(R.id.tv_currency);
            price = (MyTextViewMedium) itemView.findViewById(R.id.price);
            duration = (MyTextViewMedium) itemView.findViewById(R.id.duration);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) for a holder that is
                // being removed; it is passed to the listener unchanged.
                mListener.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(RecyclerViewClickListener mListener){
        this.mListener=mListener;
    }

    /**
     * Leaves at most index j checked and clears every other plan; for example, with j=1 of three
     * plans, plan 0 is cleared, plan 1 is checked, and plan 2 is cleared. notifyDataSetChanged
     * only schedules the redraw, so the clears that come after it in the loop are still drawn. If
     * j is outside 0..size-1, every plan is cleared and notifyDataSetChanged is not called.
     */
    public void showSelectedData(int j) {
        for (int i = 0; i < pricingList.getHpServicePlan().size(); i++) {
            if(i==j) {
                pricingList.getHpServicePlan().get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                pricingList.getHpServicePlan().get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the index of the first checked plan as a string (for example "2"), or null when no
     * plan is checked.
     */
    public String getSelected() {
        int i = 0;
        String position = null;
        for (i = 0; i < pricingList.getHpServicePlan().size(); i++) {
            if (pricingList.getHpServicePlan().get(i).isChecked()) {
                position = String.valueOf(i);
                break;
            }
        }
        return position;
    }

    /**
     * Returns the same list object given to the constructor, so changes made through it are seen
     * by the adapter's holder of the list too.
     */
    public ArrayList<String> getPlanPrices() {
        return planPrice;
    }

    public ArrayList<String> getProductIDs() {
        return productIDs;
    }

    public ArrayList<String> getPlanCurrency() {
        return planCurrency;
    }

    /**
     * Returns the plan object itself, not a copy, so changes to it show on the next bind; an index
     * outside the list throws IndexOutOfBoundsException.
     */
    public EmployerPlanPricingResponse.HpServicePlan getSelectedData(int intPosition) {
        return pricingList.getHpServicePlan().get(intPosition);
    }
}
