/*
 * Handles the reply to the claim request sent by QianghaoCardFragment.requestPackage. onStart
 * shows a progress dialog and onFinish dismisses it; a failure also shows a load-failed toast.
 * When the reply carries data, it stores the key in the fragment, broadcasts so the card list can
 * add a record, shows the key and swaps the claim button for the copy button. It writes the
 * fragment's package-visible fields directly.
 */
package com.garveno.sjxyx.app.card;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.PackageResponse;
import com.garveno.pkpk.model.response.data.PackageData;
import com.garveno.sjxyx.R;

import org.apache.http.Header;

class PackageResponseHandler extends ResponseHandler<PackageResponse> {

    final QianghaoCardFragment fragment;

    PackageResponseHandler(QianghaoCardFragment fragment, Context context, Class<PackageResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    @Override
    public void onFailureDetail(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        super.onFailureDetail(statusCode, headers, errorResponse, e);
        fragment.showToastRes(R.string.loaded_data_fail);
    }

    @Override
    public void showMessage(Message msg) {
        super.showMessage(msg);
    }

    @Override
    public void onData(PackageResponse response) {
        super.onData(response);
        PackageData data = response.getData();
        // A reply without data leaves the screen and cardKey unchanged.
        if (data != null) {
            // This key is what the copy button later copies.
            fragment.cardKey = data.getKey();
            // 广播通知我的卡片新增一条记录
            Intent it = new Intent("com.garveno.pkpk.ACTION_ADD_NEW_CARD");
            fragment.activity.sendBroadcast(it);
            fragment.tvCode.setText(fragment.cardKey);
            // The button swap happens once; a later reply with the copy button already visible
            // only updates the shown key.
            if (fragment.btnCopy.getVisibility() != View.VISIBLE) {
                fragment.btnCopy.setVisibility(View.VISIBLE);
                fragment.btnQianghao.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgress(fragment.getString(R.string.qianghao_process_msg));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgress();
    }
}
