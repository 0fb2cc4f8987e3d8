/*
 * Runs the home screen. init builds the view, adds two CompetitionFragment tabs that differ only
 * in their is_history flag, shows any cached banner and then requests fresh carousel data. A
 * carousel response is saved in preferences under "banner_home" and shown again from there, so the
 * last saved banner appears immediately on the next start. loadBanners starts a SignPresenter
 * flow; its callbacks show dialogs and, once they are dismissed, load the hot-match notice. Clicks
 * on either recommend-dialog button open match details through openMatch.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.SignPresenter;
import app.flow.HotMatchPresenter;
import app.ui.HomeJcView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity2;
import com.peldario.lrjc.client.dialog.RecommendDialog;
import com.peldario.lrjc.client.fragment.CompetitionFragment;
import com.peldario.lrjc.client.type.TResResultBanner;
import com.peldario.lrjc.client.type.TResResultBannerData;
import com.peldario.lrjc.client.type.TResResultBannerDataItem;
import com.peldario.lrjc.client.type.TResResultHomeControl;
import com.peldario.lrjc.client.util.ObjectPreferences;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter implements
       ResponseListener, SignPresenter.SignCallback, RecommendDialog.OnRecommendListener {

    private HomeJcView view;
    /**
     * Created by loadBanners and used later in onSignStatus, so a sign callback arriving before
     * loadBanners has run would find it unset.
     */
    private SignPresenter bannerLoader;
    private HotMatchPresenter noticeLoader;

    public HomePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        this.view = new HomeJcView(activity);
        buildTabs();
        refreshHome();
    }

    @Override
    public void refresh() {
    }

    public HomeJcView getView() {
        return view;
    }

    /**
     * The current tab is added first at index 0 and history second at index 1; the position from
     * the control response picks between them.
     */
    private void buildTabs() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        CompetitionFragment curFragment = new CompetitionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_history", false);
        curFragment.setArguments(bundle);

        CompetitionFragment historyFragment = new CompetitionFragment();
        Bundle historyBundle = new Bundle();
        historyBundle.putBoolean("is_history", true);
        historyFragment.setArguments(historyBundle);

        fragments.add(curFragment);
        fragments.add(historyFragment);
        view.setFragments(fragments);
    }

    public void loadBanners() {
        // With an expired login no sign flow starts, so none of its dialogs or the notice appear.
        if (isLoginExpired()) {
            return;
        }
        bannerLoader = new SignPresenter(activity, this.getUserId(), this);
        bannerLoader.startRequest();
    }

    private void loadNotice() {
        noticeLoader = new HotMatchPresenter(activity, this);
        noticeLoader.load();
    }

    private void refreshHome() {
        // The cached banner is drawn first, then the network request refreshes the cache and draws
        // again.
        showBanner();
        loadBannerData();
    }

    public void loadGames() {
        RequestCallback request = new RequestCallback(activity, 100041, this);
        apiClient.queryControl(request);
    }

    public void loadBannerData() {
        RequestCallback request = new RequestCallback(activity, 100035, this);

        apiClient.queryCarousel("Index_top", request);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            switchRequest:
            switch (requestCode) {
            case 100035:
                TResResultBanner data1 = (TResResultBanner) result;
                // The response is saved before showBanner runs, because showBanner reads only from
                // preferences.
                ObjectPreferences.saveObject(preferences, "banner_home", data1);
                showBanner();
                break switchRequest;

            case 100041:
                TResResultHomeControl data4 = (TResResultHomeControl)result;
                // The server response sets which tab the home screen opens on.
                view.setCurrentPage(data4.getData().getPosition());
                break switchRequest;
            default:
            }
        } else {
            // Every failed result, whatever its request code, shows the exception message.
            ToastUtils.showStyledToast(activity, e.getMessage(), 1);
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Throwable e) {
        switch (requestCode) {
        default:
            break;
        }
    }

    private void showBanner() {
        TResResultBanner bannerRes = (TResResultBanner)ObjectPreferences.loadObject(preferences, "banner_home");
        if (bannerRes != null) {
            // The stored data is cast to TResResultBannerData; with no cache entry nothing is
            // drawn.
            List<TResResultBannerDataItem> banners = ((TResResultBannerData)bannerRes.getData()).getBannerDatas();
            // An empty banner list leaves the banner's visibility as it was.
            if (banners != null && banners.size() > 0) {
                view.setBannerData(banners);
                view.setBannerVisible(true);
            }
        }
    }

    @Override
    public void onSignStatus(boolean isVisible) {
        // The dialogs are shown only when the sign status is reported as not visible.
        if (!isVisible) {
            bannerLoader.showDialogs();
        }
    }

    @Override
    public void onRewardClaimed() {
    }

    @Override
    public void onDismissed() {
        // The notice is loaded only after the dialogs are dismissed, so the two never show at the
        // same time.
        loadNotice();
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onButtonAClick(String matchId) {
       openMatch(matchId);
    }

    @Override
    public void onButtonBClick(String matchId) {
        openMatch(matchId);
    }

    private void openMatch(String matchId) {
        // An empty match id shows an error toast instead of opening the details screen.
        if (!StringUtils2.isEmpty(matchId)) {
            Intent intent = new Intent();
            intent.setClass(activity, CompetitionDetailsActivity2.class);
            intent.putExtra("match_id", matchId);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
        } else {
            ToastUtils.showStyledToast(activity, "数据异常", 1);
        }
    }
}
