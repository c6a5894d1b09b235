/*
 * List adapter for game topics built on FooterLoadingAdapter. Each row inflates item_topic and is
 * filled by a TopicViewHolder made from the row's view.
 */
package com.garveno.sjxyx.app.zt;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.GameTopic;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class TopicListAdapter extends FooterLoadingAdapter<GameTopic> {

	public TopicListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_topic;
	}

	@Override
	public ViewHolderBase createHolder(View convertView) {
		return new TopicViewHolder(convertView);
	}
}
