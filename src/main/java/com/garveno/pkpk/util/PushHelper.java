/*
 * Registers the signed-in account with XGPushManager and adds or removes push tags for this
 * device.
 */
package com.garveno.pkpk.util;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public final class PushHelper {

    public static void register(Context context) {
        register(context, new RegisterCallback());
    }

    /**
     * Registration is skipped unless the account ID is positive. The ID is sent as a decimal
     * string, along with the application context.
     */
    public static void register(Context context, XGIOperateCallback callback) {
        int userId = AccountManager.getInstance(context).getAccountID();
        if (userId > 0) {
            XGPushManager.registerPush(context.getApplicationContext(), userId + "", callback);
        }
    }

    public static void setTag(Context context, String tagName) {
        XGPushManager.setTag(context, tagName);
    }

    public static void deleteTag(Context context, String tagName) {
        XGPushManager.deleteTag(context, tagName);
    }
}
