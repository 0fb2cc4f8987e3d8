/*
 * Shows the user's collected entries in a MyCollectionPage as two lists and keeps each entry's
 * collected flag in step with server calls. onRefresh fetches the collection with request 100090.
 * onResult sorts the records by game id "1" or "2" into playerCollections and teamCollections and
 * hands each list to its section of the page. A click on a row opens TeamDetailActivity, while a
 * click on the collect button flips the flag at once and sends collect or uncollect; onError flips
 * it back if that call fails. showAreaDialog fetches team areas once with 100091, caches them, and
 * opens a TeamAreaDialog whose selection starts CollectTeamActivity. init must run first, because
 * every path uses collectionView.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.MyCollectionPage;
import app.listener.RefreshListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.CollectTeamActivity;
import com.peldario.lrjc.client.activitys.TeamDetailActivity;
import com.peldario.lrjc.client.adapter.CollectionAdapter;
import com.peldario.lrjc.client.dialog.TeamAreaDialog;
import com.peldario.lrjc.client.type.TResResultMyCollection;
import com.peldario.lrjc.client.type.TResResultMyCollectionData;
import com.peldario.lrjc.client.type.TResResultMyCollectionDataItem;
import com.peldario.lrjc.client.type.TResResultTeamArea;
import com.peldario.lrjc.client.type.TResResultTeamAreaData;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionPresenter extends BasePresenter implements ResponseListener, RefreshListener, CollectionAdapter.OnCollectionClickListener, TeamAreaDialog.OnTeamAreaSelectedListener {

    private MyCollectionPage collectionView;
    private List<TResResultMyCollectionDataItem> collections;
    /**
     * Both lists are rebuilt from scratch on each 100090 result, and a record whose game id is
     * neither "1" nor "2" lands in neither. The click handlers index into them by adapter
     * position, so they assume the rows on screen come from the lists last built here.
     */
    private List<TResResultMyCollectionDataItem> playerCollections, teamCollections;
    /**
     * areaList caches the last 100091 answer, so showAreaDialog skips the request while it is
     * non-empty. leftAreas holds the game id "1" areas and rightAreas the game id "2" areas.
     */
    private List<TResResultTeamAreaData> areaList, leftAreas, rightAreas;
    private TeamAreaDialog areaDialog;
    /**
     * isPlayerTab and clickedItem record which list and which row the last click touched. onError
     * reads them for 100093 and 100094 to undo that row's flip; -1 means no click has happened
     * yet.
     */
    private boolean isPlayerTab = true;
    private int clickedItem = -1;
	
    public CollectionPresenter(Activity activity) {
        super(activity);
    }


    @Override
    public void init() {
        collectionView = new MyCollectionPage(activity);
        collectionView.setRefreshListener(this);
    }

    @Override
    public void refresh() {

    }

    /**
     * The request code routes each answer: 100090 is the collection list and 100091 the team
     * areas. A null result takes the second switch instead of the first.
     */
    @Override
    public void onResult(int requestCode, Object obj, Exception error) {
        if (obj != null) {
            switch (requestCode) {
                case 100090: {
                    // Called with true whenever a collection result arrives and with false in the
                    // null-result branch below.
                    collectionView.setEmptyState(true);
                    TResResultMyCollection result = (TResResultMyCollection) obj;
                    TResResultMyCollectionData data = result.getData();
                    collections = data.getRecords();

                    playerCollections = new ArrayList<TResResultMyCollectionDataItem>();
                    teamCollections = new ArrayList<TResResultMyCollectionDataItem>();
                    // Each record is set collected before it is sorted. For example, records with
                    // game ids 1, 2 and 3 give one player entry and one team entry, and the third
                    // record is dropped.
                    for (int i = 0; i < collections.size(); i++) {
                        collections.get(i).setColed(true);
                        if (TextUtils.equals(collections.get(i).getGame_id(), "1")) {
                            playerCollections.add(collections.get(i));
                        } else if (TextUtils.equals(collections.get(i).getGame_id(), "2")) {
                            teamCollections.add(collections.get(i));
                        }
                    }

                    // An empty list hides its section rather than showing an empty adapter, and
                    // the presenter passes itself as the listener for both lists.
                    if (playerCollections.size() != 0) {
                        collectionView.setLolVisible(true);
                        collectionView.showLolList(playerCollections, this);
                    } else {
                        collectionView.setLolVisible(false);
                    }

                    if (teamCollections.size() != 0) {
                        collectionView.setDotaVisible(true);
                        collectionView.showDotaList(teamCollections, this);
                    } else {
                        collectionView.setDotaVisible(false);
                    }

                    collectionView.refreshComplete();
                    break;
                }
                case 100091: {
                    TResResultTeamArea result = (TResResultTeamArea) obj;
                    areaList = result.getData();
                    leftAreas = new ArrayList<TResResultTeamAreaData>();
                    rightAreas = new ArrayList<TResResultTeamAreaData>();
                    // Areas are split by game id into the two lists handed to TeamAreaDialog;
                    // areas with other ids are left out of both.
                    for (int i = 0; i < areaList.size(); i++) {
                        if (TextUtils.equals(areaList.get(i).getGameId(), "1")) {
                            leftAreas.add(areaList.get(i));
                        } else if (TextUtils.equals(areaList.get(i).getGameId(), "2")) {
                            rightAreas.add(areaList.get(i));
                        }
                    }
                    showAreaPicker();
                    break;
                }
            }
        } else {
            switch (requestCode) {
                case 100090: {
                    collectionView.setEmptyState(false);
                    break;
                }
                case 100091: {
                    ToastUtils.showStyledToast(activity, "数据异常，请重试", 1);
                    break;
                }
            }
        }
    }

    /**
     * Every error first shows the throwable's message as a toast. For 100093 and 100094, the
     * optimistic flip made in the click handler is undone: a failed collect sets the row back to
     * uncollected and a failed uncollect sets it back to collected. The matching adapter is then
     * notified, with true for the player list and false for the team list.
     */
    @Override
    public void onError(int requestCode, int errCode, Throwable error) {
        ToastUtils.showStyledToast(activity, error.getMessage(), 1);
        switch (requestCode) {
            case 100090:
                collectionView.refreshComplete();
                break;
            case 100093:
                if (isPlayerTab) {
                    playerCollections.get(clickedItem).setColed(false);
                    collectionView.notifyAdapters(true);
                } else {
                    teamCollections.get(clickedItem).setColed(false);
                    collectionView.notifyAdapters(false);
                }
                break;
            case 100094:
                if (isPlayerTab) {
                    playerCollections.get(clickedItem).setColed(true);
                    collectionView.notifyAdapters(true);
                } else {
                    teamCollections.get(clickedItem).setColed(true);
                    collectionView.notifyAdapters(false);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestCollections();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void requestCollections() {
        RequestCallback callback = new RequestCallback("请稍候", activity, 100090, this);
        apiClient.getUserCollectList(getUserId(), callback);
    }

    /**
     * Areas are fetched only while the cache is null or empty. After that, the cached left and
     * right lists are reused for the life of this presenter.
     */
    public void showAreaDialog() {
        if (areaList == null || areaList.size() == 0) {
            RequestCallback callback = new RequestCallback("请稍候", activity, 100091, this);
            apiClient.getTeamArea(callback);
        } else {
            showAreaPicker();
        }
    }

    /**
     * collect and uncollect send the same updateCollect call, with true or false and with
     * different request codes, 100093 and 100094. The code is how onError knows which way to
     * revert.
     */
    public void collect(String id) {
        RequestCallback callback = new RequestCallback("请稍候", activity, 100093, this);
        apiClient.updateCollect(getUserId(), id, true, callback);
    }

    public void uncollect(String id) {
        RequestCallback callback = new RequestCallback("请稍候", activity, 100094, this);
        apiClient.updateCollect(getUserId(), id, false, callback);
    }

    /**
     * A new TeamAreaDialog is built on each call from the current left and right lists. areaDialog
     * keeps only the latest one, so onAreaSelected can dismiss it.
     */
    private void showAreaPicker() {
        areaDialog = new TeamAreaDialog(activity, leftAreas, rightAreas, this);
        areaDialog.showWithAnimation();
    }

    public MyCollectionPage getCollectionView() {
        return collectionView;
    }

    /**
     * The game and area ids arrive from the dialog as strings and are passed on as string extras,
     * unlike openTeamDetail, which passes game_id as an int.
     */
    @Override
    public void onAreaSelected(String gameId, String areaId) {
        areaDialog.dismiss();
        Intent intent = new Intent(activity, CollectTeamActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("area_id", areaId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
    }

    /**
     * ll_main opens the row's detail page. btn_collection sends collect or uncollect based on the
     * current flag, then flips the flag and refreshes the player adapter without waiting for the
     * server. Example: a collected row sends uncollect (100094) and shows as uncollected at once;
     * if that call fails, onError sets it back to collected.
     */
    @Override
    public void onPrimaryClick(View v, int position) {
        isPlayerTab = true;
        clickedItem = position;
        switch (v.getId()) {
            case R.id.ll_main:
                TResResultMyCollectionDataItem dataItem = playerCollections.get(position);
                String gameId = dataItem.getGame_id();
                // An empty game id falls back to 1 in this list; the team list falls back to 2.
                int gameid = StringUtils2.allNotEmpty(gameId) ? Integer.valueOf(gameId).intValue() : 1;
                openTeamDetail(gameid, dataItem.getId(), dataItem.getName(), dataItem.getImg_url());
                break;
            case R.id.btn_collection:
                if (playerCollections.get(position).isColed()) {
                    uncollect(playerCollections.get(position).getId());
                } else {
                    collect(playerCollections.get(position).getId());
                }
                playerCollections.get(position).setColed(!playerCollections.get(position).isColed());
                collectionView.notifyAdapters(true);
                break;
        }
    }

    /**
     * Mirrors onPrimaryClick for teamCollections. It clears isPlayerTab so that a failed request
     * reverts the team row, and it notifies the adapters with false.
     */
    @Override
    public void onSecondaryClick(View v, int position) {
        isPlayerTab = false;
        clickedItem = position;
        switch (v.getId()) {
            case R.id.ll_main:
                TResResultMyCollectionDataItem dataItem = teamCollections.get(position);
                String gameId = dataItem.getGame_id();
                int gameid = StringUtils2.allNotEmpty(gameId) ? Integer.valueOf(gameId).intValue() : 2;
                openTeamDetail(gameid, dataItem.getId(), dataItem.getName(), dataItem.getImg_url());
                break;
            case R.id.btn_collection:
                if (teamCollections.get(position).isColed()) {
                    uncollect(teamCollections.get(position).getId());
                } else {
                    collect(teamCollections.get(position).getId());
                }
                teamCollections.get(position).setColed(!teamCollections.get(position).isColed());
                collectionView.notifyAdapters(false);
                break;
        }
    }

    /**
     * The activity must be a BaseActivity, because the slide-in transition is applied through a
     * cast after TeamDetailActivity is started.
     */
    private void openTeamDetail(int gameid, String teamId, String teamName, String teamImg) {
        Intent intent = new Intent(activity, TeamDetailActivity.class);
        intent.putExtra("game_id", gameid);
        intent.putExtra("team_id", teamId);
        intent.putExtra("team_name", teamName);
        intent.putExtra("team_img", teamImg);
        activity.startActivity(intent);
        ((BaseActivity) activity).overrideSlideInTransition();
    }

}
