/*
 * Holds GameCategory entries directly in data, with no Success flag or Message to check.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.GameCategory;

import java.util.List;

public class GameCategoryResponse {
	public List<GameCategory> data;


	@Override
	public String toString() {
		return "GameCategoryResponse [data=" + data + "]";
	}
}
