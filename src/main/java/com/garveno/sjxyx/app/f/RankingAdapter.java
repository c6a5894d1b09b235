/*
 * Adapter for the ranking list. Rows use the download-ranking item layout, and each row's holder
 * is built with the owning fragment, whose activity the holder needs for its download controller.
 */
package com.garveno.sjxyx.app.f;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class RankingAdapter extends FooterLoadingAdapter<Game> {
	final RankingFragment owner;

	public RankingAdapter(RankingFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_download_ranking_list;
	}

	@Override
	public ViewHolderBase createHolder(View view) {
		return new RankingViewHolder(owner, view);
	}

}
