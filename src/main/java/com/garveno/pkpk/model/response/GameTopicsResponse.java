package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.GameTopic;

/**
 * 游戏专题
 *
 */
public class GameTopicsResponse extends ListResponse<GameTopic> {

}
