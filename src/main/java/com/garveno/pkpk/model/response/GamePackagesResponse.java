package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.GamePackage;

/**
 * 游戏包列表
 *
 */
public class GamePackagesResponse extends ListResponse<GamePackage> {

}
