/*
 * Holds the live-room message page for a match. init() builds the LiveRoomPage during the base
 * constructor, and addMessage appends incoming entries and scrolls the page. Network results are
 * ignored; only errors surface, as toasts.
 */
package app.presenter;

import android.app.Activity;

import app.api.ResponseListener;
import app.ui.LiveRoomPage;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.List;

/**
 * 比赛弹幕消息
 */
public class MatchMessagePresenter extends BasePresenter implements ResponseListener {

	private List<MessageData> messageList;
	private LiveRoomPage messageHelper;
	/** 比赛信息 */
	private TResResultMatchDetailData matchDetail;

	public MatchMessagePresenter(Activity activity, TResResultMatchDetailData matchDetail) {
		super(activity);
		this.matchDetail = matchDetail;
	}

	@Override
	public void init() {
		// Runs during the base constructor, so messageHelper must stay without a field initializer
		// or it would be reset to null.
		messageHelper = new LiveRoomPage(activity);
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onResult(int requestId, Object result, Exception e) {
	}

	@Override
	public void onError(int requestId, int statusCode, Throwable error) {
		ToastUtils.showStyledToast(activity, error.getMessage(), 1);
	}

	public void addMessage(MessageData data) {
		// Re-reads the list from the page on every call, then passes its new size to
		// scrollToMessage.
		messageList = messageHelper.getMessages();
		messageList.add(data);
		messageHelper.scrollToMessage(messageList.size());
	}

	/** 获取弹幕view */
	public LiveRoomPage getMessageHelper() {
		return messageHelper;
	}

}
