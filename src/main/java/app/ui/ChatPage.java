/*
 * Shows a chat message list under a back button. initViews binds the views and gives the list a
 * vertical linear layout. setMessages attaches a new adapter built for the given messages, and
 * scrollToPosition redraws that adapter and moves the list.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.CompetitionChatAdapter;
import com.peldario.lrjc.client.type.MessageData;

import java.util.List;

public class ChatPage extends BasePage{

	// View 变量列表
	private ImageButton backButton;
	private RecyclerView messageList;
	private CompetitionChatAdapter messageAdapter;
	
	public ChatPage(Activity context) {
		super(context, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_chat;
	}

	@Override
	public void initViews() {
		backButton = (ImageButton) rootView.findViewById(R.id.ib_back);
		messageList = (RecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		messageList.setLayoutManager(new LinearLayoutManager(context));
		messageList.setItemAnimator(new DefaultItemAnimator());
		// The list is not marked as fixed size, so changes to the adapter's contents may change
		// the list's own size.
		messageList.setHasFixedSize(false);
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
	}

	public void release() {
	}
	
	
	
	/************************************** 公有方法 **************************************/
	public void setMessages(List<MessageData> data) {
		messageAdapter = new CompetitionChatAdapter(context, data);
		messageList.setAdapter(messageAdapter);
	}
	
	/**
	 * setMessages must run first, because messageAdapter stays null until then. pos is read as one
	 * past the target, so pos 10 scrolls to index 9, the last of ten messages.
	 */
	public void scrollToPosition(int pos) {
		messageAdapter.notifyDataSetChanged();
		messageList.scrollToPosition(pos - 1);
	}
}
