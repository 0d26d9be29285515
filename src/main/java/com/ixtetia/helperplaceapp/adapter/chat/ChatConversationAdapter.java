/*
 * Renders a chat conversation in a RecyclerView and picks a row layout for each message. A message
 * whose sender matches the logged-in user uses the "me" holder, other messages use the "you"
 * holder, and null elements use a loading row. Both message holders format the timestamp by the
 * app language and render "regtext" messages as HTML with clickable links. Incoming rows can also
 * show a plan card with a price and a subscribe action. They can also show an on-demand
 * translation fetched from the API when the message language differs from the app language. The
 * caller's list is held by reference and grows through addItem.
 */
package com.ixtetia.helperplaceapp.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.SelectPlanDetail2;
import com.ixtetia.helperplaceapp.adapter.chat.viewholder.HolderDate;
import com.ixtetia.helperplaceapp.adapter.chat.viewholder.HolderMe;
import com.ixtetia.helperplaceapp.adapter.chat.viewholder.HolderYou;
import com.ixtetia.helperplaceapp.model.chat.ChatTranslate;
import com.ixtetia.helperplaceapp.model.chat.Message;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants shared by getItemViewType, onCreateViewHolder and onBindViewHolder. Any
     * type the switches don't match falls to the ME layout in both.
     */
    private final int DATE = 0;
    private final int YOU = 1;
    private final int ME = 2;

    /**
     * Read on every bind for the app language code, and again when a translation is requested.
     */
    PreferencesHelper preferencesHelper;


    private Context context;
    private ArrayList<Message> items;
    private final int LOADING = 3;

    public ChatConversationAdapter(Context context, ArrayList<Message> items) {
        this.context = context;
        this.items = items;
        // Opened on the user preferences file, from which Constant.LANGUAGE is read later.
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case DATE:
                v1 = inflater.inflate(R.layout.layout_holder_date, parent, false);
                viewHolder = new HolderDate(v1);
                break;
            case YOU:
                v1 = inflater.inflate(R.layout.layout_holder_you, parent, false);
                viewHolder = new HolderYou(v1);
                break;
            case LOADING:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(v1);
                break;
            default:
                v1 = inflater.inflate(R.layout.layout_holder_me, parent, false);
                viewHolder = new HolderMe(v1);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case DATE:
                configureViewHolder1((HolderDate) holder, position);
                break;
            case YOU:
                configureViewHolder2((HolderYou) holder, position);
                break;
            case LOADING:
                showLoadingView((LoadingViewHolder) holder, position);
                break;
            default:
                configureViewHolder3((HolderMe) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null elements become loading rows. Otherwise send_by is compared with the logged-in user
        // id to choose the own (ME) or other (YOU) layout.
        return items.get(position) == null ? LOADING : items.get(position).send_by == Constant.user_id ? ME : YOU;
    }
    /**
     * Appends at the end and redraws the whole list.
     */
    public void addItem(ArrayList<Message> items1) {
        items.addAll(items1);
        notifyDataSetChanged();
    }
    private void configureViewHolder1(HolderDate vh1, int position) {
        // Date rows show the raw timestamp string, unformatted.
        vh1.getDate().setText(items.get(position).timestamp);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
        //ProgressBar would be displayed
    }
    /**
     * Binds an own message, which shows only the time and the body, with no plan card or
     * translation.
     */
    private void configureViewHolder3(HolderMe vh3, int position) {

        try {
            // A ParseException skips the rest of this bind, so the message body is not set for
            // that row.
            Utils.getDateFromServer().setTimeZone(TimeZone.getDefault());
            Date date = Utils.getDateFromServer().parse(items.get(position).timestamp);
            // English uses the app's date-and-time formatter. Any other or missing language uses
            // the device locale's medium date followed by its short time.
            if (preferencesHelper.getString(Constant.LANGUAGE) != null && preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("en")) {
                vh3.getTime().setText(Utils.getDateAndTime(date.getTime(), context));
            }  else {
                String dateString = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(date.getTime())+" "+ SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(date.getTime());

                vh3.getTime().setText(dateString);
            }
            // Only "regtext" is parsed as HTML, and LinkMovementMethod makes its links tappable.
            // Other types show the raw string.
            if (items.get(position).message_type.equalsIgnoreCase("regtext")) {
                Spanned spanned = Html.fromHtml(items.get(position).message);
                vh3.getChatText().setText(spanned);
                vh3.getChatText().setClickable(true);
                vh3.getChatText().setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                vh3.getChatText().setText(items.get(position).message);
            }
        }catch (ParseException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Binds an incoming message. Translation views are hidden first so a recycled holder never
     * shows a translation from another message. The body is then shown as HTML text, a plan card
     * or plain text, depending on message_type.
     */
    private void configureViewHolder2(HolderYou vh2, int position) {
        try {
            vh2.getView_line().setVisibility(View.GONE);
            vh2.getTv_chat_text_translate().setVisibility(View.GONE);
            vh2.getTxt_note().setVisibility(View.GONE);
            Utils.getDateFromServer().setTimeZone(TimeZone.getDefault());
            Date date = Utils.getDateFromServer().parse(items.get(position).timestamp);
            if (preferencesHelper.getString(Constant.LANGUAGE) != null && preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase("en")) {
                vh2.getTime().setText(Utils.getDateAndTime(date.getTime(), context));
            } else {
                String dateString = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(date.getTime())+" "+ SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(date.getTime());

                vh2.getTime().setText(dateString);
            }

            if (items.get(position).message_type.equalsIgnoreCase("regtext")) {

                vh2.getLayoutText().setVisibility(View.VISIBLE);
                vh2.getLayoutPlan().setVisibility(View.GONE);

                Spanned spanned = Html.fromHtml(items.get(position).message);
                vh2.getChatText().setText(spanned);
                vh2.getChatText().setClickable(true);
                vh2.getChatText().setMovementMethod(LinkMovementMethod.getInstance());
            } else if (items.get(position).message_type.equalsIgnoreCase("plan")) {

                // Plan rendering has its own catch. A missing payload or field is logged, and the
                // date and translate handling below still run.
                try {
                    vh2.getLayoutPlan().setVisibility(View.VISIBLE);
                    vh2.getLayoutText().setVisibility(View.GONE);
                    vh2.getPlanName().setText(items.get(position).getMessagePayload().getPlanName());

                    // A zero duration hides the days label. Otherwise it reads as the post_for
                    // text, the number and the days text, e.g. duration 30 gives post_for, 30,
                    // days.
                    if (items.get(position).getMessagePayload().getPlanDuration().intValue() == 0) {
                        vh2.getDays().setVisibility(View.GONE);
                    } else {
                        vh2.getDays().setVisibility(View.VISIBLE);
                        vh2.getDays().setText(context.getResources().getString(R.string.post_for) + " " + items.get(position).getMessagePayload().getPlanDuration() + " " + context.getResources().getString(R.string.days));
                    }

                    // Both price views are made visible first because an earlier bind of this
                    // recycled holder may have hidden them.
                    vh2.getCurrency().setVisibility(View.VISIBLE);
                    vh2.getPrice().setVisibility(View.VISIBLE);
                    // For partner services, price and discount decide the display. When both are
                    // zero the price is hidden. Any non-zero price shows the currency symbol and
                    // the price, ignoring the discount. A zero price with discount 15 shows the
                    // discount label and "15%". Other plan types show symbol and price unless the
                    // price is zero, which hides both.
                    if (items.get(position).getMessagePayload().getPlanType().equalsIgnoreCase("partner_service")) {
                        if (items.get(position).getMessagePayload().getPlanPricing().intValue() == 0 && items.get(position).getMessagePayload().getDiscount().intValue() == 0) {
                            vh2.getCurrency().setVisibility(View.GONE);
                            vh2.getPrice().setVisibility(View.GONE);
                        } else if (items.get(position).getMessagePayload().getPlanPricing().intValue() != 0 && items.get(position).getMessagePayload().getDiscount().intValue() != 0) {
                            vh2.getCurrency().setText(items.get(position).getMessagePayload().getCurrencySymbol());
                            vh2.getPrice().setText(String.valueOf(items.get(position).getMessagePayload().getPlanPricing()));
                        } else if (items.get(position).getMessagePayload().getPlanPricing().intValue() != 0 && items.get(position).getMessagePayload().getDiscount().intValue() == 0) {
                            vh2.getCurrency().setText(items.get(position).getMessagePayload().getCurrencySymbol());
                            vh2.getPrice().setText(String.valueOf(items.get(position).getMessagePayload().getPlanPricing()));
                        } else if (items.get(position).getMessagePayload().getPlanPricing().intValue() == 0 && items.get(position).getMessagePayload().getDiscount().intValue() != 0) {
                            vh2.getCurrency().setText(context.getResources().getString(R.string.discount));
                            vh2.getPrice().setText(items.get(position).getMessagePayload().getDiscount() + "%");
                        }
                    } else {
                        if (items.get(position).getMessagePayload().getPlanPricing().intValue() == 0) {
                            vh2.getCurrency().setVisibility(View.GONE);
                            vh2.getPrice().setVisibility(View.GONE);
                        } else {
                            vh2.getCurrency().setText(items.get(position).getMessagePayload().getCurrencySymbol());
                            vh2.getPrice().setText(String.valueOf(items.get(position).getMessagePayload().getPlanPricing()));
                        }
                    }
                    // The listener reads the item at the bound position when tapped. Partner
                    // services open the affiliation link with ACTION_VIEW, and a failure such as a
                    // bad link or no handler is only logged. Other plans open SelectPlanDetail2
                    // with the plan id, name, price, duration and currency details as extras.
                    vh2.getSubscribe().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (items.get(position).getMessagePayload().getPlanType().equalsIgnoreCase("partner_service")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getMessagePayload().getAffiliationLink()));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Log.e("TAG1", "onClick: " + e + " " + items.get(position).getMessagePayload().getAffiliationLink());
                                }
                            } else {
                                Intent intent = new Intent(context, SelectPlanDetail2.class);
                                intent.putExtra("plan_id", items.get(position).getMessagePayload().getPlanId());
                                intent.putExtra("plan_name", items.get(position).getMessagePayload().getPlanName());
                                intent.putExtra("plan_price", items.get(position).getMessagePayload().getPlanPricing());
                                intent.putExtra("plan_duration", items.get(position).getMessagePayload().getPlanDuration());
                                intent.putExtra("plan_currency", items.get(position).getMessagePayload().getCurrencySymbol());
                                intent.putExtra("currency_type_id", items.get(position).getMessagePayload().getCurrencyTypeId());
                                intent.putExtra("plan_currency_code", items.get(position).getMessagePayload().getCurrencyCode());

                                context.startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("TAG1", "configureViewHolder2: " + e);
                }
            } else {

                // Any other message type is plain text, and the plan card is hidden.
                vh2.getLayoutPlan().setVisibility(View.GONE);
                vh2.getLayoutText().setVisibility(View.VISIBLE);
                vh2.getChatText().setText(items.get(position).message);
            }

            // The translate action is hidden along with the note only when the app language is set
            // and equals the message's lang, ignoring case. A missing app language or a different
            // one shows it.
            if (preferencesHelper.getString(Constant.LANGUAGE) != null && preferencesHelper.getString(Constant.LANGUAGE).equalsIgnoreCase(items.get(position).lang)) {

                vh2.getTxt_translate().setVisibility(View.GONE);
                vh2.getTxt_note().setVisibility(View.GONE);
            } else {

                vh2.getTxt_translate().setVisibility(View.VISIBLE);

            }

            // Each tap asynchronously sends the app language, the message text and the login token
            // to the translate endpoint.
            vh2.getTxt_translate().setOnClickListener(view -> {

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                if (items.size() > 0) {

                    Call<JsonElement> jsonArrayCall = apiService.translate(preferencesHelper.getString(Constant.LANGUAGE),items.get(position).message,Constant.login_token);
                    jsonArrayCall.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {


                            Gson gson = new Gson();

                            // A null body is ignored, and onFailure does nothing, so both leave
                            // the row unchanged. Otherwise the JsonElement is turned back into
                            // text and mapped onto ChatTranslate.
                            if (response.body() != null) {

                                ChatTranslate chatTranslate = gson.fromJson(response.body().toString(), ChatTranslate.class);
                                // Status 1 marks a successful translation. Comparing
                                // getAdapterPosition with the captured position drops the result
                                // if the holder was rebound to another row while the call was in
                                // flight.
                                if (chatTranslate.getStatus() == 1 && vh2.getAdapterPosition() == position) {
                                    vh2.getView_line().setVisibility(View.VISIBLE);
                                    vh2.getTv_chat_text_translate().setVisibility(View.VISIBLE);
                                    vh2.getTv_chat_text_translate().setText(chatTranslate.getData());
                                    vh2.getTxt_note().setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {

                        }
                    });
                }
            });
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

    }
}
