// Stand-in for the chat SDK's conversation: the messages with one user or group, kept in memory in the order added.
package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMConversation {

    private final Map<String, EMMessage> messages = new LinkedHashMap<String, EMMessage>();

    /** Adds the message once, under its id. */
    public synchronized void addMessage(EMMessage message) {
        messages.put(message.msgId, message);
    }

    public synchronized EMMessage getMessage(String msgId) {
        return messages.get(msgId);
    }

    /** Unread counts are not kept here (nothing reads them), so there is nothing to reset. */
    public void resetUnreadMsgCount() {
    }
}
