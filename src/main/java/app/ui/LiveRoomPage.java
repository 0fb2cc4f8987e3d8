/*
 * Lists live messages in a vertical RecyclerView. setMessages keeps the caller's list and wraps it
 * in a new CompetitionLiveAdapter, so it must run before scrollToMessage; a caller can change the
 * list it gets from getMessages and then call scrollToMessage to refresh and jump.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.CompetitionLiveAdapter;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.util.List;

public class LiveRoomPage extends BasePage {
    public LiveRoomPage(Activity act) {
        super(act, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live;
    }

    private CircleImageView officialLogo;
    private TextView officialName;

    private RecyclerView messageList;
    private CompetitionLiveAdapter messageAdapter;
    private List<MessageData> messages;

    @Override
    public void initViews() {

        officialLogo = (CircleImageView) rootView.findViewById(R.id.civ_official);
        officialName = (TextView) rootView.findViewById(R.id.tv_official);
        messageList = (RecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);

        messageList.setLayoutManager(new LinearLayoutManager(activity));
        messageList.setItemAnimator(new DefaultItemAnimator());
        messageList.setHasFixedSize(false);
    }

    @Override
    public void initListeners() {

    }

    public void onDestroy() {

    }

    /**
     * Refreshes every row, then scrolls to index - 1, so passing the message count lands on the
     * last one: 10 messages scroll to position 9.
     */
    public void scrollToMessage(int index) {

        messageAdapter.notifyDataSetChanged();
        messageList.scrollToPosition(index - 1);
    }

    /**
     * Each call builds a new adapter over the given list.
     */
    public void setMessages(List<MessageData> messages) {
        this.messages = messages;

        messageAdapter = new CompetitionLiveAdapter(activity, this.messages);
        messageList.setAdapter(messageAdapter);
    }

    public void setOfficialName(String name, String logoUrl) {
        officialName.setText(name);
    }

    public List<MessageData> getMessages() {
        return messages;
    }
}
