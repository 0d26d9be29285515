/*
 * Backs a spinner dropdown where every row has a checkbox, a label and an optional image, and
 * tapping a row toggles its selection. The selection is kept in selectedPos as decimal position
 * strings, and selectedString is rebuilt from it with the HTML-stripped labels after each toggle.
 * Position 0 is exclusive: choosing it clears the other choices, and choosing any other position
 * removes it. Images come from a parallel list of URLs that Glide loads by position. The last
 * label is never shown as a row, since getCount reports one fewer.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;

public class CheckedSpinnerImageAdapter extends ArrayAdapter<String> {

    public ArrayList<String> selectedString = new ArrayList<>();
    public ArrayList<String> selectedPos = new ArrayList<>();

   Context context;
    /**
     * URLs are looked up by row position, in step with the labels; an index past the end throws,
     * and the catch below logs it.
     */
    private final ArrayList<String> imageArray;

    public CheckedSpinnerImageAdapter(@NonNull Context context, int textViewResourceId,
                                      @NonNull String[] objects, ArrayList<String> imagesArray) {
        super(context, textViewResourceId, objects);
        this.context=context;
        this.imageArray = imagesArray;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Row text and selectedString both get the text that comes out of this HTML conversion.
        return Utils.convertHtmlToString(super.getItem(position));
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // One row fewer than the array holds: 4 labels give 3 rows, and 0 stays 0.
        return count > 0 ? count - 1 : count;
    }



    @Override
    public View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.item_checkbox_spinner1, viewGroup, false);
        }
        ConstraintLayout root = view.findViewById(R.id.checkboxRootView);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        TextView textView = view.findViewById(R.id.txtCheckbox);
        ImageView img = view.findViewById(R.id.img);
        textView.setText(getItem(i));
        // Matches the row's position as a string, e.g. row 2 against "2".
        checkBox.setChecked(selectedPos.contains(i+""));
        // Set again on each bind so a recycled view toggles the position it is now showing.
        root.setOnClickListener(view1 -> updatedSelectedValue(i));
        try {
            // A null or empty URL hides the image. Visibility is set on both branches because
            // views are recycled, so a row never keeps an earlier row's hidden or shown state.
            if (imageArray.get(i)==null || imageArray.get(i).isEmpty()){
                img.setVisibility(View.GONE);
            }else {
                img.setVisibility(View.VISIBLE);
                Glide.with(context).load(imageArray.get(i)).into(img);
            }
        }catch (Exception e){
            // Any failure here is only logged; the row still comes back with its text and checkbox
            // set.
            Log.e("TAG1", "getDropDownView: "+e );
        }
        return view;
    }

    public void updatedSelectedValue(int i) {
        selectedString.clear();

        if (selectedPos.contains(i + "")) {
            selectedPos.remove(i + "");
        } else {
            // Example: with "1" chosen, tapping row 0 leaves only "0"; with "0" chosen, tapping
            // row 4 leaves only "4".
            if ((i + "").equals("0")) {
                selectedPos.clear();
            } else {
                selectedPos.remove("0");
            }
            selectedPos.add(i + "");
        }

        // Labels are rebuilt in selection order from the stored positions.
        for (String s : selectedPos) {
            selectedString.add(getItem(Integer.parseInt(s)));
        }
        // Redraws the rows so each checkbox matches the updated selection.
        notifyDataSetChanged();
    }

}
