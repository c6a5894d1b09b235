/*
 * Request posting a reply: it names the subject, the reply being answered and the text, and
 * getParams adds the account id and inherited token, building a new map per call.
 */
package com.garveno.pkpk.model.request.account;

import java.util.HashMap;
import java.util.Map;

public class ReplyRequest extends BaseAccountRequest {

	/**
	 * 用户id
	 */
	private int AccountID;

	/**
	 * 目标主题id
	 */
	private int SubjectID;

	/**
	 * 指向回复的id
	 */
	private int ReplyID;

	/**
	 * 对主题某一楼层的回复内容
	 */
	private String Content;

	public int getAccountID() {
		return AccountID;
	}

	public String getContent() {
		return Content;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ReplyRequest.ACCOUNT_ID, AccountID + "");
		params.put(ReplyRequest.SUBJECT_ID, SubjectID + "");
		// ReplyID is an int, so when never set it is sent as "0"; the same holds for AccountID and
		// SubjectID, while a missing Content or Token goes in as null.
		params.put(ReplyRequest.REPLY_ID, ReplyID + "");
		params.put(ReplyRequest.CONTENT, Content);
		params.put(ReplyRequest.TOKEN, Token);
		return params;
	}

	public int getReplyID() {
		return ReplyID;
	}

	public int getSubjectID() {
		return SubjectID;
	}

	public void setAccountID(int accountID) {
		AccountID = accountID;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setReplyID(int replyID) {
		ReplyID = replyID;
	}

	public void setSubjectID(int subjectID) {
		SubjectID = subjectID;
	}

}
