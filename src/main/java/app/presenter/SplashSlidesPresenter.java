/*
 * Drives the splash screen. init creates the view and re-saves a recent stored login, setupPages
 * fills a three-page pager, and startLogin runs a login whose success opens the home screen and
 * closes this activity. The inner adapter reads the shared pages list directly, so setupPages must
 * run after init, which creates that list.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.flow.LoginPresenter;
import app.ui.SplashPage;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.HomeActivity;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.util.DateUtils;

import java.util.ArrayList;

/**
 * 滚动页面
 */
public class SplashSlidesPresenter extends BasePresenter implements LoginPresenter.LoginCallback {

    private SplashPage		view;
    private ArrayList<View>	pages;

    public SplashSlidesPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new SplashPage(activity);
        pages = new ArrayList<View>();

        // 检查自动登录
        checkAutoLogin();
    }

    @Override
    public void refresh() {
    }

    public SplashPage getView() {
        return view;
    }

    public void setupPages() {
        // The list is cleared first so that a second call does not append three more pages.
        pages.clear();
        View one = View.inflate(activity, R.layout.splash_one, null);
        View two = View.inflate(activity, R.layout.splash_two, null);
        View three = View.inflate(activity, R.layout.splash_three, null);

        pages.add(one);
        pages.add(two);
        pages.add(three);

        SplashPagerAdapter adapter = new SplashPagerAdapter();
        view.setPagerAdapter(adapter);
    }

    // 自动登录，检查登录信息的时间
    private void checkAutoLogin() {
        SaveData user = loadData("login");
        if (user != null) {
            long cacheTime = user.getTime();
            // 三天内的登录信息重新保存
            if (DateUtils.now() - cacheTime < 259200000L) {
                // 跟新cache的时间
                saveData(user.getObj(), "login");
            }
        }
    }

    public void startLogin() {
        // This presenter is passed as the callback, so onLoginSuccess runs when the login
        // succeeds.
        new LoginPresenter(activity, this).requestLogin(true);
    }

    @Override
    public void onLoginSuccess() {
        // 进入首页
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("update", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Each page view is added to the pager when it is instantiated and removed when it is
     * destroyed. instantiateItem returns the page view itself, which is why isViewFromObject
     * compares by identity.
     */
    private class SplashPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(View container, int pos) {
            ((ViewPager) container).addView(pages.get(pos));
            return pages.get(pos);
        }

        @Override
        public void destroyItem(View container, int pos, Object obj) {
            ((ViewPager) container).removeView((View) obj);
        }
    }

}
