/*
 * Loads per-game fight details for one match and shows them as tabbed fragments. The constructor
 * builds the view and starts the request. The response arrives in onResult under code 100076,
 * which stores the list, swaps sides in every game where the match's first team played red, and
 * then builds one fragment per game. teamSide is not interpreted here; it is passed unchanged to
 * each fragment. init and refresh do nothing.
 */
package app.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.SituationDetailPage;

import com.peldario.lrjc.client.fragment.SituationDetailFragment;
import com.peldario.lrjc.client.type.SituationData;
import com.peldario.lrjc.client.type.TResResultSituationDetailList;
import com.peldario.lrjc.client.type.TResResultSituationDetailListData;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SituationDetailPresenter extends BasePresenter implements ResponseListener {

    private SituationDetailPage				view;
    private SituationData					situation;
    private String							teamSide;
    private RequestCallback					loadingTask;

    /**
     * This list is filled only by a successful 100076 response. markCurrentTeam and showPages read
     * it and assume it is non-null.
     */
    private List<TResResultSituationDetailListData> situationList;

    /**
     * The view and the request are set up here, not in init, so data must not be null. With an
     * empty id only a toast is shown and no pages are built.
     */
    public SituationDetailPresenter(Activity activity, SituationData data, String side) {
        super(activity);
        this.situation = data;
        this.teamSide = side;
        view = new SituationDetailPage(activity);
        view.showSituation(situation);
        // The request code 100076 ties this callback to its case in onResult, so the two numbers
        // must stay equal.
        loadingTask = new RequestCallback("请稍候", activity, 100076, this);
        if (!StringUtils2.isEmpty(data.getId())) {
            apiClient.getMatchFightingDetail(data.getId(), loadingTask);
        } else {
            ToastUtils.showToast(activity, "数据异常，请退出重试");
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResult(int reqCode, Object result, Exception error) {
        // A null result is dropped silently here. Failures reported through onError show a toast
        // instead.
        if (result != null) {
            switch (reqCode) {
            // 战况
                case 100076:
                    // If getData returns null, markCurrentTeam throws when it calls size().
                    situationList = ((TResResultSituationDetailList) result).getData();
                    // The swap runs before showPages so that the fragments receive the reoriented
                    // data.
                    markCurrentTeam();
                    showPages();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onError(int reqCode, int what, Throwable tr) {
        // The toast text is the throwable's message, so tr must not be null.
        ToastUtils.showStyledToast(activity, tr.getMessage(), 1);
    }

    public SituationDetailPage getView() {
        return view;
    }

    private void showPages() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        // Only 1 to 5 games get fragments. Any other count gives no pages while
        // the tab count still shows the size.
        switch (situationList.size()) {
            case 1:
                fragments.add(new SituationDetailFragment(situationList.get(0), teamSide));
                break;
            case 2:
                fragments.add(new SituationDetailFragment(situationList.get(0), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(1), teamSide));
                break;
            case 3:
                fragments.add(new SituationDetailFragment(situationList.get(0), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(1), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(2), teamSide));
                break;
            case 4:
                fragments.add(new SituationDetailFragment(situationList.get(0), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(1), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(2), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(3), teamSide));
                break;
            case 5:
                fragments.add(new SituationDetailFragment(situationList.get(0), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(1), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(2), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(3), teamSide));
                fragments.add(new SituationDetailFragment(situationList.get(4), teamSide));
                break;
            default:
                break;
        }
        view.setFragments(fragments);
        view.setTabCount(situationList.size()); // 总的
    }

    // 当前队伍在红方时交换双方数据
    private void markCurrentTeam() {
        // Each swapped game replaces its entry through set, so the list keeps its size and order
        // and each index still matches its game.
        for (int i = 0; i < situationList.size(); i++) {
            TResResultSituationDetailListData byteam = situationList.get(i);
            // Both names are lowercased before comparing. For example, team1 "EDG" matches red
            // team "edg", so that game is swapped. If either name is null, this line throws.
            if (TextUtils.equals(situation.getTeam1().toLowerCase(), byteam.getRedTeam()
                    .toLowerCase())) {
                situationList.set(i, swapData(situationList.get(i)));
            }
        }
    }

    /**
     * The copy holds only the team names and the "a:b" pairs that were swapped, for example "3:7"
     * becomes "7:3". Fields without a colon stay unset, and an empty side such as "5:" becomes
     * ":5".
     */
    private TResResultSituationDetailListData swapData(TResResultSituationDetailListData data) {
        TResResultSituationDetailListData swapData = new TResResultSituationDetailListData();
        swapData.setBlue_team(data.getRedTeam());
        swapData.setRed_team(data.getBlueTeam());
        // ban
        if (!StringUtils2.isEmpty(data.getBan()) && data.getBan().contains(":")) {
            // The limit -1 keeps trailing empty strings, so "5:" still has an index 1; without it,
            // that index would be out of bounds. With extra colons, later parts are dropped:
            // "1:2:3" becomes "2:1".
            swapData.setBan(data.getBan().split(":", -1)[1] + ":"
                    + data.getBan().split(":", -1)[0]);
        }
        // killmatch
        if (!StringUtils2.isEmpty(data.getKillMatch()) && data.getKillMatch().contains(":")) {
            swapData.setKill_match(data.getKillMatch().split(":", -1)[1] + ":"
                    + data.getKillMatch().split(":", -1)[0]);
        }
        // jingji
        if (!StringUtils2.isEmpty(data.getGold()) && data.getGold().contains(":")) {
            swapData.setGold(data.getGold().split(":", -1)[1] + ":"
                    + data.getGold().split(":", -1)[0]);
        }
        // kda1
        if (!StringUtils2.isEmpty(data.getKda1()) && data.getKda1().contains(":")) {
            swapData.setKda1(data.getKda1().split(":", -1)[1] + ":"
                    + data.getKda1().split(":", -1)[0]);
        }
        // kda2
        if (!StringUtils2.isEmpty(data.getKda2()) && data.getKda2().contains(":")) {
            swapData.setKda2(data.getKda2().split(":", -1)[1] + ":"
                    + data.getKda2().split(":", -1)[0]);
        }
        // kda3
        if (!StringUtils2.isEmpty(data.getKda3()) && data.getKda3().contains(":")) {
            swapData.setKda3(data.getKda3().split(":", -1)[1] + ":"
                    + data.getKda3().split(":", -1)[0]);
        }
        // kda4
        if (!StringUtils2.isEmpty(data.getKda4()) && data.getKda4().contains(":")) {
            swapData.setKda4(data.getKda4().split(":", -1)[1] + ":"
                    + data.getKda4().split(":", -1)[0]);
        }
        // kda5
        if (!StringUtils2.isEmpty(data.getKda5()) && data.getKda5().contains(":")) {
            swapData.setKda5(data.getKda5().split(":", -1)[1] + ":"
                    + data.getKda5().split(":", -1)[0]);
        }
        return swapData;
    }

}
