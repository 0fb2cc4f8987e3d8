/*
 * Base for screen presenters. The constructor binds the activity, the shared AppHelper cache, the
 * application's ApiClient and a private preferences file, then calls the subclass's init(). Cached
 * objects are wrapped in SaveData with a timestamp, and the login and user-message helpers read
 * those entries back by key. Login expiry is therefore measured from when the login object was
 * last saved.
 */
package app.presenter;

import android.app.Activity;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.codes.ResponseDecoder;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.DateUtils;

public abstract class BasePresenter implements ResponseDecoder {

	public Activity activity;
	public SharedPreferences preferences;
	public AppHelper cache;
	/** 网络请求类 */
	public ApiClient apiClient;

	public BasePresenter(Activity activity) {
		this.activity = activity;
		this.cache = AppHelper.getInstance(this.activity);
		this.apiClient = LRJCApplication.getApiClient();
		this.preferences = this.activity.getSharedPreferences("com.peldario.lrjc.client", 0);
		// init() runs here, before the subclass's field initializers and constructor body. It must
		// not read fields the subclass constructor sets, and any field it assigns must have no
		// initializer or it is reset afterwards.
		init();
	}

	public abstract void init();

	public abstract void refresh();

	public void saveData(Object o, String key) {
		SaveData data = new SaveData();
		data.setTime(DateUtils.now());
		data.setObj(o);
		cache.put(key, data);
	}

	public SaveData loadData(String key) {
		return (SaveData) cache.get(key);
	}

	/** 登录是否过期（超过3天视为过期） */
	public boolean isLoginExpired() {
		SaveData data = loadData("login");
		if (data != null) {
			long time = data.getTime();
			if (time != 0) {
				// A missing entry or a zero time counts as expired. 259200000 equals the 3 days of
				// the doc comment when DateUtils.now() counts milliseconds.
				if (DateUtils.now() - time > 259200000L) {
					return true;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	public TResResultLogin getLoginData() {
		SaveData data = loadData("login");
		if (data != null) {
			return (TResResultLogin) data.getObj();
		}
		return null;
	}

	public TResResultUserMessage getUserMessage() {
		SaveData data = loadData("user_message");
		if (data != null) {
			return (TResResultUserMessage) data.getObj();
		}
		return null;
	}

	/** 当前登录用户ID */
	public String getUserId() {
		TResResultLogin login = getLoginData();
		if (login != null) {
			return login.getData().getUserid();
		}
		return null;
	}

	/** 获取game_id字符串 */
	public String getGameIds() {
		return preferences.getString("game_id_new", "1,2,3,21");
	}

	public void saveGameIds(String content) {
		preferences.edit().putString("game_id_new", content).apply();
	}

}
