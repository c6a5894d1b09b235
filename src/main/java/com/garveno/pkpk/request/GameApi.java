/*
 * Collects the game-related service calls: each static method concatenates a query URL from its
 * arguments and passes it to the private fetch. fetch then lets JsonRequest.request perform the
 * GET and map the JSON onto the requested response class. No state is kept between calls, so the
 * methods can be used in any order from any thread allowed to do network I/O. IOExceptions
 * propagate, and an empty or malformed body yields null, which callers must check. Free-text
 * arguments are URL-encoded; numeric ids and categoryId are appended as given.
 */
package com.garveno.pkpk.request;

import com.garveno.pkpk.model.response.ArticleResponse;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.GameCategoryResponse;
import com.garveno.pkpk.model.response.GameDetailResponse;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.model.response.GameTopicsResponse;
import com.garveno.pkpk.model.response.GamesResponse;
import com.garveno.pkpk.model.response.ServerResponse;
import com.garveno.pkpk.model.response.WebGameHeaderResponse;
import com.garveno.pkpk.model.response.account.PushMessageResponse;
import com.garveno.pkpk.util.HttpUtil;

import java.io.IOException;
import java.net.URLEncoder;

/*
 * 游戏接口
 */
public final class GameApi {

	/**
	 * Both ids are appended unchecked, so a caller without an account still passes some int, and
	 * it goes into accountid as is.
	 */
	public static GameDetailResponse getGameDetail( int gameId, int accountId ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=game&id=" + gameId + "&accountid="
				+ accountId;

		return fetch( url, GameDetailResponse.class );
	}

	/**
	 * Uses the same index_jp action as getHomeHeader, but adds a page index and parses the body as
	 * a GameList instead of a header.
	 */
	public static GameList listHomeGames( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=index_jp&pageindex=" + page;
		return fetch( url, GameList.class );
	}

	public static GameList listAboutGames( int gameId, String normalName, int page )
			throws IOException {

		// normalName is URL-encoded while gameId is not, since only free text can contain
		// characters that would break the query string.
		String url = "http://api.gamesite.example/service/?action=about_game&mid=98&gid=" + gameId
				+ "&normalName=" + URLEncoder.encode( normalName ) + "&pageindex=" + page;

		return fetch( url, GameList.class );
	}

	/**
	 * url must already contain a query string, because the page is joined with an ampersand, not a
	 * question mark. For example, a base ending in ?action=listPage with page 2 gives
	 * ?action=listPage&pageindex=2.
	 */
	public static GameList listByUrl( String url, int page ) throws IOException {
		return fetch( url + "&pageindex=" + page, GameList.class );
	}

	/*
	 * 该板块游戏列表
	 */
	public static GameList listCategoryGames( boolean isGame, String categoryId, int page )
			throws IOException {

		// isGame picks mid 69 over 68, and categoryId is inserted without encoding. So isGame
		// true, categoryId "12" and page 3 produce ...&mid=69&cid=12&pageindex=3.
		String url = "http://api.gamesite.example/service/?action=cate_game&mid="
				+ ( isGame ? 69 : 68 ) + "&cid=" + categoryId + "&pageindex=" + page;

		return fetch( url, GameList.class );
	}

	public static WebGameHeaderResponse getHomeHeader() throws IOException {
		String url = "http://api.gamesite.example/service/?action=index_jp";

		return fetch( url, WebGameHeaderResponse.class );
	}

	private static <T> T fetch( String url, Class<T> clazz ) throws IOException {

		return JsonRequest.request( url, clazz );
	}

	/*
	 * 根据接口获取文章列表
	 */
	public static ArticleResponse listArticlesByUrl( String url, int page ) throws IOException {
		// Same contract as listByUrl: the base url needs an existing query string and receives
		// &pageindex= at its end.
		return fetch( url + "&pageindex=" + page, ArticleResponse.class );
	}

	/*
	 * 游戏点赞
	 */
	public static EmptyResponse praiseGame( int gameId, int accountId ) throws IOException {
		// Differs from despiseGame only in the action name; both send gid and accountid and parse
		// the reply into EmptyResponse.
		String url = "http://api.gamesite.example/service/?action=game_Praises&gid=" + gameId
				+ "&accountid=" + accountId;

		return fetch( url, EmptyResponse.class );
	}

	/*
	 * 获取指定页正在预约游戏列表
	 */
	public static GameList listGames( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=43&pageindex=" + page;
		return fetch( url, GameList.class );
	}

	/**
	 * Unlike the other methods, this returns the raw body from HttpUtil.httpGet with no JSON
	 * parsing, so the empty-body and parse-failure handling in JsonRequest does not apply here.
	 */
	public static String getJson() throws IOException {
		String url = "http://api.gamesite.example/service/?action=getJson&mid=81";
		return HttpUtil.httpGet( url );
	}

	/*
	 * 游戏踩
	 */
	public static EmptyResponse despiseGame( int gameId, int accountId ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=game_Despise&gid=" + gameId
				+ "&accountid=" + accountId;
		return fetch( url, EmptyResponse.class );
	}

	public static GameList listRecommendedGames( int page ) throws IOException {

		String url = "http://api.gamesite.example/service/?action=listPage&mid=76&pageindex=" + page;

		return fetch( url, GameList.class );
	}

	/*
	 * 查找游戏
	 */
	public static GameSearchResponse searchGames( String name, int page ) throws IOException {
		String url = "http://api.gamesite.example/service//searchGame/?mid=75&k="
				+ URLEncoder.encode( name )
				+ "&pageindex=" + page;

		return fetch( url, GameSearchResponse.class );
	}

	/**
	 * Header counterpart of listDjGames: it uses the same index_dj action with no page index and
	 * parses the result as WebGameHeaderResponse.
	 */
	public static WebGameHeaderResponse getDjHeader() throws IOException {
		String url = "http://api.gamesite.example/service/?action=index_dj";

		return fetch( url, WebGameHeaderResponse.class );
	}

	public static GameCategoryResponse getCategories() throws IOException {
		String url = "http://api.gamesite.example/service/?action=listConfig&name=Category";
		return fetch( url, GameCategoryResponse.class );
	}

	public static GameList listDjGames( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=index_dj&pageindex=" + page;

		return fetch( url, GameList.class );
	}

	/*
	 * 游戏板块列表
	 */
	public static GameList listCategoryGamesById( int categoryId, int page )
			throws IOException {

		String url = "http://api.gamesite.example/service/?action=cate_game&mid=98&cid="
				+ categoryId + "&pageindex=" + page;

		return fetch( url, GameList.class );
	}

	/*
	 *查找游戏
	 */
	public static GameSearchResponse searchGamesByName( String normalName, int pageIndex )
			throws IOException {
		String url = "http://api.gamesite.example/service//searchGame/?mid=94&k="
				+ URLEncoder.encode( normalName ) + "&pageindex=" + pageIndex;
		return fetch( url, GameSearchResponse.class );
	}

	/*
	 * 新游
	 */
	public static GameList listNewGames( int pageIndex ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=48&pageindex="
				+ pageIndex;
		return fetch( url, GameList.class );
	}

	/*
	 * 排行榜
	 */
	public static GameSearchResponse listTopGames() throws IOException {
		// Takes no page argument: the query fixes pagesize at 10 and sends no pageindex, so every
		// call returns the same first page.
		String url = "http://api.gamesite.example/service/?action=listPage&mid=79&pagesize=10";
		return fetch( url, GameSearchResponse.class );
	}

	/*
	 * 游戏区服
	 */
	public static ServerResponse getGameServers( int gameId, int page )
			throws IOException {
		String url = "http://api.gamesite.example/service/?action=game_server&gid=" + gameId
				+ "&pageindex=" + page;

		return fetch( url, ServerResponse.class );
	}

	/*
	 * 指定游戏攻略列表
	 */
	public static ArticleResponse listGameGuides( int gameId, int page )
			throws IOException {
		// Here and in the other listArticle calls, the page goes in as PageIndex with capitals,
		// whereas the non-article listings send pageindex.
		String url = "http://api.gamesite.example/service/?action=listArticle&mid=55&cid=110&gid="
				+ gameId + "&PageIndex=" + page;

		return fetch( url, ArticleResponse.class );
	}

	public static GameList listPopularGames( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=49&pageindex=" + page;
		return fetch( url, GameList.class );
	}

	/*
	 * 指定游戏新闻列表
	 */
	public static ArticleResponse listGameNews( int gameId, int page ) throws IOException {
		// Shares mid and cid with listGameNotices; only the added gid limits the list to one game.
		String url = "http://api.gamesite.example/service/?action=listArticle&mid=55&cid=111&gid="
				+ gameId + "&PageIndex=" + page;
		return fetch( url, ArticleResponse.class );
	}

	/*
	 * 游戏首页之最热游戏
	 */
	public static GameList listHotGames( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=50&pageindex=" + page;
		return fetch( url, GameList.class );
	}

	public static GameList listTrendingGames( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=51&pageindex=" + page;
		return fetch( url, GameList.class );
	}

	/*
	 * 获取预约消息
	 */
	public static PushMessageResponse getPushMessages( int accountId, int serverId )
			throws IOException {
		// sid is appended only for a positive serverId. So accountId 5 with serverId 0 gives
		// ReservationsPushQuery?accountid=5, and with serverId 7 gives ?accountid=5&sid=7.
		String url = "http://api.gamesite.example/Push/ReservationsPushQuery?accountid=" + accountId
				+ ( serverId > 0 ? "&sid=" + serverId : "" ) ;
		return fetch( url, PushMessageResponse.class );
	}

	/*
	 * 游戏首页之预约话题
	 */
	public static GameTopicsResponse listTopics( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listPage&mid=195&pageindex=" + page;
		return fetch( url, GameTopicsResponse.class );
	}

	/*
	 * 游戏推荐
	 */
	public static GamesResponse getModuleGames( int module ) throws IOException {
		// module is sent as mid directly, so the caller chooses which module's games come back.
		String url = "http://api.gamesite.example/service//module?mid=" + module;
		return fetch( url, GamesResponse.class );
	}

	/*
	 * 热门服务器
	 */
	public static ServerResponse getTopServers( int page ) throws IOException {
		// top=20 is fixed and only the page varies between calls.
		String url = "http://api.gamesite.example/service/?action=game_server&top=20&pageindex=" + page;

		return fetch( url, ServerResponse.class );
	}

	/*
	 * 攻略首页
	 */
	public static ArticleResponse listGameGuidesPage( int page ) throws IOException {
		// Same mid and cid as listGameGuides but without gid, so the list is not limited to one
		// game.
		String url = "http://api.gamesite.example/service/?action=listArticle&mid=55&cid=110&PageIndex="
				+ page;
		return fetch( url, ArticleResponse.class );
	}

	/*
	 * 游戏公告
	 */
	public static ArticleResponse listGameNotices( int page ) throws IOException {
		String url = "http://api.gamesite.example/service/?action=listArticle&mid=55&cid=111&PageIndex="
				+ page;
		return fetch( url, ArticleResponse.class );
	}

}
