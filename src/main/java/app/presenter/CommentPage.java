/*
 * Drives a comment-detail screen for one dynamic item. showItem binds the item into a CommentView
 * and stores it, and the later network calls (comment paging, posting a comment, like and unlike,
 * delete) read that stored item, so showItem must run after init and before they act. Each request
 * goes out through apiClient with a RequestCallback tagged by a request code, and onResult and
 * onError route replies by that code. Fetched comments collect in one list shared with the adapter
 * and are deduplicated by creation time. A touch listener on the scroll view asks for the next
 * page once the bottom is reached and hasMore allows it.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.DeleteCommentDialog;
import app.ui.CommentView;

import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.adapter.CommentDetailAdapter;
import com.peldario.lrjc.client.dialog.CommentPopup;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultCommentList;
import com.peldario.lrjc.client.type.TResResultCommentListData;
import com.peldario.lrjc.client.type.TResResultCommentListDataItem;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultLoginData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentPage extends BasePresenter implements ResponseListener {
    private CommentView commentView;
    private RequestCallback loadingTask;
    private CommentPopup replyDialog;
    /**
     * The adapter is given this same instance in init, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TResResultCommentListDataItem> comments;
    /**
     * Next page to request, starting at 1; it advances only when a full page of 30 arrives.
     */
    private int pageNo = 1;
    /**
     * Gate for scroll-triggered paging. It is cleared while a page request is in flight so
     * repeated move events send nothing more, and the reply sets it again.
     */
    private boolean hasMore = false;
    private TResResultDynamicListDataItem dynamicItem;
    private CommentDetailAdapter commentAdapter;
    /**
     * Rebuilt on every page to merge comments that share a creation time; insertion order
     * preserves list order.
     */
    private Map<String, TResResultCommentListDataItem> commentMap;
    private ScrollView scrollView;

    public CommentPage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        commentView = new CommentView(activity);
        scrollView = commentView.getScrollView();
        // The listener is installed before any data exists so that reaching the bottom later can
        // call loadComments.
        scrollView.setOnTouchListener(new ScrollLoadListener());
        commentMap = new LinkedHashMap<>();
        comments = new ArrayList<>();
        commentAdapter = new CommentDetailAdapter(activity);
        commentAdapter.setItems(comments);
        commentView.setCommentAdapter(commentAdapter);
    }

    public CommentView getCommentView() {
        return commentView;
    }

    @Override
    public void refresh() {
        // Loads with the loading text and does nothing until showItem has set dynamicItem; the
        // current pageNo is used as it stands.
        loadComments(true);
    }

    public void showReplyDialog() {
        // The popup is built once and reused, and its send listener reads dynamicItem at send
        // time, so it posts to whichever item is current then.
        if (replyDialog == null) {
            replyDialog = new CommentPopup(activity, new CommentPopup.OnCommentSendListener() {
                @Override
                public void onSend(String content) {
                    sendComment(dynamicItem.getId(), content);
                }
            });
        }
        replyDialog.show(commentView.getView());
    }

    public void showItem(TResResultDynamicListDataItem item) {
        if (item != null) {
            dynamicItem = item;
            String avatarUrl = item.getHimgUrl();
            String name = item.getName();
            String content = item.getContent();
            String time = DateUtils.format(item.getCreateTime(), DateUtils.getDefaultFormat());
            String pingCount = item.getPingCount() + "";
            commentView.bindDetail(avatarUrl, name, content, time, pingCount);
            refreshCounts(item);
            String imgUrl = item.getImgUrl();
            commentView.setImages(imgUrl);
            // The delete control is shown only when the item's owner id equals the logged-in user
            // id.
            commentView.setDeleteVisible(item.getUserid().equals(getUserId()));
        }
    }

    /**
     * Pushes the like count and the user's like flag into the view; it runs after every fetched or
     * local change to those values.
     */
    private void refreshCounts(TResResultDynamicListDataItem item) {
        String zanCount = item.getZanCount();
        String zan = item.getZan();
        commentView.setLikeState(zanCount, zan);
    }

    public void deleteComment() {
        if (dynamicItem != null) {
            String id = dynamicItem.getId();
            // When deletion succeeds, broadcasts an intent carrying the delete_comment flag and
            // the item id, then finishes the activity.
            DeleteCommentDialog dialog = new DeleteCommentDialog(activity, new DeleteCommentDialog.DeleteCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent("com.peldario.lrjc.client.community.zan.changed");
                    intent.putExtra("delete_comment", true);
                    intent.putExtra("comment_id", dynamicItem.getId());
                    activity.sendBroadcast(intent);
                    activity.finish();
                }
            });
            dialog.show(id, null);
        }
    }

    private void loadComments(boolean showLoading) {
        if (dynamicItem != null) {
            // Scroll-triggered pages pass empty loading text, because the scroll listener has
            // already made the footer visible.
            String loadingText = showLoading ? "请稍候..." : "";
            loadingTask = new RequestCallback(loadingText, activity, 100071, this);
            // Page size 30 must match the full-page check in handleCommentList, or paging would
            // stop early or never stop.
            apiClient.getPingList(getUserId(), dynamicItem.getId(), pageNo, 30, loadingTask);
        }
    }

    public void sendComment(String dynamicId, String content) {
        // The reply is routed by code 100070, which hides the popup and adds the comment locally.
        RequestCallback callback = new RequestCallback("请稍候", activity, 100070, this);
        TResResultLogin login = getLoginData();
        // Without login data nothing is sent and the popup stays open.
        if (login != null) {
            TResResultLoginData data = login.getData();
            String userId = data.getUserid();
            String name = data.getName();
            String imgUrl = data.getImg_url();
            apiClient.addPing(userId, dynamicId, "2", "0", name, imgUrl, content, callback);
        }
    }

    public void toggleZan() {
        if (dynamicItem != null) {
            // "1" is the value written after a successful like, so in that case the toggle
            // unlikes; any other value, including null, likes.
            if ("1".equals(dynamicItem.getZan())) {
                requestZan(false);
            } else {
                requestZan(true);
            }
        }
    }

    private void requestZan(boolean zan) {
        // An expired login opens the login screen instead of posting; the cast requires the host
        // activity to be a BaseActivity.
        if (isLoginExpired()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ((BaseActivity) activity).overrideSlideInTransition();
        } else if (zan) {
            RequestCallback callback = new RequestCallback("请稍候", activity, 100072, this);
            // Like and unlike both call postLike; only the last argument and the request code
            // differ, and onResult uses the code to move the count up or down.
            apiClient.postLike(getUserId(), dynamicItem.getId(), "2", "0", "1", callback);
        } else {
            RequestCallback callback = new RequestCallback("请稍候", activity, 100073, this);
            apiClient.postLike(getUserId(), dynamicItem.getId(), "2", "0", "2", callback);
        }
    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // A non-null result is a success for its request code; a null result means the call failed
        // and error says why.
        if (result != null) {
            if (requestCode == 100071) {
                handleCommentList((TResResultCommentList) result);
            } else if (requestCode == 100070) {
                // The popup is hidden before addLocalComment, which still reads the comment text
                // from it.
                replyDialog.hide();
                addLocalComment();
            } else if (requestCode == 100072) {
                dynamicItem.setZan("1");
                // The count is parsed from its string form and written back as a string, e.g. "4"
                // becomes "5".
                dynamicItem.setZan_count((Integer.valueOf(dynamicItem.getZanCount()) + 1) + "");
                refreshCounts(dynamicItem);
            } else if (requestCode == 100073) {
                dynamicItem.setZan("0");
                // Mirror of the like branch, e.g. "5" becomes "4".
                dynamicItem.setZan_count((Integer.valueOf(dynamicItem.getZanCount()) - 1) + "");
                refreshCounts(dynamicItem);
            }
        } else if (requestCode == 100071) {
            // NoDataException counts as an empty page and stops paging. On page 1 it shows the
            // empty notice and a zero count; on later pages it shows the end-of-list notice.
            if (error instanceof NoDataException) {
                hasMore = false;
                commentView.setFooterVisible(false);
                if (pageNo == 1) {
                    ToastUtils.showStyledToast(activity, "暂无评论信息", 0);
                    commentView.setCommentCount("0");
                } else {
                    ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                }
            } else {
                // Paging resumes only if pageNo is past 1, which happens only after a full page
                // has loaded; a failed first load leaves hasMore false.
                hasMore = pageNo > 1;
                commentView.setFooterVisible(false);
                ToastUtils.showExceptionToast(activity, error,0);
            }
        } else {
            ToastUtils.showExceptionToast(activity, error,0);
        }
    }

    @Override
    public void onError(int requestCode, int code, Throwable error) {
        // Transport-level errors on the list request match the failure branch above: the footer is
        // hidden and paging resumes only after a full page.
        if (requestCode == 100071) {
            hasMore = pageNo > 1;
            commentView.setFooterVisible(false);
        }
    }

    private void handleCommentList(TResResultCommentList list) {
        TResResultCommentListData data = list.getData();
        // Counts from the reply overwrite the item's ping and zan counts before any comments are
        // merged.
        commentView.setCommentCount(data.getPingCount() + "");
        dynamicItem.setPing_count(data.getPingCount());
        dynamicItem.setZan_count(data.getZanCount() + "");
        refreshCounts(dynamicItem);
        List<TResResultCommentListDataItem> items = data.getCommentDatas();
        if (items != null && items.size() != 0) {
            // A page of exactly 30 means more may follow, so pageNo moves on: 30 items on page 1
            // set pageNo to 2, while 12 items end paging.
            if (items.size() == 30) {
                hasMore = true;
                pageNo++;
            } else {
                hasMore = false;
            }
            commentView.setFooterVisible(false);
            // New items are appended, then the whole list is rekeyed by createTime. The first
            // occurrence of a time keeps its position and a later item with the same time replaces
            // its value, so comments that share a timestamp become one row.
            comments.addAll(items);
            commentMap.clear();
            for (int i = 0; i < comments.size(); i++) {
                TResResultCommentListDataItem item = comments.get(i);
                commentMap.put(item.getCreateTime(), item);
            }
            comments.clear();
            for (String key : commentMap.keySet()) {
                comments.add(commentMap.get(key));
            }
            commentAdapter.notifyDataSetChanged();
            // pageNo is still 1 here only when the first page held fewer than 30 items. In that
            // case a scroll to the top is posted with a 100 ms delay rather than run at once.
            if (pageNo == 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                    }
                }, 100);
            }
        } else {
            hasMore = false;
            commentView.setFooterVisible(false);
            if (pageNo == 1) {
                ToastUtils.showStyledToast(activity, "暂无评论信息", 0);
                commentView.setCommentCount("0");
            } else {
                ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
            }
        }
    }

    public void addLocalComment() {
        TResResultCommentListDataItem item = new TResResultCommentListDataItem();
        // Requires login data; the content is the text still held by the popup after it was
        // hidden.
        TResResultLoginData data = getLoginData().getData();
        item.setImg_url(data.getImg_url());
        item.setContent(replyDialog.getComment());
        // The local entry is stamped with the current time and inserted at the top, and the
        // comment count is raised by one without refetching.
        item.setCreate_time(DateUtils.dateFormat.format(new Date()));
        item.setUser_name(data.getName());
        comments.add(0, item);
        commentAdapter.notifyDataSetChanged();
        dynamicItem.setPing_count(dynamicItem.getPingCount() + 1);
        commentView.setCommentCount(dynamicItem.getPingCount() + "");
    }

    private class ScrollLoadListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only move events are checked. The bottom is reached when scrollY plus the view
            // height equals the child's measured height, e.g. 1400 + 600 = 2000.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = view.getScrollY();
                    int height = view.getHeight();
                    int measuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                    if (scrollY == 0){
                        LogUtil.debug("ang","滑动到了顶端 view.getScrollY()="+scrollY);
                    }
                    if (scrollY + height == measuredHeight) {
                        LogUtil.debug("ang", "滑动到了底部" + " scrollY=" + scrollY);
                        LogUtil.debug("ang", "滑动到了底部" + " height=" + height);
                        LogUtil.debug("ang", "滑动到了底部" + " scrollViewMeasuredHeight=" + measuredHeight);
                        // Clearing hasMore first stops later move events from requesting the same
                        // page again until the reply resets it.
                        if (hasMore) {
                            hasMore = false;
                            commentView.setFooterVisible(true);
                            loadComments(false);
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the ScrollView, so normal scrolling still works.
            return false;
        }
    }

    public TResResultDynamicListDataItem getItem() {
        return dynamicItem;
    }
}
