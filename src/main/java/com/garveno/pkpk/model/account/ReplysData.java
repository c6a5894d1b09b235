/*
 * Carries one page of replies together with an overall count, extending the shared response Data
 * type; total is stored separately and is not derived from the list's size, and both stay null or
 * 0 until set.
 */
package com.garveno.pkpk.model.account;

import com.garveno.pkpk.model.Reply;
import com.garveno.pkpk.model.response.Data;

import java.util.List;

public class ReplysData extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * 回复列表
	 */
	private List<Reply> Reply;
	/**
	 * 总条数
	 */
	private int total;

	public List<Reply> getReply() {
		return Reply;
	}

	public int getTotal() {
		return total;
	}

	public void setReply(List<Reply> reply) {
		Reply = reply;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "ReplysData [Reply=" + Reply + ", total=" + total + "]";
	}
}
