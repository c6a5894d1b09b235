/*
 * Builds the single-player games tab screen. loadData turns on the options menu and calls
 * initTabs, which creates four tab fragments titled from a string array, wraps them in a
 * MainTabAdapter on the view pager and binds the tab strip to that pager. The tab strip's page
 * listener hides the soft keyboard on every page change, and the search menu item opens
 * SearchGamesActivity.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;
import android.view.MenuItem;

import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseTabFragment;
import com.garveno.sjxyx.app.games.HotGameListFragment;
import com.garveno.sjxyx.app.games.NewGameListFragment;
import com.garveno.sjxyx.app.fragment.ClassifyFragment;
import com.garveno.sjxyx.app.fragment.HomeFragment;
import com.garveno.sjxyx.app.search.SearchGamesActivity;

import java.util.ArrayList;

/**
 * 单机游戏的标签页片段。
 * 
 * <p>
 * <b>主要功能：</b>
 * <ul>
 * <li>显示标签指示器。</li>
 * <li>装载各标签的页面内容。</li>
 * </ul>
 * </p>
 * 
 */
public class SinglePlayerGamesFragment extends BaseTabFragment {

	public static SinglePlayerGamesFragment newInstance() {
		return new SinglePlayerGamesFragment();
	}

	@Override
	protected void loadData() {
		// setHasOptionsMenu(true) runs before the tabs are built.
		setHasOptionsMenu(true);
		initTabs();
	}
	
	@Override
	protected int getViewPagerId() {
		return R.id.consolegame_fragment;
	}

	@Override
	protected void initTabs() {
		// console_games_tabs must have at least 4 entries, one for each tab added below. The array
		// order gives the tab order.
		String[] titles = getResources().getStringArray(
				R.array.console_games_tabs);
		// The capacity comes from the title count, but exactly four tabs are added whatever the
		// array length.
		fragments = new ArrayList<>(titles.length);

		// 首页和分类页共用同一参数
		Bundle indexBundle = new Bundle();
		indexBundle.putBoolean("is_web", false);
		addTab(HomeFragment.newInstance(), indexBundle, titles[0],
				false);
		// Positions 1 and 2 hold the new and hot game lists, titled by their own array entries
		// (hot is [1], new is [2]). Only the first tab passes false as its last argument.
		addTab(NewGameListFragment.newInstance(), null, titles[2], true);
		addTab(HotGameListFragment.newInstance(), null, titles[1], true);

		// ClassifyFragment gets the same Bundle instance as HomeFragment, not a copy, so a change
		// to it is seen by both tabs.
		addTab(ClassifyFragment.newInstance(), indexBundle, titles[3],
				true);

		// The tabs must all be added before the adapter is built.
		pagerAdapter = new MainTabAdapter(activity, fragments);
		// The pager gets its adapter before the tab strip is bound to it.
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The listener is set on the tab strip, not straight on the pager. It keeps this fragment
		// so that it can reach viewPager.
		tabStrip.setOnPageChangeListener(new SinglePlayerGamesPageListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Search opens the game search page. Any other item is passed to the superclass.
		case R.id.action_search:
			openActivity(SearchGamesActivity.class);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
