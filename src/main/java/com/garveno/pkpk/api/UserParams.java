/*
 * Signed parameters for the version check. Unlike ApiParams, these start empty, and uid and
 * signature are added only when their setters are called. sign uses the same scheme as ApiParams:
 * it sorts the string entries by key, joins them as key=value&, and stores the result of PKPK.sign
 * under sign.
 */
package com.garveno.pkpk.api;

import android.content.Context;

import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.PKPK;
import com.loopj.android.http.RequestParams;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UserParams extends RequestParams implements Signable {

    private Context context;

    public UserParams(Context context) {
        this.context = context;
    }

    public void setUid() {
        AccountManager accountManager = AccountManager.getInstance(context);
        int accountId = accountManager.getAccountID();
        // No uid is added when the account id is zero or below.
        if (accountId > 0) {
            put("uid", accountId);
        }
    }

    public void setSignature() {
        put("signature", AccountManager.getInstance(context).getSignature());
    }


    /**
     * 参数签名
     */
    @Override
    public void sign() {
        if (urlParams == null || urlParams.isEmpty()) return;
        Set<Map.Entry<String, String>> entries = new TreeMap<String, String>(this.urlParams).entrySet();
        Iterator<Map.Entry<String, String>> iter = entries.iterator();
        StringBuilder sb = new StringBuilder();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            sb.append(key + "=" + entry.getValue() + "&");
        }
        String sign = PKPK.sign(sb.toString());
        urlParams.put("sign", sign);
    }

}
