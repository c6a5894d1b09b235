package com.garveno.sjxyx.app;

import android.support.v4.view.cw;

import com.garveno.pkpk.util.$;

class ConsoleGamesPageListener extends cw {

    final ConsoleGamesFragment fragment;

    ConsoleGamesPageListener(ConsoleGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        // Hides the soft keyboard whenever the pager page changes.
        $.hideSoftInput(fragment.viewPager);
    }
}
