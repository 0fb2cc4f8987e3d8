// Stand-in for the chat SDK's message: a text body, a receiver (user or group), the sender and string or int attributes, all in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private static int lastId;

    /** Set by the receivers when the read receipt for this message arrives. */
    public boolean isAcked;
    /** Set by the receivers when the delivery receipt for this message arrives. */
    public boolean isDelivered;

    final String msgId;
    final long msgTime;
    String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private TextMessageBody body;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private EMMessage(String from) {
        synchronized (EMMessage.class) {
            this.msgId = "msg" + (++lastId);
        }
        this.msgTime = System.currentTimeMillis();
        this.from = from;
    }

    /** A message of the given type (text is the only one) from the signed-in user, or from null before sign-in. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(EMChatManager.getInstance().getCurrentUser());
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    /** The receiver: a user name, or the group id for a group message. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (!(value instanceof String)) {
            throw new EaseMobException("no string attribute " + name);
        }
        return (String) value;
    }

    public int getIntAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (!(value instanceof Integer)) {
            throw new EaseMobException("no int attribute " + name);
        }
        return (Integer) value;
    }
}
