/*
 * Fetches the app update description as JSON from a fixed page and parses it into AppUpdate
 * through JsonRequest, returning null for an empty or malformed body.
 */
package com.garveno.pkpk.request;

import com.garveno.pkpk.model.AppUpdate;

import java.io.IOException;

public class UpdateApi {

	/**
	 * 获取服务器app升级信息
	 */
	public static AppUpdate getAppUpdate() throws IOException {
		String url = "http://www.gamesite.example/appupdate.htm";

		return fetch( url, AppUpdate.class );
	}

	private static <T> T fetch( String url, Class<T> clazz ) throws IOException {

		return JsonRequest.request( url, clazz );
	}
}
