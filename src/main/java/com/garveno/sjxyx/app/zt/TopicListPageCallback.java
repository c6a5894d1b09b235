/*
 * Loads one page of topics with GameApi.listTopics and applies it to TopicListFragment. While the
 * fragment holds no topics, failures and empty pages show in the full-screen loading layout; once
 * some are shown, they appear as toasts instead. A non-empty page hides the layout, stores or
 * appends the rows and moves the fragment's page on.
 */
package com.garveno.sjxyx.app.zt;

import com.garveno.pkpk.model.GameTopic;
import com.garveno.pkpk.model.response.GameTopicsResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

// 加载专题列表的某一分页
class TopicListPageCallback extends ResponseCallback<GameTopicsResponse> {
	final TopicListFragment fragment;
	final int page;

	TopicListPageCallback(TopicListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onStart() {
		if (fragment.isContentEmpty())
			fragment.loadingLayout.showProgress();
	}

	@Override
	public void onSuccess(GameTopicsResponse response) {
		// A null data, or null or empty Rows, is taken as an empty page.
		ListData<GameTopic> data = response.data;
		List<GameTopic> topics = data != null ? data.Rows : null;
		if ($.isEmpty(topics)) {
			if (fragment.isContentEmpty())
				fragment.loadingLayout.showEmpty();
			else
				fragment.showToastRes(R.string.no_more_data);
		} else {
			fragment.loadingLayout.hide();
			// Page 1 replaces the topics, later pages append to them.
			if (page == 1) {
				fragment.topics = topics;
				fragment.adapter.setItems(fragment.topics);
			} else
				fragment.topics.addAll(topics);
			fragment.adapter.notifyDataSetChanged();
			// The load-more listener reads this next; for example, after page 2 loads, the next
			// request is for page 3.
			fragment.page = page + 1;
			// When the held count reaches the server total, for example 40 of 40, the footer is
			// hidden. Otherwise the load-more listener is attached, and only if none is set yet.
			if (fragment.topics.size() >= data.total) {
				fragment.listView.hideFooter();
			} else if (fragment.listView.getOnLastItemVisibleListener() == null)
				fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
		}
	}

	@Override
	public void onFinish() {
		// Runs on every outcome, so a pull-to-refresh spinner always stops.
		fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onNoData() {
		if (fragment.isContentEmpty())
			fragment.loadingLayout.onNoData();
		else
			fragment.showToastRes(R.string.loaded_data_fail);
	}

	@Override
	public void onUnavailable() {
		if (fragment.isContentEmpty())
			fragment.loadingLayout.onUnavailable();
		else
			fragment.showToastRes(R.string.network_unavailable);
	}

	@Override
	public GameTopicsResponse load() throws IOException {
		return GameApi.listTopics(page);
	}
}
