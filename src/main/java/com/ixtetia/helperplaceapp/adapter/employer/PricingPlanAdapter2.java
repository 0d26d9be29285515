/*
 * Shows one card per partner service plan in a RecyclerView. Each card carries the plan's name,
 * its duration, up to three feature lines and a price or discount badge, and the card whose plan
 * is flagged checked is tinted. The selection lives on the plan objects themselves:
 * showSelectedData sets the flags and asks for a rebind, getSelected reads back the first checked
 * index, and getSelectedData returns the plan at a position. Tapping a card passes the view and
 * position to the listener set through SetOnItemClickListener. Tapping the feature area opens a
 * full-screen dialog that lists every feature through PricingDetailAdapter2.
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

public class PricingPlanAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Every position indexes into this datum's partner service plan list, and the checked flags on
     * those plans hold the selection state.
     */
    EmployerPlanPricingResponse.Datum pricingList;
    /**
     * This list and the two below are stored and handed back by their getters; binding never reads
     * them.
     */
    ArrayList<String> productIDs;
    ArrayList<String> planPrice;
    ArrayList<String> planCurrency;
    /**
     * Stays null until SetOnItemClickListener is called, so MyViewHolder.onClick checks it before
     * use.
     */
    private RecyclerViewClickListener mListener;

    public PricingPlanAdapter2(Context context, EmployerPlanPricingResponse.Datum pricingList, ArrayList<String> productIDs
            , ArrayList<String> planPrice, ArrayList<String> planCurrency) {
        this.context = context;
        this.pricingList = pricingList;
        this.productIDs = productIDs;
        this.planPrice = planPrice;
        this.planCurrency = planCurrency;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pricing_plan, viewGroup, false);
        return new PricingPlanAdapter2.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes here.
        if (myViewHolder instanceof PricingPlanAdapter2.MyViewHolder) {
            populateView((PricingPlanAdapter2.MyViewHolder) myViewHolder, position);
        }
    }

    private void populateView(PricingPlanAdapter2.MyViewHolder holder, int position) {
        DecimalFormat decim = new DecimalFormat();
        decim.setMaximumFractionDigits(2);

        // Both branches set a colour because holders are recycled; without the else branch, a
        // reused card would keep the highlight of the plan it showed before.
        if (pricingList.getPartnerServicePlan().get(position).isChecked()) {
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.quantum_yellow50));

        } else {
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.background_color));
        }

        holder.txt_name.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getPlanName()));

        // Duration is shown only when it is non-null and non-zero; for example, 30 yields the
        // post_for text, then "30", then the days text, separated by spaces.
        if (pricingList.getPartnerServicePlan().get(position).getPlanDuration() != null && pricingList.getPartnerServicePlan().get(position).getPlanDuration() != 0) {
            holder.duration.setText(context.getResources().getString(R.string.post_for) + " " + pricingList.getPartnerServicePlan().get(position).getPlanDuration() +" "+context.getString(R.string.days));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }

        // A null or empty feature list hides all three feature rows and their icons.
        if (pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures() == null || pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().isEmpty()) {
            holder.feature_1.setVisibility(View.GONE);
            holder.feature_2.setVisibility(View.GONE);
            holder.feature_3.setVisibility(View.GONE);
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
        } else {
            // All rows are made visible again first, because a recycled holder may still have rows
            // hidden from an earlier bind; the branches below then hide the unused ones. With two
            // features, rows one and two are filled and row three and img3 are hidden. With five
            // features, only the first three appear here.
            holder.feature_1.setVisibility(View.VISIBLE);
            holder.feature_2.setVisibility(View.VISIBLE);
            holder.feature_3.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            if (pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().size() > 0) {
                if (pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().size() > 2) {
                    holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                    holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                    holder.feature_3.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().get(2).getFeatureName().trim()));

                } else if (pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().size() > 1) {
                    holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                    holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                    holder.feature_3.setVisibility(View.GONE);
                    holder.img3.setVisibility(View.GONE);
                } else {
                    holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                    holder.feature_2.setVisibility(View.GONE);
                    holder.feature_3.setVisibility(View.GONE);
                    holder.img2.setVisibility(View.GONE);
                    holder.img3.setVisibility(View.GONE);
                }
            }
        }
        // work_detail is the tappable area that opens the feature dialog, so it appears only when
        // at least one feature exists.
        if (pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures() != null && pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures().size() > 0) {
            holder.work_detail.setVisibility(View.VISIBLE);

        } else {
            holder.work_detail.setVisibility(View.GONE);

        }
        // The price views are reset to visible before the checks below, for the same recycling
        // reason as the feature rows.
        holder.tv_currency.setVisibility(View.VISIBLE);
        holder.price.setVisibility(View.VISIBLE);
        // A plan with a null or empty Google plan id never shows a price or discount, whatever its
        // pricing value.
        if ((pricingList.getPartnerServicePlan().get(position).getPricing() == 0 && pricingList.getPartnerServicePlan().get(position).getGooglePlanId() == null) ||
                pricingList.getPartnerServicePlan().get(position).getGooglePlanId() == null || pricingList.getPartnerServicePlan().get(position).getGooglePlanId().isEmpty()) {
            holder.tv_currency.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
        } else if (pricingList.getPartnerServicePlan().get(position).getPricing() == 0 && pricingList.getPartnerServicePlan().get(position).getDiscount() == 0) {
            holder.tv_currency.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
        } else if (pricingList.getPartnerServicePlan().get(position).getPricing() != 0 && pricingList.getPartnerServicePlan().get(position).getDiscount() != 0) {
            holder.tv_currency.setText(pricingList.getPartnerServicePlan().get(position).getCurrencySymbol());
            holder.price.setText(String.valueOf(pricingList.getPartnerServicePlan().get(position).getPricing()));
        } else if (pricingList.getPartnerServicePlan().get(position).getPricing() != 0 && pricingList.getPartnerServicePlan().get(position).getDiscount() == 0) {
            holder.tv_currency.setText(pricingList.getPartnerServicePlan().get(position).getCurrencySymbol());
            holder.price.setText(String.valueOf(pricingList.getPartnerServicePlan().get(position).getPricing()));
        } else if (pricingList.getPartnerServicePlan().get(position).getPricing() == 0 && pricingList.getPartnerServicePlan().get(position).getDiscount() != 0) {
            holder.tv_currency.setText(context.getResources().getString(R.string.discount));
            holder.price.setText(pricingList.getPartnerServicePlan().get(position).getDiscount() + "%");
        }

        // A new listener is set on every bind, and it captures the position that was bound.
        holder.work_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.find_candidate_diilogview);
                dialog.setContentView(R.layout.find_candidate_diilogview);

                // The toolbar navigation icon and the diloag_back view both dismiss the dialog.
                Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                toolbar.setTitle(context.getResources().getString(R.string.app_name));
                MyTextViewMedium backView = (MyTextViewMedium) dialog.findViewById(R.id.diloag_back);
                MyTextViewMedium titleView = (MyTextViewMedium) dialog.findViewById(R.id.txt_title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(Utils.convertHtmlToString(pricingList.getPartnerServicePlan().get(position).getPlanName()));
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The full feature list is passed here, so the dialog shows every feature and not
                // only the first three on the card.
                recyclerView.setAdapter(new PricingDetailAdapter2(context, pricingList.getPartnerServicePlan().get(position).getVwUserPlanFeatures()));

                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the plan list, which is also the list that showSelectedData and
        // getSelected walk.
        return pricingList.getPartnerServicePlan().size();
    }

    /**
     * Registering a listener is optional; without one, card taps do nothing.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    /**
     * Looks up the card's views once per holder and registers itself as the click listener for the
     * whole item view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium txt_name, feature_1, feature_2, feature_3, tv_currency, price, duration;
        LinearLayout work_detail;
        CardView card_view_layout;
        ImageView img1, img2, img3;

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
        public void onClick(View view) {
            if (mListener != null) {
                // getAdapterPosition is read at click time rather than bind time; RecyclerView
                // returns NO_POSITION (-1) while the item is being removed.
                mListener.onClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Marks exactly the plan at this position as checked and clears all the others. For example,
     * position 1 with three plans gives false, true, false. A position outside the list clears
     * every flag, and no refresh is requested in that case.
     */
    public void showSelectedData(int position) {
        for (int i = 0; i < pricingList.getPartnerServicePlan().size(); i++) {
            if (i == position) {
                pricingList.getPartnerServicePlan().get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                pricingList.getPartnerServicePlan().get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the index of the first checked plan as a string, for example "2". It returns null
     * when no plan is checked, so callers must handle null before parsing.
     */
    public String getSelected() {
        String selected = null;
        for (int i = 0; i < pricingList.getPartnerServicePlan().size(); i++) {
            if (pricingList.getPartnerServicePlan().get(i).isChecked()) {
                selected = String.valueOf(i);
                return selected;
            }
        }
        return selected;
    }

    /**
     * Returns the same list instance that was given to the constructor, not a copy.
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
     * Looks the plan up directly by index, so an invalid position throws
     * IndexOutOfBoundsException; a typical position comes from parsing the result of getSelected.
     */
    public EmployerPlanPricingResponse.PartnerServicePlan getSelectedData(int position) {
        return pricingList.getPartnerServicePlan().get(position);
    }
}
