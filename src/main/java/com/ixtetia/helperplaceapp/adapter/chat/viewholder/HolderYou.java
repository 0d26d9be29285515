/*
 * Caches the child views of one chat message row so they are looked up once, when the holder is
 * created, rather than on every bind. The constructor resolves each view by id from the item view
 * and stores it in a field. Callers then read those fields through the getters to fill in the
 * message text, time, translation, note and plan details. Each setter only replaces the stored
 * reference, and the holder keeps no data beyond these view references.
 */
package com.ixtetia.helperplaceapp.adapter.chat.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;

public class HolderYou extends RecyclerView.ViewHolder {

    /**
     * These fields are set in the constructor; any id absent from the inflated layout leaves its
     * field null, because findViewById returns null for an id it cannot match.
     */
    private TextView time, txt_note;
    private TextView chatText, txt_translate, tv_chat_text_translate;
    private TextView planName,currency,price,days;
    private LinearLayout layoutText,layoutPlan;
    /**
     * Package-private, unlike the other fields, so code in this package can reach it directly as
     * well as through getView_line.
     */
    View view_line;
    private Button subscribe;
    /**
     * itemView must already be the inflated row layout, since the holder inflates and attaches
     * nothing itself. Both layoutText and layoutPlan come from the same row, so one layout carries
     * a text message section and a plan section with price, currency, days and a subscribe button.
     */
    public HolderYou(View itemView) {
        super(itemView);
        time = itemView
                .findViewById(R.id.tv_time);
        chatText = itemView
                .findViewById(R.id.tv_chat_text);

        txt_translate = itemView
                .findViewById(R.id.txt_translate);

        tv_chat_text_translate = itemView
                .findViewById(R.id.tv_chat_text_translate);

        txt_note = itemView
                .findViewById(R.id.txt_note);

        view_line = itemView
                .findViewById(R.id.view_line);

        planName = itemView
                .findViewById(R.id.tv_plan_name);
        currency = itemView
                .findViewById(R.id.tv_currency);
        price = itemView
                .findViewById(R.id.price);
        days = itemView
                .findViewById(R.id.days);
        subscribe = itemView
                .findViewById(R.id.subscribe);
        layoutText = itemView.
                findViewById(R.id.layoutText);
        layoutPlan = itemView
                .findViewById(R.id.layoutPlan);
    }

    public TextView getTime() {
        return time;
    }

    /**
     * Replacing the reference does not change what the row shows; it only changes which view later
     * getTime calls return.
     */
    public void setTime(TextView time) {
        this.time = time;
    }

    public TextView getChatText() {
        return chatText;
    }

    public void setChatText(TextView chatText) {
        this.chatText = chatText;
    }

    public TextView getTxt_translate() {
        return txt_translate;
    }

    public void setTxt_translate(TextView txt_translate) {
        this.txt_translate = txt_translate;
    }

    public View getView_line() {
        return view_line;
    }

    public TextView getTv_chat_text_translate() {
        return tv_chat_text_translate;
    }

    public void setTv_chat_text_translate(TextView tv_chat_text_translate) {
        this.tv_chat_text_translate = tv_chat_text_translate;
    }

    public void setView_line(View view_line) {
        this.view_line = view_line;
    }

    public TextView getTxt_note() {
        return txt_note;
    }

    public void setTxt_note(TextView txt_note) {
        this.txt_note = txt_note;
    }

    public TextView getCurrency() {
        return currency;
    }

    public void setCurrency(TextView currency) {
        this.currency = currency;
    }

    public TextView getPrice() {
        return price;
    }

    public void setPrice(TextView price) {
        this.price = price;
    }

    public TextView getDays() {
        return days;
    }

    public void setDays(TextView days) {
        this.days = days;
    }

    public Button getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Button subscribe) {
        this.subscribe = subscribe;
    }

    public TextView getPlanName() {
        return planName;
    }

    public void setPlanName(TextView planName) {
        this.planName = planName;
    }

    public LinearLayout getLayoutText() {
        return layoutText;
    }

    public void setLayoutText(LinearLayout layoutText) {
        this.layoutText = layoutText;
    }

    public LinearLayout getLayoutPlan() {
        return layoutPlan;
    }

    public void setLayoutPlan(LinearLayout layoutPlan) {
        this.layoutPlan = layoutPlan;
    }
}
