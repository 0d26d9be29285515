package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.GenderModel;

import java.util.ArrayList;

/**
 * Single-choice filter list of genders: getSelected() gives the chosen gender.
 */
public class FilterGenderAdapter extends SingleChoiceFilterAdapter<GenderModel> {

    public FilterGenderAdapter(Context context, ArrayList<GenderModel> list) {
        super(context, list);
    }

    @Override
    protected String name(GenderModel item) {
        return item.getGender();
    }
}
