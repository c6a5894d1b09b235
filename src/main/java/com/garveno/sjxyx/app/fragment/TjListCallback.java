/*
 * Fetches the TJ list JSON from GameApi and parses it with Gson into a List<TJ> using
 * TjListTypeToken. It then hands the list to HomeFragment, which binds the first two entries into
 * kaifuView and baodianView. load and onSuccess are the ResponseCallback entry points, and
 * loadTjList and onTjList do the typed work behind them.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.model.TJ;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads the TJ list and binds its first two entries to kaifuView and baodianView.
 */
class TjListCallback extends ResponseCallback {
	final HomeFragment owner;

	TjListCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		// The unchecked cast relies on load having returned the List<TJ> from loadTjList.
		onTjList((List<TJ>) result);
	}

	public void onTjList(List<TJ> result) {
		super.onSuccess(result);
		// With fewer than two entries neither view is bound, and entries past the second are
		// ignored.
		if (result.size() >= 2) {
			owner.bindTj(result.get(0), owner.kaifuView);
			owner.bindTj(result.get(1), owner.baodianView);
		}
	}

	@Override
	public Object load() throws IOException {
		return loadTjList();
	}

	public List<TJ> loadTjList() throws IOException {
		String json = GameApi.getJson();
		// The parse Type comes from a subclass instance so the List<TJ> element type is kept.
		Type type = new TjListTypeToken(this).getType();
		Gson gson = new Gson();
		List<TJ> result = null;
		try {
			result = gson.fromJson(json, type);
		} catch (Exception e) {
			// unparsable data leaves the result null
		}
		return result;
	}
}
