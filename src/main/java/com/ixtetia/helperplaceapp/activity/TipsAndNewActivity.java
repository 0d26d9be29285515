/*
 * Shows a two-page swipeable screen of news and tips under a custom back-and-title action bar.
 * onCreate reads which page to open from the launching intent, builds the action bar, then init
 * wires a ViewPager holding a news fragment and a tips fragment to a TabLayout. Each tab gets a
 * custom view whose label comes from tabTitle, and a tab listener recolors that label as tabs are
 * selected and unselected. The starting page is applied last, after the listener is attached.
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
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.Find_Candidate_viewpager;
import com.ixtetia.helperplaceapp.fragment.news_and_tips.NewsFragment;
import com.ixtetia.helperplaceapp.fragment.news_and_tips.TipsFragment;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

public class TipsAndNewActivity extends BaseActivity {

    ViewPager tips_news_viewpager;
    TabLayout tips_newa_tab;

    /**
     * Tab labels in page order; they must name the same pages, in the same order, as
     * setUpViewpager adds them, because setupTabIcon fetches one tab per entry of this array.
     */
    String[] tabTitle;

    // Index of the tab shown first (0 - news, 1 - tips)
    int pageNumber = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_and_new);

        tabTitle = new String[]{getResources().getString(R.string.news), getResources().getString(R.string.tips)};

        // The page index is optional: with no "bundle" extra pageNumber stays 0, and getInt also
        // returns 0 when "page_name" is absent, so news opens by default.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        if(bundle != null){
            pageNumber = bundle.getInt("page_name");
        }

        actionBar();
        init();
    }

    private void init() {
        tips_newa_tab = findViewById(R.id.tips_newa_tab);
        tips_news_viewpager = findViewById(R.id.tips_news_viewpager);

        // ViewPager treats a limit below 1 as 1, so the page next to the visible one is still kept
        // alive.
        tips_news_viewpager.setOffscreenPageLimit(0);

        setUpViewpager(tips_news_viewpager);
        tips_newa_tab.setupWithViewPager(tips_news_viewpager);

        // Must run after setupWithViewPager, which creates the tabs from the adapter; the custom
        // views then replace each tab's default content.
        setupTabIcon();

        // Relies on every tab having the custom view from prepareTabView; getCustomView would be
        // null for a tab without one.
        tips_newa_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        // Runs after the listener is attached so that, for example, pageNumber 1 selects the tips
        // tab and the listener colors its label as selected and the news label as unselected.
        tips_news_viewpager.setCurrentItem(pageNumber);
    }

    private void setUpViewpager(ViewPager tips_news_viewpager) {
        Find_Candidate_viewpager adapter = new Find_Candidate_viewpager(getSupportFragmentManager(),0);
        adapter.addFragment(new NewsFragment(), getResources().getString(R.string.news));
        // News is added first and tips second, so page 0 is news and page 1 is tips, matching
        // tabTitle and pageNumber.
        adapter.addFragment(new TipsFragment(), getResources().getString(R.string.tips));
        tips_news_viewpager.setAdapter(adapter);
    }

    private void setupTabIcon() {
        for (int i = 0; i < tabTitle.length; i++) {
            tips_newa_tab.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    /**
     * Inflates the shared tab layout without a parent and sets its label to tabTitle[pos].
     */
    private View prepareTabView(int pos) {
        View view = getLayoutInflater().inflate(R.layout.find_candidate_tab, null);
        LinearLayout unreadCount_layout = view.findViewById(R.id.unreadcount_layout);
        MyTextViewMedium tabName = view.findViewById(R.id.candidate_tab_name);
        MyTextViewBold txtCountNumber = view.findViewById(R.id.txt_count_number);

        tabName.setText(tabTitle[pos]);

        return view;
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);

            MyTextViewMedium textViewMedium = findViewById(R.id.txt_title_actionbar_with_back_title);
            textViewMedium.setText(getResources().getString(R.string.tips_news));

            // Zeroing the toolbar's padding and content insets lets the custom view span its full
            // width instead of starting after the default inset.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            ImageView img_back_actionbar = findViewById(R.id.img_back_actionbar_with_back_title);

            img_back_actionbar.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            img_back_actionbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this screen directly rather than going through onBackPressed.
                    finish();
                }
            });
        }
    }
}
