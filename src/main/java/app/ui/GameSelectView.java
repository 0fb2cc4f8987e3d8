/*
 * Shows three tappable game entries, and each tap reaches the inherited onClick, which forwards
 * the entry's view id to the page listener.
 */
package app.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import com.peldario.lrjc.client.R;

/**
 * 选择游戏页面
 */
public class GameSelectView extends BasePage {
    private LinearLayout dotaLayout;

    private LinearLayout hsLayout;

    private LinearLayout lolLayout;

    public GameSelectView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    public void bindViews() {
        dotaLayout = (LinearLayout) rootView.findViewById(R.id.ll_dota);
        hsLayout = (LinearLayout) rootView.findViewById(R.id.ll_hs);
        lolLayout = (LinearLayout) rootView.findViewById(R.id.ll_lol);
    }

    @Override
    public void setListeners() {
        // Registering the page itself routes all three layouts through BasePage.onClick, so a
        // receiver separates them by view id.
        dotaLayout.setOnClickListener(this);
        hsLayout.setOnClickListener(this);
        lolLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

}
