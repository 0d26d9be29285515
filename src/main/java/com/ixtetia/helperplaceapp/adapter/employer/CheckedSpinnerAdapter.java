/*
 * Backs a spinner dropdown where every row is a checkbox and tapping a row toggles it. Selection
 * state sits in two public lists: selectedPos holds the chosen positions as decimal strings and
 * selectedString holds the matching labels, rebuilt after each toggle. Position 0 is exclusive:
 * picking it clears every other choice, and picking any other position drops it. The last string
 * in the array never shows as a row, because getCount reports one fewer.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;

public class CheckedSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Rebuilt from selectedPos on every toggle, so its order follows the order in which positions
     * were picked.
     */
    public ArrayList<String> selectedString = new ArrayList<>();
    public ArrayList<String> selectedPos = new ArrayList<>();

   Context context;
    public CheckedSpinnerAdapter(@NonNull Context context, int textViewResourceId,
                                 @NonNull String[] objects) {
        super(context, textViewResourceId, objects);
        this.context=context;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Labels go through HTML-to-text conversion, so both the rows and selectedString hold the
        // converted text.
        return Utils.convertHtmlToString(super.getItem(position));
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Hides the last array entry: 5 strings give 4 rows, and an empty array stays at 0.
        return count > 0 ? count - 1 : count;
    }



    @Override
    public View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.item_checkbox_spinner, viewGroup, false);
        }
        ConstraintLayout root = view.findViewById(R.id.checkboxRootView);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        TextView textView = view.findViewById(R.id.txtCheckbox);
        textView.setText(getItem(i));
        // Positions are stored as strings, so row 3 is checked when "3" is in the list.
        checkBox.setChecked(selectedPos.contains(i+""));
        // The listener is set again on every bind, so a recycled view toggles the position it now
        // shows.
        root.setOnClickListener(view1 -> updatedSelectedValue(i));
        return view;
    }

    public void updatedSelectedValue(int i) {
        selectedString.clear();

        if (selectedPos.contains(i + "")) {
            // The argument is a String, so this removes that entry, not the entry at that index.
            selectedPos.remove(i + "");
        } else {
            // Example: with "2" and "3" chosen, tapping row 0 leaves only "0"; with "0" chosen,
            // tapping row 2 leaves only "2".
            if ((i + "").equals("0")) {
                selectedPos.clear();
            } else {
                selectedPos.remove("0");
            }
            selectedPos.add(i + "");
        }

        for (String s : selectedPos) {
            selectedString.add(getItem(Integer.parseInt(s)));
        }
        // Redraws the dropdown so the checkboxes match the new selection.
        notifyDataSetChanged();
    }

}
