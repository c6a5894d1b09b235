package com.garveno.pkpk.request;

import com.a.a.j;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.HttpUtil;

import java.io.IOException;

public class JsonRequest {

	protected static <T> T request( String url, Class<T> clazz ) throws IOException {

		String text = HttpUtil.httpGet( url );
		if ( !$.isEmpty( text ) ) {
			j json = new j();
			try {
				return json.a( text, clazz );
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}

		return null;
	}
}
