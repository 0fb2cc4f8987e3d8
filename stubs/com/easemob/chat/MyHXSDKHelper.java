// Stand-in for the chat SDK's app helper: starts the in-memory chat and keeps the chat id, password and contacts in memory.
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.domain.User;

import java.util.HashMap;
import java.util.Map;

public class MyHXSDKHelper {

    private String hxId;
    private String password;
    private Map<String, User> contactList = new HashMap<String, User>();

    public void onInit(Context context) {
        EMChat.getInstance().init(context);
    }

    public Map<String, User> getContactList() {
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public String getHXId() {
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Signs out of the chat and forgets the password and contacts. */
    public void logout(EMCallBack callback) {
        EMChatManager.getInstance().logout();
        password = null;
        contactList = new HashMap<String, User>();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
