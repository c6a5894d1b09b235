/*
 * Envelope whose data is a bare Game list with no total count, unlike ListResponse, where the rows
 * sit inside ListData.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Game;

import java.util.List;

public class GamesResponse {
	public boolean Success;
	public Message Message;
	public List<Game> data;

	@Override
	public String toString() {
		return "GamesResponse{" +
				"Success=" + Success +
				", Message=" + Message +
				", data=" + data +
				'}';
	}
}
