/*
 * Reports push registration results to Logger.verbose under the tag XG: the result data on
 * success, and the data and message on failure.
 */
package com.garveno.pkpk.util;

import com.tencent.android.tpush.XGIOperateCallback;

final class RegisterCallback implements XGIOperateCallback {

    @Override
    public void onSuccess(Object data, int flag) {
        Logger.verbose("XG", data.toString());
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Logger.verbose("XG", "注册失败，错误码：" + data + " 错误信息：" + msg);
    }
}
