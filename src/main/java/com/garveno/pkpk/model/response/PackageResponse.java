/*
 * Response envelope whose data is a single PackageData payload.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.response.data.PackageData;

public class PackageResponse extends Response<PackageData> {
}
