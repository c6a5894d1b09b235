/*
 * Binds the generic Response type to ReplysData as its payload.
 */
package com.garveno.pkpk.model.response.forum;

import com.garveno.pkpk.model.account.ReplysData;
import com.garveno.pkpk.model.response.Response;

public class ReplysResponse extends Response<ReplysData> {
}
