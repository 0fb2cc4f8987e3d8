// Stand-in for the chat SDK's entry point: keeps the application context that the in-memory chat broadcasts through.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private Context context;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Marks the app ready; the in-memory chat holds no messages back until then, so there is nothing to release. */
    public void setAppInited() {
    }

    Context getContext() {
        return context;
    }
}
