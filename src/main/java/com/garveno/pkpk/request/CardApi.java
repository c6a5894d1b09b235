/*
 * Builds card-related query URLs and hands each to the private fetch, which delegates to
 * JsonRequest.request to download the body and parse the JSON into the requested response type.
 * Every method is a stateless static GET. An IOException from the transfer propagates to the
 * caller, while an empty or unparsable body comes back as null, so callers must check the result.
 */
package com.garveno.pkpk.request;

import com.garveno.pkpk.model.CardDetail;
import com.garveno.pkpk.model.response.CardResponse;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.SlidesResponse;

import java.io.IOException;
import java.net.URLEncoder;

/*
 * 卡片相关网络请求接口
 */
public final class CardApi {

	/**
	 * Requests one item on page one of the game's card list, so the response carries at most the
	 * first card.
	 */
	public static CardsResponse listFirstCardOfGame( int gameId ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listCard&mid=83&pagesize=1&pageindex=1&gid="
				+ gameId;
		return fetch( url, CardsResponse.class );
	}

	/*
	 * 根据类型获取指定页卡片
	 */
	public static CardsResponse listCardsByType( int page, int type )
			throws IOException {
		String url = "http://api.gamesite.example/service/?action=listCard&mid=83&pageindex=" + page
				+ "&cType=" + type;
		return fetch( url, CardsResponse.class );
	}

	/*
	 * 根据名字查找卡牌
	 */
	public static CardsResponse listCardsByName( String cardName, int page ) throws IOException {

		// Only the name is URL-encoded. The mid value here differs from the other card listings
		// and is sent as written.
		String url = "http://api.gamesite.example/service/?action=listCard&mid=183" + "&name="
				+ URLEncoder.encode( cardName ) + "&pageindex=" + page;
		return fetch( url, CardsResponse.class );
	}

	/*
	 * 获取幻灯
	 */
	public static SlidesResponse listSlides() throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=90";
		return fetch( url, SlidesResponse.class );
	}

	private static <T> T fetch( String url, Class<T> clazz ) throws IOException {
		return JsonRequest.request( url, clazz );
	}

	public static CardsResponse listCardsAmoyNo( int pageIndex ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listCardAmoyNo&mid=83&pageindex="
				+ pageIndex;
		return fetch( url, CardsResponse.class );
	}

	public static CardsResponse listCardsOfGame( int gameId, int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listCard&mid=83&pageindex=" + page
				+ "&gid=" + gameId;
		return fetch( url, CardsResponse.class );
	}

	/*
	 * 卡牌信息
	 */
	public static CardDetail getCard( int id ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=card_2&id=" + id;

		CardResponse response = fetch( url, CardResponse.class );
		// Unwraps the data field. A null response, from an empty or unparsable body, yields null
		// rather than throwing.
		return response != null ? response.data : null;
	}
}
