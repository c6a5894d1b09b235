package com.garveno.pkpk.model.account;

import com.garveno.pkpk.model.PushMessage;

import java.util.List;

/**
 * 推送消息的data对象
 *
 */
public class PushMessageData {

    // 用户消息
    public List<PushMessage> Member;

    // 系统消息
    public List<PushMessage> System;
}
