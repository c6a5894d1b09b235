/*
 * Data payload of Subject entries plus a separately held total.
 */
package com.garveno.pkpk.model.response.data;

import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.Data;

import java.util.List;

/**
 * 专题列表
 */
public class SubjectListData extends Data {
	private static final long serialVersionUID = 1L;

	private int total;

	/**
	 * The field is named Topic, but its accessors are getTopicList and setTopicList.
	 */
	private List<Subject> Topic;

	public List<Subject> getTopicList() {
		return Topic;
	}
	public int getTotal() {
		return total;
	}
	/**
	 * Stores the given list reference itself, so later changes to that list show here.
	 */
	public void setTopicList(final List<Subject> topicList) {
		Topic = topicList;
	}
	public void setTotal(final int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "SubjectListData [total=" + total + ", Topic=" + Topic + "]";
	}

}
