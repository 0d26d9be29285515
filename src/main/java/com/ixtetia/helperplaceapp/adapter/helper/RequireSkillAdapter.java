/*
 * Lists skill categories, showing the names of each category's skills as non-clickable labels in
 * two alternating row layouts and label colours. getItemViewType picks the layout from the
 * position's parity, and onCreateViewHolder inflates the matching holder. onBindViewHolder then
 * sends it to populateView or populateView_second. Both binders do the same work: collect the
 * names of skills whose category id matches the row's category, set the title and icon, build a
 * fresh label view into the row, and hide the divider on the last row.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RequireSkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Categories, one per row; its size is the item count.
     */
    List<SkillCategory> list;
    /**
     * Skills of all categories; each bind filters it by category id, so a skill whose category is
     * not in list is never shown.
     */
    List<Skill> skillList;
    /**
     * View type for odd positions, using require_skill_view and gray labels.
     */
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * View type for even positions, using require_skill_view_second and blue labels.
     */
    private final int VIEW_TYPE_ITEM_SECONd = 1;

    public RequireSkillAdapter(Context context, List<SkillCategory> list,List<Skill> skillList) {
        this.list= list;
        this.context=context;
        this.skillList=skillList;


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type passed in decides the holder class, which onBindViewHolder relies on when
        // it casts.
        if (i == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.require_skill_view, viewGroup, false);
            return new MyViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.require_skill_view_second, viewGroup, false);
            return new MyViewHolder_socond(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof MyViewHolder) {
            populateView((MyViewHolder) viewHolder, i);
        }else{
            populateView_second((MyViewHolder_socond) viewHolder, i);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Odd positions get the first style and even ones the second: position 0 is blue, position
        // 1 gray, position 2 blue again.
        if (position % 2 == 1) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_ITEM_SECONd;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium name;
        ImageView img_skill;
        LinearLayout skill_view_layout;
        View  bottom_line;

        public MyViewHolder(View view) {
            super(view);
            name= (MyTextViewMedium) view.findViewById(R.id.skill_name);
            img_skill=(ImageView)view.findViewById(R.id.img_skill);
            skill_view_layout=(LinearLayout) view.findViewById(R.id.skill_view_layout);
            bottom_line=(View)view.findViewById(R.id.bottom_line);
            // Clears whatever the layout file placed in the label container before any bind adds
            // to it.
            skill_view_layout.removeAllViews();

        }
    }

    public class MyViewHolder_socond extends RecyclerView.ViewHolder {
        MyTextViewMedium name;
        ImageView img_skill;
        View bottom_line;
        LinearLayout skill_view_layout;

        public MyViewHolder_socond (View view) {
            super(view);
            name= (MyTextViewMedium) view.findViewById(R.id.skill_name);
            img_skill=(ImageView)view.findViewById(R.id.img_skill);
            bottom_line=(View)view.findViewById(R.id.bottom_line);
            skill_view_layout=(LinearLayout) view.findViewById(R.id.skill_view_layout);
        }
    }

    private void populateView(MyViewHolder holder, int i) {
        List<String> arrayList = new ArrayList<String>();


        // Collects names in skillList order; a category with no matching skills gets an empty
        // label view.
        for (int k=0; k < skillList.size(); k++){
            if (list.get(i).getSkillCategoryId() == skillList.get(k).getSkillCategoryId()){
                arrayList.add(skillList.get(k).getSkillName());
            }

        }

        holder.name.setText(list.get(i).getSkillCategoryName());

        // Glide is started only when the helper accepts the context, and it loads through the
        // application context; otherwise the icon view is left unchanged.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(list.get(i).getSkillCategoryIcon())
                    .placeholder(context.getDrawable(R.drawable.user_icon))
                    .into(holder.img_skill);
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen density scales the 5 dp label padding to pixels; density 2.0 gives 10 px.
        float scale = metrics.density;

        AutoLabelUI mLabels;
        // A new label view is built on every bind rather than kept in the holder.
        mLabels = new AutoLabelUI(context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        mLabels.setLayoutParams(params);
        mLabels.setSettings(
                new AutoLabelUISettings.Builder()
                        .withBackgroundResource(R.drawable.skill_text_background_gray)
                        .withLabelsClickables(false)
                        .withShowCross(false)
                        .withTextColor(ContextCompat.getColor(context, R.color.whiteColor))
                        .withTextSize(context.getResources().getDimensionPixelSize(R.dimen.txt_location_job_profile))
                        .withLabelPadding((int) (5 * scale))
                        .build());

        for(String name : arrayList)
            mLabels.addLabel(name);

        // Clearing first keeps a recycled row from showing the previous category's labels next to
        // the new ones.
        holder.skill_view_layout.removeAllViews();
        holder.skill_view_layout.addView(mLabels);

        // The divider under a row is hidden only for the last row, e.g. position 4 of 5.
        if ((list.size()-1)==(i)){
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors populateView for the second holder type; the only difference is the blue label
     * background.
     */
    private void populateView_second(MyViewHolder_socond holder, int i) {

        List<String> arrayList = new ArrayList<String>();

        for (int k=0; k < skillList.size(); k++){
            if (list.get(i).getSkillCategoryId() == skillList.get(k).getSkillCategoryId()){
                arrayList.add(skillList.get(k).getSkillName());
            }

        }

        holder.name.setText(list.get(i).getSkillCategoryName());

        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(list.get(i).getSkillCategoryIcon())
                    .placeholder(context.getDrawable(R.drawable.user_icon))
                    .into(holder.img_skill);
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scale = metrics.density;
        AutoLabelUI mLabels;
        mLabels = new AutoLabelUI(context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        mLabels.setLayoutParams(params);
        mLabels.setSettings(
                new AutoLabelUISettings.Builder()
                        .withBackgroundResource(R.drawable.skill_text_background_bluecolor)
                        .withLabelsClickables(false)
                        .withShowCross(false)
                        .withTextColor(ContextCompat.getColor(context, R.color.whiteColor))
                        .withTextSize(context.getResources().getDimensionPixelSize(R.dimen.txt_location_job_profile))
                        .withLabelPadding((int) (5 * scale))
                        .build());

        for(String name : arrayList)
            mLabels.addLabel(name);

        holder.skill_view_layout.removeAllViews();
        holder.skill_view_layout.addView(mLabels);

        if ((list.size()-1)==(i)){
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }

    }
}
