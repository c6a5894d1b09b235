/*
 * Performs a GET and maps the body onto clazz with Gson. An empty body, or any parse exception
 * (which is printed), yields null, while IOExceptions from the transfer propagate.
 */
package com.garveno.pkpk.request;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.HttpUtil;
import com.google.gson.Gson;

import java.io.IOException;

public class JsonRequest {

	protected static <T> T request( String url, Class<T> clazz ) throws IOException {

		String text = HttpUtil.httpGet( url );
		if ( !$.isEmpty( text ) ) {
			Gson gson = new Gson();
			try {
				return gson.fromJson( text, clazz );
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}

		return null;
	}
}
