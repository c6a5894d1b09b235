/*
 * Hosts a SearchResultFragment and forwards the intent's extras as its arguments. It uses the same
 * search_card fragment tag as the card search screen.
 */
package com.garveno.sjxyx.app.search;

import android.os.Bundle;

import com.garveno.sjxyx.app.base.FragmentContainerActivity;

/**
 * 搜索预订礼包
 */

public class SearchReserveCardsActivity extends FragmentContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        SearchResultFragment fragment = SearchResultFragment.newInstance();
        Bundle args = getIntent().getExtras();
        if (args != null) {
            fragment.setArguments(args);
        }
        addFragment(fragment, "search_card");
    }
}
