/*
 * Builds a MyEarningsPage and fills it with three record fragments. The response callbacks and
 * refresh are empty, so this presenter does no loading of its own.
 */
package app.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.api.ResponseListener;
import app.ui.MyEarningsPage;

import com.peldario.lrjc.client.fragment.DzpRecordFragment;
import com.peldario.lrjc.client.fragment.GambleRecordFragment;
import com.peldario.lrjc.client.fragment.MissionRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPresenter extends BasePresenter implements ResponseListener {
    private MyEarningsPage tabView;
	private GambleRecordFragment gambleFragment;
	private DzpRecordFragment dzpFragment;
    private MissionRecordFragment missionFragment;
	
    public TabPresenter(Activity activity) {
        super(activity);
    }


    @Override
    public void init() {
        tabView = new MyEarningsPage(activity);
        setupFragments();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResult(int requestCode, Object obj, Exception error) {

    }

    @Override
    public void onError(int requestCode, int errCode, Throwable error) {

    }

	/**
	 * The fragments are added in a fixed order (gamble, then dzp, then mission) and handed to
	 * setFragments in that order. init must run first, because tabView is created there.
	 */
	private void setupFragments() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        gambleFragment = new GambleRecordFragment();
        dzpFragment = new DzpRecordFragment();
        missionFragment = new MissionRecordFragment();
        fragmentList.add(gambleFragment);
        fragmentList.add(dzpFragment);
        fragmentList.add(missionFragment);
        tabView.setFragments(fragmentList);
    }

    public MyEarningsPage getTabView() {
        return tabView;
    }
}
