package com.ixtetia.helperplaceapp.adapter.employer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter for the step-by-step job post and resume forms.
 */
public class FormStepViewPagerAdapter extends Find_Candidate_viewpager {

    public FormStepViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
