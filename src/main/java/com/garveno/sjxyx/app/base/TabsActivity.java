/*
 * Activity hosting a tab strip and view pager. initData calls initTabs, where subclasses create
 * fragments, register them with addTab and set pagerAdapter. setScrollEnabled locks or unlocks
 * swiping on pager and strip together.
 */
package com.garveno.sjxyx.app.base;

import android.os.Bundle;

import com.astuetz.PagerSlidingTabStrip;
import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.pkpk.widget.Container;
import com.garveno.sjxyx.R;

import java.util.List;

public class TabsActivity extends BaseActivity {
	protected PagerSlidingTabStrip tabStrip;
	protected Container viewPager;
	protected MainTabAdapter pagerAdapter;
	protected List<BaseFragment> fragments;

	/**
	 * fragments starts null; create the list before the first addTab.
	 */
	protected void addTab(BaseFragment fragment, Bundle args, String title,
			boolean skipLoad) {
		fragment.setArguments(args);
		fragment.tabTitle = title;
		// With skipLoad true, the tab's loadData waits until reload().
		fragment.skipLoad = skipLoad;
		fragments.add(fragment);
	}

	public void setScrollEnabled(boolean enabled) {
		viewPager.setCanScroll(enabled);
		tabStrip.setCanScroll(enabled);
	}

	protected void initTabs() {

	}

	@Override
	protected int getLayoutRes() {
		return R.layout.tabs_container;
	}

	@Override
	protected void initViews() {
		tabStrip = findView(R.id.tabs);
		tabStrip.setTextSelectedColorResource(R.color.brand_color);
		// Runs before initData, so both views exist when initTabs builds the tabs.
		viewPager = findView(R.id.container);
	}

	@Override
	protected void initData() {
		initTabs();
	}
}
