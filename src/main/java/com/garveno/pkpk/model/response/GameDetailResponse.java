/*
 * Standalone envelope with the same Success, Message and data shape as ObjectResponse, but fixed
 * to GameDetailData instead of a type parameter.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.response.data.GameDetailData;

public class GameDetailResponse {
	public boolean Success;
	public Message Message;
	public GameDetailData data;

	@Override
	public String toString() {
		return "GameDetailResponse [Success=" + Success + ", Message="
				+ Message + ", data=" + data + "]";
	}

}
