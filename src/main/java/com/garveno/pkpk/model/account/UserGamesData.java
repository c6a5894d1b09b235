/*
 * Holds one list of user games plus a record total; unlike the other list payloads here it does
 * not extend Data, and toString labels itself UserGameListData.
 */
package com.garveno.pkpk.model.account;

import java.util.List;

public class UserGamesData {

	/**
	 * 游戏列表
	 */
	private List<UserGame> gameList;

	/**
	 * 记录总条数
	 */
	private int total;

	public List<UserGame> getGameList() {
		return gameList;
	}

	public int getTotal() {
		return total;
	}

	public void setGameList(List<UserGame> gameList) {
		this.gameList = gameList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "UserGameListData [gameList=" + gameList + ", total=" + total
				+ "]";
	}

}
