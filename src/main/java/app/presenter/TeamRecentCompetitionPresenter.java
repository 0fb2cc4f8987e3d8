/*
 * Shows a team's recent competitions in a pull-to-refresh recycler list with a header row.
 * setTeamId must be called before loading, because each request reads the teamId field. refresh
 * and refreshCompetitions show a loading state and then request. onResult replaces the whole list,
 * as there is no paging, or shows a no-data message. Button clicks map the adapter position past
 * the header to a list item and open that match's details.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.RecentCompetitionHeaderView;
import app.ui.RefreshRecyclerView;

import com.peldario.lrjc.client.activitys.BaseFragmentActivity;
import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity2;
import com.peldario.lrjc.client.adapter.RecentCompetitionAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultTeamRecentCompetition;
import com.peldario.lrjc.client.type.TResResultTeamRecentCompetitionData;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamRecentCompetitionPresenter extends BasePresenter implements
       ResponseListener, RecentCompetitionAdapter.OnButtonClickListener {

    /**
     * Shared by reference with the adapter and replaced in place by showCompetitions.
     */
    private List<TResResultTeamRecentCompetitionData> competitions;
    private String teamId;
    private RecentCompetitionAdapter adapter;
    private RefreshRecyclerView listView;

    public TeamRecentCompetitionPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        listView = new RefreshRecyclerView(activity);
        listView.setupMaterialHeader();

        // The list starts with no-data hidden and the footer hidden; the footer is never turned
        // on, since results are not paged.
        listView.showNoData(false);
        listView.setFooterVisible(false);

        final View headerView = new RecentCompetitionHeaderView(activity).getHeaderView();
        listView.addHeaderView(headerView);
        listView.setPullEnabled(true);
        adapter = new RecentCompetitionAdapter(activity);
        adapter.setOnButtonClickListener(this);
        competitions = new ArrayList<TResResultTeamRecentCompetitionData>();
        adapter.setItems(competitions);
        listView.setAdapter(adapter);
    }

    public RefreshRecyclerView getListView() {
        return this.listView;
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        refreshCompetitions();
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void loadCompetitions() {
        // A new callback is made per request; if setTeamId was never called, the request is sent
        // with a null team id.
        apiClient.getTeamRecentCompetition(this.teamId, new RequestCallback(activity, 100088, this));
    }

    public void refreshCompetitions() {
        listView.showLoading();
        loadCompetitions();
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // The content area is shown for every result before the branch on the request code.
        listView.showContent(true);
        if (result != null) {
            switchRequest:
            switch (requestCode) {
            case 100088:
                List<TResResultTeamRecentCompetitionData> data = ((TResResultTeamRecentCompetition)result).getData();
                showCompetitions(data);
                break switchRequest;
            default:
            }
        } else {
            switchRequest:
            switch (requestCode) {
            case 100088:
                // No data shows the empty message; any other failure only shows a toast and keeps
                // existing rows.
                if(e instanceof NoDataException) {
                    listView.showNoData(true);
                    listView.setNoDataText("暂无赛程信息");
                } else {
                    ToastUtils.showExceptionToast(activity, e, 0);
                }
                break switchRequest;
            }
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Throwable e) {
        switch (requestCode) {
        case 100088:
            // After an error, content stays visible only if earlier rows are still in the list.
            listView.showContent(competitions.size() != 0);
            break;

        default:
            break;
        }
    }

    private void showCompetitions(List<TResResultTeamRecentCompetitionData> data) {
        // A null or empty response returns early, so the previous rows stay on screen.
        if(data == null || data.size() == 0) {
            return;
        }
        competitions.clear();
        competitions.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onButtonClick(int position) {
        // the list's first row is the header view
        TResResultTeamRecentCompetitionData item = competitions.get(position - 1);
        Intent intent = new Intent(activity, CompetitionDetailsActivity2.class);
        intent.putExtra("match_id", item.getId());
        // The transition call after this line casts the activity, so the host must be a
        // BaseFragmentActivity.
        activity.startActivity(intent);
        ((BaseFragmentActivity) activity).overrideSlideInTransition();
    }
}
