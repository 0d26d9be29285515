/*
 * Renders one row per skill category, each with a title, an icon loaded through Glide and a
 * ChipGroup holding that category's skills, and reports the chosen skill ids to a listener. The
 * adapter gets the categories, the flat skill list and the saved SkillLst entries; populateView
 * filters skills by category id, marks the saved ones checked and builds one chip per skill.
 * Checked state is kept in two places: the Skill objects' checked flag and the adapter-wide
 * selected_job_type id list, which every row shares. The whole list is passed to the listener on
 * each toggle, so SetOnItemClickListener must be called before any chip can be toggled, because
 * the toggle handler calls the listener without checking it.
 */
package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.postData.post_job.SkillLst;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.MultiChipSelectionSkill;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RequiredSkill_Chip extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per row; getItemCount returns its size.
     */
    List<SkillCategory> skillCategories;
    Context context;
    List<Skill> skillList;
    /**
     * Skill ids selected across every category row; it belongs to the adapter rather than a
     * holder, so it survives rebinding, and this same list object is handed to the listener.
     */
    ArrayList<Integer> selected_job_type;
    MultiChipSelectionSkill multiChipSelection;
    /**
     * Previously saved skills; any skill whose id matches one of these is marked checked each time
     * its row is bound.
     */
    List<SkillLst> lsts;
    public RequiredSkill_Chip(Context context, List<SkillCategory> key_list,  List<Skill> skill_list, List<SkillLst> lsts) {
        this.context = context;
        this.skillCategories = key_list;
        this.skillList = skill_list;
        this.lsts = lsts;
        // Starts empty and is filled only while rows are bound, so the reported selection includes
        // pre-checked skills only from rows that have been bound at least once.
        selected_job_type = new ArrayList<Integer>();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.require_skill_chip_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        }
    }

    public void SetOnItemClickListener(MultiChipSelectionSkill mScanResults){
        this.multiChipSelection = mScanResults;
    }

    private void populateView(MyViewHolder holder, int position) {
        // A category whose mandatory flag is 1 gets " *" appended to its name; any other value
        // shows the plain name.
        if(skillCategories.get(position).getMandatoryForJob() == 1){
            holder.skill_category_name.setText(skillCategories.get(position).getSkillCategoryName() + " *");
        }else {
            holder.skill_category_name.setText(skillCategories.get(position).getSkillCategoryName());
        }
        // When the context is not valid for Glide, no load is started and the icon view is left
        // untouched.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(skillCategories.get(position).getSkillCategoryIcon())
                    .placeholder(R.drawable.edt_circular_bg_public_holiday)
                    .into(holder.skill_logo);
        }
        // Scans the whole skill list for every bound row, so the chips follow the order of
        // skillList.
        ArrayList<Skill> skill_category_list = new ArrayList<Skill>();
        for(int j = 0; j< skillList.size();j++){
            if(skillList.get(j).getSkillCategoryId() ==    skillCategories.get(position).getSkillCategoryId()){
                skill_category_list.add(skillList.get(j));
            }
        }

        // The nested scan only ever sets the flag to true, on the shared Skill objects, so the
        // mark stays on those objects for later binds.
        for(int i=0; i<skill_category_list.size();i++){
            for(int p=0; p<lsts.size();p++){
                if(skill_category_list.get(i).getSkillId().intValue() ==    lsts.get(p).getSkillId()){
                    skill_category_list.get(i).setChecked(true);
                }
            }
        }
        // Chips from the previous binding of this recycled holder are dropped first; otherwise
        // chips would pile up across rebinds.
        holder.skill_chips.removeAllViews();
        for (int i = 0; i < skill_category_list.size(); i++) {
            // Inflated without a parent, so its layout params come from the addView into the
            // ChipGroup below.
            final Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
            mChip.setText(skill_category_list.get(i).getSkillName());
            // 10dp converted to pixels for the screen density, e.g. 25 px at density 2.5, and
            // applied as horizontal padding only.
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            mChip.setPadding(paddingDp, 0, paddingDp, 0);
            // Pre-checked chips are styled before the listener is attached further down, so this
            // setChecked does not reach onCheckedChanged or the listener.
            if (skill_category_list.get(i).isChecked()) {
                mChip.setChecked(true);
                // The contains guard stops the id from being added a second time when the same row
                // is bound again.
                if (!selected_job_type.contains(skill_category_list.get(i).getSkillId())) selected_job_type.add(skill_category_list.get(i).getSkillId());
                // Rows at adapter positions 1 and 3 use a light background, blue text and a
                // visible checked close icon; every other row uses a green background with white
                // text.
                if(position == 1 || position == 3){
                    mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.lightBackground)));
                    mChip.setTextColor(context.getResources().getColor(R.color.Blue));
                    mChip.setCloseIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.checked, context.getTheme()));
                    mChip.setCloseIconVisible(true);
                }else {
                    mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                    mChip.setTextColor(Color.WHITE);
                }
            }
            // Icons are optional; a null URL leaves the chip without one.
            if(skill_category_list.get(i).getSkillIcon() != null){
                loadSvgIntoChipIcon(mChip, skill_category_list.get(i).getSkillIcon());
            }

            // Copies the loop index into a final local so the anonymous listener reads this chip's
            // skill.
            final int finalI1 = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking removes the first matching id from the shared list, clears the
                    // skill's flag and resets the chip to black text on the default background.
                    if(!isChecked){
                        for(int j=0; j<selected_job_type.size();j++){
                            if(Objects.equals(selected_job_type.get(j), skill_category_list.get(finalI1).getSkillId())){
                                selected_job_type.remove(j);
                                skill_category_list.get(finalI1).setChecked(false);
                                break;
                            }
                        }
                        selected_job_type.remove(buttonView.getText().toString());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(buttonView.getResources().getColor(R.color.background_color)));

                        // At positions 1 and 3 the checked close icon is hidden again.
                        if(position == 1 || position == 3){
                            mChip.setCloseIconVisible(false);
                        }

                    }
                    else{
                        // Checking appends the skill id, sets the flag and applies the same
                        // per-position styling used for pre-checked chips.
                        selected_job_type.add(skill_category_list.get(finalI1).getSkillId());
                        skill_category_list.get(finalI1).setChecked(true);
                        if(position == 1 || position == 3){
                            mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.lightBackground)));
                            mChip.setTextColor(context.getResources().getColor(R.color.Blue));
                            mChip.setCloseIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.checked, context.getTheme()));
                            mChip.setCloseIconVisible(true);
                        }else {
                            mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                            mChip.setTextColor(Color.WHITE);
                        }
                    }
                    // The full shared list, covering all rows, is reported after every toggle.
                    multiChipSelection.SelectedList(selected_job_type);
                }
            });
            holder.skill_chips.addView(mChip);
        }
    }

    @Override
    public int getItemCount() {
        return skillCategories.size();
    }

    /**
     * Looks up the row's title, chip group and icon views once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextViewMedium skill_category_name;
        ChipGroup skill_chips;
        ImageView skill_logo;
        public MyViewHolder(View itemView) {
            super(itemView);
            skill_category_name = itemView.findViewById(R.id.skill_category_name);
            skill_chips = itemView.findViewById(R.id.skill_chips);
            skill_logo = itemView.findViewById(R.id.skill_logo);
        }
    }
    /**
     * preload() runs the request without a view target, so the chip only gets the icon through
     * onResourceReady.
     */
    private void loadSvgIntoChipIcon(Chip chip, String svgUrl) {
        Glide.with(context)
                .as(PictureDrawable.class)
                .listener(new RequestListener<PictureDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                        e.printStackTrace();
                        // Returning false lets Glide carry on with its normal failure handling;
                        // the chip keeps no icon.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The picture is rasterised at its intrinsic size into an ARGB_8888
                        // bitmap; a picture without a positive intrinsic size makes createBitmap
                        // throw, and the catch turns that into a false return.
                        try {
                            // Convert PictureDrawable to BitmapDrawable
                            Bitmap bitmap = Bitmap.createBitmap(
                                    resource.getIntrinsicWidth(),
                                    resource.getIntrinsicHeight(),
                                    Bitmap.Config.ARGB_8888
                            );
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawPicture(resource.getPicture());
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            // Set the chip icon on the UI thread
                            new Handler(Looper.getMainLooper()).post(() -> {
                                chip.setChipIcon(drawable);
                            });
                            // Returning true tells Glide the resource has been handled here.
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                })
                .load(svgUrl)
                .preload();
    }
}
