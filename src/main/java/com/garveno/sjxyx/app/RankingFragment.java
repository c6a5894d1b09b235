/*
 * Builds a two-tab pager. initTabs adds two child ranking fragments and then binds the adapter,
 * the tab strip and a page listener that hides the keyboard. Choosing search in the options menu
 * opens the game search screen.
 */
package com.garveno.sjxyx.app;

import android.view.MenuItem;

import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseTabFragment;
import com.garveno.sjxyx.app.f.HotRankingFragment;
import com.garveno.sjxyx.app.search.SearchGamesActivity;

import java.util.ArrayList;

/**
 * 游戏排行的片段。
 */
public class RankingFragment extends BaseTabFragment {

	public static RankingFragment newInstance() {
		return new RankingFragment();
	}

	@Override
	protected void initTabs() {
		// This only sizes the list; the real tab count comes from the addTab calls below.
		final int size = 2;
		fragments = new ArrayList<>(size);
		// The class name is fully qualified because this class shares the simple name
		// RankingFragment with the child fragment from the f package.
		addTab(com.garveno.sjxyx.app.f.RankingFragment.newInstance(), null,
				getString(R.string.ranking_label1), false);
		addTab(HotRankingFragment.newInstance(), null, getString(R.string.ranking_label2),
				true);

		pagerAdapter = new MainTabAdapter(activity, fragments);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new RankingPageListener(this));
	}

	@Override
	protected int getViewPagerId() {
		return R.id.ranking_fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			openActivity(SearchGamesActivity.class);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
