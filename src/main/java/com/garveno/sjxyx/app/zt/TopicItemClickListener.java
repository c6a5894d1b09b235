/*
 * Item click handler for TopicListFragment. It starts TopicGamesActivity with the tapped topic's
 * title and m_module_id as the title and module_id extras, which that activity passes on to
 * TopicGamesFragment.
 */
package com.garveno.sjxyx.app.zt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.GameTopic;

/**
 * Opens the tapped topic's games. The loading footer has no item and is ignored.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicListFragment fragment;

	TopicItemClickListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameTopic topic = fragment.adapter.getItem(position);
		if (topic != null) {
			Intent intent = new Intent(fragment.activity, TopicGamesActivity.class);
			intent.putExtra("title", topic.title);
			intent.putExtra("module_id", topic.m_module_id);
			fragment.startActivity(intent);
		}
	}
}
