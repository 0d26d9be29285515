/*
 * Fills a list of plan-feature rows from a subscription plan's VwUserPlanFeature entries, one
 * label per feature, using the shared dialog row layout. Each label shows the feature name
 * converted from HTML and then trimmed. Every bind sets the label's text, so a recycled row never
 * keeps an earlier row's name.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.GetSubscriptionPlanDatum1;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;

public class PricingDetailAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium category_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            category_name = (MyTextViewMedium) itemView.findViewById(R.id.title_name);
        }
    }

    /**
     * Features in display order, held by reference; changes made to it later appear once the
     * adapter is notified.
     */
    List<GetSubscriptionPlanDatum1.VwUserPlanFeature> pricing_detail;

    public PricingDetailAdapter4(Context context, List<GetSubscriptionPlanDatum1.VwUserPlanFeature> listItem) {
        this.context = context;
        this.pricing_detail = listItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.dilog_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The size comes straight from the list, so the list passed to the constructor must not be
        // null.
        return pricing_detail.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            populate((MyViewHolder) holder, position);
        }
    }

    private void populate(final MyViewHolder holder, int position) {
        // When the name is null, the row's text is cleared.
        if(pricing_detail.get(position).getFeatureName()!=null) {
            // The name is converted first and then trimmed, so whitespace left by the conversion
            // at either end is also removed.
            holder.category_name.setText(Utils.convertHtmlToString(pricing_detail.get(position).getFeatureName()).trim() );
        } else {
            holder.category_name.setText("");
        }
    }

}
