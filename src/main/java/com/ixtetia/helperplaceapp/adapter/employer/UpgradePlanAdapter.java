/*
 * Lists plans the employer can upgrade to and starts the upgrade flow from each row's button. The
 * constructor keeps the current plan's end dates, active days and active price. Every row shows
 * the same end_date, while its own plan fields come from pricingList. Tapping the upgrade button
 * sends that row's plan details, together with the stored current-plan values, to
 * SelectPlanDetail2. A separate item click listener and a checked flag on each item support single
 * selection through showSelectedData, getSelected and getSelectedData.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail2;
import com.ixtetia.helperplaceapp.model.ResponseUpgradePlan;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

public class UpgradePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ResponseUpgradePlan pricingList;
    private RecyclerViewClickListener mListener;
    /**
     * These hold values of the current plan, the same for every row, and are passed unchanged to
     * the upgrade screen.
     */
    String  end_date,end_date_utc,active_days,start_date_utc;
    Double active_price;
    public UpgradePlanAdapter(Context context, ResponseUpgradePlan pricingList,String end_date,String end_date_utc,String active_days,String start_date_utc,Double active_price) {
        this.context = context;
        this.pricingList = pricingList;
        this.end_date = end_date;
        this.end_date_utc = end_date_utc;
        this.active_days=active_days;
        this.active_price = active_price;
        this.start_date_utc= start_date_utc;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.item_upgrade_plan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            populateView((MyViewHolder) holder, position);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyTextViewMedium  plan_type,subscribe_date,plan_duration;
        MyTextViewBold  plan_price;
        Button btn_upgrade;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            plan_type = itemView.findViewById(R.id.plan_type);
            subscribe_date = itemView.findViewById(R.id.subscribe_date);
            plan_price=itemView.findViewById(R.id.plan_price);
            plan_duration = itemView.findViewById(R.id.plan_duration);
            btn_upgrade = itemView.findViewById(R.id.btn_upgrade);
            // A tap anywhere on the row goes to mListener, while btn_upgrade has its own listener
            // set in populateView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(v, getAdapterPosition());
            }
        }
    }

    private void populateView(MyViewHolder holder, int pos) {

        // Each getData element is cast to ResponseUpgradePlan.Datum before use, so every element
        // must be of that type or a ClassCastException is thrown.
        holder.plan_type.setText(((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getPlanName());
        // subscribe_date shows the current plan's end date, not a value taken from this row's
        // plan.
        holder.subscribe_date.setText(end_date);

        // The price text is the currency code, a space and the pricing value, so code ABC with
        // pricing 100 gives "ABC 100".
        holder.plan_price.setText(((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getCurrencyCode() + " " + ((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getPricing());
        holder.plan_duration.setText(context.getResources().getString(R.string.post_for) + " "+ ((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getPlanDuration()+ " "+ context.getResources().getString(R.string.days));

        // The lambda captures pos at bind time and reads the data at that index when tapped.
        holder.btn_upgrade.setOnClickListener(view -> {

            Intent intent = new Intent(context, SelectPlanDetail2.class);
            intent.putExtra("upgrade_plan",true);
            intent.putExtra("plan_id",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getId());
            intent.putExtra("plan_name",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getPlanName());
            intent.putExtra("plan_price",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getPricing());
            intent.putExtra("plan_duration",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getPlanDuration());
            // plan_currency carries the currency symbol and plan_currency_code carries the code,
            // so the receiver gets both.
            intent.putExtra("plan_currency",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getCurrencySymbol());
            intent.putExtra("currency_type_id",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getCurrencyTypeId());
            intent.putExtra("plan_currency_code",((ResponseUpgradePlan.Datum) pricingList.getData().get(pos)).getCurrencyCode());
            intent.putExtra("expire_date_utc",end_date_utc);
            intent.putExtra("active_plan_days",active_days);
            intent.putExtra("active_plan_price",active_price);
            intent.putExtra("start_date_utc",start_date_utc);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        // The row count is the size of pricingList's data list, so pricingList and its data must
        // be non-null once the adapter is attached.
        return pricingList.getData().size();
    }

    public void SetOnItemClickListener(final RecyclerViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Checks only the item at position and clears the rest; an out-of-range position clears all
     * items and skips the refresh.
     */
    public void showSelectedData(int position) {
        for (int i = 0; i < pricingList.getData().size(); i++) {
            if (i == position) {
                ((ResponseUpgradePlan.Datum) pricingList.getData().get(i)).setChecked(true);
                notifyDataSetChanged();
            } else {
                ((ResponseUpgradePlan.Datum) pricingList.getData().get(i)).setChecked(false);
            }
        }
    }

    /**
     * Returns the first checked index as a string, or null when nothing is checked.
     */
    public String getSelected() {
        for (int i = 0; i < pricingList.getData().size(); i++) {
            if (((ResponseUpgradePlan.Datum) pricingList.getData().get(i)).isChecked()) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    /**
     * Returns the item at pos cast to Datum; a caller pairing it with getSelected must parse that
     * string to an int first.
     */
    public ResponseUpgradePlan.Datum getSelectedData(int pos) {
        return (ResponseUpgradePlan.Datum) pricingList.getData().get(pos);
    }
}
