/*
 * Shows each skill category with its skills as checkable chips, and keeps one running list of
 * selected skill ids across all categories. The constructor takes ids that should start selected.
 * Each bind marks matching Skill objects as checked, builds the chips, adds checked ids to
 * selected_job_type and styles them. Toggling a chip updates the Skill flag and that shared list,
 * restyles the chip and passes the whole list to the MultiChipSelectionSkill listener, so
 * SetOnItemClickListener must be called before the user can tap a chip. Skill icons are fetched as
 * SVG pictures by loadSvgIntoChipIcon and set on chips asynchronously.
 */
package com.ixtetia.helperplaceapp.adapter.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.SkillCategory;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.MultiChipSelectionSkill;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResumeRequiredSkill_Chip extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<SkillCategory> skillCategories;
    List<Skill> skillList;
    /**
     * Ids of skills to show as selected at first; may be null, in which case only the Skills' own
     * checked flags count.
     */
    List<Integer> list;
    /**
     * Selected skill ids from every category, shared by all rows; the same list object is handed
     * to the listener on each change.
     */
    ArrayList<Integer> selected_job_type;
    /**
     * Called on every chip toggle without a null check, so it must be set before chips are shown
     * to the user.
     */
    MultiChipSelectionSkill multiChipSelection;

    public ResumeRequiredSkill_Chip(Context context, List<SkillCategory> skillCategories, List<Skill> skillList, List<Integer> list) {
        this.context=context;
        this.skillCategories=skillCategories;
        this.skillList=skillList;
        this.list=list;
        selected_job_type = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.resume_require_skill_chip_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        final RecyclerView.ViewHolder holder = viewHolder instanceof MyViewHolder ? (MyViewHolder) viewHolder : null;

        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, i);
        }
    }

    @Override
    public int getItemCount() {
        return skillCategories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MyTextViewMedium skill_category_name;
        ChipGroup skill_chips;
        ImageView skill_logo;

        public MyViewHolder(View view) {
            super(view);
            skill_category_name = (MyTextViewMedium) view.findViewById(R.id.skill_category_name);
            skill_chips = (ChipGroup) view.findViewById(R.id.skill_chips);
            skill_logo=(ImageView)view.findViewById(R.id.skill_logo);

        }
    }
    public void SetOnItemClickListener(final MultiChipSelectionSkill mListener){
        this.multiChipSelection = mListener;
    }

    private void populateView(MyViewHolder holder, int position) {

        List<Skill> skill_name = new ArrayList<>();

        // A category whose mandatory-for-resume value is 1 gets a trailing asterisk after its
        // name.
        if (skillCategories.get(position).getMandatoryForResume() == 1){
            holder.skill_category_name.setText(skillCategories.get(position).getSkillCategoryName() + " *");
        }
        else {
            holder.skill_category_name.setText(skillCategories.get(position).getSkillCategoryName());
        }


        // Picks this category's skills by comparing category ids, keeping skillList order.
        for (int j=0; j < skillList.size(); j++){

            if (skillList.get(j).getSkillCategoryId() == skillCategories.get(position).getSkillCategoryId()){
                skill_name.add(skillList.get(j));
            }
        }

        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext())
                    .load(skillCategories.get(position).getSkillCategoryIcon())
                    .placeholder(R.drawable.edt_circular_bg_public_holiday)
                    .into(holder.skill_logo);
        }

        // Marks preset skills by setting the checked flag on the shared Skill objects, so the mark
        // survives later binds; this loop only sets flags, never clears them.
        if (list != null) {
            for (int i = 0; i < skill_name.size(); i++) {
                for (int j = 0; j < list.size(); j++) {

                    if (skill_name.get(i).getSkillId() == list.get(j)) {
                        skill_name.get(i).setChecked(true);
                    }
                }
            }
        }

        // Clearing first stops a recycled row from keeping chips from its previous category.
        holder.skill_chips.removeAllViews();
        for (int i = 0; i < skill_name.size(); i++) {
            // Each chip is inflated without a parent and added to the group at the end of the
            // loop.
            Chip mChip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);

            mChip.setText(skill_name.get(i).getSkillName());
            int paddingDp = 10;
            // Converts 10 dp to pixels for the side padding, e.g. 30 px at density 3.0.
            int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
            mChip.setPadding(paddingPixel,0,paddingPixel,0);


            if (skill_name.get(i).isChecked()) {
                mChip.setChecked(true);
                // The contains check keeps a re-bound checked skill from adding its id to the
                // shared list twice.
                if (!selected_job_type.contains(skill_name.get(i).getSkillId())) {
                    selected_job_type.add(skill_name.get(i).getSkillId());
                }
                // Rows at positions 1 and 3 give selected chips a light background, blue text and
                // a checked close icon; every other row uses green with white text.
                if (position == 1 || position == 3) {
                    mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.lightBackground)));
                    mChip.setTextColor(context.getResources().getColor(R.color.Blue));
                    mChip.setCloseIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.checked, context.getTheme()));
                    mChip.setCloseIconVisible(true);

                } else {
                    mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                    mChip.setTextColor(Color.WHITE);
                }
            }

            if (skill_name.get(i).getSkillIcon() != null) {
                loadSvgIntoChipIcon(mChip, skill_name.get(i).getSkillIcon());
            }

            // Effectively final copy of the loop index so the listener can read it.
            int finalI = i;
            mChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Unchecking removes the first matching id from the shared list, clears the
                    // Skill flag and restores the unselected look. The close icon is hidden only
                    // on positions 1 and 3, the only rows that show it.
                    if (isChecked == false) {

                        for (int j = 0; j < selected_job_type.size(); j++) {

                            if (selected_job_type.get(j) == skill_name.get(finalI).getSkillId()) {
                                selected_job_type.remove(j);
                                skill_name.get(finalI).setChecked(false);
                                break;
                            }
                        }

                        Log.d("value", "" + buttonView.getText());
                        mChip.setTextColor(Color.BLACK);
                        mChip.setChipBackgroundColor(ColorStateList.valueOf(buttonView.getResources().getColor(R.color.background_color)));

                        if (position == 1 || position == 3) {
                            mChip.setCloseIconVisible(false);
                        }
                    } else {
                        // Checking adds the id and sets the Skill flag, then applies the same
                        // row-dependent style used when binding.
                        selected_job_type.add(skill_name.get(finalI).getSkillId());
                        skill_name.get(finalI).setChecked(true);

                        Log.d("value", "" + buttonView.getText());

                        if (position == 1 || position == 3) {
                            mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.lightBackground)));
                            mChip.setTextColor(context.getResources().getColor(R.color.Blue));
                            // If loading the checked drawable runs out of memory, the error is
                            // printed and swallowed, so the close icon is still made visible and
                            // the listener is still called.
                            try {
                                mChip.setCloseIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.checked, context.getTheme()));
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            mChip.setCloseIconVisible(true);
                        } else {
                            mChip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenColor)));
                            mChip.setTextColor(Color.WHITE);
                        }
                    }
                    // The listener gets the full selection across all categories after every
                    // toggle, not just the changed id.
                    multiChipSelection.SelectedList(selected_job_type);
                }
            });

            holder.skill_chips.addView(mChip);
        }
    }


    /* Convert SVG url to PictureDrawable
     * Using RequestListener Method onResourceReady and onLoadFailed
     *  */
    private void loadSvgIntoChipIcon(final Chip mChip, final String svgURl) {
        // Requests the URL decoded as a PictureDrawable and preloads it without a target view; the
        // listener does the real work by turning the result into the chip icon.
        RequestListener<PictureDrawable> listener = new RequestListener<PictureDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                e.printStackTrace();
                // Returning false lets Glide carry on with its default failure handling, and
                // setChipIcon is not called.
                return false;
            }

            @Override
            public boolean onResourceReady(final PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {

                try {
                    // Draws the SVG picture at its intrinsic size into an ARGB_8888 bitmap. A
                    // picture without a positive intrinsic width or height makes createBitmap
                    // throw, which the catch turns into a false return.
                    Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(),
                            resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawPicture(resource.getPicture());
                    final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Setting the icon is posted to the main looper because the chip is a view and
                    // must be changed on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> mChip.setChipIcon(bitmapDrawable));
                    // Returning true tells Glide the resource was handled here.
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
        Glide.with(context)
                .as(PictureDrawable.class)
                .listener(listener)
                .load(svgURl )
                .preload();
    }
}
