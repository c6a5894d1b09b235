package com.garveno.sjxyx.app.base;

import android.widget.AbsListView;

import com.garveno.pkpk.home.ListScrollListener;

/**
 * Keeps a scroll listener for subclasses. Its own onListScroll does nothing, so subclasses override
 * it to react.
 */
public abstract class BaseScrollFragment extends BaseFragment implements
		ListScrollListener {
	protected ListScrollListener scrollListener;

	public void setScrollListener(ListScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void onListScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int page) {
	}
}
