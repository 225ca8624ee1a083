/*
 * Content built by OnlineServiceMessage.fromJson for the withdraw event; there is no outgoing
 * factory.
 */
package com.sytenix.oslib.model.message.content;

import org.json.JSONObject;

/**
 * 消息撤回；getMessageUniqueId 是被撤回消息的 id
 */
public class WithdrawMessage extends OnlineServiceMessage {

    public WithdrawMessage(JSONObject messageBody) {
        super(messageBody);
    }
}
