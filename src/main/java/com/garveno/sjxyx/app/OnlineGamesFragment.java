/*
 * Main online-games screen: four tab fragments in a ViewPager with a tab strip, plus a search menu
 * action that opens SearchGamesActivity. initTabs fills the inherited fragments list, then builds
 * the adapter and wires pager and strip in that order. getViewPagerId tells the base class which
 * view hosts the pager.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;
import android.view.MenuItem;

import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseTabFragment;
import com.garveno.sjxyx.app.fragment.ClassifyFragment;
import com.garveno.sjxyx.app.fragment.HomeFragment;
import com.garveno.sjxyx.app.fragment.HotGameFragment;
import com.garveno.sjxyx.app.fragment.NewGameFragment;
import com.garveno.sjxyx.app.search.SearchGamesActivity;

import java.util.ArrayList;

public class OnlineGamesFragment extends BaseTabFragment {

    public static OnlineGamesFragment newInstance() {
        return new OnlineGamesFragment();
    }

    @Override
    protected void initTabs() {
        // console_games_tabs must hold at least four titles, or the indexing below throws.
        String[] tabs = getResources().getStringArray(R.array.console_games_tabs);
        // Replaces any earlier list, so each call to initTabs starts from an empty one.
        fragments = new ArrayList<>(tabs.length);

        Bundle webType = new Bundle();
        // One bundle instance is shared by all four tabs, each with is_web set to true.
        webType.putBoolean("is_web", true);

        addTab(HomeFragment.newInstance(), webType, tabs[0], false);
        addTab(HotGameFragment.newInstance(), webType, tabs[1], true);
        addTab(NewGameFragment.newInstance(), webType, tabs[2], true);
        addTab(ClassifyFragment.newInstance(), webType, tabs[3], true);

        // Built only after all tabs are added, because the adapter receives the fragments list.
        pagerAdapter = new MainTabAdapter(activity, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new OnlineGamesPageListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                openActivity(SearchGamesActivity.class);
                // Returning true marks the item handled, so it is not passed on further.
                return true;

            default:
                // Every other item goes to the base class.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getViewPagerId() {
        return R.id.main_fragment;
    }

}
