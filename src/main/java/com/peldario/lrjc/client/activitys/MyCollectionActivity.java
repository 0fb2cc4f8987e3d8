/*
 * Shows the user's collection list beneath a title bar whose right icon adds entries. Collections
 * are requested on every resume rather than only at creation, so the list refreshes whenever the
 * screen comes back to the front. The page's add button and the title bar's right icon both open
 * the presenter's area dialog.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.CollectionPresenter;

import app.ui.MyCollectionPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class MyCollectionActivity extends BaseActivity implements OnViewClickListener {

    private CollectionPresenter collectionPresenter;
    private MyCollectionPage collectionListView;
    private TitleBarPage titleBar;
    private LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        collectionPresenter = new CollectionPresenter(this);

        collectionListView = collectionPresenter.getCollectionView();
        titleBar = new TitleBarPage(this);
        titleBar.setRightVisible(true);
        titleBar.setRightIcon(R.mipmap.channel_add);

        mainLayout.addView(titleBar.getView());
        mainLayout.addView(collectionListView.getView());
        collectionListView.setViewClickListener(this);
        titleBar.setViewClickListener(this);
        titleBar.setTitle("我的收藏");
    }

    @Override
    public void onResume() {
        super.onResume();
        collectionPresenter.requestCollections();
    }

    @Override
    public void onViewClick(int the_id, int item) {
        switch (the_id) {
            // btn_add from the list page and ib_right from the title bar fall through to the same
            // action.
            case R.id.btn_add:
            case R.id.ib_right:
                collectionPresenter.showAreaDialog();
                break;
            case R.id.bt_back:
                back();
                break;
            default:
                break;
        }
    }
}
