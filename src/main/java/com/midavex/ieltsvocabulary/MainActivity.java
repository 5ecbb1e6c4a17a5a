/*
 * Hosts the main screen: a navigation drawer, four word-list tabs paged by a ViewPager, banner and
 * interstitial ads, and a rate-us prompt on back. initialize wires the toolbar, drawer, ads, daily
 * alarm and tabs. Tab picks alternate between switching the page at once and asking for an
 * interstitial; in the second case the ReviewListener callbacks registered on the ad manager
 * finish the switch through the shared selectedTab and pendingTabSwitch fields. The dialog's
 * ItemActionListener callbacks handle the rate-or-exit choice.
 */
package com.midavex.ieltsvocabulary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

import app.vocab.adapter.TabPagerAdapter;
import app.vocab.listener.ItemActionListener;
import app.vocab.listener.ReviewListener;
import app.vocab.prefs.PrefsManager;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.midavex.helper.AdManager;
import com.midavex.helper.DialogHelper;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ItemActionListener, ReviewListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Last tab picked, read by the review callbacks to move the pager; null before the first pick,
     * but those callbacks read it only while pendingTabSwitch is set, which happens after it is
     * assigned.
     */
    TabLayout.Tab selectedTab;
    /**
     * Counts every tab selection; its parity decides between an immediate switch and an
     * interstitial. Example: the first pick (1) switches at once, the second (2) asks for an ad.
     */
    int tabClickCount = 0;
    /**
     * Set when a tab is picked; an odd selection moves the page at once, an even one on the next
     * review callback, which clears it.
     */
    private boolean pendingTabSwitch = false;
    private boolean isDaily;
    /**
     * True between onPause and onResume; onReviewEnd leaves show-on-load alone while this is set.
     */
    private boolean paused = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void readIntent(Bundle extras) {
        appContext = this;
        new DialogHelper(appContext, null, false);
    }

    @Override
    protected void initialize(final Bundle savedInstanceState) {
        if (mToolBar != null) {
            //Setting ActionBar
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }

        // The toggle ties the drawer to the toolbar's navigation button; syncState sets the icon
        // to match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);

        // Loads the interstitial up front and registers this activity as the ReviewListener whose
        // callbacks complete pending tab switches.
        adHelper = new AdManager(appContext, mAdView);
        adHelper.loadInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setReviewListener(this);

        // Defaults to true, so the daily alarm is scheduled unless the preference was stored as
        // false.
        isDaily = PrefsManager.getInstance(appContext).getBoolean("is_daily", true);

        // The alarm is cancelled first and rescheduled only in daily mode, so with is_daily false
        // it stays off after this start.
        AppUtils.cancelAlarm(appContext);
        if (isDaily) {
            AppUtils.scheduleDailyAlarm(appContext);
        }

        // Adding Tabs
        tabLayout.addTab(tabLayout.newTab().setText("New"));
        tabLayout.addTab(tabLayout.newTab().setText("Learned"));
        tabLayout.addTab(tabLayout.newTab().setText("Remember"));
        tabLayout.addTab(tabLayout.newTab().setText("Forgot"));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Creating TabPagerAdapter  adapter
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Page swipes select the matching tab through this listener, which fires onTabSelected
        // too, so swipes also count toward tabClickCount.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppUtils.tabTransaction = getSupportFragmentManager().beginTransaction();
                selectedTab = tab;
                // On an even selection onReviewNext or onReviewEnd moves the pager to selectedTab.
                pendingTabSwitch = true;
                tabClickCount = tabClickCount + 1;
                if (tabClickCount % 2 == 0) {
                    adHelper.showInterstitial(false);
                } else {
                    // No ad is asked for, so no review callback will move the pager.
                    pendingTabSwitch = false;
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

        });

    }

    // ---------------------- Event Handler ------------------------


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            rateApp();
        } else if (id == R.id.nav_more) {
            moreApps();
        } else if (id == R.id.nav_quiz) {
            openActivity(QuizActivity.class);
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.privacyPolicyLink)));
        }

        // The drawer closes after any item, including ids not matched above, and returning true
        // marks the item as selected.
        mDrawer.closeDrawer(Gravity.START);
        return true;
    }

    // ---------------------- Class methods ------------------------

    @Override
    public void onPrimaryAction() {
        // Primary action of the rate-us dialog: the flag is stored before opening the store, so
        // later back presses exit without the dialog.
        PrefsManager.getInstance(appContext).setBoolean("is_rateus_shown", true);
        rateApp();
    }


    @Override
    public void onSecondaryAction() {
        // Secondary action of the rate-us dialog closes the activity without setting the flag, so
        // the dialog can appear again on a later back press.
        finish();
    }


    @Override
    public void onTertiaryAction() {

    }

    public void shareApp() {

        // Offers the configured subject and message as plain text through a chooser titled Share
        // via.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.shareMessage);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.moreAppsLink)));
    }

    private void rateApp() {
        // Tries the store link first; if no app can open it, falls back to the web link.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.marketLink)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.webLink)));
        }
    }

    @Override
    public void onBackPressed() {
        // ---------------------- Review Dialog ------------------------
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else if (PrefsManager.getInstance(appContext).getBoolean("is_rateus_shown", false)) {
            super.onBackPressed();
        } else {
            new DialogHelper(appContext, this).
                    showMessageDialog("Rating & Feedback",
                            "We would like to know your experience, please give us your feedback.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = false;
        // Show-on-load is cleared only while the interstitial is still unloaded; a loaded one
        // keeps its setting.
        if (!adHelper.isInterstitialLoaded()) {
            adHelper.setShowOnLoad(false);
        }

    }

    @Override
    public void onReviewStart() {
    }

    @Override
    public void onReviewNext() {
        // Completes a deferred even tab pick by paging to selectedTab, then clears show-on-load.
        if (pendingTabSwitch) {
            pendingTabSwitch = false;
            viewPager.setCurrentItem(selectedTab.getPosition());
        }
        adHelper.setShowOnLoad(false);
    }

    @Override
    public void onReviewEnd() {
        // Show-on-load is cleared only when not paused; the pending tab switch is completed either
        // way.
        if (!paused) {
            adHelper.setShowOnLoad(false);
        }

        if (pendingTabSwitch) {
            pendingTabSwitch = false;
            viewPager.setCurrentItem(selectedTab.getPosition());
        }
    }
}
