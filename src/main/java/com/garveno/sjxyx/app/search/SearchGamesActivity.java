/*
 * Hosts a GameSearchFragment under the tag search_game. It forwards the launching intent's extras
 * as the fragment's arguments when there are any.
 */
package com.garveno.sjxyx.app.search;

import android.os.Bundle;

import com.garveno.sjxyx.app.base.FragmentContainerActivity;

/**
 * 搜索游戏
 */

public class SearchGamesActivity extends FragmentContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        GameSearchFragment fragment = GameSearchFragment.newInstance();
        Bundle args = getIntent().getExtras();
        if (args != null) {
            fragment.setArguments(args);
        }

        addFragment(fragment, "search_game");
    }
}
