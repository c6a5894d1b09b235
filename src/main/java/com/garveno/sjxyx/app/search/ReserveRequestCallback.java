/*
 * Handles the reply to a reservation request made from SearchResultFragment. It drives that
 * fragment's progress dialog and toasts, and a success ends the hosting screen.
 */
package com.garveno.sjxyx.app.search;

import android.app.Activity;
import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.util.PushHelper;
import com.garveno.sjxyx.app.base.BaseActivity;

import org.apache.http.Header;

class ReserveRequestCallback extends ResponseHandler<EmptyResponse> {

    final SearchResultFragment fragment;
    final String pushTag;

    ReserveRequestCallback(SearchResultFragment fragment, Context context, Class type, String pushTag) {
        super(context, type);
        this.fragment = fragment;
        this.pushTag = pushTag;
    }

    /**
     * On success pushTag is subscribed to, then the host returns RESULT_OK and closes; the
     * host must be a BaseActivity.
     */
    @Override
    public void onData(EmptyResponse data) {
        super.onData(data);
        PushHelper.setTag(fragment.activity, pushTag);
        BaseActivity baseActivity = (BaseActivity) fragment.activity;
        baseActivity.setResult(Activity.RESULT_OK);
        baseActivity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Progress is shown without text and dismissed in onFinish().
        fragment.showProgress(null);
    }

    @Override
    public void onFailureDetail(int errorType, Header[] h, byte[] response, Throwable throwable) {
        // Every errorType gets the same fixed toast after the base handler's own failure handling.
        super.onFailureDetail(errorType, h, response, throwable);
        fragment.showToast("预订失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgress();
    }

}
