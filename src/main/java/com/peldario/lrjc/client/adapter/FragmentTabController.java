/*
 * Switches fragments in one container from RadioGroup checks. The constructor adds only the
 * default fragment and registers itself as the listener. Each check finds the index of the checked
 * button and pauses the fragment that was showing. showFragment then shows the chosen fragment,
 * hides the others and updates currentIndex, and the fragment is resumed if already added or added
 * otherwise. The order of RadioGroup children must match the order of the fragments list, because
 * both are read by the same index.
 */
package com.peldario.lrjc.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.peldario.lrjc.client.R;

import java.util.List;

public class FragmentTabController<T extends Fragment> implements RadioGroup.OnCheckedChangeListener
{

	private int containerId;//切换的控件id
	private int defaultIndex;//默认Fragment
	private int currentIndex;//记录当前选中Fragment
	private FragmentActivity activity;
	private List<T> fragments;
	private RadioGroup radioGroup;
	private TabSelectedListener listener;

	/**构造函数
	 * @param fa
	 * @param fragments
	 * @param containerId Fragment的容器ID
	 * @param radioGroup
	 * @param defaultIndex 默认Fragment
	 */
	public FragmentTabController(FragmentActivity fa, List<T> fragments, int containerId, RadioGroup radioGroup, int defaultIndex) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = fa;
		this.containerId = containerId;
		this.defaultIndex = defaultIndex;
		this.currentIndex = defaultIndex;
		FragmentManager fm = this.activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Only the default fragment is added here; the others are added the first time their tab
		// is picked. currentIndex starts at defaultIndex.
		ft.add(containerId,this.fragments.get(defaultIndex));
		// commitAllowingStateLoss lets the commit go through even after the activity has saved its
		// state, at the cost of that change being dropped if the state is restored.
		ft.commitAllowingStateLoss();

		//设置监听
		this.radioGroup.setOnCheckedChangeListener(this);
	}

	//以下是实现RadioGroup.OnCheckedChangeListener的实现
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

		// Matches checkedId against each child's id to turn it into a list index; a checkedId with
		// no matching child does nothing.
		for(int i = 0; i < radioGroup.getChildCount(); i++) {

			if(radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = fragments.get(i);
				FragmentTransaction ft = createTransaction(i, false);
				// Runs before showFragment changes currentIndex, so it pauses the fragment that
				// was visible before the check.
				getCurrentFragment().onPause();
				showFragment(i);
				if(fragment.isAdded()) {
					fragment.onResume();
				} else {
					ft.add(containerId,fragment);
				}
				ft.commitAllowingStateLoss();

				if(listener != null) {
					listener.onTabSelected(radioGroup, checkedId, i);
				}

			}

		}

	}

	private void showFragment(int i) {
		// Commits a separate show or hide transaction for every fragment, including ones not yet
		// added.
		for(int j = 0; j < fragments.size(); j++) {
			Fragment fmg = fragments.get(j);
			FragmentTransaction ft = createTransaction(i, false);
			if(i == j)
			{
				ft.show(fmg);
			}
			else
			{
				ft.hide(fmg);
			}
			ft.commitAllowingStateLoss();
		}

		currentIndex = i;
	}

	/**创建FragmentTransaction
	 * @param i
	 * @param isAnim
	 * @return
	 */
	private FragmentTransaction createTransaction(int i, boolean isAnim) {
		// With isAnim false, as both callers pass, no animation is set. Otherwise the slide
		// direction compares i with the currentIndex at the time of the call.
		FragmentManager fManager = activity.getSupportFragmentManager();
		FragmentTransaction ft = fManager.beginTransaction();
		if(isAnim) {
			if(i > currentIndex) {
				ft.setCustomAnimations(R.anim.slide_left_in,R.anim.slide_left_out);
			} else {
				ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
			}

		}
		return ft;
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	/**Tab选择监听
	 */
	public interface TabSelectedListener {
		public void onTabSelected(RadioGroup radioGroup, int checkedId, int position);
	}

	public TabSelectedListener getListener() {
		return listener;
	}

	public void setListener(TabSelectedListener listener) {
		this.listener = listener;
	}
}
