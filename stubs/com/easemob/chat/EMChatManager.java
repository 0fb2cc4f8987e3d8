// Stand-in for the chat SDK's manager: sign-in, groups, conversations and messages kept in memory (no network); a message sent to a group comes back in its conversation and is broadcast to the receivers registered for new messages.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMChatManager {

    /** Error codes handed to EMCallBack.onError. */
    public static final int ERROR_NOT_SIGNED_IN = 1;
    public static final int ERROR_BAD_ACCOUNT = 2;
    public static final int ERROR_NOT_IN_GROUP = 3;

    private static final EMChatManager instance = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
    private final Set<String> groups = new HashSet<String>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.NEW_MESSAGE";
    }

    public String getAckMessageBroadcastAction() {
        return "com.easemob.chat.ACK_MESSAGE";
    }

    public String getDeliveryAckMessageBroadcastAction() {
        return "com.easemob.chat.DELIVERY_ACK_MESSAGE";
    }

    /** Signs in any non-empty name and password; there is no account server to check them against. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            callback.onError(ERROR_BAD_ACCOUNT, "empty user name or password");
            return;
        }
        synchronized (this) {
            if (!username.equals(currentUser)) {
                groups.clear();
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    /** Signs out and leaves every group; conversations stay. */
    public synchronized void logout() {
        currentUser = null;
        groups.clear();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Joins the signed-in user to the group; false when nobody is signed in. */
    public synchronized boolean joinGroup(String groupId) {
        if (currentUser == null || groupId == null) {
            return false;
        }
        groups.add(groupId);
        return true;
    }

    public synchronized void exitGroup(String groupId) {
        groups.remove(groupId);
    }

    /** The conversation with a user or group, made empty on first use. */
    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** A message that was sent, by its id; null for an unknown id. */
    public synchronized EMMessage getMessage(String msgId) {
        return messages.get(msgId);
    }

    /**
     * Sends as the signed-in user. A group message needs the group joined; it is then stored in the
     * group's conversation and broadcast as a new message (extras "from" = sender, "msgid"), so it
     * reaches the registered receivers, followed by the receipts the options ask for.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String to = message.getTo();
        synchronized (this) {
            if (currentUser == null) {
                callback.onError(ERROR_NOT_SIGNED_IN, "not signed in");
                return;
            }
            if (message.getChatType() == EMMessage.ChatType.GroupChat && !groups.contains(to)) {
                callback.onError(ERROR_NOT_IN_GROUP, "not a member of group " + to);
                return;
            }
            message.from = currentUser;
            messages.put(message.msgId, message);
            getConversation(to).addMessage(message);
        }
        callback.onSuccess();
        broadcast(getNewMessageBroadcastAction(), message.from, message);
        if (options.getRequireDeliveryAck()) {
            broadcast(getDeliveryAckMessageBroadcastAction(), to, message);
        }
        if (options.getRequireAck()) {
            broadcast(getAckMessageBroadcastAction(), to, message);
        }
    }

    /** Ordered, so the receivers' priorities and abortBroadcast apply; kept inside this app. */
    private void broadcast(String action, String from, EMMessage message) {
        Context context = EMChat.getInstance().getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("msgid", message.msgId);
        context.sendOrderedBroadcast(intent, null);
    }
}
