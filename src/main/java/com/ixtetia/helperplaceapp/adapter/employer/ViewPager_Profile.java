package com.ixtetia.helperplaceapp.adapter.employer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter for the tabbed profile, manage-job and plan-pricing screens.
 */
public class ViewPager_Profile extends Find_Candidate_viewpager {

    public ViewPager_Profile(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
