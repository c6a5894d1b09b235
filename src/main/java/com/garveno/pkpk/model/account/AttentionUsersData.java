package com.garveno.pkpk.model.account;

import com.garveno.pkpk.model.response.Data;

import java.util.List;

public class AttentionUsersData extends Data{

	private static final long serialVersionUID = 1L;

	/**
	 * 关注的用户列表
	 */
	private List<AttentionUser> attentionList;

	public List<AttentionUser> getAttentionList() {
		return attentionList;
	}

	public void setAttentionList(List<AttentionUser> attentionList) {
		this.attentionList = attentionList;
	}

	@Override
	public String toString() {
		// token comes from Data and is printed next to the list; the list is null until
		// setAttentionList is called.
		return "AttentionUsersData [attentionList=" + attentionList
				+ ", token=" + token + "]";
	}
}
