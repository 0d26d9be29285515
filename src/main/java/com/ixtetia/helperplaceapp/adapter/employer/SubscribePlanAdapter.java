/*
 * Lists the employer's subscription plans as cards and tracks a single selected card through the
 * checked flag on each data item. showSelectedData sets that flag and triggers a full rebind.
 * populateView then tints the checked card and fills in the name, date range and transaction text,
 * and getSelected reads the flag back as an index string. Currency codes come from the master data
 * held by the application object, matched by currency type id, and row taps go to a listener set
 * through SetOnItemClickListener.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.GetSubscriptionPlanDatum;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.util.List;

public class SubscribePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<GetSubscriptionPlanDatum.Datum> data;
    IxteTiaApplication application;

    public SubscribePlanAdapter(Context context, List<GetSubscriptionPlanDatum.Datum> data, IxteTiaApplication application) {
        this.context = context;
        this.data = data;
        this.application= application;
    }
    /**
     * The listener is read at tap time, so it may be set before or after the list is shown; while
     * it is null, taps are ignored.
     */
    private RecyclerViewClickListener mListener;

    public void SetOnItemClickListener(final RecyclerViewClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Marks only the item at position as checked and clears every other item; a position outside
     * 0..size-1 clears all items and triggers no refresh.
     */
    public void showSelectedData(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                data.get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the index of the first checked item as a string, for example "2", or null when none
     * is checked or the list is empty.
     */
    public String getSelected() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    /**
     * Returns the active plan id of the item at pos; pos must be a valid index into data.
     */
    public int getEmployerPlanId(int pos){

        return data.get(pos).getActivePlanId();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyTextViewMedium txt_name,txt_posted_day,txt_fees,txt_job_post_time;
        ImageView work_detail;
        CardView card_view_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_posted_day = itemView.findViewById(R.id.txt_posted_day);
            txt_fees = itemView.findViewById(R.id.txt_fees);
            txt_job_post_time = itemView.findViewById(R.id.txt_job_post_time);
            work_detail = itemView.findViewById(R.id.work_detail);
            card_view_layout =itemView.findViewById(R.id.card_view_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // one used at bind time after the list changes.
                mListener.onClick(v, getAdapterPosition());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.pricing_plan1, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            populateView((MyViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void populateView(MyViewHolder holder, int pos) {

        // The checked card gets the quantum_yellow50 background and every other card the default
        // background, so a reused holder never keeps a stale tint.
        if(data.get(pos).isChecked()){
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.quantum_yellow50));
        }
        else{
            holder.card_view_layout.setCardBackgroundColor(context.getResources().getColor(R.color.background_color));

        }

        holder.txt_name.setText(data.get(pos).getPlanName());

        String start_date_end_date = context.getString(R.string.from) + " " + data.get(pos).getStartDate() + " " + context.getString(R.string.to) + " " + data.get(pos).getEndDate();
        holder.txt_posted_day.setText(start_date_end_date);

        List<Currency> currency=  application.getMasterData_new().getData().getCurrency();

        String currencycode="";
        // Scans every currency: if several share the plan's type id the last match wins, and if
        // none match the code stays empty.
        for(int i=0;i< currency.size();i++)
        {

            if(currency.get(i).getCurrencyTypeId()==data.get(pos).getCurrencyTypeId())
            {
                currencycode = currency.get(i).getCurrencyCode();
            }

        }

        // Joins the transaction label, the id, a space, the amount label, the amount, a space and
        // the code; with no matching currency the text ends in a trailing space.
        String transaction_id_ammount = context.getString(R.string.transaction_id) + data.get(pos).getTransactionId() + " " + context.getString(R.string.amount) + data.get(pos).getAmount() + " "+currencycode ;
        holder.txt_fees.setText(transaction_id_ammount);
        holder.work_detail.setVisibility(View.GONE);
    }
}
