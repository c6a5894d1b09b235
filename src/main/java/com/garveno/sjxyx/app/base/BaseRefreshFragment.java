/*
 * Pull-to-refresh list fragment shown inside the loading layout: a swipe calls onRetry, and
 * LoadMoreListener calls loadPage with the current page. Subclasses supply onRetry and loadPage
 * and advance page themselves.
 */
package com.garveno.sjxyx.app.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.garveno.pkpk.widget.LoadMoreListView;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

public class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	public int page = 1;
	public OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);
	public SwipeRefreshLayout refreshLayout;
	public LoadMoreListView listView;

	@Override
	protected void loadData() {
		// The listener is attached here rather than in initView, so overrides of loadData should
		// call super.
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected boolean usesLoadingLayout() {
		return true;
	}

	@Override
	public void onRefresh() {
		onRetry();
	}

	@Override
	protected void initView(View contentView) {
		refreshLayout = findView(R.id.refresh);
		refreshLayout.setColorSchemeResources(R.color.brand_color);
		listView = findView(R.id.listview);
	}

	@Override
	protected int getLayoutRes() {
		// This layout must hold the refresh and listview ids that initView looks up.
		return R.layout.listview_refresh;
	}
	
	protected void loadPage(int target) {
	}
}
