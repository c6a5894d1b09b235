/*
 * Generic envelope whose fields are package-private and exposed through accessors; D must extend
 * Data.
 */
package com.garveno.pkpk.model.response;

public class Response<D extends Data> {
	boolean Success;

	Message Message;

	D data;

	public D getData() {
		return data;
	}

	public Message getMessage() {
		return Message;
	}

	/**
	 * Reads Success; the accessor pair is named result, and toString prints the flag as result.
	 */
	public boolean getResult() {
		return Success;
	}

	public void setData(final D data) {
		this.data = data;
	}

	public void setMessage(final Message message) {
		Message = message;
	}

	public void setResult(final boolean result) {
		Success = result;
	}

	@Override
	public String toString() {
		return "Response [result=" + Success + ", message=" + Message
				+ ", data=" + data + "]";
	}

}
