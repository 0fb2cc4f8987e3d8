/*
 * Presents a paged, pull-to-refresh feed of items with a topic header above it. init builds the
 * list, header and adapter, and creates one reusable callback for the feed (100021) and one for
 * the topic (100077). refresh and onRefresh load the first feed page and the topic together.
 * onResult merges feed pages into the shared items list and fills and reveals the header once
 * topic data arrives. Adapter actions praise, open or delete entries, while removeItemById and
 * updateItem let callers patch matching rows by id. init must run first, since every method uses
 * the fields it sets.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.api.PraiseReplyListener;
import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.DeleteCommentDialog;
import app.listener.PraiseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;
import app.ui.CommunityHeaderView;

import com.peldario.lrjc.client.activitys.BaseFragmentActivity;
import com.peldario.lrjc.client.activitys.CommunityDetailsActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.adapter.DynamicAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultCommunityTopic;
import com.peldario.lrjc.client.type.TResResultCommunityTopicData;
import com.peldario.lrjc.client.type.TResResultDynamicList;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;
import com.peldario.lrjc.client.type.TResResultDynamicListDataRecord;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 浏览列表内容
 */
public class DynamicListFragment extends BasePresenter implements ResponseListener,
        RefreshListener, PraiseListener, DynamicAdapter.ItemActionListener {
    private RefreshListView listView;
    private CommunityHeaderView header;

    // ------------------------------ 请求 ------------------------------
    private RequestCallback listTask;
    private RequestCallback topicTask;
    /**
     * Hold the latest praise and cancel callbacks; each tap replaces them.
     */
    private RequestCallback zanTask;
    private RequestCallback cancelZanTask;
    /**
     * When true, the next successful page replaces the items; only onLoadMore clears it.
     */
    private boolean refreshing = true;
    /**
     * Set only after a full page of 30, and cleared before each load so only one load-more request
     * runs at a time.
     */
    private boolean hasMore = false;
    private int page = 1;

    // ------------------------------ 数据 ------------------------------
    private List<TResResultDynamicListDataItem> items;
    private DynamicAdapter adapter;
    /**
     * Null until a topic reply arrives, so getTopicData returns null before then.
     */
    private TResResultCommunityTopicData topicData;
    /**
     * Set when a praise tap sends the user to log in; resumeAfterLogin acts on it once.
     */
    private boolean loginPending = false;

    public DynamicListFragment(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        header = new CommunityHeaderView(activity);

        listView = new RefreshListView(activity);
        listView.setupMaterialHeader();
        listView.setPageListener(this);
        listView.showContent(true);
        listView.setDividerHeight(DensityUtil.dpToPx(activity, 12));
        listView.addHeaderView(header.getView());
        // The header is part of the list but hidden until onResult binds topic data to it.
        listView.setHeaderVisible(false);

        items = new ArrayList<>();
        adapter = new DynamicAdapter(activity, this, this, false);
        adapter.setItems(items);
        listView.setAdapter(adapter);

        // Both callbacks are built once and reused for every feed and topic request; their codes
        // route replies in onResult and onError.
        listTask = new RequestCallback(activity, 100021, this);
        topicTask = new RequestCallback(activity, 100077, this);
    }

    @Override
    public void refresh() {
        // Content is hidden while the feed and the topic are both requested again.
        listView.showContent(false);
        reloadDynamics();
        reloadTopic();
    }

    public RefreshListView getListView() {
        return listView;
    }

    public CommunityHeaderView getHeader() {
        return header;
    }

    // ------------------------------ 网络请求 ------------------------------

    public void reloadTopic() {
        // A failed topic request is ignored. onResult only handles a non-null topic, and onError
        // only handles the feed code, so the header stays as it was.
        apiClient.getTopics(topicTask);
    }


    /**
     * 点赞或取消点赞
     */
    public void praise(boolean isPraise, int position) {
        // With an expired login no request is made, and the rows are redrawn from unchanged data.
        if (isLoginExpired()) {
            loginPending = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ((BaseFragmentActivity) activity).overrideSlideInTransition();
            adapter.notifyDataSetChanged();
        } else {
            // The tapped item is kept so the reply updates that row even if the list changed.
            final TResResultDynamicListDataItem item = items.get(position);
            // Success goes to applyZan and failure to revertZan for the captured item.
            ResponseListener zanListener = new PraiseReplyListener() {
                @Override
                protected void onPraiseDone(boolean praised) {
                    applyZan(item, praised);
                }

                @Override
                protected void onPraiseFailed(boolean praised, Throwable error) {
                    revertZan(item, praised, error);
                }
            };
            // Same postLike call in both branches, with "2" as its second string argument where
            // the comment list uses "1". The last argument is "1" to praise and "2" to cancel.
            if (isPraise) {
                // 点赞网络请求
                zanTask = new RequestCallback("请稍候", activity, 100072, zanListener);
                apiClient.postLike(getUserId(), item.getId(),
                        "2", "0", "1", zanTask);
            } else {
                // 取消点赞网络请求
                cancelZanTask = new RequestCallback("请稍候", activity, 100073,
                        zanListener);
                apiClient.postLike(getUserId(), item.getId(),
                        "2", "0", "2", cancelZanTask);
            }
        }
    }

    public void reloadDynamics() {
        // Unlike onRefresh, this shows the loading view, keeps hasMore and skips the topic.
        page = 1;
        listView.showLoading();
        refreshing = true;
        loadDynamics();
    }

    public void resumeAfterLogin() {
        if (loginPending) {
            loginPending = false;
            listView.setRefreshing(true);
        }
    }

    private void loadDynamics() {
        // Besides fixed filter arguments, only the page varies. The page size 30 must match the
        // full-page check in showDynamics.
        apiClient.getDynamicList(
                getUserId(),"0", null,"1",
                page, 30, listTask);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception exception) {
        if (requestCode == 100021) {
            listView.showContent(true);
            if (result != null) {
                TResResultDynamicList resultData = (TResResultDynamicList) result;
                showDynamics(resultData);
            } else {
                listView.setFooterVisible(false);
                if (exception instanceof NoDataException) {
                    // An empty first page shows the no-data text, and the footer is made visible
                    // again after the hide above. On later pages the user is told there is no more
                    // data.
                    if (page == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无动态信息");
                        listView.setFooterVisible(true);
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, exception, Toast.LENGTH_SHORT);
                }
            }
        } else if (requestCode == 100077) {
            if (result != null) {
                // Only a non-null topic result fills and reveals the header.
                topicData = ((TResResultCommunityTopic) result).getData();
                header.bindTopic(topicData.getTitle(),
                        topicData.getContent(), topicData.getImgUrl());
                listView.setHeaderVisible(true);
            }
        }
    }

    @Override
    public void onError(int requestCode, int errCode, Throwable exception) {
        if (requestCode == 100021) {
            listView.setFooterVisible(false);
            // Content stays visible unless a first-page load failed with no items; for example,
            // page 1 and 0 items gives showContent(false).
            listView.showContent(page != 1 || items.size() != 0);
        }
    }


    private void applyZan(TResResultDynamicListDataItem item, boolean zan) {
        // On success the count moves by one; for example, "7" becomes "8" on praise or "6" on
        // cancel.
        item.setZan(zan ? "1" : "0");
        // parseInt fails on a non-numeric count.
        int zanCount = Integer.parseInt(item.getZanCount());
        item.setZan_count((zanCount + (zan ? 1 : -1)) + "");
        adapter.notifyDataSetChanged();
    }

    private void revertZan(TResResultDynamicListDataItem item, boolean zan, Throwable exception) {
        // Sets the flag back opposite to the requested state. The count is left alone because
        // applyZan did not run.
        item.setZan(zan ? "0" : "1");
        adapter.notifyDataSetChanged();
        ToastUtils.showStyledToast(activity, exception.getMessage(), Toast.LENGTH_LONG);
    }

    // ------------------------------ 刷新监听 ------------------------------
    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        hasMore = false;
        loadDynamics();
        // A pull refresh reloads the topic header as well as the first feed page.
        reloadTopic();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before loading, so repeated scroll callbacks issue at most one
        // request per full page.
        if (hasMore) {
            refreshing = false;
            listView.setFooterVisible(true);
            hasMore = false;
            loadDynamics();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    // ------------------------------ 显示内容 ------------------------------

    private void showDynamics(TResResultDynamicList resultData) {
        TResResultDynamicListDataRecord searchData = (TResResultDynamicListDataRecord) resultData.getData();

        List<TResResultDynamicListDataItem> datas = searchData.getRecords();

        // A null or empty page leaves the items and the paging state untouched.
        if (datas != null && datas.size() != 0) {
            // Exactly 30 items signals another page. For example, 30 items on page 2 advances to
            // page 3, while 8 items ends paging.
            if (datas.size() == 30) {
                hasMore = true;
                page++;
            } else {
                hasMore = false;
            }

            listView.setFooterVisible(hasMore);

            if (refreshing) {
                items.clear();
            }
            items.addAll(datas);

            // 去重
            Map<String, TResResultDynamicListDataItem> repeatMap = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) {
                TResResultDynamicListDataItem shop = items.get(i);
                repeatMap.put(shop.getId(), shop);
            }
            items.clear();
            Set<String> keys = repeatMap.keySet();
            for (String key : keys) {
                items.add(repeatMap.get(key));
            }

            adapter.notifyDataSetChanged();
        }
    }

    // ------------------------------ 列表项操作 ------------------------------

    @Override
    public void onPraise(int position) {
        praise(true, position);
    }

    @Override
    public void onDispraise(int position) {
        praise(false, position);
    }

    @Override
    public void openItem(int position) {
        Intent intent = new Intent(activity, CommunityDetailsActivity.class);
        // The whole item is sent as the "dynamic_data" extra, so its type must be one that
        // putExtra accepts.
        intent.putExtra("dynamic_data", items.get(position));
        activity.startActivity(intent);
        ((BaseFragmentActivity) activity).overrideSlideInTransition();
    }

    @Override
    public void delete(final int position) {
        // The id is read now. On success the callback removes whatever item is then at the
        // captured position.
        final String id = items.get(position).getId();
        final DeleteCommentDialog dialog = new DeleteCommentDialog(activity, new DeleteCommentDialog.DeleteCallback() {
            @Override
            public void onSuccess() {
                items.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        dialog.show(id, null);
    }

    public void removeItemById(String id) {
        // An id that StringUtils2 rejects is skipped; otherwise each matching item is removed and
        // the list redrawn.
        if (StringUtils2.allNotEmpty(id)) {
            for (int i = 0; i < items.size(); i++) {
                if (id.equals(items.get(i).getId())) {
                    items.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Only the first item with a matching id is checked. It changes only if its comment or praise
     * count differs, and then it takes the comment count, praise flag and praise count from
     * update. For example, old 3 and new 4 praises sets the row to 4.
     */
    public void updateItem(TResResultDynamicListDataItem update) {
        for (TResResultDynamicListDataItem item : items) {
            if (item.getId().equals(update.getId())) {
                int oldZanCount=Integer.valueOf(item.getZanCount());
                int newZanCount=Integer.valueOf(update.getZanCount());
                int oldComentCount=item.getPingCount();
                int newCommentCount=update.getPingCount();
                if (oldComentCount != newCommentCount || oldZanCount != newZanCount) {

                    item.setPing_count(newCommentCount);
                    item.setZan(update.getZan());
                    item.setZan_count(newZanCount + "");

                    adapter.notifyDataSetChanged();

                }
                break;
            }
        }
    }

    public TResResultCommunityTopicData getTopicData() {
        return topicData;
    }
}
