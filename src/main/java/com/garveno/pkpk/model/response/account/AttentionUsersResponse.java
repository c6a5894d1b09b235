/*
 * Adds an AttentionUsersData payload to the result flag and message from BaseAccountResponse.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.account.AttentionUsersData;

public class AttentionUsersResponse extends BaseAccountResponse{
	private AttentionUsersData data;

	public AttentionUsersData getData() {
		return data;
	}

	public void setData(AttentionUsersData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Reads result and message directly, which works because they are package-private in the
		// same package.
		return "AttentionUsersResponse [data=" + data + ", result=" + result
				+ ", message=" + message + "]";
	}


}
