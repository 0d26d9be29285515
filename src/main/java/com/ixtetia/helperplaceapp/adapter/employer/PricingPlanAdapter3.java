/*
 * Shows a list of booster plans as pricing cards, reading them from the booster plan list of one
 * pricing response item. Each card shows the plan name, an optional duration line, up to three
 * feature lines, and a price and currency found by matching the plan's Google plan ID against
 * three lists passed to the constructor. The selection is kept on the plan objects through their
 * checked flag: showSelectedData sets it, getSelected and getSelectedData read it back, and
 * populateView paints checked cards in a highlight colour. A tap on a card goes to the listener
 * set through SetOnItemClickListener, and a tap on the features row opens a full-screen dialog
 * listing every feature of that plan.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PricingPlanAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Holds the adapter's data; the item count, every bind and every selection method index into
     * its booster plan list by adapter position.
     */
    EmployerPlanPricingResponse.Datum pricingList;

    /**
     * Stays null until SetOnItemClickListener is called; until then, card taps are ignored by
     * MyViewHolder.onClick.
     */
    private RecyclerViewClickListener mListener;
    ArrayList<String> planPrice;
    ArrayList<String> productIDs;
    ArrayList<String> planCurrency;
    /**
     * Stores the given lists as they are, so later changes to them show up on the next bind;
     * productIDs, planPrice and planCurrency must be the same length.
     */
    public PricingPlanAdapter3(Context context, EmployerPlanPricingResponse.Datum pricingList,ArrayList<String> productIDs,ArrayList<String> planPrice,ArrayList<String> planCurrency) {
        this.context = context;
        this.pricingList = pricingList;
        this.productIDs=productIDs;
        this.planPrice=planPrice;
        this.planCurrency=planCurrency;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pricing_plan, parent, false);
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
     * Every view's visibility is set on both sides of each branch, because a recycled holder keeps
     * whatever state an earlier position left on it.
     */
    private void populateView(MyViewHolder holder, final int position) {
        DecimalFormat df2 = new DecimalFormat();
        df2.setMaximumFractionDigits(2);

        // The checked flag set by showSelectedData decides the colour: the checked plan gets the
        // highlight colour and all others get the plain background.
        if (pricingList.getBoosterPlan().get(position).isChecked()) {
            ((MyViewHolder) holder).card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.quantum_yellow50));
        } else {
            ((MyViewHolder) holder).card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.background_color));
        }

        // The duration row appears only when the duration is non-null and non-zero; for 30 it
        // reads the post_for string, " 30 ", then the days string.
        if (pricingList.getBoosterPlan().get(position).getPlanDuration()!=null&&pricingList.getBoosterPlan().get(position).getPlanDuration() != 0) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(context.getResources().getString(R.string.post_for)+ " " + pricingList.getBoosterPlan().get(position).getPlanDuration()+" "+context.getString(R.string.days));
        } else {
            holder.duration.setVisibility(View.GONE);
        }

        holder.txt_name.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getPlanName()));


        // With no features, all three feature texts and their three icons are hidden.
        if (pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().isEmpty() ||pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures()==null) {

            holder.feature_1.setVisibility(View.GONE);
            holder.feature_2.setVisibility(View.GONE);
            holder.feature_3.setVisibility(View.GONE);
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
        } else {
            // All six views are made visible first, and the branches below hide only the rows that
            // have no feature.
            holder.feature_1.setVisibility(View.VISIBLE);
            holder.feature_2.setVisibility(View.VISIBLE);
            holder.feature_3.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            // Only the first three features are shown on the card, so a plan with five features
            // shows indexes 0 to 2 here and the full list only in the dialog.
            if (pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().size() > 2) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().get(2).getFeatureName().trim()));

            } else if (pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().size() > 1) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            } else {
                // Exactly one feature: only the first row stays visible.
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setVisibility(View.GONE);
                holder.feature_3.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            }
        }

        // The details row appears only when there is at least one feature, so the dialog below can
        // only be opened for a plan that has features.
        if (pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures().size() > 0) {
            holder.work_detail.setVisibility(View.VISIBLE);
        } else {
            holder.work_detail.setVisibility(View.GONE);
        }

        // productIDs, planPrice and planCurrency are parallel lists: index i in all three
        // describes one product. The first ID equal to this plan's Google plan ID supplies the
        // currency and price. If none match, both text views stay empty.
        // getGooglePlanId() must not be null, since equals is called on it.
        holder.tv_currency.setText("");
        holder.price.setText("");
        for(int i=0;i<productIDs.size();i++)
        {
            if(pricingList.getBoosterPlan().get(position).getGooglePlanId().equals(productIDs.get(i)))
            {
                holder.tv_currency.setText(planCurrency.get(i));
                holder.price.setText(planPrice.get(i));
                break;
            }
        }



        // A new listener is set on each bind, and it captures the position this holder was bound
        // to at that moment.
        holder.work_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new full-screen dialog is built on every tap, and nothing is kept after it is
                // dismissed.
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.find_candidate_diilogview);

                dialog.setContentView(R.layout.find_candidate_diilogview);

                Toolbar toolbar = dialog.findViewById(R.id.toolbar);

                // The toolbar's navigation icon and the diloag_back text both close the dialog.
                toolbar.setNavigationIcon(R.drawable.back_black);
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
                txtTitle.setText(Utils.convertHtmlToString(pricingList.getBoosterPlan().get(position).getPlanName()));
                diloagBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = dialog.findViewById(R.id.dilog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The detail list gets the plan's whole feature list, not just the three shown on
                // the card.
                PricingDetailAdapter3 pricingDetailAdapter3 = new PricingDetailAdapter3(context, pricingList.getBoosterPlan().get(position).getVwUserPlanFeatures());
                recyclerView.setAdapter(pricingDetailAdapter3);
                dialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {

        // One card per booster plan.
        return pricingList.getBoosterPlan().size();
    }

    /**
     * Takes a single listener; calling it again replaces the previous one.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }


    /**
     * Looks up each child view once per inflated row, so binds only set values on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium txt_name, feature_1, feature_2, feature_3, tv_currency, price, duration;
        ImageView img1, img2, img3;
        CardView card_view_layout;
        LinearLayout work_detail;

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
            // The whole card is clickable, and this is separate from the details row's own
            // listener set in populateView.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder is
                // not bound to an item, and that value is passed to the listener as is.
                mListener.onClick(v, getAdapterPosition());
            }

        }
    }


    /**
     * Sets the checked flag on the plan at position and clears it on every other plan, so at most
     * one plan stays checked. notifyDataSetChanged runs only when some index equals position, so a
     * position outside the list clears all flags without a redraw.
     */
    public void showSelectedData(int position) {
        for (int i = 0; i < pricingList.getBoosterPlan().size(); i++) {
            if (i == position) {
                pricingList.getBoosterPlan().get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                pricingList.getBoosterPlan().get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the index of the first checked plan as a string, for example "2" when the third plan
     * is checked, or null when no plan is checked.
     */
    public String getSelected() {
        for (int i = 0; i < pricingList.getBoosterPlan().size(); i++) {
            if (pricingList.getBoosterPlan().get(i).isChecked()) {
                return String.valueOf(i);
            }
        }
        return null;
    }
    /**
     * These three getters return the same list objects that were passed to the constructor.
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
     * Looks the plan up directly by index, so a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public EmployerPlanPricingResponse.BoosterPlan getSelectedData(int selectedPosition) {
        return pricingList.getBoosterPlan().get(selectedPosition);
    }
}
