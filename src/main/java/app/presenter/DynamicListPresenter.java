/*
 * Drives a paged, pull-to-refresh list of posts for one topic. init builds the list view and
 * adapter around the dynamics list, requestPage asks for 30 items at pageIndex, and onResult
 * passes each reply to bindList, which replaces or appends items and then drops repeated ids. Like
 * and unlike taps go through toggleZan, which either sends the user to login and sets
 * pendingRefresh for resumeRefresh, or posts the change and updates the item when the reply
 * succeeds. setTopic must run before any load, since every request reads topicId and isLatest.
 * removeDynamic and updateDynamic let callers patch single entries in place.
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
import app.ui.RefreshListView;
import app.listener.PraiseListener;
import app.listener.RefreshListener;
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
 * 话题细节页面
 */
public class DynamicListPresenter extends BasePresenter implements ResponseListener, RefreshListener, PraiseListener, DynamicAdapter.ItemActionListener {
    public DynamicListPresenter(Activity activity) {
        super(activity);
    }

    private DynamicAdapter adapter;
    private RefreshListView listView;
    /**
     * Given to the adapter in init and changed in place afterwards; each change here is followed
     * by notifyDataSetChanged so the view redraws.
     */
    private List<TResResultDynamicListDataItem> dynamics;
    private String topicId;

    /**
     * zanRequest and unzanRequest are replaced with a new callback on every tap.
     */
    private RequestCallback listRequest, zanRequest, unzanRequest;

    /**
     * isRefresh decides whether bindList clears the list before adding a page; hasMore becomes
     * true only after a full page of 30 and gates onLoadMore.
     */
    private boolean isRefresh = true, hasMore = false;
    /**
     * One-based page number sent with the next request; bindList advances it only after a full
     * page.
     */
    private int pageIndex = 1;
    /**
     * Set when a like tap finds the login expired; the next resumeRefresh call consumes it once.
     */
    private boolean pendingRefresh = false;
    private boolean isLatest = true;

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setupMaterialHeader();
        listView.setPageListener(this);
        listView.showContent(true);
        listView.setDividerHeight(DensityUtil.dpToPx(activity, 12.0F));

        dynamics = new ArrayList<TResResultDynamicListDataItem>();
        adapter = new DynamicAdapter(activity, this, this, true);
        adapter.setItems(dynamics);

        listView.setAdapter(adapter);

        // One callback serves every list page; onResult matches its code 100021 to route the
        // reply.
        listRequest = new RequestCallback(activity, 100021, this);
    }

    public RefreshListView getListView() {
        return listView;
    }

    public void setTopic(String topicId, boolean isLatest) {
        this.topicId = topicId;
        this.isLatest = isLatest;
    }

    private void requestPage() {
        // The page size of 30 must match the full-page check in bindList, or hasMore would be
        // computed wrongly; isLatest chooses which of two values goes in the fourth argument.
        apiClient.getDynamicList(getUserId(), "7", topicId, isLatest ? "2" : "3", pageIndex, 30, listRequest);
    }

    public void toggleZan(boolean zan, int position) {
        // With an expired login no like request is sent; the list is only redrawn, and
        // pendingRefresh makes the next resumeRefresh start a refresh.
        if (isLoginExpired()) {
            pendingRefresh = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ((BaseFragmentActivity) activity).overrideSlideInTransition();
            adapter.notifyDataSetChanged();
        } else {
            // The item is captured so that the reply updates this same object even if the list has
            // changed before the reply arrives.
            final TResResultDynamicListDataItem item = dynamics.get(position);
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
            // "2" to undo, each under its own request code, 100072 or 100073.
            if (zan) {//点赞
                zanRequest = new RequestCallback("请稍候", activity, 100072, zanListener);
                apiClient.postLike(getUserId(), item.getId(), "2", "0", "1", zanRequest);
            } else {//取消点赞
                unzanRequest = new RequestCallback("请稍候", activity, 100073, zanListener);
                apiClient.postLike(getUserId(), item.getId(), "2", "0", "2", unzanRequest);
            }
        }
    }

    public void reload() {
        // Unlike onRefresh, this shows the full loading state and leaves hasMore as it is until
        // the reply arrives.
        pageIndex = 1;
        listView.showLoading();
        isRefresh = true;
        requestPage();
    }

    public void resumeRefresh() {//刷新页面
        // The flag is cleared first, so one login redirect leads to at most one refresh.
        if (pendingRefresh) {
            pendingRefresh = false;
            listView.setRefreshing(true);
        }
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception exception) {
        // Only list replies arrive here; like replies go to their own PraiseReplyListener.
        if (requestCode == 100021) {//我的话题动态列表
            listView.showContent(true);
            if (obj != null) {
                bindList((TResResultDynamicList) obj);
            } else {
                listView.setFooterVisible(false);
                // NoDataException on page 1 means the list is empty and shows the empty view; on a
                // later page it only means the end was reached.
                if (exception instanceof NoDataException) {
                    if (pageIndex == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无话题动态信息");
                        listView.setFooterVisible(true);
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, exception, 0);
                }
            }
        }
    }

    private void applyZan(TResResultDynamicListDataItem item, boolean zan) {
        // Example: a zan_count of "5" becomes "6" after a like and "4" after an unlike.
        item.setZan(zan ? "1" : "0");
        int zanNum = Integer.parseInt(item.getZanCount());
        item.setZan_count(zanNum + (zan ? 1 : -1) + "");
        adapter.notifyDataSetChanged();
        // Receivers of this action get the updated item as the dynamic_data_new extra.
        Intent intent = new Intent("com.peldario.lrjc.client.community.zan.changed");
        intent.putExtra("dynamic_data_new", item);
        activity.sendBroadcast(intent);
    }

    private void revertZan(TResResultDynamicListDataItem item, boolean zan, Throwable exception) {
        // Sets the like flag to the opposite of the requested value and shows the error message;
        // the count is not changed here.
        item.setZan(zan ? "0" : "1");
        adapter.notifyDataSetChanged();
        ToastUtils.showStyledToast(activity, exception.getMessage(), 1);
    }

    private void bindList(TResResultDynamicList obj) {
        // Assumes getData returns a TResResultDynamicListDataRecord; a null or empty record list
        // leaves the items and paging untouched.
        List<TResResultDynamicListDataItem> list = ((TResResultDynamicListDataRecord) obj.getData()).getRecords();
        if (list != null && list.size() != 0) {
            // Example: 30 items on page 1 set hasMore and move pageIndex to 2; 12 items mark the
            // last page.
            if (list.size() == 30) {
                hasMore = true;
                pageIndex++;
            } else {
                hasMore = false;
            }

            listView.setFooterVisible(hasMore);

            // isRefresh is true after reload or a pull, so the list is replaced; a load-more
            // leaves it false, so the page is appended.
            if (isRefresh) {
                dynamics.clear();
            }
            dynamics.addAll(list);
            //去掉了数据重复
            Map<String, TResResultDynamicListDataItem> map = new LinkedHashMap<String, TResResultDynamicListDataItem>();
            for (int i = 0; i < dynamics.size(); i++) {
                TResResultDynamicListDataItem info = dynamics.get(i);
                map.put(info.getId(), info);
            }
            dynamics.clear();
            for (String key : map.keySet()) {
                dynamics.add(map.get(key));
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int requestCode, int error, Throwable exception) {
        if (requestCode == 100021) {
            listView.setFooterVisible(false);
            // Content stays visible unless the first page failed while nothing was loaded.
            listView.showContent(!(pageIndex == 1 && dynamics.size() == 0));
        }
    }

    @Override
    public void onRefresh() {
        // hasMore is cleared so no load-more can start while page 1 is being fetched.
        pageIndex = 1;
        isRefresh = true;
        hasMore = false;
        requestPage();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before requesting, so repeated scroll events send at most one request
        // until bindList sets it again.
        if (hasMore) {
            isRefresh = false;
            listView.setFooterVisible(true);
            hasMore = false;
            requestPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void refresh() {
        // Content is hidden before reload shows the loading state.
        listView.showContent(false);
        reload();
    }


    @Override
    public void onPraise(int position) {
        toggleZan(true, position);
    }

    @Override
    public void onDispraise(int position) {
        toggleZan(false, position);
    }

    @Override
    public void openItem(int position) {
        Intent intent = new Intent(activity, CommunityDetailsActivity.class);
        // The item itself goes into the Intent, so its type must be Serializable or Parcelable.
        intent.putExtra("dynamic_data", dynamics.get(position));
        activity.startActivity(intent);
        ((BaseFragmentActivity) activity).overrideSlideInTransition();
    }

    @Override
    public void delete(final int position) {//删除动态
        // The id goes to the dialog; on success the row at the captured position is removed
        // locally, with no reload.
        String contentId = dynamics.get(position).getId();
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(activity, new DeleteCommentDialog.DeleteCallback() {
            @Override
            public void onSuccess() {
                dynamics.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        deleteCommentDialog.show(contentId, null);
    }

    public void removeDynamic(String dynamicId) {// 删除帖子
        // Empty ids are ignored; otherwise the loop removes entries whose id matches.
        if (StringUtils2.allNotEmpty(dynamicId)) {
            for (int i = 0; i < dynamics.size(); i++) {
                if (dynamicId.equals(dynamics.get(i).getId())) {
                    dynamics.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void updateDynamic(TResResultDynamicListDataItem item) {
        // 点赞和评论后更新 item 的数量
        for (TResResultDynamicListDataItem data : dynamics) {
            // Only the first matching entry is updated, and only when its like or comment count
            // differs; the like flag is copied along with the counts.
            if (data.getId().equals(item.getId())) {
                int zanCount = Integer.valueOf(data.getZanCount());
                int zanCountNew = Integer.valueOf(item.getZanCount());
                int pingCount = data.getPingCount();
                int pingCountNew = item.getPingCount();
                if (pingCount != pingCountNew || zanCount != zanCountNew) {
                    data.setPing_count(pingCountNew);
                    data.setZan(item.getZan());
                    data.setZan_count(zanCountNew + "");
                    adapter.notifyDataSetChanged();
                }

                break;
            }
        }
    }
}
