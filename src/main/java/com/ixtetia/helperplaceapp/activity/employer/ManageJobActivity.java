/*
 * Shows an employer's jobs in three swipeable tabs backed by ActiveFragment, DraftFragment and
 * ClosedFragment, under a custom action bar whose back arrow closes the screen. onCreate reads an
 * optional "page_name" from the intent's "bundle" extra and builds the tab titles, then sets up
 * the action bar and the pager. The titles must exist before init runs, because setupTabIcon and
 * prepareTabView index into them. A tab listener switches the title colors, and onResume copies
 * the stored login token into Constant.login_token.
 */
package com.ixtetia.helperplaceapp.activity.employer;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.ViewPager_Profile;
import com.ixtetia.helperplaceapp.fragment.employer.ActiveFragment;
import com.ixtetia.helperplaceapp.fragment.employer.ClosedFragment;
import com.ixtetia.helperplaceapp.fragment.employer.DraftFragment;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

public class ManageJobActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    String[] tabTitle;
    String page_nam;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_job);

        // A page_name of "pen" opens the second tab and "exp" opens the third; a missing bundle or
        // any other value leaves the first tab showing.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            page_nam = bundle.getString("page_name");

        }
        // The order must match the addFragment calls in setUpViewpager, because tab i gets
        // tabTitle[i] as its label.
        tabTitle = new String[]{getResources().getString(R.string.active_job),
                getResources().getString(R.string.pending),
                getResources().getString(R.string.expired_new)
        };

        actionBar();
         init();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground; if no token is stored,
        // Constant.login_token keeps its previous value.
        PreferencesHelper helper = new PreferencesHelper(Constant.USER_PREFS, this);
        if (helper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = helper.getString(Constant.LOGIN_TOKEN);
        }
    }

    private void init() {
        tabLayout = findViewById(R.id.tab_job_manage);
        viewPager = findViewById(R.id.viewpager_job_manage);
        // ViewPager raises values below 1 to 1, so the pages next to the current one are still
        // created and kept.
        viewPager.setOffscreenPageLimit(0);
        setUpViewpager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom tab
        // views must be set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcon();
        // The first tab starts selected without onTabSelected firing, so its selected color is set
        // here by hand.
        MyTextViewMedium tabOne = (MyTextViewMedium) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.profil_tab_name);
        tabOne.setTextColor(getResources().getColor(R.color.tab_selected_color));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabOne = tab.getCustomView().findViewById(R.id.profil_tab_name);
                tabOne.setTextColor(getResources().getColor(R.color.tab_selected_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTwo = tab.getCustomView().findViewById(R.id.profil_tab_name);
                tabTwo.setTextColor(getResources().getColor(R.color.tab_unSelected_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides any open keyboard whenever the page changes, so input started on one tab
                // does not stay open over another.
                Utils.hideSoftKeyboard(ManageJobActivity.this);
                viewPager.setCurrentItem(position, false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The match ignores case, so "PEN" works too; passing false jumps to the tab without a
        // scroll animation.
        if (page_nam != null && page_nam.equalsIgnoreCase("pen")) {
            viewPager.setCurrentItem(1, false);
        } else if (page_nam != null && page_nam.equalsIgnoreCase("exp")) {
            viewPager.setCurrentItem(2, false);
        }
    }


    private void setUpViewpager(ViewPager viewPager) {
        // Pages appear in the order of the addFragment calls, and their titles are what
        // setupWithViewPager first puts on the tabs.
        ViewPager_Profile viewpagerAdapter = new ViewPager_Profile(getSupportFragmentManager(), 0);
        viewpagerAdapter.addFragment(new ActiveFragment(), getResources().getString(R.string.active_job));
        viewpagerAdapter.addFragment(new DraftFragment(), getResources().getString(R.string.pending));
        viewpagerAdapter.addFragment(new ClosedFragment(), getResources().getString(R.string.expired_new));
        viewPager.setAdapter(viewpagerAdapter);
    }

    private void setupTabIcon() {
        for (int i = 0; i < tabTitle.length; i++) {
            // getTabAt(i) is only non-null while the pager has at least tabTitle.length pages, so
            // titles and fragments must stay in step.
            tabLayout.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    private View prepareTabView(int pos) {
        // Inflated with no parent, so the root takes no layout params from one; the tab attaches
        // the view itself.
        View view = getLayoutInflater().inflate(R.layout.profile_tab, null, false);
        MyTextViewMedium tv_title = view.findViewById(R.id.profil_tab_name);
        tv_title.setText(tabTitle[pos]);
        return view;
    }

    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            // The title view can be found here only because setCustomView has already attached the
            // layout to the action bar.
            MyTextViewMedium toolbar_title = findViewById(R.id.txt_title_actionbar_with_back_title);
            toolbar_title.setText(getResources().getString(R.string.job));
            // Clearing the Toolbar's padding and content insets lets the custom layout span the
            // full width of the bar.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView backBtn = findViewById(R.id.img_back_actionbar_with_back_title);
            backBtn.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
