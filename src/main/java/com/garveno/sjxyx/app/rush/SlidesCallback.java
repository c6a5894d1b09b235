/*
 * Fetches the header slides for RushFragment. When any slides arrive, it sets up the card list on
 * the first success, shows the slides and requests page 1 of the current tab. While the fragment
 * has no content, progress and errors go to the loading layout; once content exists, they become
 * toasts.
 */
package com.garveno.sjxyx.app.rush;

import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.model.response.SlidesResponse;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class SlidesCallback extends ResponseCallback {
	final RushFragment owner;

	SlidesCallback(RushFragment fragment) {
		this.owner = fragment;
	}

	public void handleSlides(SlidesResponse slides) {
		// A failed response or missing data is reported as no data.
		if ((!slides.Success) || (slides.data == null)) {
			onNoData();
			return;
		}
		List<Slide> slidesList = slides.data.Rows;
		// No slides ends the chain here, so no cards are requested.
		if ($.isEmpty(slidesList)) {
			if (owner.isContentEmpty()) {
				owner.loadingLayout.showEmpty();
			}
			return;
		}
		// Only the first successful load builds the list and attaches the tab listener.
		if (owner.adapter == null) {
			owner.setupList();
		}
		owner.showSlides(slidesList);
		owner.loadCards(owner.currentType, 1);
	}

	@Override
	public void onFinish() {
		owner.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onNoData() {
		if (owner.isContentEmpty()) {
			owner.loadingLayout.onNoData();
		} else {
			owner.showToastRes(R.string.loaded_data_fail);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (owner.isContentEmpty()) {
			owner.loadingLayout.showProgress();
		}
	}

	@Override
	public void onUnavailable() {
		if (owner.isContentEmpty()) {
			owner.loadingLayout.onUnavailable();
		} else {
			owner.showToastRes(R.string.network_unavailable);
		}
	}

	@Override
	public void onSuccess(Object result) {
		handleSlides((SlidesResponse) result);
	}

	@Override
	public Object load() throws IOException {
		return requestSlides();
	}

	public SlidesResponse requestSlides() throws IOException {
		return CardApi.listSlides();
	}

}
