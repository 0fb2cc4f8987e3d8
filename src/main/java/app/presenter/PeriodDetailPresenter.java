/*
 * Builds a period detail screen: init creates the view, and onDetailLoaded sets the prize image
 * and installs three tabs. The game and chat tabs share the view's sticky navigation layout and
 * one ChatListener, through which they can hide the detail header and title. The game tab also
 * receives the activity's intent extras as its arguments.
 */
package app.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.api.ResponseListener;
import app.listener.ChatListener;
import app.ui.PeriodDetailView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.fragment.BuildChatFragment;
import com.peldario.lrjc.client.fragment.BuildGameFragment;
import com.peldario.lrjc.client.fragment.BuildHistoryFragment;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;

import java.util.ArrayList;
import java.util.List;

public class PeriodDetailPresenter extends BasePresenter implements ResponseListener {

    private PeriodDetailView detailView;

    /**
     * Both callbacks act on detailView, so they must only fire after init has created it.
     */
    private ChatListener pagerListener = new ChatListener() {

        @Override
        public void onHideHeader() {

            detailView.setHeaderVisible(false);
        }

        @Override
        public void onHideTitle() {

            detailView.setTitleVisible(false);
        }

    };

    public PeriodDetailPresenter(Activity activity) {

        super(activity);
    }

    @Override
    public void init() {

        detailView = new PeriodDetailView(activity);
    }

    @Override
    public void refresh() {

    }

    public PeriodDetailView getDetailView() {
        return detailView;
    }

    /**
     * deal with fragment creation
     * 
     * @param detailData
     */
    public void onDetailLoaded(TResResultPeriodDetailData detailData) {

        // A prize id of "0" uses the bundled gold image, and any other id loads getPrizeImg. With
        // null data no image is set, but the tabs are still built.
        if (detailData != null) {
            // 奖品顶部图片
            if ("0".equals(detailData.getPrizeid())) {
                detailView.setAwardImage(activity.getResources().getDrawable(R.mipmap.build_detail_gold));
            } else {
                detailView.loadAwardImage(detailData.getPrizeImg());
            }
        }

        setupTabs();
    }

    private void setupTabs() {

        // The tab order handed to setFragments is game, chat, then history.
        List<Fragment> tabs = new ArrayList<Fragment>();

        BuildGameFragment pd_info = new BuildGameFragment(detailView.getStickyNavLayout(), pagerListener);
        pd_info.setArguments(activity.getIntent().getExtras());
        tabs.add(pd_info);
        BuildChatFragment pd_chat = new BuildChatFragment(detailView.getStickyNavLayout(), pagerListener);
        tabs.add(pd_chat);
        BuildHistoryFragment pd_history = new BuildHistoryFragment();
        tabs.add(pd_history);

        detailView.setFragments(tabs);
    }

    @Override
    public void onResult(int type, Object result, Exception e) {

    }

    @Override
    public void onError(int type, int errCode, Throwable detailMessage) {

    }

}
