/*
 * Envelope whose data is a GameHeaderData, which carries slides, recommended games and a page of
 * rows together.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.response.data.GameHeaderData;

/**
 * 网页游戏头
 *
 */
public class WebGameHeaderResponse {
	public boolean Success;
	public Message Message;
	public GameHeaderData data;

	@Override
	public String toString() {
		return "WebGameHeaderResponse [Success=" + Success + ", Message="
				+ Message + ", data=" + data + "]";
	}


}
