/*
 * Hosts a chat list in a RecyclerView that the caller fills through setAdapter and moves through
 * scrollTo. Touching the list hides the soft keyboard and, when a ChatListener has been set, asks
 * it to hide the header. initData installs the layout manager, so it must run before any items can
 * be laid out.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.KeyboardUtils;

import app.listener.ChatListener;

public class BuildChatPage extends BasePage {
    private RecyclerView recyclerView;
    private ChatListener scrollListener;

    public BuildChatPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_build_chat;
    }

    @Override
    public void findViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
    }

    @Override
    public void setupListeners() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, so the keyboard closes as soon as the user starts
                // dragging the list.
                KeyboardUtils.hideKeyboard(context, recyclerView);
                if(scrollListener != null){
                    scrollListener.onHideHeader();
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the list its own size may change with the adapter contents, so it is measured
        // again when the data changes.
        recyclerView.setHasFixedSize(false);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
    }

    /**
     * Jumps straight to the item without smooth scrolling.
     */
    public void scrollTo(int position){
        recyclerView.scrollToPosition(position);
    }

    /**
     * May stay null; the touch handler checks it on each touch.
     */
    public void setScrollListener(ChatListener listener){
        scrollListener = listener;
    }
}
