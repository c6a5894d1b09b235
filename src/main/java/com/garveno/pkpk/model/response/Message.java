/*
 * Code and text pair held in the envelopes' Message field, with public fields that can also be
 * reached through getters and setters.
 */
package com.garveno.pkpk.model.response;

import java.io.Serializable;

public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Code;

	public String Content;

	public String getCode() {
		return Code;
	}

	public String getContent() {
		return Content;
	}

	public void setCode(final String code) {
		Code = code;
	}

	public void setContent(final String content) {
		Content = content;
	}

	@Override
	public String toString() {
		// The output labels the fields MessageCode and MessageContent, not Code and Content.
		return "Message [MessageCode=" + Code + ", MessageContent="
				+ Content + "]";
	}

}
