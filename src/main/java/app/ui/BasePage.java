package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.listener.OnViewClickListener;

/**
 * 页面基类
 */
public abstract class BasePage implements View.OnClickListener {

    public Activity activity;
    public View rootView;
    public OnViewClickListener listener;

    public static final String IMAGE_BASE_URL = "http://ies-cdn.net/static/league-of-legends/" +
    "champions/";

    public BasePage(Activity activity, boolean firstLevel) {
        this.activity = activity;
        // Inflated without a parent, so the layout params of the XML root are dropped. That is why
        // first level pages set their own below.
        this.rootView = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
        if (firstLevel) {
            // Full width, zero height and weight 1, so in a vertical LinearLayout the page fills
            // the remaining space.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, 0, 1);
            rootView.setLayoutParams(params);
        }
        // Runs before subclass field initializers. Any field with an initializer is reset after
        // these calls.
        bindViews();
        setListeners();
        initData();
    }

    public View getRootView() {
        return this.rootView;
    }


    //被继承方法
    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void setListeners();

    public abstract void initData();

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The second argument is always 0.
            listener.onViewClick(view.getId(), 0);
        }
    }
}
