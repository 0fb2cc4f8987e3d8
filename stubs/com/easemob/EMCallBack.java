// Stand-in for the chat SDK's callback: told when a sign-in or a sent message succeeds or fails.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
