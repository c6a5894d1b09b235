/*
 * Page-change listener for OnlineGamesFragment's pager: on every page selection, whatever the
 * position, it passes the fragment's viewPager to $.hideSoftInput.
 */
package com.garveno.sjxyx.app;

import android.support.v4.view.ViewPager;

import com.garveno.pkpk.util.$;

class OnlineGamesPageListener extends ViewPager.SimpleOnPageChangeListener {

    final OnlineGamesFragment fragment;

    OnlineGamesPageListener(OnlineGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Hides the soft keyboard whenever the pager page changes.
        $.hideSoftInput(fragment.viewPager);
    }
}
