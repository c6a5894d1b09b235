/*
 * Handles the avatar upload response for UpdateUserInfoActivity. On data, it evicts the old avatar
 * from the image cache, stores the new avatar resolved by UrlUtils, redraws and signals the
 * change. Its onFinish override always closes the progress display.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.model.response.account.UploadPhotoResponse;
import com.garveno.pkpk.model.response.data.UploadPhotoData;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;

class UploadAvatarCallback extends ResponseHandler<UploadPhotoResponse> {
    final UpdateUserInfoActivity activity;

    UploadAvatarCallback(UpdateUserInfoActivity activity, Context context, Class<UploadPhotoResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onData(UploadPhotoResponse response) {
        super.onData(response);
        UploadPhotoData data = response.getData();
        // With no data, the stored avatar stays as it was.
        if (data != null) {
            // The previous avatar is read before it is replaced and handed to removeFromCache.
            String fileName = activity.accountManager.getHeadShow();
            if (!$.isEmpty(fileName)) {
                ImageLoaderHelper.removeFromCache(fileName);
            }
            // The server's avatar value is resolved before storing, so headShow holds the resolved
            // form that the next upload's removeFromCache call receives.
            activity.accountManager.setHeadShow(UrlUtils.resolveUrl(data.getAvatar()));
            activity.showAccountInfo();
            activity.notifyInfoChanged();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
