package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.EducationLevel;

import java.util.List;

/**
 * Multiple-choice filter list of education levels: getSelected() gives the checked ids joined with commas.
 */
public class FilterEducationAdapter extends CheckedFilterAdapter<EducationLevel> {

    public FilterEducationAdapter(Context context, List<EducationLevel> list) {
        super(context, list);
    }

    @Override
    protected String name(EducationLevel item) {
        return item.getEduName();
    }

    @Override
    protected Object id(EducationLevel item) {
        return item.getEduLevelId();
    }
}
