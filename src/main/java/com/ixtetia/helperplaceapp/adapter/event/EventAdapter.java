/*
 * Renders a paged list of events as cards and shows a progress row while the next page loads. The
 * constructor reads the cached master data JSON and the language from preferences, parses the
 * master data into the application object, and populateView later reads it to resolve each event's
 * country name. A null entry in the list marks the loading footer: getItemViewType maps it to the
 * progress layout, addItem() appends it, and removeItem drops the last entry. Event rows show the
 * title, description, organizer, a localized date block, the start time in the device time zone
 * and a banner image. Tapping a card opens the full event screen with the event's url and id.
 */
package com.ixtetia.helperplaceapp.adapter.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.EventFullView_NewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;
import com.ixtetia.helperplaceapp.model.responseData.event.EventData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<EventData> newsDataList;
    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder; a null entry
     * selects VIEW_TYPE_LOADING.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private RequestBuilder<PictureDrawable> requestBuilder;
    IxteTiaApplication application;
    /**
     * Holds the stored language code, which selects the layout of the date block in populateView.
     */
    String country_code;

    public EventAdapter(Context context, List<EventData> newsDataList, IxteTiaApplication application) {
        this.context = context;
        this.newsDataList = newsDataList;
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        String modalStatus2 = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson2 = new Gson();
        // Master data is parsed from preferences and pushed into the application before the field
        // is set. This ensures populateView's country lookup sees current data for every bind.
        application.setMasterData_new(gson2.fromJson(modalStatus2, AllMasterData.class));
        this.application = application;
        country_code=preferencesHelper.getString(Constant.LANGUAGE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.event_list_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for an unknown view type, which getItemViewType never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);

        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    private void populateView(MyViewHolder holder, int position) {

        holder.txt_title_name.setText(newsDataList.get(position).getName());
        holder.txt_description.setText(newsDataList.get(position).getMetaData());

        // Linear scan where the first country whose id matches the event's country id supplies the
        // name. With no match the location row is hidden and its text cleared, so a recycled card
        // keeps no stale location.
        List<CandidateCountry> list = application.getMasterData_new().getData().getCandidateCountry();
        String country_name = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCountryId() == newsDataList.get(position).getCountryId()) {
                country_name = list.get(i).getCountryName();
                break;
            }
        }

        if (country_name != null) {
            holder.txt_loaction.setText(country_name);
            holder.layout_location.setVisibility(View.VISIBLE);
        } else {
            holder.layout_location.setVisibility(View.GONE);
            holder.txt_loaction.setText("");
        }
        holder.txt_bot.setText(newsDataList.get(position).getOrganizerName());

        if (newsDataList.get(position).getEventStartTime() != null) {
            holder.layout_rating.setVisibility(View.VISIBLE);

            // The start time is parsed as UTC, so the time shown later is the device-local
            // equivalent.
            String inputPattern = "yyyy-MM-dd'T'HH:mm:sss";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = inputFormat.parse(newsDataList.get(position).getEventStartTime());

                // For the Chinese codes, txt_date shows the year with a 年 suffix and txt_year
                // shows the day with a 日 suffix, in large bold green. For example, day 05 displays
                // as 05日.
                if(country_code.equalsIgnoreCase("zh_CN") || country_code.equalsIgnoreCase("zh_HK")){

                    holder.txt_month.setText(DateFormat.format("MMM",date.getTime()));
                    holder.txt_date.setText(DateFormat.format("yyyy", date.getTime())+"年");
                    holder.txt_date.setTextAppearance(context, com.hbb20.R.style.TextAppearance_AppCompat);
                    holder.txt_date.setTypeface(holder.txt_year.getTypeface(), Typeface.NORMAL);
                    holder.txt_date.setTextColor(context.getResources().getColor(R.color.greenColor));

                    holder.txt_year.setText(DateFormat.format("dd",date.getTime())+"日");
                    holder.txt_year.setTextAppearance(context, com.hbb20.R.style.TextAppearance_AppCompat_Large);
                    holder.txt_year.setTypeface(holder.txt_year.getTypeface(), Typeface.BOLD);
                    holder.txt_year.setTextColor(context.getResources().getColor(R.color.greenColor));

                }else if(country_code.equalsIgnoreCase("ar")){
                    holder.txt_month.setText(DateFormat.format("MMM",date.getTime()));
                    holder.txt_date.setText(DateFormat.format("dd",date.getTime()));
                    holder.txt_year.setText(DateFormat.format("yyyy", date.getTime()));

                }else {
                    holder.txt_month.setText(DateFormat.format("MMM",date.getTime()));
                    holder.txt_date.setText(DateFormat.format("dd",date.getTime()));
                    holder.txt_year.setText(DateFormat.format("yyyy", date.getTime()));

                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                calendar.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

                SimpleDateFormat currentTimeFormat;
                if (DateFormat.is24HourFormat(context)) {
                    currentTimeFormat = new SimpleDateFormat("HH:mm");
                } else {
                    currentTimeFormat = new SimpleDateFormat("hh:mm a");
                }
                // The short time format uses the device locale and default time zone. For example,
                // 10:00 UTC appears as 15:30 on a device at UTC+5:30.
                java.text.DateFormat df = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
                String dateFormat = df.format(date.getTime());

                holder.rating_bar.setText(dateFormat);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            holder.rating_bar.setText("");
            holder.layout_rating.setVisibility(View.GONE);
        }

        // The load is skipped when the context is rejected, leaving the previous image in the
        // view.
        if (Utils.isValidContextForGlide(context)) {
            // The application context is passed to Glide, so the request is not tied to this
            // screen's lifecycle. The placeholder shows until the banner arrives, and only the
            // decoded resource is cached on disk.
            Glide.with(context.getApplicationContext())
                    .load(newsDataList.get(position).getBanner())
                    .placeholder(R.drawable.edt_disable_circular_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.img_photo);
        }

        // The listener captures the position from this bind, so it reads the entry that was at
        // that index when the card was bound.
        holder.card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, EventFullView_NewActivity.class);
                Bundle myBundle = new Bundle();
                myBundle.putString("url", newsDataList.get(position).getUrl());
                // The numeric id is sent as a string by concatenating it with an empty string; the
                // receiving screen reads both values from the "bundle" extra.
                myBundle.putString("event_id", ""+newsDataList.get(position).getEventId());

                intent.putExtra("bundle", myBundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder, not missing data.
        if(newsDataList.get(position) == null)
            return VIEW_TYPE_LOADING;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return newsDataList.size();
    }


    private void showLoadingView(LoadingViewHolder holder, int position) {
        //ProgressBar would be displayed
    }


    /**
     * Appends the null footer that renders as a progress row; call it before requesting the next
     * page.
     */
    public void addItem() {
        newsDataList.add(null);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of events and refreshes the whole list.
     */
    public void addItem(List<EventData> newsDatumList) {
        newsDataList.addAll(newsDatumList);
        notifyDataSetChanged();
    }

    /**
     * Removes whatever entry is last, so call it while the loading footer is still last. On an
     * empty list, List.remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeItem() {
        int lastIndex = newsDataList.size() - 1;
        newsDataList.remove(lastIndex);
        notifyItemRemoved(lastIndex);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_photo;
        /**
         * txt_year and txt_date swap roles in the Chinese layout, and rating_bar holds the start
         * time text.
         */
        MyTextViewMedium txt_title_name, txt_description, txt_bot, txt_loaction, rating_bar,txt_year,txt_month,txt_date;
        LinearLayout layout_rating, layout_location;
        CardView card_layout;

        public MyViewHolder(View itemView) {

            super(itemView);
            img_photo = itemView.findViewById(R.id.img_feature_image);
            txt_title_name = itemView.findViewById(R.id.txt_title_name);
            txt_description = itemView.findViewById(R.id.txt_description);
            txt_bot = itemView.findViewById(R.id.txt_bot);
            txt_loaction = itemView.findViewById(R.id.txt_loaction);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            txt_year =itemView.findViewById(R.id.txt_year);
            txt_month=itemView.findViewById(R.id.txt_month);
            txt_date=itemView.findViewById(R.id.txt_date);
            layout_rating = itemView.findViewById(R.id.layout_rating);
            layout_location = itemView.findViewById(R.id.layout_location);
            card_layout = itemView.findViewById(R.id.card_layout);
        }
    }

}
