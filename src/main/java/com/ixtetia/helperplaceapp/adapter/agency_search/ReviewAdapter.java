/*
 * Shows a paged list of reviews in a RecyclerView, where a null element stands for the loading row
 * at the bottom. The caller's list is held by reference and changed in place. addItem(List)
 * appends a page, addItem() appends the null placeholder while the next page loads, and
 * removeItem() drops the last element. getItemViewType picks the row type by nullness, and review
 * rows show name, role, rating, date and comment.
 */
package com.ixtetia.helperplaceapp.adapter.agency_search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.review_list.ReviewData;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ReviewData> reviewDataList;
    Context context;

    //loader
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Type given to null elements, which inflate the progress layout instead of a review layout.
     */
    private final int VIEW_TYPE_LOADING = 1;


    public ReviewAdapter(Context context, List<ReviewData> reviewDataList) {
        this.context = context;
        this.reviewDataList = reviewDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.review_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);

            return new LoadingViewHolder(view);
        }
        // Not reached for types produced by getItemViewType, which returns only the two constants
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewAdapter.MyViewHolder) {
            populateView((ReviewAdapter.MyViewHolder) holder, position);
        } else if (holder instanceof ReviewAdapter.LoadingViewHolder) {
            showLoadingView((ReviewAdapter.LoadingViewHolder) holder, position);
        }
    }

    private void populateView(final ReviewAdapter.MyViewHolder holder, final int position) {

        // A missing name becomes empty. A role is trimmed, prefixed with a dash and wrapped in a
        // green font tag, so the title reads as the name, then "- " and the role in colour once
        // Html.fromHtml parses it.
        String username =reviewDataList.get(position).getUserName() != null ?   reviewDataList.get(position).getUserName() : "";
        String usertype = reviewDataList.get(position).getUserRole() != null ? "- "+getColoredSpanned(reviewDataList.get(position).getUserRole().trim(), "#25ae88") : "";
        holder.txt_title_review.setText(Html.fromHtml(username+" "+usertype));

        //set rating
        if (reviewDataList.get(position).getRating() != null) {
            holder.review_rating.setRating(reviewDataList.get(position).getRating());
        } else {
            // An explicit zero clears stars left from a recycled row when this review has no
            // rating.
            holder.review_rating.setRating(0);
        }

        //set date
        holder.txt_date_review.setText("");
        // The date stays cleared when the timestamp is null or fails to parse. Otherwise the
        // server-format string becomes epoch millis, which Utils.getDateOrTime formats.
        if (reviewDataList.get(position).getTimestamp() != null) {
            try {
                Date date = Utils.getDateFromServer().parse(reviewDataList.get(position).getTimestamp());
                holder.txt_date_review.setText(Utils.getDateOrTime(date.getTime(),context));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.txt_review_detail.setText(reviewDataList.get(position).getComment());
    }

    /**
     * Wraps the text in an unquoted font tag, e.g. "X" with "#25ae88" gives <font
     * color=#25ae88>X</font>.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text +  "</font>";
        return input;
    }


    @Override
    public int getItemCount() {
        return reviewDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium txt_title_review,txt_date_review,txt_review_detail;
        RatingBar review_rating;

        public MyViewHolder(View view) {
            super(view);
            txt_title_review = view.findViewById(R.id.txt_title_review);
            review_rating = view.findViewById(R.id.review_rating);
            txt_date_review = view.findViewById(R.id.txt_date_review);
            txt_review_detail = view.findViewById(R.id.txt_review_detail);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (reviewDataList.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Call removeItem() first so the null placeholder is not left between two pages.
     */
    public void addItem(List<ReviewData> items) {
        reviewDataList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the null placeholder that getItemViewType turns into a loading row.
     */
    public void addItem() {
        reviewDataList.add(null);
        notifyDataSetChanged();
    }

    /**
     * Removes the last element, expected to be the loading placeholder. On an empty list
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeItem() {
        int lastPosition = reviewDataList.size() - 1;
        reviewDataList.remove(lastPosition);
        notifyItemRemoved(lastPosition);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
        //ProgressBar would be displayed
    }
}
