// Stand-in for the Tencent XG push SDK (not served): a broadcast with action ACTION_PUSH_MESSAGE and the
// text in the string extra EXTRA_CONTENT is handed to onTextMessage.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final int SUCCESS = 0;

    /** Action of a broadcast that carries a pass-through (text) message. */
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    /** String extra holding the message content. */
    public static final String EXTRA_CONTENT = "content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only text-message broadcasts are dispatched here, so onRegisterResult, the tag results
        // and the notification callbacks are never called; the XG SDK's receiver delivers those as
        // well.
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction()) && intent.hasExtra(EXTRA_CONTENT)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
