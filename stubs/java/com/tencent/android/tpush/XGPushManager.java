// Stand-in for the Tencent XG push SDK (not served): no server is contacted; registration answers at once
// and tags are kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {

    private static final String PREFS = "xg_push_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Registers the device under an account and answers the callback with this device's token
     * (made once and kept).
     */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        prefs.edit().putString("token", token).putString("account", account).commit();
        callback.onSuccess(token, 0);
    }

    /**
     * Tags stay in local preferences, and neither onSetTagResult nor onDeleteTagResult reaches the
     * receiver; the XG SDK sends tags to its server and reports each result to the receiver.
     */
    public static void setTag(Context context, String tagName) {
        Set<String> tags = getTags(context);
        tags.add(tagName);
        prefs(context).edit().putStringSet("tags", tags).commit();
    }

    public static void deleteTag(Context context, String tagName) {
        Set<String> tags = getTags(context);
        tags.remove(tagName);
        prefs(context).edit().putStringSet("tags", tags).commit();
    }

    /** The tags set so far (a copy). */
    public static Set<String> getTags(Context context) {
        return new HashSet<String>(prefs(context).getStringSet("tags", new HashSet<String>()));
    }
}
