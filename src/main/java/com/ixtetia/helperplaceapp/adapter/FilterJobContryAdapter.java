package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.CandidateCountry;

import java.util.List;

/**
 * Multiple-choice filter list of candidate countries: getSelected() gives the checked ids joined with commas.
 */
public class FilterJobContryAdapter extends CheckedFilterAdapter<CandidateCountry> {

    public FilterJobContryAdapter(Context context, List<CandidateCountry> list) {
        super(context, list);
    }

    @Override
    protected String name(CandidateCountry item) {
        return item.getCountryName();
    }

    @Override
    protected Object id(CandidateCountry item) {
        return item.getCountryId();
    }
}
