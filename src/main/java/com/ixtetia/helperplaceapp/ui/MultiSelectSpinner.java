/*
 * Keeps the item names and a boolean array of the same length; the dialog edits that array through
 * onClick, and each change rebuilds the one-row display adapter with the joined text. setItems
 * must run before setSelection, because it sizes the array and clears every check.
 */
package com.ixtetia.helperplaceapp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice spinner: a tap opens a dialog with a check box per item; the spinner shows the
 * checked items joined by ", ".
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    protected String[] items = new String[0];
    protected boolean[] selection = new boolean[0];
    private final ArrayAdapter<String> displayAdapter;

    public MultiSelectSpinner(Context context) {
        super(context);
        displayAdapter = initAdapter(context);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayAdapter = initAdapter(context);
    }

    private ArrayAdapter<String> initAdapter(Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        // One empty row, so the spinner shows blank text before any items are set.
        adapter.add("");
        super.setAdapter(adapter);
        return adapter;
    }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Returns true without calling super, so the spinner's own dropdown never opens.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (which >= 0 && which < selection.length) {
            selection[which] = isChecked;
            refreshDisplay();
        }
    }

    public void setItems(List<String> itemList) {
        items = itemList.toArray(new String[0]);
        // A fresh all-false array: three names give [false, false, false] and an empty display,
        // dropping earlier checks.
        selection = new boolean[items.length];
        refreshDisplay();
    }

    public void setSelection(List<String> selected) {
        for (int i = 0; i < items.length; i++) {
            // Matches by equal text: names not in items are ignored, and items not named are
            // unchecked.
            selection[i] = selected.contains(items[i]);
        }
        refreshDisplay();
    }

    public List<String> getSelectedStrings() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                selected.add(items[i]);
            }
        }
        return selected;
    }

    protected void refreshDisplay() {
        displayAdapter.clear();
        // Checks on A and C of [A, B, C] show A, C in item order; no checks show the empty string.
        displayAdapter.add(String.join(", ", getSelectedStrings()));
    }
}
