package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.GameKey;
import com.garveno.pkpk.model.response.account.BaseAccountResponse;

import java.util.List;

/**
 * Status fields come from BaseAccountResponse. GameCount is its own field, so it need not match
 * AllGame.size().
 */
public class GameKeyResponse extends BaseAccountResponse{
	private int GameCount;
	private List<GameKey> AllGame;

	/**
	 * @return the gameCount
	 */
	public int getGameCount() {
		return GameCount;
	}

	/**
	 * @return the allGame
	 */
	public List<GameKey> getAllGame() {
		return AllGame;
	}

	/**
	 * @param gameCount the gameCount to set
	 */
	public void setGameCount(final int gameCount) {
		GameCount = gameCount;
	}

	/**
	 * @param allGame the allGame to set
	 */
	public void setAllGame(final List<GameKey> allGame) {
		AllGame = allGame;
	}

	@Override
	public String toString() {
		return "GameKeyResponse [GameCount=" + GameCount + ", AllGame="
				+ AllGame + "]";
	}
}
