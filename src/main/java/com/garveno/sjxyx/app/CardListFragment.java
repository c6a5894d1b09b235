/*
 * Shows one game's cards with paging. loadData reads the game id from the arguments, wires the
 * adapter and click listener, then asks for page 1. Each page request runs through one shared
 * loader with a fresh CardListPageCallback, which fills cards and the adapter and advances page.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;

import java.util.List;

/**
 * 游戏的礼包列表
 */
public class CardListFragment extends BaseRefreshFragment {

	public static CardListFragment newInstance() {
		return new CardListFragment();
	}

	int gameId;
	List<SCard> cards;
	CardListAdapter adapter;
	private BaseLoader<CardsResponse> loader;

	@Override
	protected void loadData() {
		super.loadData();
		gameId = getArguments().getInt("game_id");
		adapter = new CardListAdapter(this, activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CardItemClickListener(this));
		onRetry();
	}

	@Override
	public boolean isContentEmpty() {
		return $.isEmpty(cards) ? true : super.isContentEmpty();
	}

	@Override
	protected void loadPage(int page) {
		// One loader is reused for every page, and a running request is cancelled before the next
		// callback is set.
		if (loader == null) {
			loader = new BaseLoader<CardsResponse>(activity);
		} else {
			loader.cancel();
		}
		loader.setCallback(new CardListPageCallback(this, page));
		loader.start();
	}

	@Override
	protected void onRetry() {
		loadPage(1);
	}

	@Override
	public void onDestroy() {
		BaseLoader.cancelAll(new BaseLoader[]{loader});
		super.onDestroy();
	}

}
