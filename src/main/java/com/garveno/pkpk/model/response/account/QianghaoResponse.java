package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.account.QianghaoData;

/**
 * Same shape as UserGamesResponse: result and message are inherited, and data is declared here
 * with its own accessors.
 */
public class QianghaoResponse extends BaseAccountResponse {
	private QianghaoData data;

	public QianghaoData getData() {
		return data;
	}

	public void setData(QianghaoData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "QianghaoResponse [data=" + data + ", result=" + result
				+ ", message=" + message + "]";
	}

}
