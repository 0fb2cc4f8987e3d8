/*
 * Inflates a page's layout and runs a fixed chain of setup hooks, so a subclass only supplies a
 * layout id and overrides the hooks it needs. The constructor calls getLayoutId and then
 * bindViews, initViews, findViews, setListeners, initListeners, setupListeners and initData, in
 * that order, all before any subclass constructor body or field initializer runs. Views that
 * register this page as their click listener reach onClick, which passes the clicked view's id to
 * the one listener stored in the shared listener field.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

/**
 * 页面基类
 */
public abstract class BasePage implements View.OnClickListener {

    public Activity activity;
    public Context context;
    public View rootView;
    public OnViewClickListener listener;

    public static final String IMAGE_BASE_URL = "http://ies-cdn.net/static/league-of-legends/" +
    "champions/";

    public BasePage(Activity activity, boolean firstLevel) {
        this.activity = activity;
        this.context = activity;
        // Inflating with a null parent drops the layout root's own layout params, which is why a
        // first-level page gets new params below.
        this.rootView = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
        if (firstLevel) {
            // Width MATCH_PARENT, height 0 and weight 1 make the page fill whatever space is left
            // over inside a vertical LinearLayout parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, 0, 1);
            rootView.setLayoutParams(params);
        }
        // These hooks run inside the superclass constructor, so a subclass field declared with an
        // initializer is assigned again after they return; fields filled here must have no
        // initializer.
        bindViews();
        initViews();
        findViews();
        setListeners();
        initListeners();
        setupListeners();
        initData();
    }

    public View getRootView() {
        return this.rootView;
    }

    public View getView() {
        return this.rootView;
    }

    public View getContentView() {
        return this.rootView;
    }


    //被继承方法
    public abstract int getLayoutId();

    // Subclasses find their views and set their listeners under one of these names each.
    public void bindViews() {
    }

    public void initViews() {
    }

    public void findViews() {
    }

    public void setListeners() {
    }

    public void initListeners() {
    }

    public void setupListeners() {
    }

    public void initData() {
    }

    /**
     * All four setter names store into this one field, so the last call wins, and passing null
     * stops forwarding.
     */
    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setClickListener(OnViewClickListener listener) {
        setListener(listener);
    }

    public void setViewClickListener(OnViewClickListener listener) {
        setListener(listener);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        setListener(listener);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Only the view id is forwarded, and the second argument is always 0, so a receiver
            // tells clicks apart by id alone.
            listener.onViewClick(view.getId(), 0);
        }
    }
}
