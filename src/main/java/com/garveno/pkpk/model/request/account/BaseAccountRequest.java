/*
 * Abstract base for account requests: it fixes the parameter key strings that subclasses write in
 * getParams, and holds the token, which subclasses read directly because the field is
 * package-private.
 */
package com.garveno.pkpk.model.request.account;

import java.util.Map;

/**
 * 
 *         请求参数基础类
 *
 */
public abstract class BaseAccountRequest {

	/**
	 * Each value is the exact key written into a subclass's parameter map, so changing a value
	 * here changes the key every subclass that uses it sends.
	 */
	public static final String ACCOUNT_ID = "AccountID";
	public static final String ACCOUNT = "Account";

	public static final String PASSWORD = "Password";

	public static final String GAME_ID = "GameID";

	public static final String TOKEN = "Token";

	public static final String REAL_NAME = "RealName";

	public static final String NICKNAME = "Nickname";

	public static final String TEL = "Tel";

	public static final String ADDRESS = "Address";

    public static final String ID_NUMBER = "IDNumber";

    public static final String SEX = "Gender";

    public static final String SUMMARY = "Summary";

    public static final String BAIDUPUSH_USER_ID = "BaiduPushUserID";

    public static final String MAC_ = "MAC";

	public static final String EMAIL = "Email";

	public static final String SOURCE = "Source";

	public static final String SUBJECT_ID = "SubjectID";

	public static final String COLUMN_ID = "ColumnID";

    public static final String PACKAGE_ID = "PackageID";

	public static final String ATTENTION_ACCOUNT_ID = "AttentionAccountID";
	/**
	 * 主题标题
	 */
	public static final String TITLE = "Title";

	/**
	 * 内容描述
	 */
	public static final String CONTENT = "Content";

	/**
	 * 附件URL,多个以‘;’号隔开
	 */
	public static final String ATTACHMENT = "Attachment";

	public static final String REPLY_ID = "ReplyID";

	/**
	 * 用户令牌
	 */
	String Token;

	/**
	 * Subclasses build a new map on every call; the base class adds nothing itself, so the token
	 * appears only where a subclass puts it.
	 */
	public abstract Map<String, String> getParams();

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
}
