/*
 * Fragment hosting a tab strip over a view pager. loadData turns on the options menu and calls
 * initTabs, where subclasses create fragments, add them with addTab and build pagerAdapter.
 * isTabsReady reports whether both pager and adapter exist.
 */
package com.garveno.sjxyx.app.base;

import android.os.Bundle;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.pkpk.widget.Container;
import com.garveno.sjxyx.R;

import java.util.List;

public class BaseTabFragment extends BaseFragment {
	protected MainTabAdapter pagerAdapter;
	protected PagerSlidingTabStrip tabStrip;
	protected List<BaseFragment> fragments;
	public Container viewPager;

	@Override
	protected void loadData() {
		setHasOptionsMenu(true);
		initTabs();
	}

	protected void initTabs() {

	}

	protected void addTab(BaseFragment fragment, Bundle args, String title,
			boolean skipLoad) {
		fragment.setArguments(args);
		fragment.tabTitle = title;
		fragment.skipLoad = skipLoad;
		// fragments starts null, so the subclass must create the list before the first addTab.
		fragments.add(fragment);
	}

	public boolean isTabsReady() {
		return viewPager != null && pagerAdapter != null;
	}

	protected int getViewPagerId() {
		// Keeps the layout's id by default; an override gives this pager a different id.
		return viewPager.getId();
	}

	public void setCurrentTab(int index) {
		// Skips when index is already current, and switches without smooth scrolling.
		if (viewPager.getCurrentItem() != index)
			viewPager.setCurrentItem(index,false);
	}

	@Override
	protected void initView(View contentView) {
		tabStrip = findView(R.id.tabs);
		tabStrip.setTextSelectedColorResource(R.color.brand_color);
		viewPager = findView(R.id.container);
		// Runs after viewPager is found, so an override of getViewPagerId can read it.
		viewPager.setId(getViewPagerId());
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.tabs_container;
	}
}
