package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;

import java.util.List;

/**
 * Multiple-choice filter list of personality skills: getSelected() gives the checked ids joined with commas.
 */
public class FilterPersonalityAdapter extends CheckedFilterAdapter<Skill> {

    public FilterPersonalityAdapter(Context context, List<Skill> list) {
        super(context, list);
    }

    @Override
    protected String name(Skill item) {
        return item.getSkillName();
    }

    @Override
    protected Object id(Skill item) {
        return item.getSkillId();
    }
}
