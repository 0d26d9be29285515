package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;

import java.util.List;

/**
 * Multiple-choice filter list of job locations: getSelected() gives the checked ids joined with commas.
 */
public class FilterJobLocationAdapter extends CheckedFilterAdapter<JobLocation> {

    public FilterJobLocationAdapter(Context context, List<JobLocation> list) {
        super(context, list);
    }

    @Override
    protected String name(JobLocation item) {
        return item.getLocationName();
    }

    @Override
    protected Object id(JobLocation item) {
        return item.getJobLocationId();
    }
}
