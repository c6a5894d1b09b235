/*
 * Response payload adding the uploaded avatar string; callers must handle both path forms before
 * loading it.
 */
package com.garveno.pkpk.model.response.data;

import com.garveno.pkpk.model.response.Data;

/**
 * Avatar path after upload, relative or absolute.
 */
public class UploadPhotoData extends Data {
	private static final long serialVersionUID = 1L;

	private String avatar;

	public String getAvatar() {
		return avatar;
	}
}
