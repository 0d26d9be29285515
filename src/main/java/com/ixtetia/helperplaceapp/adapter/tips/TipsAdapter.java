/*
 * Shows tip categories, each as a row with a category name and a nested RecyclerView of its
 * articles backed by a new ArticaleAdapter. A category with more than five articles is trimmed to
 * its first five plus a null entry, which ArticaleAdapter draws as a see-more row. Tapping that
 * see-more row reaches the listener set here, which opens FullPageTipsActivity with the category's
 * full article list. Taps on an article are handled inside ArticaleAdapter itself.
 */
package com.ixtetia.helperplaceapp.adapter.tips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.FullPageTipsActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.tips.ArticleLst;
import com.ixtetia.helperplaceapp.model.responseData.tips.TipsCategory;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Categories to show, held by reference; each must return a non-null article list from
     * getArticleLst, because populateview calls size on it.
     */
    List<TipsCategory> tipsCategoryList;
    IxteTiaApplication application;
    ArticaleAdapter articaleAdapter;

    public TipsAdapter(Context context, List<TipsCategory> tipsCategoryList, IxteTiaApplication application) {
        this.application = application;
        this.context = context;
        this.tipsCategoryList = tipsCategoryList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_list_view, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            populateview((MyViewHolder) holder, position);
        }
    }

    private void populateview(MyViewHolder holder, final int position) {
        // A missing name hides the title view; the text is also cleared so a recycled row does not
        // keep an old name.
        if (tipsCategoryList.get(position).getCategoryName() != null) {
            holder.txt_category_name.setVisibility(View.VISIBLE);
            holder.txt_category_name.setText(tipsCategoryList.get(position).getCategoryName());
        } else {
            holder.txt_category_name.setText("");
            holder.txt_category_name.setVisibility(View.GONE);
        }
        if (tipsCategoryList.get(position).getArticleLst().size() > 0) {
            holder.list_recycler.setVisibility(View.VISIBLE);
            List<ArticleLst>articleLst = new ArrayList<>();
            // Example: 8 articles give entries 0 to 4 followed by null, so the nested list shows
            // six rows. With 5 or fewer articles, the category's own list is passed on as is, with
            // no see-more row.
            if(tipsCategoryList.get(position).getArticleLst().size() >5){
                for (int i =0; i< 5; i++){
                    articleLst.add(tipsCategoryList.get(position).getArticleLst().get(i));
                }
                // a null entry is shown as the "see more" item
                if(!articleLst.contains(null)){
                    articleLst.add(null);
                }
            }else{
                articleLst = tipsCategoryList.get(position).getArticleLst();
            }
            // A new nested adapter is made on every bind and replaces whatever adapter the
            // recycled row held.
            ArticaleAdapter articaleAdapter = new ArticaleAdapter(context, articleLst);
            holder.list_recycler.setAdapter(articaleAdapter);

            // Only see-more taps call this listener. pos is not used; the outer position captured
            // at bind time picks which category's full, untrimmed list is sent as tips_list. The
            // cast requires that list to be Serializable.
            articaleAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    Intent intent = new Intent(context, FullPageTipsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("tips_list", (Serializable) tipsCategoryList.get(position).getArticleLst());
                    intent.putExtra("bundle", mBundle);
                    context.startActivity(intent);
                }
            });
        } else {
            // An empty category hides its name as well, so the row shows nothing even when a name
            // exists.
            holder.txt_category_name.setVisibility(View.GONE);
            holder.list_recycler.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return tipsCategoryList.size();
    }


    /**
     * Holder for one category row, with the name view and the nested list that populateview fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium txt_category_name;
        RecyclerView list_recycler;
        ConstraintLayout tips_list_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_category_name = itemView.findViewById(R.id.txt_category_name);
            list_recycler = itemView.findViewById(R.id.list_recycler);
            tips_list_view = itemView.findViewById(R.id.tips_list_view);

        }
    }
}
