/*
 * Builds a tab view holding two TimeBetAllRecordFragment pages, the first made with true and the
 * second with false. init creates the view and then fills it, so the pages exist only after init.
 * The response and refresh callbacks do nothing.
 */
package app.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.api.ResponseListener;
import app.ui.TimeBetRecordView;
import com.peldario.lrjc.client.fragment.TimeBetAllRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与抽奖
 */
public class TimeBetTabPresenter extends BasePresenter implements ResponseListener {
    /**
     * Holds the tab view built in init; it is null before init runs.
     */
    private TimeBetRecordView tabView;

    private TimeBetAllRecordFragment pageAll, pageMine;

    public TimeBetTabPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        tabView = new TimeBetRecordView(activity);
        initTabs();
    }

    public TimeBetRecordView getTabView() {
        return tabView;
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception exception) {
    }

    @Override
    public void onError(int requestCode, int error, Throwable exception) {

    }

    @Override
    public void refresh() {

    }

    private void initTabs() {
        List<Fragment> list = new ArrayList<Fragment>();
        // pageAll is added to the list first and pageMine second, and the whole list goes to the
        // view at once.
        pageAll = new TimeBetAllRecordFragment(true);
        pageMine = new TimeBetAllRecordFragment(false);
        list.add(pageAll);
        list.add(pageMine);
        tabView.setFragments(list);
    }
}
