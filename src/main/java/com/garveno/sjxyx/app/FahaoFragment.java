/*
 * Builds a pager of four child fragments on top of the tab fragment base. initTabs reads the tab
 * titles from a string array, adds the four tabs in order, and then wires the pager adapter and
 * the tab strip. It also attaches a page listener that hides the soft keyboard on every page
 * change. The options menu renames the search item, and choosing search opens the card search
 * screen.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseTabFragment;
import com.garveno.sjxyx.app.rush.GiftFragment;
import com.garveno.sjxyx.app.rush.KaxiangCardListFragment;
import com.garveno.sjxyx.app.rush.ReservedGamesFragment;
import com.garveno.sjxyx.app.rush.RushFragment;
import com.garveno.sjxyx.app.search.SearchCardsActivity;

import java.util.ArrayList;

/**
 * 发号的片段。
 *
 */
public class FahaoFragment extends BaseTabFragment {

	public static FahaoFragment newInstance() {
		return new FahaoFragment();
	}

	@Override
	protected void initTabs() {
		// The array must hold at least four titles, which map to the tabs by index 0 to 3.
		String[] titles = getResources().getStringArray(
				R.array.fahao_tabs);
		fragments = new ArrayList<>(titles.length);

		Bundle indexBundle = new Bundle();
		indexBundle.putBoolean("is_web", true);
		// The tab order sets the page order. addTab fills the fragments list that the adapter
		// below is built from.
		addTab(RushFragment.newInstance(), null, titles[0], false);
		addTab(GiftFragment.newInstance(), null, titles[1], true);
		addTab(ReservedGamesFragment.create(), null, titles[2], true);
		addTab(KaxiangCardListFragment.create(), null, titles[3], true);
		
		// The adapter is created after the four addTab calls, so it receives the full list.
		pagerAdapter = new MainTabAdapter(activity, fragments);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The listener is attached to the tab strip, and its callback hides the soft keyboard
		// using this fragment's viewPager.
		tabStrip.setOnPageChangeListener(new FahaoPageListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// A null menu, or a menu without the search item, leaves the title unchanged.
		if (null != menu) {
			MenuItem menuItem = menu.findItem(R.id.action_search);
			if (null != menuItem) {
				menuItem.setTitle(R.string.action_search_gits);
			}
		}
	}

	@Override
	protected int getViewPagerId() {
		return R.id.fahao_fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Search opens the card search screen and consumes the event. Other items go to the
		// superclass.
		case R.id.action_search:
			openActivity(SearchCardsActivity.class);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
