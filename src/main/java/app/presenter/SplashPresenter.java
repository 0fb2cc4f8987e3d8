/*
 * Holds a game selection view created in init and offers enterHome, which clears the first-run
 * flag and replaces this activity with the home screen. The gameType argument is never read, so
 * every choice leads to the same intent.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.GameSelectView;

import com.peldario.lrjc.client.activitys.HomeActivity;

/**
 * 游戏选择
 */
public class SplashPresenter extends BasePresenter {

    private GameSelectView view;

    public SplashPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new GameSelectView(activity);
    }

    public GameSelectView getView() {
        return view;
    }

    @Override
    public void refresh() {
    }

    public void enterHome(int gameType) {
        SharedPreferences pref = activity.getSharedPreferences("isFirstData",
                Context.MODE_PRIVATE);
        // This uses the same preference file and key as GameSelectPresenter, so either path marks
        // the first run as done.
        pref.edit().putBoolean("isFirst", false).commit();

        // 进入首页
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("update", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
