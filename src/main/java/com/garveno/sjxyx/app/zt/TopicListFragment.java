/*
 * Paged list of game topics. loadData attaches the adapter and click listener and then loads page
 * 1. Every loadPage call reuses one BaseLoader, cancelling it before setting a new
 * TopicListPageCallback for the requested page and starting it. The callback writes topics, page
 * and the footer state back into this fragment.
 */
package com.garveno.sjxyx.app.zt;

import com.garveno.pkpk.model.GameTopic;
import com.garveno.pkpk.model.response.GameTopicsResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;

import java.util.List;

/**
 * 游戏专题列表, 点击专题打开该专题的游戏列表
 */
public class TopicListFragment extends BaseRefreshFragment {

	public static TopicListFragment newInstance() {
		return new TopicListFragment();
	}

	List<GameTopic> topics;
	TopicListAdapter adapter;
	private BaseLoader<GameTopicsResponse> loader;

	@Override
	protected void loadData() {
		super.loadData();
		adapter = new TopicListAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		onRetry();
	}

	/**
	 * With topics empty or null this is always true; once topics are held, the base class decides.
	 */
	@Override
	public boolean isContentEmpty() {
		// True while no topics are held, so callbacks show full-screen states instead of toasts.
		return $.isEmpty(topics) ? true : super.isContentEmpty();
	}

	@Override
	protected void loadPage(int page) {
		if (loader == null) {
			loader = new BaseLoader<GameTopicsResponse>(activity);
		} else {
			loader.cancel();
		}
		loader.setCallback(new TopicListPageCallback(this, page));
		loader.start();
	}

	@Override
	protected void onRetry() {
		loadPage(1);
	}

	@Override
	public void onDestroy() {
		// The array holds the single loader, which is still null if loadPage never ran.
		BaseLoader.cancelAll(new BaseLoader[]{loader});
		super.onDestroy();
	}

}
