/*
 * Parses a text HTTP response into the given Response subclass and routes it to hooks that
 * subclasses can override. On success, onSuccessData receives every parse result, even null. Only
 * when the result flag is true is a returned token saved to AccountManager and onData called. Any
 * message is then passed to showMessage whatever the flag. An exception from parsing or from a
 * subclass hook is caught and printed, not rethrown.
 */
package com.garveno.pkpk.api;

import android.content.Context;

import com.garveno.pkpk.model.response.Data;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.Response;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.pkpk.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class ResponseHandler<JSON_TYPE extends Response<?>> extends TextHttpResponseHandler {
    private Context context;
    private Class<JSON_TYPE> responseClass;

    public ResponseHandler(Context context, Class<JSON_TYPE> responseClass) {
        this.context = context;
        this.responseClass = responseClass;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseText) {
        Logger.info(responseText);
        try {
            JSON_TYPE response = JsonUtils.fromJson(responseText, responseClass);
            onSuccessData(statusCode, headers, responseText, response);
            if (response != null) {
                if (response.getResult()) {
                    Data data = response.getData();
                    if (data != null && !$.isEmpty(data.getToken())) {
                        AccountManager.getInstance(context).setToken(data.getToken());
                    }
                    onData(response);
                }
                if (response.getMessage() != null) {
                    showMessage(response.getMessage());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hook run for every successful HTTP reply before the result check, so response may be null or
     * carry a false result.
     */
    public void onSuccessData(int statusCode, Header[] headers, String responseText, JSON_TYPE response) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseText, Throwable error) {
        Logger.debug(responseText);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The library's byte overload turns the body into text and calls the String overload
        // above, so the failure is logged before onFailureDetail runs.
        super.onFailure(statusCode, headers, responseBody, error);
        // The failure hooks run after super; the library then calls onFinish once.
        onFailureDetail(statusCode, headers, responseBody, error);
    }

    public void showMessage(Message message) {
        $.toastS(context, message.getContent());
    }

    public void onData(JSON_TYPE response) {

    }

    public void onFailureDetail(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    /**
     * Empty override of the library's finish callback, which subclasses replace to run code after
     * either outcome.
     */
    public void onFinish() {

    }
}
