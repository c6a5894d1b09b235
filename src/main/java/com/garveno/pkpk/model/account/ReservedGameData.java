/*
 * Response payload pairing one list of reserved games with a record total, extending the shared
 * Data type; total is set on its own and need not equal the list's size.
 */
package com.garveno.pkpk.model.account;

import com.garveno.pkpk.model.response.Data;

import java.util.List;

public class ReservedGameData extends Data {

	private static final long serialVersionUID = 1L;

	/**
	 * 预订的游戏列表
	 */
	private List<ReservedGame> reserveList;

	/**
	 * 记录总条数
	 */
	private int total;

	public List<ReservedGame> getReserveList() {
		return reserveList;
	}

	public int getTotal() {
		return total;
	}

	public void setReserveList(List<ReservedGame> reserveList) {
		this.reserveList = reserveList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "ReservedGameData [reserveList=" + reserveList + ", total="
				+ total + "]";
	}

}
