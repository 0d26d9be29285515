/*
 * Lets the checked filter list show nationalities, showing each by its nationality name and
 * identifying it by its nationality id, which the base joins into the selected value.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;

import com.ixtetia.helperplaceapp.adapter.CheckedFilterAdapter;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;

import java.util.List;

/**
 * Multiple-choice filter list of nationalities: getSelected() gives the checked ids joined with commas.
 */
public class FilterCandidateNationalityAdapter extends CheckedFilterAdapter<Nationality> {

    public FilterCandidateNationalityAdapter(Context context, List<Nationality> list) {
        super(context, list);
    }

    @Override
    protected String name(Nationality item) {
        return item.getNationalityName();
    }

    @Override
    protected Object id(Nationality item) {
        // The id, not the name, reaches the candidate request through getSelected().
        return item.getNationalityId();
    }
}
