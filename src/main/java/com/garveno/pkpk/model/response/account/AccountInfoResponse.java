/*
 * Response envelope typed to AccountInfoData; getData().getAccountInfo() yields the flattened
 * AccountInfo.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.response.Response;
import com.garveno.pkpk.model.response.data.AccountInfoData;

public class AccountInfoResponse extends Response<AccountInfoData>{


}
