/*
 * Loads game pages from the url given in the fragment arguments, reading it once and reusing the
 * cached value for later pages.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;

import java.io.IOException;

/**
 * 按参数中的 url 加载游戏列表
 * 
 */
public class UrlGameListFragment extends BaseGameListFragment {
	private String cachedUrl;

	private String getUrl() {
		if (cachedUrl == null) {
			cachedUrl = getArguments().getString("url");
		}
		return cachedUrl;
	}

	@Override
	protected GameList loadGamePage(int page) throws IOException {
		return GameApi.listByUrl(getUrl(), page);
	}

}
