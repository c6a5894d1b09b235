/*
 * Status base for account responses: a result flag and a Message, both package-private so
 * subclasses in this package read them directly.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.response.Message;

public class BaseAccountResponse {
	/**
	 * Named result here but Success in Response, although both are read through getResult().
	 */
	boolean result;

	Message message;

	public Message getMessage() {
		return message;
	}
	public boolean getResult() {
		return result;
	}

	public void setMessage(final Message message) {
		this.message = message;
	}
	public void setResult(final boolean result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "BaseAccountResponse [result=" + result + ", message="
				+ message + "]";
	}


}
