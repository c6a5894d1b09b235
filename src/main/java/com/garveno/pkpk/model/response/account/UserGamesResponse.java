/*
 * Adds a UserGamesData payload to BaseAccountResponse; toString reads the inherited
 * package-private result and message fields directly.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.account.UserGamesData;

public class UserGamesResponse extends BaseAccountResponse {
	private UserGamesData data;

	public UserGamesData getData() {
		return data;
	}

	public void setData(UserGamesData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "UserGamesResponse [data=" + data + ", result=" + result
				+ ", message=" + message + "]";
	}

}
