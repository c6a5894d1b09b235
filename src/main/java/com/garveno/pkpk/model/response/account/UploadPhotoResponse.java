/*
 * Response envelope whose data is an UploadPhotoData payload.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.response.Response;
import com.garveno.pkpk.model.response.data.UploadPhotoData;

public class UploadPhotoResponse extends Response<UploadPhotoData> {

}
