/*
 * Gson type token for List<TJ>, built by TjListCallback.loadTjList for parsing. It keeps the
 * callback that created it in owner.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.TJ;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Being a subclass keeps List<TJ> in its generic superclass signature, where it can be read at run
 * time.
 */
class TjListTypeToken extends TypeToken<List<TJ>> {
	final TjListCallback owner;

	TjListTypeToken(TjListCallback owner) {
		this.owner = owner;
	}
}
