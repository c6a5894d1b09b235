/*
 * Binds the generic Response type to CardListData as its payload.
 */
package com.garveno.pkpk.model.response.packages;

import com.garveno.pkpk.model.response.Response;
import com.garveno.pkpk.model.response.data.CardListData;

public class KaxiangResponse extends Response<CardListData> {
}
