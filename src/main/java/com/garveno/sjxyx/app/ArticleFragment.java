/*
 * Loads one page of articles for a list screen by asking the backend with the type held in
 * articleType. Paging and display come from the inherited fragment.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.model.response.ArticleResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.sjxyx.app.gamedetails.GameArticleFragment;

import java.io.IOException;

/**
 * 文章列表的页面片段。
 * <p>
 * <b>主要功能：</b>
 * <ul>
 * <li>执行访问后台接口的操作。</li>
 * </ul>
 * </p>
 */
public class ArticleFragment extends GameArticleFragment {

	/**
	 * Must be set before the first fetch, because it is passed unchanged as the first argument of
	 * every list request.
	 */
	public String articleType;

	@Override
	protected ArticleResponse fetchArticles(int page) throws IOException {
		return GameApi.listArticlesByUrl(articleType, page);
	}
}
