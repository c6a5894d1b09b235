/*
 * Handles the response to CardTaohaoFragment's randomPackage request. A progress dialog covers the
 * request, a received key is stored in the fragment and shown with the copy button, and a failure
 * shows a toast.
 */
package com.garveno.sjxyx.app.card;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.PackageResponse;
import com.garveno.pkpk.model.response.data.PackageData;
import com.garveno.sjxyx.R;

import org.apache.http.Header;

class PackageLoadHandler extends ResponseHandler<PackageResponse> {

    final CardTaohaoFragment fragment;

    PackageLoadHandler(CardTaohaoFragment fragment, Context context, Class<PackageResponse> tClass) {
        super(context, tClass);
        this.fragment = fragment;
    }

    @Override
    public void onFailureDetail(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // In each override the base handler runs first, then the fragment is updated.
        super.onFailureDetail(statusCode, headers, responseBody, error);
        fragment.showToastRes(R.string.loaded_data_fail);
    }

    @Override
    public void onData(PackageResponse response) {
        super.onData(response);
        PackageData data=response.getData();
        // When the response has no data, the previous code and views are left as they were.
        if (data!=null){
            fragment.code=data.getKey();
            fragment.codeText.setText(fragment.code);
            // Makes the copy button visible so the new key can be copied.
            if (fragment.copyButton.getVisibility()!=View.VISIBLE){
                fragment.copyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog opened here is closed in onFinish.
        fragment.showProgress(fragment.getString(R.string.taohao_process_msg));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgress();
    }
}
