/*
 * Sets up the timed-draw home screen: two TimeBetListFragment tabs, a banner, and the user's coin
 * and money totals. The banner is first shown from the copy saved in preferences and then
 * requested again. The 100035 reply overwrites that saved copy and redraws from it, so showBanner
 * always reads from preferences. refreshBalance fetches the user message through UserMessageTask,
 * and updateBalance reads the cached result to fill the balance labels.
 */
package app.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.ui.TimeBetHomeView;

import com.peldario.lrjc.client.fragment.TimeBetListFragment;
import com.peldario.lrjc.client.type.TResResultBanner;
import com.peldario.lrjc.client.type.TResResultBannerData;
import com.peldario.lrjc.client.type.TResResultBannerDataItem;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.ObjectPreferences;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeBetHomePresenter extends BasePresenter implements ResponseListener {
    @Override
    public void init() {
        homeView = new TimeBetHomeView(activity);
        initFragments();
        setupContent();
    }

    @Override
    public void refresh() {
    }

    private TimeBetHomeView homeView;

    public TimeBetHomePresenter(Activity activity) {
        super(activity);
    }

    public TimeBetHomeView getHomeView() {
        return homeView;
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        TimeBetListFragment fragment = new TimeBetListFragment(true);
        fragments.add(fragment);
        fragment = new TimeBetListFragment(false);
        fragments.add(fragment);
        homeView.setFragments(fragments);
    }

    public void loadBanner() {
        RequestCallback bannerRequest = new RequestCallback(activity, 100035, this);
        apiClient.queryCarousel("Index_ss_top", bannerRequest);
    }

    public void refreshBalance(boolean useCache) {
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData messageData) {
                updateBalance();
            }

            @Override
            public void onLoginRequired() {
                // The cache is cleared before updateBalance runs; with no cached user message,
                // both labels show "--".
                cache.clear();
                updateBalance();
            }
        }).requestUserMessage(useCache);
    }

    public void updateBalance() {
        TResResultUserMessage messageData = this.getUserMessage();
        if (messageData != null) {
            String coin = "" + messageData.getData().getBalance();
            // Money is divided by 100 with integer truncation, so 12345 shows as 123.
            String money = "" + messageData.getData().getMoney() / 100;
            homeView.setCoinAndYuanbao(coin, money);
        } else {
            homeView.setCoinAndYuanbao("--", "--");
        }
    }

    @Override
    public void onResult(int what, Object response, Exception error) {
        if (response != null) {
            switch (what) {
                case 100035: {
                    TResResultBanner banner = (TResResultBanner) response;
                    ObjectPreferences.saveObject(preferences, "banner_ssj", banner);
                    showBanner();
                }
                break;
            }
        } else {
            // A failed banner request is silent and any banner already shown stays; other failures
            // show the error message.
            if (what == 100035) {
            } else {
                ToastUtils.showStyledToast(activity, error.getMessage(), 1);
            }
        }
    }

    @Override
    public void onError(int what, int responseCode, Throwable exception){

    }

    private void setupContent() {
        // Drawing before requesting lets a saved banner appear without waiting for the network.
        showBanner();
        loadBanner();
    }

    private void showBanner() {
        TResResultBanner banner = (TResResultBanner) ObjectPreferences.loadObject(preferences, "banner_ssj");
        // The banner is made visible only when the saved list is non-empty; nothing here hides it
        // again.
        if (banner != null) {
            List<TResResultBannerDataItem> banners = ((TResResultBannerData) banner.getData()).getBannerDatas();
            if (banners != null && banners.size() > 0) {
                homeView.setBannerData(banners);
                homeView.setBannerVisible(true);
            }
        }
    }
}
