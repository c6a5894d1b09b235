/*
 * Request parameters that carry the saved session. The constructor copies the stored token and a
 * positive account id from AccountManager, so callers only add their own fields. Before sending,
 * RequestSender calls sign, which adds a sign entry computed from the other string parameters, so
 * fields put after that call are not covered.
 */
package com.garveno.pkpk.api;

import android.content.Context;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.PKPK;
import com.loopj.android.http.RequestParams;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ApiParams extends RequestParams implements Signable {

    private Context context;

    public ApiParams(Context context) {
        this.context = context;
        AccountManager accountManager = AccountManager.getInstance(context);
        String token = accountManager.getToken();
        if (!$.isEmpty(token)) {
            setToken(token);
        }
        int accountId = accountManager.getAccountID();
        // An id of zero or below is treated as no account and left out.
        if (accountId > 0) {
            setAccountId(accountId);
        }
    }

    public void setAccountId(int accountId) {
        put("accountid", "" + accountId);
    }

    public void setToken(String token) {
        put("token", token);
    }

    public void setPageIndex(int value) {
        put("pageindex", "" + value);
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
        // Sorting by key gives a fixed order: token=abc and accountid=7 become the string
        // accountid=7&token=abc&, with the trailing ampersand included. Only entries in urlParams
        // take part.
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
