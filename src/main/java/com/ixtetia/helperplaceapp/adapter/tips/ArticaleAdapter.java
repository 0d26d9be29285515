/*
 * Shows a list of articles in a RecyclerView: each non-null entry becomes an image card with
 * title, read time and publish date, and a null entry becomes a "see more" row. getItemViewType
 * picks the row type by checking for null, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then sends each holder to populateView or seemore. Tapping an article card
 * starts FullPageNewsActivity directly. Taps on the see-more row go to the listener given to
 * SetOnItemClickListener, which is read at click time, so a tap before it is set does nothing.
 */
package com.ixtetia.helperplaceapp.adapter.tips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.FullPageNewsActivity;
import com.ixtetia.helperplaceapp.model.responseData.tips.ArticleLst;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ArticaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ArticleLst> articleLsts = new ArrayList<>();
    /**
     * The list being shown, held by reference and not copied; a null entry marks the see-more row,
     * not an article.
     */
    List<ArticleLst> articleLstList;
    /**
     * Receives see-more taps; it stays null until SetOnItemClickListener is called, and taps are
     * ignored while it is null.
     */
    private RecyclerViewClickListener mListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;


    public ArticaleAdapter(Context context, List<ArticleLst> articleLstList) {
        this.context = context;
        this.articleLstList = articleLstList;

    }

    public void SetOnItemClickListener(final RecyclerViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // The type comes from getItemViewType: VIEW_TYPE_ITEM gets the article card layout, and any
       // other value gets the see-more layout.
       if(viewType == VIEW_TYPE_ITEM) {
           View view = LayoutInflater.from(context).inflate(R.layout.artical_list_view, parent, false);
           return new MyViewHolder(view);
       } else{
           View view = LayoutInflater.from(context).inflate(R.layout.seemore_view, parent, false);
           return new LoadingViewHolder(view);
       }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; a holder of neither class
        // is left unbound.
        if(holder instanceof MyViewHolder){
            populateView((MyViewHolder) holder,position);

        }else if(holder instanceof LoadingViewHolder){
            seemore((LoadingViewHolder) holder,position);

        }
    }

    private void seemore(LoadingViewHolder holder, int position) {

        // This listener on the see-more text reports the position captured at bind time.
        // LoadingViewHolder's whole-row listener reports the live adapter position, so both paths
        // reach mListener.
        holder.txt_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener !=null){
                    mListener.onClick(view,position);
                }
            }
        });
    }

    private void populateView(MyViewHolder holder, int position) {

        // Image loading is skipped when Utils reports the context unusable for Glide. The
        // application context ties the request to the application. RESOURCE caches the decoded,
        // transformed image on disk rather than the source data.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(articleLstList.get(position).getFeatureImage())
                    .placeholder(R.drawable.edt_disable_circular_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.img_arctic);
        }
        // A null title, duration or date leaves its view empty.
        if(articleLstList.get(position).getTitle() !=null){
            holder.txt_articale_name.setText(articleLstList.get(position).getTitle());
        } else {
            holder.txt_articale_name.setText("");
        }
        if(articleLstList.get(position).getReadDuration() !=null){
            // Example: a duration of 5 becomes "5" followed by a space and the localized read
            // string.
            holder.txt_read_mint.setText(articleLstList.get(position).getReadDuration() + " " + context.getString(R.string.read));
        } else {
            holder.txt_read_mint.setText("");
        }
        // Cleared first because holders are recycled; without this, a row with a null or
        // unparseable date would keep the date of an earlier row.
        holder.txt_news_date.setText("");
        if(articleLstList.get(position).getPublishDate() !=null){
            Date strDate = null;
            try {
                // The publish date must be "yyyy-MM-dd". An unparseable value is only logged, and
                // the date view is left empty.
                strDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(articleLstList.get(position).getPublishDate());
                // The parsed Date is midnight of that day in the default time zone, and
                // Utils.getDateOrTime receives it as epoch milliseconds.
                holder.txt_news_date.setText(Utils.getDateOrTime(strDate.getTime(),context));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Article taps bypass mListener. They open FullPageNewsActivity with the article id as a
        // string under blog_id, inside a Bundle stored as the bundle extra.
        holder.news_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FullPageNewsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("blog_id", String.valueOf(articleLstList.get(position).getArticleId()));
                intent.putExtra("bundle", mBundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
       // Counts the null see-more entry as well, so five articles plus a null give six rows.
       return articleLstList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the see-more marker; every other entry is drawn as an article card.
        if (articleLstList.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else{
        return VIEW_TYPE_ITEM;
        }
    }


    /**
     * Looks up the card's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium txt_articale_name;
        MyTextViewMedium txt_read_mint;
        MyTextViewMedium txt_news_date;
        ImageView img_arctic;
        CardView news_card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_articale_name = itemView.findViewById(R.id.txt_articale_name);
            img_arctic = itemView.findViewById(R.id.img_arctic);
            txt_news_date = itemView.findViewById(R.id.txt_news_date);
            txt_read_mint = itemView.findViewById(R.id.txt_read_mint);
            news_card = itemView.findViewById(R.id.news_card);

        }
    }

    /**
     * Holder for the see-more row; it registers itself as the tap listener for the whole row.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyTextViewMedium txt_seemore;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_seemore = itemView.findViewById(R.id.txt_seemore);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // position at bind time if the list changed after binding.
                mListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
