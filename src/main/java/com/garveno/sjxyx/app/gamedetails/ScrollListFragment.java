package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.AbsListView;

import com.garveno.pkpk.widget.LoadMoreListView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseScrollFragment;

public abstract class ScrollListFragment extends BaseScrollFragment implements
		AbsListView.OnScrollListener {
	public LoadMoreListView listView;
	protected int scrollMode = 0;

	@Override
	protected void loadData() {
		listView.setScrollListener(this);
	}

	@Override
	protected void initView(View contentView) {
		listView = findView(R.id.listview);
		View header = inflater.inflate(R.layout.placeholder_detail, listView,
				false);
		// The placeholder header is not selectable and shifts adapter positions by the header
		// count.
		listView.addHeaderView(header, null, false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int newState) {
	}

	// Keeps the first item below the header placeholder at the given offset.
	@Override
	public void adjustScroll(int headerBottom) {
		// Position 1 is the first row after the header. headerBottom, the shown part of the
		// detail header, is used as the top offset in pixels.
		if (listView != null && (headerBottom != 0||listView.getFirstVisiblePosition()<1) ) {
			listView.setSelectionFromTop(1, headerBottom);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// scrollMode tells the shared listener which list is scrolling: 1 for cards, 3 for
		// articles.
		if (scrollListener != null) {
			scrollListener.onListScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, scrollMode);
		}
	}
}
