/*
 * Request that posts a new subject: callers set account id, column id, title, content and an
 * attachment string, and getParams copies them with the inherited token into a new map on every
 * call.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

public class SubjectRequest extends BaseAccountRequest {

	/**
	 * 用户id
	 */
	private int AccountID;

	/**
	 * 栏目ID
	 */
	private String ColumnID;

	/**
	 * 主题标题
	 */
	private String Title;

	/**
	 * 内容描述
	 */
	private String Content;

	/**
	 * 附件URL,多个以‘;’号隔开
	 */
	private String Attachment;

	public int getAccountID() {
		return AccountID;
	}

	public String getAttachment() {
		return Attachment;
	}

	public String getColumnID() {
		return ColumnID;
	}

	public String getContent() {
		return Content;
	}

	@Override
	public Map<String, String> getParams() {
		// Only AccountID is converted, becoming "0" when unset; the five string values, token
		// included, go in as they are and may be null.
		Map<String, String> params = new HashMap<String, String>();
		params.put(SubjectRequest.TOKEN, Token);
		params.put(SubjectRequest.ACCOUNT_ID, AccountID + "");
		params.put(SubjectRequest.COLUMN_ID, ColumnID);
		params.put(SubjectRequest.TITLE, Title);
		params.put(SubjectRequest.CONTENT, Content);
		params.put(SubjectRequest.ATTACHMENT, Attachment);
		return params;
	}

	public String getTitle() {
		return Title;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	/**
	 * The attachment string is stored whole and never split here, so several links must already be
	 * joined with ';' when passed in.
	 */
	public void setAttachment(String attachment) {
		Attachment = attachment;
	}

	public void setColumnID(String columnID) {
		ColumnID = columnID;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setTitle(String title) {
		Title = title;
	}

	@Override
	public String toString() {
		return "SubjectRequest [AccountID=" + AccountID + ", ColumnID="
				+ ColumnID + ", Title=" + Title + ", Content=" + Content
				+ ", Attachment=" + Attachment + ", Token=" + Token + "]";
	}

}
