/*
 * Holds the launch screen: a static splash layout and a swipeable pager with a radio-button page
 * indicator, with setLoading switching which of the two is visible. initListeners routes the
 * start, login and trial buttons to this page's click handling. It also watches page changes, so
 * the login area appears only on the last page and the indicator follows the current page.
 * setPagerAdapter must run before any page change is delivered, because onPageSelected reads the
 * adapter's count.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.peldario.lrjc.client.R;

/**
 * 应用启动页<br/>
 */
public class SplashPage extends BasePage {

    private LinearLayout splashLayout;
    private RelativeLayout loadingLayout;
    private ViewPager pager;
    private RadioGroup loadingIndicator;
    private Button startButton;
    private LinearLayout loginLayout;
    private Button loginButton, trialButton;

    public SplashPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void bindViews() {
        splashLayout = (LinearLayout) rootView.findViewById(R.id.ll_splash);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        loadingIndicator = (RadioGroup) rootView.findViewById(R.id.rg_loading);
        startButton = (Button) rootView.findViewById(R.id.iv_start_app);
        loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_login);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        trialButton = (Button) rootView.findViewById(R.id.btn_tiyan);
    }

    @Override
    public void initListeners() {
        startButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        trialButton.setOnClickListener(this);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 滑动状态改变
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            // 滑动中
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // 滑动完毕
            @Override
            public void onPageSelected(int position) {
                // The login area shows only on the final page: with 4 pages, positions 0 to 2 hide
                // it and position 3 shows it.
                if(position < pager.getAdapter().getCount() - 1) {
                    loginLayout.setVisibility(View.GONE);
                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                }
                // Checks only the child whose index equals position, so the indicator needs one
                // RadioButton child per page; any child that is not a RadioButton throws
                // ClassCastException.
                for(int i = 0; i < loadingIndicator.getChildCount(); i++) {
                    ((RadioButton) loadingIndicator.getChildAt(i)).setChecked(position == i);
                }
            }
        });
    }

    public void onShown() {

    }

    public void setSplashBackground(Drawable splashDrawable) {
        splashLayout.setBackgroundDrawable(splashDrawable);
    }

    // 闪屏与引导页二选一显示
    public void setLoading(boolean loading) {
        // Passing true hides the splash layout and shows the pager; passing false does the
        // opposite.
        splashLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        pager.setVisibility(!loading ? View.GONE : View.VISIBLE);
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

}
