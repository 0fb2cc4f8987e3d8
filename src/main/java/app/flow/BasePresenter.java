/*
 * Base for presenters that call the API and cache results locally. The constructor wires up the
 * activity, a helper-backed store, the shared API client and a preferences file. Subclasses supply
 * startRequest and the response callbacks. saveData wraps any object with the current time under a
 * key, and loadData returns that wrapper for the same key.
 */
package app.flow;

import android.app.Activity;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api.ResponseListener;
import app.codes.ResponseDecoder;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.DateUtils;

/**
 * 基本对象 : 提供本地数据写入步骤
 */
public abstract class BasePresenter implements ResponseDecoder, ResponseListener {
    public SharedPreferences preferences;
    public ApiClient application;
    public Activity activity;
    public AppHelper dataStore;

    public abstract void startRequest();

    public BasePresenter(Activity activity) {
        this.activity = activity;
        dataStore = AppHelper.get(this.activity);
        application = LRJCApplication.getApiClient();
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        preferences = this.activity.getSharedPreferences("com.peldario.lrjc.client",
                0);
    }

    public void saveData(Object object, String key) {
        SaveData cacheData = new SaveData();
        cacheData.setTime(DateUtils.getCurrentTime());
        cacheData.setObj(object);
        dataStore.put(key, cacheData);
    }

    public SaveData loadData(String key) {
        return (SaveData) dataStore.getAsObject(key);
    }

}
