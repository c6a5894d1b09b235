package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Game;

/**
 * 游戏列表
 *
 */
public class GameList extends ListResponse<Game> {

}
