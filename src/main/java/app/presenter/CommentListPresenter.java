/*
 * Drives a pull-to-refresh list of comments for one topic. init builds the list view and adapter
 * over a shared comments list. reloadComments, onRefresh and onLoadMore request pages of 30
 * through apiClient, and onResult merges each page into that list before notifying the adapter.
 * Replies are sent from a popup, and a successful send turns the refresh indicator on. onPraise
 * and onDispraise check login, then post a like or unlike whose reply updates only the tapped row.
 * init must run before anything else, because every path uses listView, comments and adapter.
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
import app.listener.PraiseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.adapter.CommentAdapter;
import com.peldario.lrjc.client.dialog.CommentPopup;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultCommentList;
import com.peldario.lrjc.client.type.TResResultCommentListData;
import com.peldario.lrjc.client.type.TResResultCommentListDataItem;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultLoginData;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommentListPresenter extends BasePresenter implements ResponseListener,
        RefreshListener, PraiseListener {
    private RefreshListView listView;
    private String topicId;

    // ------------------------------ 请求 ------------------------------
    private RequestCallback loadTask;
    private RequestCallback sendTask;
    /**
     * When true, the next successful page replaces the list instead of being appended; only
     * onLoadMore clears it.
     */
    private boolean refreshing = true;
    /**
     * Set only after a full page of 30. It is cleared before each load, so onLoadMore cannot start
     * a second request while one is pending.
     */
    private boolean hasMore = false;
    /**
     * The page to request next. showComments advances it after a full page, so it already points
     * past the loaded pages.
     */
    private int page = 1;

    // ------------------------------ 数据 ------------------------------
    private List<TResResultCommentListDataItem> comments;
    private CommentAdapter adapter;
    private CommentPopup replyDialog;

    /**
     * Set when a praise tap sends the user to log in. resumeAfterLogin acts on it once.
     */
    private boolean loginPending = false;

    public CommentListPresenter(Activity activity, String topicId) {
        super(activity);
        this.topicId = topicId;
    }

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setupMaterialHeader();
        listView.setPageListener(this);
        listView.showContent(true);
        listView.setDividerHeight(DensityUtil.dpToPx(activity, 1));

        comments = new ArrayList<>();
        adapter = new CommentAdapter(activity, this);
        // The adapter holds this same list instance, so in-place edits to comments only need
        // notifyDataSetChanged.
        adapter.setItems(comments);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        // Content is hidden before the load; onResult and onError decide when to show it again.
        listView.showContent(false);
        reloadComments();
    }

    public RefreshListView getListView() {
        return listView;
    }

    public void showReplyDialog() {
        // Created once and reused, so every send targets the topicId given to the constructor.
        if (replyDialog == null) {
            replyDialog = new CommentPopup(activity, new CommentPopup.OnCommentSendListener() {
                @Override
                public void onSend(String content) {
                    sendComment(topicId, content);
                }
            });
        }
        replyDialog.show((View) listView.getListView().getParent());
    }



    // ————————————————— 网络请求 —————————————————

    private void loadComments() {
        // Replies come back under request code 100071, which onResult and onError use for routing.
        // The page size 30 must match the full-page check in showComments.
        loadTask = new RequestCallback("", activity, 100071, this);
        apiClient.getPingList(getUserId(), topicId, page, 30, loadTask);
    }

    public void sendComment(String targetId, String content) {
        sendTask = new RequestCallback("请稍候", activity, 100070, this);
        TResResultLogin resLoginResult = getLoginData();
        // The reply is posted only when getLoginData returns data; otherwise the method returns
        // without a request.
        if (resLoginResult != null) {
            TResResultLoginData data = resLoginResult.getData();

            String userId = data.getUserid();
            String imgUrl = data.getImg_url();
            String name = data.getName();
            String targetId2="0";
            String targetType = "1";
            apiClient.addPing(userId, targetId, targetType, targetId2, name, imgUrl, content, sendTask);
        }
    }


    public void resumeAfterLogin() {
        // Clearing the flag first makes the refresh happen once per login detour.
        if (loginPending) {
            loginPending = false;
            listView.setRefreshing(true);
        }
    }

    // 点赞或取消点赞
    public void praise(boolean isPraise, int position) {
        // With an expired login no request is made; notifyDataSetChanged redraws the rows from
        // their unchanged data.
        if (isLoginExpired()) {
            loginPending = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ((BaseActivity) activity).overrideSlideInTransition();
            adapter.notifyDataSetChanged();
        } else {
            // The tapped comment is kept so the reply updates that row even if the list changed.
            final TResResultCommentListDataItem item = comments.get(position);
            // Replies are handled per tap: success goes to applyZan, failure to revertZan, each
            // with the praised flag of that reply.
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
            // Both branches make the same postLike call. Only the request code and the last
            // argument differ: "1" to praise, "2" to cancel.
            if (isPraise) {
                // 点赞网络请求
                RequestCallback zanTask = new RequestCallback("请稍候", activity, 100072, zanListener);
                apiClient.postLike(getUserId(), item.getId(),
                        "1", "0", "1", zanTask);
            } else {
                // 取消点赞网络请求
                RequestCallback cancelZanTask = new RequestCallback("请稍候", activity, 100073, zanListener);
                apiClient.postLike(getUserId(), item.getId(),
                        "1", "0", "2", cancelZanTask);
            }
        }
    }

    @Override
    public void onResult(int requestCode, Object result, Exception exception) {
        // Only the list load (100071) and the send (100070) are routed here; praise replies go to
        // their own listener.
        if (requestCode == 100071) {
            listView.showContent(true);
            if (result != null) {
                TResResultCommentList commentList = (TResResultCommentList) result;
                showComments(commentList);
            } else {
                if (requestCode == 100071) {
                    listView.setFooterVisible(false);
                    // NoDataException on page 1 means there are no comments at all. On a later
                    // page it means the previous full page was the last one.
                    if (exception instanceof NoDataException) {
                        if (page == 1) {
                            listView.showNoData(true);
                            listView.setNoDataText("暂无评论信息");
                        } else {
                            ToastUtils.showStyledToast(activity, "没有更多数据了", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils.showExceptionToast(activity, exception, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, exception, Toast.LENGTH_SHORT);
                }
            }
        } else if (requestCode == 100070) {
            if (result != null) {
                // After a successful send the popup is hidden and the refresh indicator is turned
                // on.
                replyDialog.hide();
                listView.setRefreshing(true);
            } else {
                ToastUtils.showExceptionToast(activity, exception, Toast.LENGTH_LONG);
            }
        }
    }

    private void applyZan(TResResultCommentListDataItem item, boolean zan) {
        LogUtil.log("ang", zan ? "点赞成功" : "取消点赞成功");
        // On success the row is changed in place: the flag becomes "1" or "0" and the count moves
        // by one.
        item.setZan(zan ? "1" : "0");
        // The count is stored as a string; parseInt throws if the server sent a non-numeric or
        // empty value. Example: "4" becomes "5" on praise and "3" on un-praise.
        int zanCount = Integer.parseInt(item.getZanCount());
        item.setZan_count((zanCount + (zan ? 1 : -1)) + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int requestCode, int errCode, Throwable exception) {
        if (requestCode == 100071) {
            listView.setFooterVisible(false);
            // Content stays visible unless a first-page load of an empty list failed. For example,
            // page 1 with 0 comments gives showContent(false).
            listView.showContent(page != 1 || comments.size() != 0);
        }
    }

    /**
     * Reverts the row's praise state; the count was never changed before success, so it needs no
     * rollback.
     */
    private void revertZan(TResResultCommentListDataItem item, boolean zan, Throwable exception) {
        // Restores the flag opposite to the requested state; for example, a failed praise (zan
        // true) puts back "0".
        item.setZan(zan ? "0" : "1");
        adapter.notifyDataSetChanged();
        LogUtil.log("ang", zan ? "点赞失败" : "取消赞失败");
        ToastUtils.showStyledToast(activity, exception.getMessage(), Toast.LENGTH_LONG);
    }

    // ------------------------------ 刷新监听 ------------------------------

    public void reloadComments() {
        // Unlike onRefresh, this shows the loading view and leaves hasMore as it was.
        page = 1;
        listView.showLoading();
        refreshing = true;
        loadComments();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        // Clearing hasMore blocks onLoadMore until this first-page reply sets it again.
        hasMore = false;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before loading, so repeated scroll callbacks issue at most one
        // request per full page.
        if (hasMore) {
            refreshing = false;
            listView.setFooterVisible(true);
            hasMore = false;
            loadComments();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    // ------------------------------ 显示 ------------------------------

    private void showComments(TResResultCommentList commentList) {
        TResResultCommentListData searchData = (TResResultCommentListData) commentList.getData();

       List< TResResultCommentListDataItem>  datas = searchData.getCommentDatas();

        // A null or empty page leaves the list and the paging state untouched.
        if (datas != null && datas.size() != 0) {
            // Exactly 30 items, the requested page size, signals another page. For example, 30
            // items on page 1 sets hasMore and moves to page 2, while 12 items ends paging.
            if (datas.size() == 30) {
                hasMore = true;
                page++;
            } else {
                hasMore = false;
            }

            listView.setFooterVisible(hasMore);

            if (refreshing) {
                comments.clear();
            }
            comments.addAll(datas);

            // 去重
            Map<String, TResResultCommentListDataItem> repeatMap = new LinkedHashMap<>();
            for (int i = 0; i < comments.size(); i++) {
                TResResultCommentListDataItem shop = comments.get(i);
                repeatMap.put(shop.getId(), shop);
            }
            comments.clear();
            Set<String> keys = repeatMap.keySet();
            for (String key : keys) {
                comments.add(repeatMap.get(key));
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPraise(int position) {
        praise(true, position);
    }

    @Override
    public void onDispraise(int position) {

        praise(false, position);
    }
}
