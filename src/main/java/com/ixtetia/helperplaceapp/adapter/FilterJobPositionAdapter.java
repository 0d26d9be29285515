package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.JobPosition;

import java.util.List;

/**
 * Multiple-choice filter list of job positions: getSelected() gives the checked ids joined with commas.
 */
public class FilterJobPositionAdapter extends CheckedFilterAdapter<JobPosition> {

    public FilterJobPositionAdapter(Context context, List<JobPosition> list) {
        super(context, list);
    }

    @Override
    protected String name(JobPosition item) {
        return item.getPositionName();
    }

    @Override
    protected Object id(JobPosition item) {
        return item.getJobPositionId();
    }
}
