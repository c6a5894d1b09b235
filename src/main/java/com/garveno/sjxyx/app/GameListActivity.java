/*
 * Two-tab game list screen driven by the TJ object in the intent's data extra. Its title names the
 * screen, and its two URL and name pairs feed two UrlGameListFragment tabs.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;

import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.pkpk.model.TJ;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.base.TabsActivity;

import java.util.ArrayList;

public class GameListActivity extends TabsActivity {

    @Override
    protected void initTabs() {
        fragments = new ArrayList<BaseFragment>(2);

        TJ tj = (TJ) getIntent().getSerializableExtra("data");
        setTitle(tj.title);

        // 第一页
        Bundle bundle = new Bundle();
        bundle.putString("url", tj.url);
        addTab(new UrlGameListFragment(), bundle, tj.cname, false);

        // 第二页
        bundle = new Bundle();
        bundle.putString("url", tj.url2);
        addTab(new UrlGameListFragment(), bundle, tj.cname2, true);

        pagerAdapter = new MainTabAdapter(context, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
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
