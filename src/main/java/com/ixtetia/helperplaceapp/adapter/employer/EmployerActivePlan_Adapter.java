/*
 * Shows an employer's plan history as cards, each with the plan name and status, a date range, an
 * invoice number, the amount and an upgrade button. A null entry in the list is drawn as a loading
 * row; add_itrm appends one, and getItemViewType picks the layout from whether the entry is null.
 * The upgrade button is shown only for an active plan whose upgradeable-plan field holds a
 * non-empty JSON array. Tapping the button only opens a dialog saying no upgrade is available.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerActivePlanHistory;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EmployerActivePlan_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the caller. Null entries mark loading rows, and nothing in this
     * adapter removes them.
     */
    ArrayList<EmployerActivePlanHistory.Datum> planDetails;
    Context context;
    /**
     * These view types link getItemViewType to the layout that onCreateViewHolder inflates.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public EmployerActivePlan_Adapter(Context context, ArrayList<EmployerActivePlanHistory.Datum> planDetailArrayList) {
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
        // Status 0 adds the "expired" label and hides the upgrade button; any other status adds
        // "active". Example: "Basic" with status 0 shows "Basic" followed by the expired string.
        if (planDetails.get(pos).getStatus() == 0) {
            product_name = product_name.concat(" " + context.getResources().getString(R.string.expired));
            holder.plan_name.setText(product_name);
            holder.upgrade_plan.setVisibility(View.GONE);
        } else {
            product_name = product_name.concat(" " + context.getResources().getString(R.string.active));
            holder.plan_name.setText(product_name);

            // The field is read as a JSON array string: null, empty or "[]" hide the button, and
            // an array with one or more entries shows it.
            String upgradeable_plans = planDetails.get(pos).getUpgradeablePlanList();
            if (upgradeable_plans != null) {
                if (!upgradeable_plans.isEmpty()) {
                        try {
                            JSONArray jsonArray = new JSONArray(upgradeable_plans);
                            if (jsonArray.length() == 0) {
                                holder.upgrade_plan.setVisibility(View.GONE);
                            } else {
                                holder.upgrade_plan.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // On a parse failure the visibility is left unchanged, so the button
                            // keeps whatever state the recycled view had before.
                            e.printStackTrace();
                        }
                } else {
                    holder.upgrade_plan.setVisibility(View.GONE);
                }
            } else {
                holder.upgrade_plan.setVisibility(View.GONE);
            }

        }

        // Both dates are parsed in the server format and then formatted for display. If either one
        // fails to parse, the whole date line keeps its earlier text.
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

        // Built as label, currency code and amount; e.g. currency "HKD" and amount 100 give the
        // label followed by " HKD 100".
        holder.remaining_job_post_limit.setText(context.getString(R.string.amount1) + " " + planDetails.get(pos).getCurrencyCode() + " " + planDetails.get(pos).getAmount());

        // A new listener is attached on each bind, replacing the one the recycled button had
        // before.
        holder.upgrade_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the two titles set, the later one is what the dialog shows. The dialog cannot
                // be cancelled, so it closes only through the OK button.
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(context.getString(R.string.app_name))
                        .setTitle(context.getString(R.string.upgradePlan_not_available))
                        .setMessage(context.getString(R.string.upgrade_plan_not_available))
                        .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setIcon(R.drawable.just_logo)
                        .setCancelable(false)
                        .show();
            }
        });
    }

    /**
     * Appends a null placeholder for a loading row. It does not notify observers, so the new row
     * appears only after a notify call.
     */
    public void add_itrm() {
        planDetails.add(null);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }

    /**
     * Holds the card's views, looked up once so that each bind can write to them directly.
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
     * Has no fields, because the loading row shows fixed content and binding writes nothing to it.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);

        }
    }
}
