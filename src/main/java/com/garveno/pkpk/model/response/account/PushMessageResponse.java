/*
 * Binds ObjectResponse to PushMessageData, so data holds one PushMessageData object.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.account.PushMessageData;
import com.garveno.pkpk.model.response.ObjectResponse;

public class PushMessageResponse extends ObjectResponse<PushMessageData> {

}
