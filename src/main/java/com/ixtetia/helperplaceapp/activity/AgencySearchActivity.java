/*
 * Hosts four service listings (agency, training, partner, association) as swipeable tabs under a
 * custom back-title action bar. onCreate first restores the cached master and country JSON from
 * preferences into the application object, then picks the starting page from the launching intent.
 * init wires the pager, adapter and TabLayout in a fixed order: pages must exist before tabs are
 * linked, and tabs must exist before their custom label views are attached and recolored on
 * selection.
 */
package com.ixtetia.helperplaceapp.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.Find_Candidate_viewpager;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.fragment.agency.AgencyFragment;
import com.ixtetia.helperplaceapp.fragment.agency.AssociationFragment;
import com.ixtetia.helperplaceapp.fragment.agency.PartnerFragment;
import com.ixtetia.helperplaceapp.fragment.agency.TrainingFragment;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

public class AgencySearchActivity extends BaseActivity {
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;
    String[] tabTitle;
    TabLayout agency_view_tab;
    ViewPager agency_search_viewpager;
    /**
     * Index of the tab shown first; stays 0 unless the intent's bundle supplies page_name.
     */
    int pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_search);
        application = (IxteTiaApplication) getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, AgencySearchActivity.this);
        // Both cached strings are parsed with Gson and pushed into the application each time this
        // screen is created; an absent or empty string parses to null rather than failing here.
        String masterData = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData allMasterData = gson.fromJson(masterData, AllMasterData.class);
        application.setMasterData_new(allMasterData);
        String countryListString = preferencesHelper.getString(Constant.COUNTRY_DATA);
        CountryListData countryListData = gson.fromJson(countryListString, CountryListData.class);
        application.setCountryListData_new(countryListData);
        // Titles must keep the same order and count as the fragments added in setUpViewpager,
        // because setupTabIcon indexes tabs by this array.
        tabTitle = new String[]{getResources().getString(R.string.agency),
                getResources().getString(R.string.training),
                getResources().getString(R.string.partner),
                getResources().getString(R.string.association)};
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // getInt returns 0 when page_name is absent, so the first tab is the default.
        if (bundle != null)
            pageNumber = bundle.getInt("page_name");
        actionBar();
        init();
    }

    private void init() {
        agency_view_tab = findViewById(R.id.agency_view_tab);
        agency_search_viewpager = findViewById(R.id.agency_search_viewpager);
        // With four pages, a limit of 4 keeps every other page's fragment alive, so switching tabs
        // does not recreate them.
        agency_search_viewpager.setOffscreenPageLimit(4);
        setUpViewpager(agency_search_viewpager);
        // Linking creates one tab per adapter page, so it has to come before setupTabIcon, which
        // would otherwise get null tabs.
        agency_view_tab.setupWithViewPager(agency_search_viewpager);
        setupTabIcon();
        agency_view_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the custom view set in setupTabIcon; selection only changes the label
                // color.
                MyTextViewMedium mTxtName = tab.getCustomView().findViewById(R.id.candidate_tab_name);
                mTxtName.setTextColor(getResources().getColor(R.color.tab_selected_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTextViewMedium mTxtName = tab.getCustomView().findViewById(R.id.candidate_tab_name);
                mTxtName.setTextColor(getResources().getColor(R.color.tab_unSelected_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Called after the listener is attached, so starting on a non-zero page recolors the
        // labels through onTabSelected and onTabUnselected.
        agency_search_viewpager.setCurrentItem(pageNumber);
    }

    private void setUpViewpager(ViewPager agency_view_pager) {
        // Adapter page order defines tab order, agency at 0 through association at 3, which is the
        // index page_name selects.
        Find_Candidate_viewpager adapter = new Find_Candidate_viewpager(getSupportFragmentManager(), 0);
        adapter.addFragment(new AgencyFragment(), getResources().getString(R.string.agency));
        adapter.addFragment(new TrainingFragment(), getResources().getString(R.string.training));
        adapter.addFragment(new PartnerFragment(), getResources().getString(R.string.partner));
        adapter.addFragment(new AssociationFragment(), getResources().getString(R.string.association));
        agency_view_pager.setAdapter(adapter);
    }

    private void setupTabIcon() {
        // Loops over tabTitle rather than the tab count; a title without a matching fragment makes
        // getTabAt return null here.
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab mTabItem = agency_view_tab.getTabAt(i);
            mTabItem.setCustomView(prepareTabView(i));
        }
    }

    private View prepareTabView(int pos) {
        // Inflated without a parent and handed to the tab; only the name label is filled in.
        View mView = getLayoutInflater().inflate(R.layout.find_candidate_tab, null);

        LinearLayout mUnreadCountLayout = mView.findViewById(R.id.unreadcount_layout);
        MyTextViewMedium mTxtName = mView.findViewById(R.id.candidate_tab_name);
        MyTextViewBold mTxtCount = mView.findViewById(R.id.txt_count_number);

        mTxtName.setText(tabTitle[pos]);
        return mView;
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Replaces the default title with the custom back-title layout; the views looked up
            // below live in that layout.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title_actionbar_with_back_title = findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.our_services));
            // The Toolbar holding the custom view keeps default padding and insets, so both are
            // zeroed to let the layout span the full width.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView imgBack_actionbar_with_back_title = findViewById(R.id.img_back_actionbar_with_back_title);
            // Tints the back arrow white; tapping it just finishes this activity.
            imgBack_actionbar_with_back_title.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imgBack_actionbar_with_back_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgencySearchActivity.this.finish();
                }
            });
        }
    }
}
