package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Single-choice filter list of resume sources (direct or agency): getSelected() gives the chosen one.
 */
public class FilterResumeByAdapter extends SingleChoiceFilterAdapter<String> {

    public FilterResumeByAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    protected String name(String item) {
        return item;
    }
}
