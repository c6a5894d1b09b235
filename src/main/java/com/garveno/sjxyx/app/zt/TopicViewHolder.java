/*
 * Row holder for TopicListAdapter. The constructor finds the cover, title and intro views in the
 * row once, and bind fills them from a GameTopic, passing m_cover and the cover view to
 * TopicListFragment.showThumb.
 */
package com.garveno.sjxyx.app.zt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.GameTopic;
import com.garveno.sjxyx.R;

/**
 * One topic row: cover, title and intro.
 */
class TopicViewHolder extends ViewHolderBase<GameTopic> {
	ImageView coverView;
	TextView titleView;
	TextView introView;

	public TopicViewHolder(View itemView) {
		super(itemView);
		coverView = findView(R.id.iv_thumb);
		titleView = findView(R.id.tv_title);
		introView = findView(R.id.tv_introduction);
	}

	@Override
	public void bind(GameTopic item) {
		TopicListFragment.showThumb(item.m_cover, coverView);
		titleView.setText(item.title);
		// getIntro() throws on a null intro.
		introView.setText(item.intro == null ? null : item.getIntro());
	}
}
