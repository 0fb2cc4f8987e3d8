/*
 * Fetches the hot match (request 100098) when started or when load is called, and shows it in a
 * RecommendDialog wired to the given listener. Failures and empty answers show nothing.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;
import com.peldario.lrjc.client.dialog.RecommendDialog;
import com.peldario.lrjc.client.type.TResResultHotMatch;

/**
 * 热门赛事推荐：取得热门比赛后以推荐对话框显示
 */
public class HotMatchPresenter extends BasePresenter {
    private RecommendDialog.OnRecommendListener listener;

    public HotMatchPresenter(Activity activity, RecommendDialog.OnRecommendListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void startRequest() {
        load();
    }

    public void load() {
        application.getHotMatchDetail(new RequestCallback(activity, 100098, this));
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // A null result, one without data, or a finishing activity is dropped silently, so no
        // dialog is opened on a window that is going away.
        if (result != null && ((TResResultHotMatch) result).getData() != null && !activity.isFinishing()) {
            RecommendDialog dialog = new RecommendDialog(activity, listener);
            dialog.bindData(((TResResultHotMatch) result).getData());
            dialog.show();
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
    }
}
