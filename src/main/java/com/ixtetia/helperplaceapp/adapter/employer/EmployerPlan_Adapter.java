/*
 * Shows an employer's plans as cards, each with the plan name and status, a from-to date range, an
 * invoice number and the amount. A null entry in the list is drawn as a loading row; add_itrm
 * appends one, and getItemViewType picks the layout from whether the entry is null. The upgrade
 * button in the card layout is hidden on every row, whatever the status.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.PlanDetail;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class EmployerPlan_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the caller; a null entry stands for a loading row and is never
     * removed by this adapter.
     */
    ArrayList<PlanDetail> planDetails;
    Context context;
    /**
     * These view types tie getItemViewType to the layout chosen in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public EmployerPlan_Adapter(Context context, ArrayList<PlanDetail> planDetailArrayList) {
        this.planDetails = planDetailArrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_plan_employer_list, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else {
            boolean isLoading = holder instanceof LoadingViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets the loading layout; any other entry gets the plan card.
        return planDetails.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private void populateItem(MyViewHolder holder, int pos) {

        String product_name = planDetails.get(pos).getPlanName();
        // Status 0 adds the "expired" label and any other status adds "active"; e.g. "Premium"
        // with status 1 shows "Premium" followed by the active string.
        if (planDetails.get(pos).getStatus() == 0) {
            product_name = product_name.concat(" " + context.getResources().getString(R.string.expired));
            holder.plan_name.setText(product_name);
            holder.upgrade_plan.setVisibility(View.GONE);
        } else {
            product_name = product_name.concat(" " + context.getResources().getString(R.string.active));
            holder.plan_name.setText(product_name);

            // Hidden on both branches, so no plan row here ever offers an upgrade.
            holder.upgrade_plan.setVisibility(View.GONE);
        }

        // Dates are parsed in the server format and formatted for display. A parse failure in
        // either date skips the whole date line, which keeps the recycled view's earlier text.
        try {
            String startDate = Utils.getDateOrTime(Utils.getDateFromServer().parse(planDetails.get(pos).getStartDate()).getTime(), context);
            String endDate = Utils.getDateOrTime(Utils.getDateFromServer().parse(planDetails.get(pos).getEndDate()).getTime(), context);
            String item_dates = context.getString(R.string.from) + " " + startDate + " " + context.getString(R.string.to) + " " + endDate;
            holder.start_end_date.setText(item_dates);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        String lastTransactionId = context.getString(R.string.invoice_no) + ": " + planDetails.get(pos).getInvoiceNo();
        holder.last_transaction_detail.setText(lastTransactionId);

        // Built as label, currency code and amount, e.g. label + " USD 50" for currency "USD" and
        // amount 50.
        holder.remaining_job_post_limit.setText(context.getString(R.string.amount1) + " " + planDetails.get(pos).getCurrencyCode() + " " + planDetails.get(pos).getAmount());
    }

    /**
     * Appends a null placeholder for a loading row without notifying observers, so a notify call
     * is needed before the row shows.
     */
    public void add_itrm() {
        planDetails.add(null);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }

    /**
     * Holds the card's views, looked up once so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewBold plan_name;
        MyTextViewMedium start_end_date, last_transaction_detail, remaining_job_post_limit;
        Button upgrade_plan;

        public MyViewHolder(View itemView) {
            super(itemView);

            plan_name = (MyTextViewBold) itemView.findViewById(R.id.plan_name);
            start_end_date = (MyTextViewMedium) itemView.findViewById(R.id.start_and_end_date);
            last_transaction_detail = (MyTextViewMedium) itemView.findViewById(R.id.lastTransaction_id);
            remaining_job_post_limit = (MyTextViewMedium) itemView.findViewById(R.id.remaining_job_post_limit);
            upgrade_plan = (Button) itemView.findViewById(R.id.upgrade_plan);

        }

    }

    /**
     * Has no fields, because the loading row shows fixed content and nothing is bound to it.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);

        }
    }
}
