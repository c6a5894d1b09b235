/*
 * Pairs the result and message from BaseAccountResponse with a PackageData payload, the same
 * payload type PackageResponse carries under different status field names.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.response.data.PackageData;

public class QianghaoResponse extends BaseAccountResponse {
	private PackageData data;

	public PackageData getData() {
		return data;
	}

	public void setData(PackageData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "QianghaoResponse [data=" + data + ", result=" + result
				+ ", message=" + message + "]";
	}

}
