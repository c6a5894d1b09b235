/*
 * Response payload adding one key string to the inherited token; key has only a getter.
 */
package com.garveno.pkpk.model.response.data;

import com.garveno.pkpk.model.response.Data;

/**
 * 礼包码
 */
public class PackageData extends Data {
	private static final long serialVersionUID = 1L;

	private String key;

	public String getKey() {
		return key;
	}
}
