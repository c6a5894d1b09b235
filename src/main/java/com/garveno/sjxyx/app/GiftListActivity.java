/*
 * Container screen that adds one CardListFragment with an empty title, passing all intent extras
 * on as its arguments after the base initData runs.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;

import com.garveno.sjxyx.app.base.FragmentContainerActivity;

public class GiftListActivity extends FragmentContainerActivity {
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        // 增加列表
        CardListFragment fragment = CardListFragment.newInstance();
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args);
        addFragment(fragment, "");
    }
}
