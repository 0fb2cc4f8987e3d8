/*
 * Sets up two ranking tabs and a panel with the current user's own rank. init builds the tab view
 * and two RankingFragment tabs. setupMyRank stores the user's coins, experience and both ranks. If
 * the login has not expired and showMine is set, it fills the panel for tab 0 and loads the
 * avatar; otherwise it hides the panel. onPageChanged refills the panel on each tab change, so
 * setupMyRank must have stored the values first.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import listener.PageChangeListener;
import app.ui.RankingView;

import com.peldario.lrjc.client.fragment.RankingFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingTabsPresenter extends BasePresenter implements PageChangeListener {

    private RankingView rankingTabView;

    private List<Fragment> tabFragments;

    /**
     * rank and vipRank hold either a position number as text or the "未上榜" marker; onPageChanged
     * shows the marker as it is.
     */
    private String userId, rank, vipRank;
    private boolean showMine;
    private int vipExp, coins;

    public RankingTabsPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        rankingTabView = new RankingView(activity);
        rankingTabView.setListener(this);

        tabFragments = new ArrayList<>();
        initTabs();
    }

    public RankingView getRankingTabView() {
        return rankingTabView;
    }

    @Override
    public void refresh() {

    }

    public void setupMyRank(String userId, int vipExp, int coins, String rank, String vipRank, boolean showMine) {
        this.userId = userId;
        this.vipExp = vipExp;
        this.coins = coins;
        this.rank = rank;
        this.vipRank = vipRank;
        this.showMine = showMine;

        // 判断登录是否过期
        if (!isLoginExpired()) {
            if (showMine) {
                onPageChanged(0);
                rankingTabView.loadAvatar(userId);
                return;
            }
        }

        // Reached when the login has expired or showMine is false; the early return above is the
        // only path that keeps the panel visible.
        rankingTabView.setUserLayoutVisible(false);
    }

    @Override
    public void onPageChanged(int position) {
        // 判断登录是否过期
        if (!isLoginExpired()) {
            if (showMine) {
                String mTitle, mMyTip, distanceRank;
                boolean ranked;
                // Tab 0 shows coins and rank, and any other position shows VIP experience and
                // vipRank. For example, coins 250 and rank "8" give "250金币" and "第8位".
                if (position == 0) {
                    mTitle = "我的竞猜：";
                    mMyTip = coins + "金币";
                    if (!"未上榜".equals(rank)) {
                        distanceRank = "第" + rank + "位";
                        ranked = true;
                    } else {
                        distanceRank = "未上榜";
                        ranked = false;
                    }
                } else {
                    mTitle = "我的VIP经验值：";
                    mMyTip = vipExp + "经验值";
                    if (!"未上榜".equals(vipRank)) {
                        ranked = true;
                        distanceRank = "第" + vipRank + "位";
                    } else {
                        ranked = false;
                        distanceRank = "未上榜";
                    }
                }

                // ranked tells the view whether a position was found; it is false only for the
                // "未上榜" marker.
                rankingTabView.setUserInfo(mTitle, mMyTip, distanceRank, ranked);
            }
        }
    }

    /**
     * Both tabs use RankingFragment and differ only in the "isVip" argument. The list order
     * decides the tab positions used in onPageChanged.
     */
    public void initTabs() {
        Fragment tabFragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVip", false);
        tabFragment.setArguments(bundle);

        Fragment tabFragment2 = new RankingFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isVip", true);
        tabFragment2.setArguments(bundle1);

        tabFragments.add(tabFragment);
        tabFragments.add(tabFragment2);

        rankingTabView.setFragments(tabFragments);
    }
}
