/*
 * Presents a paged, pull-to-refresh list of dynamic posts for the current user, optionally
 * filtered by keyword, and handles likes, deletion and detail navigation for its rows. init builds
 * the RefreshListView, the adapter over the items list and the list request (code 100021).
 * refresh, reload, onRefresh and onLoadMore set pageIndex and the refresh and hasMore flags, then
 * call loadList, whose reply arrives in onResult or onError. handleListResult merges each page
 * into items, and the like, delete, remove and update paths change rows in place before calling
 * notifyDataSetChanged. init must run before any other method, since they all use listView,
 * adapter or items.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.PraiseReplyListener;
import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.DeleteCommentDialog;
import app.listener.PraiseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.BaseFragmentActivity;
import com.peldario.lrjc.client.activitys.CommunityDetailsActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.adapter.DynamicAdapter;
import com.peldario.lrjc.client.error.NoDataException;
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

/**
 * 动态列表页面
 */
public class CommunityListPage extends BasePresenter implements ResponseListener,
        RefreshListener, PraiseListener, DynamicAdapter.ItemActionListener {

    private RefreshListView listView;
    private DynamicAdapter adapter;
    /**
     * The same list instance is handed to adapter.setItems in init; rows are changed through this
     * reference and then redrawn with notifyDataSetChanged.
     */
    private List<TResResultDynamicListDataItem> items;
    private RequestCallback listRequest, zanRequest, cancelZanRequest;
    /**
     * While true, the next non-empty page replaces items; while false, it is appended to them.
     */
    private boolean refresh = true;// 是否刷新
    /**
     * Becomes true only after a full page of 30 records, and onLoadMore clears it before
     * requesting.
     */
    private boolean hasMore = false;// 是否还有更多数据
    private int pageIndex = 1;// 当前页的索引
    /**
     * Set when a like tap finds the login expired; resumeAfterLogin consumes it once.
     */
    private boolean pendingLogin = false;
    private String keyword;

    public CommunityListPage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setupMaterialHeader();
        listView.setPageListener(this);
        listView.showContent(true);
        listView.setDividerHeight(DensityUtil.dip2px(activity, 12.0f));
        listView.getListView().setVerticalScrollBarEnabled(false);

        items = new ArrayList<>();
        adapter = new DynamicAdapter(activity, this, this, false);
        adapter.setItems(items);
        listView.setAdapter(adapter);

        // Built once and reused for every page request; its code 100021 is the one onResult and
        // onError check.
        listRequest = new RequestCallback(activity, 100021, this);
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        reload();
    }

    public RefreshListView getListView() {
        return listView;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private void loadList() {
        // The page size 30 must match the full-page check in handleListResult; pageIndex is the
        // page to fetch next.
        apiClient.getOwnerDynamic(getUserId(), keyword, pageIndex, 30, listRequest);
    }

    public void setZanState(boolean isZan, int pos) {
        // With an expired login no like request is sent; LoginActivity is opened instead. The cast
        // requires the host activity to be a BaseActivity.
        if (isLoginExpired()){
            pendingLogin = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ((BaseActivity)activity).overrideSlideInTransition();
            adapter.notifyDataSetChanged();
        }
        else {
            // The tapped item is kept so the reply updates that row even if the list changed.
            final TResResultDynamicListDataItem item = items.get(pos);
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
            // Both branches call postLike with the same arguments except the last, "1" to like and
            // "2" to cancel. Each uses its own request code (100072 or 100073) but the same
            // listener.
            if (isZan) {
                zanRequest = new RequestCallback("请稍候", activity, 100072, zanListener);
                apiClient.postLike(getUserId(), item.getId(), "2", "0", "1", zanRequest);
            } else {
                cancelZanRequest = new RequestCallback("请稍候", activity, 100073, zanListener);
                apiClient.postLike(getUserId(), item.getId(), "2", "0", "2", cancelZanRequest);
            }
        }
    }

    public void reload(){
        // Unlike onRefresh, reload also switches the list to its loading view, and it leaves
        // hasMore as it was.
        pageIndex = 1;
        listView.showLoading();
        refresh = true;
        loadList();
    }

    public void resumeAfterLogin(){
        if (pendingLogin) {
            pendingLogin = false;
            // Only the first call after a login redirect does anything, because the flag is
            // cleared here.
            listView.setRefreshing(true);
        }
    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // Other request codes are ignored here; like replies go to the listener built in
        // setZanState.
        if (requestCode == 100021) {
            listView.showContent(true);
            if (result != null) {
                TResResultDynamicList dynamicResult = (TResResultDynamicList) result;
                handleListResult(dynamicResult);
            } else {
                listView.setFooterVisible(false);
                if (error instanceof NoDataException) {
                    // pageIndex grows only after a full page, so a NoDataException at 1 means no
                    // posts at all. Any other page means a load-more found nothing further.
                    if (pageIndex == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无动态信息");
                        listView.setFooterVisible(true);
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, error, 0);
                }
            }
        }
    }

    private void applyZan(TResResultDynamicListDataItem item, boolean zan) {
        item.setZan(zan ? "1" : "0");
        // getZanCount must hold a decimal integer string. For example, "7" becomes "8" when zan is
        // true and "6" when it is false.
        int count = Integer.parseInt(item.getZanCount());
        item.setZan_count((count + (zan ? 1 : -1)) + "");
        adapter.notifyDataSetChanged();
    }

    private void handleListResult(TResResultDynamicList dynamicResult) {
        List<TResResultDynamicListDataItem> newItems = ((TResResultDynamicListDataRecord)dynamicResult.getData()).getRecords();
        if (newItems != null && newItems.size() != 0) {
            // A full page signals that more may follow. For example, 30 records on page 1 give
            // hasMore true and pageIndex 2, while 12 records give hasMore false and leave
            // pageIndex as it is. A null or empty page changes nothing, not even the footer.
            if (newItems.size() == 30) {
                hasMore = true;
                pageIndex++;
            } else {
                hasMore = false;
            }

            listView.setFooterVisible(hasMore);
            if (refresh) {
                items.clear();
            }

            items.addAll(newItems);
            // 按id去重，保持原有顺序
            Map<String, TResResultDynamicListDataItem> temp = new LinkedHashMap<String, TResResultDynamicListDataItem>();
            for (int i=0;i<items.size();i++){
                TResResultDynamicListDataItem item = items.get(i);
                temp.put(item.getId(), item);
            }
            items.clear();
            for (String id : temp.keySet()){
                items.add(temp.get(id));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable e) {
        if (requestCode == 100021) {
            listView.setFooterVisible(false);
            // The list stays shown if any page has loaded or rows exist; otherwise it gets the
            // same showContent(false) that refresh uses before loading.
            listView.showContent(pageIndex != 1 || items.size() != 0);
        }
    }

    private void revertZan(TResResultDynamicListDataItem item, boolean zan, Throwable e) {
        // Roll back the optimistic like state on the tapped row.
        item.setZan(zan ? "0" : "1");
        adapter.notifyDataSetChanged();
        ToastUtils.showStyledToast(activity, e.getMessage(), 1);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refresh = true;
        hasMore = false;
        loadList();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            refresh = false;
            listView.setFooterVisible(true);
            // Clearing the flag before the request makes further scroll events do nothing until
            // handleListResult sets it again.
            hasMore = false;
            loadList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPraise(int position) {
        setZanState(true, position);
    }

    @Override
    public void onDispraise(int position) {
        setZanState(false, position);
    }

    @Override
    public void openItem(int position){
        Intent intent = new Intent(activity, CommunityDetailsActivity.class);
        // The whole row object for the tapped position is passed as "dynamic_data".
        intent.putExtra("dynamic_data", items.get(position));
        activity.startActivity(intent);
        ((BaseActivity)activity).overrideSlideInTransition();
    }

    @Override
    public void delete(final int position) {
        String id = items.get(position).getId();

        // 请求删除评论
        DeleteCommentDialog dialog = new DeleteCommentDialog(activity, new DeleteCommentDialog.DeleteCallback() {
            @Override
            public void onSuccess() {
                // Removal uses the position captured when delete was called, and happens only
                // after the dialog reports success.
                items.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        dialog.show(id, null);
    }

    public void removeItem(String id) {
        // Ids are unique after handleListResult's dedup, so at most one row matches.
        if (StringUtils2.allNotEmpty(id)) {
            for (int i = 0; i < items.size(); i++) {
                if (id.equals(items.get(i).getId())) {
                    items.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void updateItem(TResResultDynamicListDataItem updatedItem) {
        for (TResResultDynamicListDataItem item : items) {
            // Stored ids must be non-null for this comparison.
            if (item.getId().equals(updatedItem.getId())) {
                int originZanCount = Integer.valueOf(item.getZanCount());
                int newZanCount = Integer.valueOf(updatedItem.getZanCount());
                int originCmtCount = item.getPingCount();
                int newCmtCount = updatedItem.getPingCount();

                // A row changes only when the comment count or the like count differs. For
                // example, a stored 3 likes and 5 comments against an updated 4 and 5 copies
                // ping_count, the zan flag and zan_count. A different zan flag with equal counts
                // is not applied.
                if (originCmtCount != newCmtCount || originZanCount != newZanCount) {
                    item.setPing_count(newCmtCount);
                    item.setZan(updatedItem.getZan());
                    item.setZan_count(newZanCount + "");
                    adapter.notifyDataSetChanged();
                }

                break;
            }
        }
    }
}
