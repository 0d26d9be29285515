package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.JobType;

import java.util.List;

/**
 * Multiple-choice filter list of job types: getSelected() gives the checked ids joined with commas.
 */
public class FilterJobTypeAdapter extends CheckedFilterAdapter<JobType> {

    public FilterJobTypeAdapter(Context context, List<JobType> list) {
        super(context, list);
    }

    @Override
    protected String name(JobType item) {
        return item.getJobTypeName();
    }

    @Override
    protected Object id(JobType item) {
        return item.getJobTypeId();
    }
}
