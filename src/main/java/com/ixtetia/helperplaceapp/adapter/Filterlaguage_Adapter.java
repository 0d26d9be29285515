package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;

import java.util.List;

/**
 * Multiple-choice filter list of language skills: getSelected() gives the checked ids joined with commas.
 */
public class Filterlaguage_Adapter extends CheckedFilterAdapter<Skill> {

    public Filterlaguage_Adapter(Context context, List<Skill> list) {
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
