/*
 * Sets up a screen of three job lists reached by tabs over one ViewPager, under a custom action
 * bar with a back button and title. onCreate fills tabTitle, builds the bar, then calls init,
 * which links the pager to the tabs and replaces each tab with a custom text view whose colour
 * follows the selection. The static Constant.fromChat flag is set while the screen is resumed and
 * cleared once it stops.
 */
package com.ixtetia.helperplaceapp.activity.helper;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.Find_Candidate_viewpager;
import com.ixtetia.helperplaceapp.fragment.helper.All_jobFragment;
import com.ixtetia.helperplaceapp.fragment.helper.Find_JobRecommendedFragment;
import com.ixtetia.helperplaceapp.fragment.helper.Find_jobAppliedFragment;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;

/**
 * Job search for a helper with a resume. Three tabs (all, recommended, applied) over one
 * ViewPager; the tabs read the resume from application.resume_id.
 */
public class Find_jobActivity extends BaseActivity {
    TabLayout find_job_tab;
    ViewPager find_job_viewpager;
    Find_Candidate_viewpager pager_adapter;
    String[] tabTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_job);
        // This order must match the fragments added in setUpViewpager.
        tabTitle = new String[]{getResources().getString(R.string.all), getResources().getString(R.string.recommended), getResources().getString(R.string.applied)};
        // tabTitle must be filled before init runs, since setupTabIcon and prepareTabView index
        // into it.
        actionBar();
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onResume, so the shared flag is true only between this screen's resume and
        // its stop.
        Constant.fromChat = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.fromChat = true;
    }

    private void init() {
        find_job_tab = findViewById(R.id.tab_layout_find_job);
        find_job_viewpager = findViewById(R.id.find_job_viewpager);
        setUpViewpager(find_job_viewpager);
        find_job_tab.setupWithViewPager(find_job_viewpager);
        // Custom tab views are set after setupWithViewPager, which rebuilds the tabs.
        setupTabIcon();
        // The listener below fires only on changes, so tab 0, which is selected at start, gets its
        // selected colour here by hand.
        MyTextViewMedium selected = find_job_tab.getTabAt(0).getCustomView().findViewById(R.id.candidate_tab_name);
        selected.setTextColor(getResources().getColor(R.color.tab_selected_color));
        find_job_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each custom view is the one set in setupTabIcon, so this lookup finds its title;
                // selecting and unselecting swap between the two colours.
                MyTextViewMedium textView = tab.getCustomView().findViewById(R.id.candidate_tab_name);
                textView.setTextColor(getResources().getColor(R.color.tab_selected_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTextViewMedium textView = tab.getCustomView().findViewById(R.id.candidate_tab_name);
                textView.setTextColor(getResources().getColor(R.color.tab_unSelected_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setUpViewpager(ViewPager viewpager) {
        // Pages are added in the same order as tabTitle, so tab i matches page i: 0 is all, 1 is
        // recommended, 2 is applied.
        pager_adapter = new Find_Candidate_viewpager(getSupportFragmentManager(), 0);
        pager_adapter.addFragment(new All_jobFragment(), getResources().getString(R.string.all));
        pager_adapter.addFragment(new Find_JobRecommendedFragment(), getResources().getString(R.string.recommended));
        pager_adapter.addFragment(new Find_jobAppliedFragment(), getResources().getString(R.string.applied));
        viewpager.setAdapter(pager_adapter);
    }

    private void setupTabIcon() {
        // The loop runs over the titles, not the adapter, and getTabAt returns null past the page
        // count, so tabTitle must not hold more entries than the pager has pages.
        for (int i = 0; i < tabTitle.length; i++) {
            find_job_tab.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    // CUSTOM TAB (no count badge on these tabs)
    private View prepareTabView(int pos) {
        // Inflated without a parent, so the layout is sized by the tab that takes it as its custom
        // view.
        View view = getLayoutInflater().inflate(R.layout.find_candidate_tab, null);
        MyTextViewMedium tabName = view.findViewById(R.id.candidate_tab_name);
        tabName.setText(tabTitle[pos]);
        return view;
    }

    //set the action bar
    private void actionBar() {
        if (getSupportActionBar() != null) {
            // The system title is hidden and only the custom layout is shown, so the title text
            // and back arrow come from actionbar_with_back_title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium title = findViewById(R.id.txt_title_actionbar_with_back_title);
            title.setText(getResources().getString(R.string.find_job));
            // The custom view sits inside the support Toolbar; clearing its padding and content
            // insets lets the layout reach both edges.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = findViewById(R.id.img_back_actionbar_with_back_title);
            // The back icon is tinted white over its drawable, and tapping it only closes this
            // screen.
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
