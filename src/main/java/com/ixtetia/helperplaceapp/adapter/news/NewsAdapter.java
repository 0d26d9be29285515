/*
 * Shows a paged list of news articles with an optional loading row at the end. The list mixes
 * NewsData entries with null placeholders: getItemViewType maps null to the loading type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills article rows through
 * populateView. The caller drives paging with three mutators: addItem() appends the placeholder,
 * removeItem() drops the last entry, and addItem(list) appends a fetched page. The placeholder
 * therefore has to be removed before a page is added, or it stays in the middle of the list as a
 * spinner. Tapping an article opens FullPageNewsActivity with its id.
 */
package com.ixtetia.helperplaceapp.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.FullPageNewsActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.news.NewsData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<NewsData> newsDataList;

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; the two values must stay
     * distinct.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    IxteTiaApplication application;

    public NewsAdapter(Context context, List<NewsData> newsDataList, IxteTiaApplication application) {
        this.context = context;
        this.newsDataList = newsDataList;
        this.application = application;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.news_list_view, parent, false);
            return new MyViewHolder(v);
        }
        else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }
        else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }

    }

    // A null entry marks the loading footer
    @Override
    public int getItemViewType(int position) {
        return newsDataList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }

    /**
     * Binds one article. Every text view is set on every path, empty strings included, so a
     * recycled row never keeps another article's read time or date.
     */
    private void populateView(final MyViewHolder holder, final int position) {

        if (newsDataList.get(position).getReadDuration() != null) {

            // The duration is shown as is, followed by a space and the localized read string; for
            // example, a duration of 5 becomes "5 " plus that string.
            holder.txt_read_mint.setText(newsDataList.get(position).getReadDuration() + " " + context.getString(R.string.read));

        } else {
            holder.txt_read_mint.setText("");
        }

        if (newsDataList.get(position).getPublishDate() != null) {

            try {
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss", Locale.getDefault());
                // The timestamp is read as UTC, so the millisecond value handed to
                // Utils.getDateOrTime is the same instant whatever the device time zone.
                formatDate.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = formatDate.parse(newsDataList.get(position).getPublishDate());

                holder.txt_news_date.setText(Utils.getDateOrTime(date.getTime(), context));
            } catch (ParseException e) {
                // On a parse failure txt_news_date is left empty.
                holder.txt_news_date.setText("");
                e.printStackTrace();
            }

        } else {
            holder.txt_news_date.setText("");
        }


        if (Utils.isValidContextForGlide(context)) {

            // RESOURCE caching stores the decoded, transformed image on disk rather than the
            // original download. The placeholder shows until the feature image loads.
            Glide.with(context.getApplicationContext()).load(newsDataList.get(position).getFeatureImage()).placeholder(R.drawable.edt_disable_circular_bg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.img_photo);
        }

        holder.txt_news_content.setText(newsDataList.get(position).getSeoMetadata());
        holder.txt_news_title.setText(newsDataList.get(position).getTitle());

        holder.news_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The article id is stored as a string under key "blog_id" in a nested Bundle,
                // which goes into the "bundle" extra. The position used is the one captured when
                // the row was bound.
                Intent intent = new Intent(context, FullPageNewsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("blog_id", String.valueOf(newsDataList.get(position).getArticleId()));
                intent.putExtra("bundle", bundle);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_photo;
        MyTextViewMedium txt_news_date, txt_read_mint, txt_news_content, txt_news_title;
        CardView news_card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img_photo = itemView.findViewById(R.id.img_photo);
            txt_news_date = itemView.findViewById(R.id.txt_news_date);
            txt_read_mint = itemView.findViewById(R.id.txt_read_mint);
            txt_news_content = itemView.findViewById(R.id.txt_news_content);
            news_card = itemView.findViewById(R.id.news_card);
            txt_news_title = itemView.findViewById(R.id.txt_news_title);

        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }

    // Appends the loading footer
    public void addItem() {
        // Uses notifyDataSetChanged, so every visible row is rebound, not only the new footer.
        newsDataList.add(null);
        notifyDataSetChanged();
    }

    public void addItem(List<NewsData> newsDataList) {
        this.newsDataList.addAll(newsDataList);
        notifyDataSetChanged();
    }

    /**
     * Assumes the last entry is the loading placeholder. On an empty list, lastPosition is -1 and
     * remove throws.
     */
    public void removeItem() {
        int lastPosition = newsDataList.size() - 1;
        newsDataList.remove(lastPosition);
        notifyItemRemoved(lastPosition);
    }

}
