/*
 * Shows employer pricing plans as cards in a RecyclerView, one per entry in the response's
 * normal-plan list. Binding a card colors it by the plan's checked flag, fills name, duration and
 * up to three feature lines, and takes price and currency from MainActivity's static store lists
 * by matching Google plan id. Tapping the feature area opens a full-screen dialog listing every
 * feature through PricingDetailAdapter, while tapping the card passes its position to the
 * registered RecyclerViewClickListener. Selection is kept on the plan objects themselves:
 * showSelectedData sets the flags, and getSelected and getSelectedData read plans back by index.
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

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerPlanPricingResponse;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PricingPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until SetOnItemClickListener is called; card taps before that are ignored by the
     * holder.
     */
    private RecyclerViewClickListener mListener;
    Context context;
    /**
     * Selection is stored as the checked flag on each plan in this list, so it survives view
     * recycling and rebinding.
     */
    EmployerPlanPricingResponse.Datum pricingList;
    String job_title = null;
    String planType = "";

    ArrayList<String> planPrices;
    ArrayList<String> productIDs;
    ArrayList<String> planCurrency;
    Activity activity;
    /**
     * Only the context and plan data are taken here; the three store lists are filled when the
     * first holder is created.
     */
    public PricingPlanAdapter(Context context, EmployerPlanPricingResponse.Datum list) {
        this.context = context;
        this.pricingList = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.pricing_plan, parent, false);

        // Each holder creation points the fields back at MainActivity's shared lists, replacing
        // whatever the setters stored earlier; the lists are shared, so changes made in
        // MainActivity show up here too.
        productIDs = MainActivity.allProductID;
        planPrices = MainActivity.allPlanPrices;
        planCurrency = MainActivity.allPlanCurrency;
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder)
            populateView((MyViewHolder) holder, position);
    }


    private void populateView(final MyViewHolder holder, final int position) {

        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);


        // Every bind sets the background in both branches, so a recycled card never keeps the
        // previous plan's highlight.
        if (pricingList.getNormalPlan().get(position).isChecked()) {
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.quantum_yellow50));
        } else {
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.background_color));
        }

        holder.txt_name.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getPlanName()));


        // A null or zero duration hides the line; for example, 30 becomes the post_for text, then
        // 30, then the days text.
        if (pricingList.getNormalPlan().get(position).getPlanDuration() == null || pricingList.getNormalPlan().get(position).getPlanDuration() == 0)
            holder.duration.setVisibility(View.GONE);
        else {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(context.getResources().getString(R.string.post_for) + " " + pricingList.getNormalPlan().get(position).getPlanDuration() + " " + context.getString(R.string.days));
        }

        // The feature area is only tappable and visible when the plan has at least one feature, so
        // the dialog never opens on an empty list.
        if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().size() > 0)
            holder.work_detail.setVisibility(View.VISIBLE);
        else
            holder.work_detail.setVisibility(View.GONE);

        if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().isEmpty() || pricingList.getNormalPlan().get(position).getVwUserPlanFeatures() == null) {
            holder.feature_1.setVisibility(View.GONE);
            holder.feature_2.setVisibility(View.GONE);
            holder.feature_3.setVisibility(View.GONE);
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
        } else {
            // All six views are shown first and the branches below hide the unused ones, which
            // resets views a recycled holder may have hidden.
            holder.feature_1.setVisibility(View.VISIBLE);
            holder.feature_2.setVisibility(View.VISIBLE);
            holder.feature_3.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            // Only the first three features appear on the card; with five features, items 0 to 2
            // are shown and the rest appear only in the dialog.
            if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().size() > 2) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(2).getFeatureName().trim()));
            } else if (pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().size() > 1) {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(1).getFeatureName().trim()));
                holder.feature_3.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            } else {
                holder.feature_1.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getVwUserPlanFeatures().get(0).getFeatureName().trim()));
                holder.feature_2.setVisibility(View.GONE);
                holder.feature_3.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
            }
        }

        // Matches this plan's Google plan id against MainActivity.allProductID and reads currency
        // and price at the same index, so the three MainActivity lists must stay in step. If no id
        // matches, the currency and price text stay empty.
        holder.tv_currency.setText("");
        holder.price.setText("");
        // The loop stops at the first matching id, so if an id appears twice the earlier price and
        // currency win.
        for (int i = 0 ; i<MainActivity.allProductID.size();i++){
            if(pricingList.getNormalPlan().get(position).getGooglePlanId().equals(MainActivity.allProductID.get(i))){
                holder.tv_currency.setText(MainActivity.allPlanCurrency.get(i));
                holder.price.setText(MainActivity.allPlanPrices.get(i));
                break;
            }
        }

        // A new listener is attached on each bind, so the captured position always refers to the
        // plan currently shown in this holder.
        holder.work_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh full-screen dialog is built on every tap, and both the toolbar arrow and
                // the back text dismiss it.
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.find_candidate_diilogview);
                Toolbar toolbar = (Toolbar) dialog.
                        findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                toolbar.setTitle(context.getResources().getString(R.string.app_name));
                MyTextViewMedium dilogBack = (MyTextViewMedium) dialog.findViewById(R.id.diloag_back);
                MyTextViewMedium title = (MyTextViewMedium) dialog.findViewById(R.id.txt_title);
                title.setVisibility(View.VISIBLE);
                title.setText(Utils.convertHtmlToString(pricingList.getNormalPlan().get(position).getPlanName()));
                dilogBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dilog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Passes the plan's full feature list, not only the three shown on the card.
                PricingDetailAdapter pricingPlanAdapter = new PricingDetailAdapter(context, pricingList.getNormalPlan().get(position).getVwUserPlanFeatures());
                recyclerView.setAdapter(pricingPlanAdapter);

                dialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The card count follows the normal-plan list directly, so changes to that list need a
        // notify call to appear.
        return pricingList.getNormalPlan().size();
    }

    /**
     * Holds the card's views, looked up once when the holder is created, and handles taps on the
     * whole card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium txt_name, feature_1, feature_2, feature_3, tv_currency, price, duration;
        LinearLayout work_detail;
        CardView card_view_layout;
        ImageView img1, img2, img3;
        ConstraintLayout clLayout;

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
            clLayout = (ConstraintLayout) itemView.findViewById(R.id.clLayout);
            // The whole card is the click target, while the feature area has its own listener that
            // opens the dialog.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getAdapterPosition gives the holder's current place in the adapter, which can
                // differ from the position it was last bound at.
                mListener.onClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Registers the callback that receives card taps; passing null turns them off again.
     */
    public void SetOnItemClickListener(final RecyclerViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }


    /**
     * Single selection: only selectedPos ends up checked and every other plan is cleared, so with
     * three plans and selectedPos 1, plans 0 and 2 are unchecked. The list is redrawn only when
     * selectedPos falls inside the list; an index outside it clears every flag without a redraw.
     */
    public void showSelectedData(int selectedPos) {
        for (int i = 0; i < pricingList.getNormalPlan().size(); i++) {
            if (i == selectedPos) {
                pricingList.getNormalPlan().get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                pricingList.getNormalPlan().get(i).setChecked(false);
            }
        }
    }


    /**
     * Returns the index of the first checked plan as text, for example "2" when the third plan is
     * checked, or null when none is checked or the list is empty.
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
     * Stored values last only until the next holder creation resets the field to MainActivity's
     * list, and binding reads MainActivity directly rather than this field.
     */
    public void setPlanPrices(ArrayList<String> planPrices) {
        this.planPrices = planPrices;
    }

    public void setPlanCurrency(ArrayList<String> planCurrency) {
        this.planCurrency = planCurrency;
    }

    public void setProductID(ArrayList<String> productID) {
        this.productIDs = productID;
    }

    /**
     * Returns the list object held in the field, so changes made through it reach whatever list
     * that field refers to.
     */
    public ArrayList<String> getPlanPrices() {
        return planPrices;
    }

    public ArrayList<String> getProductIDs(){
        return productIDs;
    }

    public ArrayList<String> getPlanCurrency(){
        return planCurrency;
    }


    /**
     * Reads the plan at pos with no check of its checked flag; callers usually pass the index that
     * getSelected returned, after parsing it back to a number.
     */
    public EmployerPlanPricingResponse.NormalPlan  getSelectedData(int pos)
    {
        return  pricingList.getNormalPlan().get(pos);
    }



}
