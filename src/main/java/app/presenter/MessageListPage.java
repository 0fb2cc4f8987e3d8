/*
 * Holds a growing list of chat messages and feeds it to a ChatPage created in init, which must run
 * before addMessage. Replies are ignored apart from errors, which show a toast.
 */
package app.presenter;

import android.app.Activity;

import app.api.ResponseListener;
import app.ui.ChatPage;

import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListPage extends BasePresenter implements ResponseListener {
    private ChatPage messageView;
    private List<MessageData> messages = new ArrayList<>();

    public MessageListPage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        messageView = new ChatPage(activity);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {

    }

    @Override
    public void onError(int requestCode, int code, Throwable error) {
        ToastUtils.showStyledToast(activity, error.getMessage(), 1);
    }

    public void addMessage(MessageData data) {
        messages.add(data);
        // The list is handed to the view only with the first message. Later additions change that
        // same list and ask the view to scroll to the new size, e.g. position 3 after the third
        // message.
        if (messages.size() == 1) {
            messageView.setMessages(messages);
        } else {
            messageView.scrollToPosition(messages.size());
        }
    }

    public ChatPage getMessageView() {
        return messageView;
    }
}
