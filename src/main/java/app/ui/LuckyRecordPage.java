/*
 * Keeps a two-tab radio group and a ViewPager in step. Checking a tab moves the pager and shows
 * the indicator under that tab, and swiping the pager checks the matching tab. The pager has no
 * adapter until setFragments runs, and context must be a FragmentActivity to supply the fragment
 * manager.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;

import java.util.List;

public class LuckyRecordPage extends BasePage {
	private ViewPager pager;
	private RadioGroup recordTabGroup;
	private RadioButton leftTab;
	private RadioButton rightTab;
	private ImageView leftIndicator;
	private ImageView rightIndicator;

	public LuckyRecordPage(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_lucky_record;
	}

	@Override
	public void initViews() {
		recordTabGroup = (RadioGroup) rootView.findViewById(R.id.rg_record);
		leftTab = (RadioButton) recordTabGroup.findViewById(R.id.rb_left);
		rightTab = (RadioButton) recordTabGroup.findViewById(R.id.rb_right);
		leftIndicator = (ImageView) rootView.findViewById(R.id.iv_left);
		rightIndicator = (ImageView) rootView.findViewById(R.id.iv_right);
		pager = (ViewPager) rootView.findViewById(R.id.view_pager);
	}

	@Override
	public void initListeners() {
		recordTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Only rb_left and rb_right map to pages 0 and 1; the hidden indicator uses
				// INVISIBLE, so it still keeps its space in the layout.
				switch (checkedId) {
				case R.id.rb_left:
					pager.setCurrentItem(0);
					leftIndicator.setVisibility(View.VISIBLE);
					rightIndicator.setVisibility(View.INVISIBLE);
					break;
				case R.id.rb_right:
					pager.setCurrentItem(1);
					leftIndicator.setVisibility(View.INVISIBLE);
					rightIndicator.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}

	@Override
	public void initData() {

	}

	public void setFragments(List<Fragment> fragments) {
		ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments);
		// A limit of 2 keeps the neighbouring fragments alive while swiping instead of rebuilding
		// them.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					// setChecked fires the group listener, which asks for the page already shown,
					// so the two listeners settle without looping; positions beyond 1 change
					// nothing.
					leftTab.setChecked(true);
					leftIndicator.setVisibility(View.VISIBLE);
					rightIndicator.setVisibility(View.INVISIBLE);
					break;
				case 1:
					rightTab.setChecked(true);
					leftIndicator.setVisibility(View.INVISIBLE);
					rightIndicator.setVisibility(View.VISIBLE);
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

}
