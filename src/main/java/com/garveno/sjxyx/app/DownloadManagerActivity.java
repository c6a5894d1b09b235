/*
 * Tabbed download manager screen with four pages: download list, installed games, upgrades and
 * file manager. The pages are filled into the fragments list that TabsActivity provides and shown
 * through a MainTabAdapter.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.base.TabsActivity;
import com.garveno.sjxyx.app.personal.DownloadListFragment;
import com.garveno.sjxyx.app.personal.FileManagerFragment;
import com.garveno.sjxyx.app.personal.InstalledGamesFragment;
import com.garveno.sjxyx.app.personal.UpgradeFragment;

import java.util.ArrayList;

public class DownloadManagerActivity extends TabsActivity {

    @Override
    protected void initTabs() {
        fragments = new ArrayList<BaseFragment>();
        // First
        BaseFragment fragment = DownloadListFragment.newInstance();
        // Only this first tab passes false as the last addTab argument; the other three pass true.
        addTab(fragment, null, getString(R.string.personal_label1), false);

        // Second
        fragment = InstalledGamesFragment.newInstance();
        addTab(fragment, null, getString(R.string.personal_label2), true);

        // Third
        fragment = UpgradeFragment.newInstance();
        addTab(fragment, null, getString(R.string.personal_label3), true);

        // Four
        fragment = FileManagerFragment.newInstance();
        addTab(fragment, null, getString(R.string.personal_label4), true);

        // The adapter is built only after all four tabs are in fragments, and the strip is bound
        // to the pager after the adapter is set, so it sees every page. Page changes go to
        // DownloadManagerPageListener.
        pagerAdapter = new MainTabAdapter(context, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new DownloadManagerPageListener(this));
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasSearch() {
        return true;
    }
}
