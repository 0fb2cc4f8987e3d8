/*
 * Shows a team description and a grid of coach and players inside a scroll view, keeping the view
 * scrolled to the top.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.MyGridView;

public class TeamDetailView extends BasePage {
	private ScrollView scrollView;
	private TextView descriptionText;

	private MyGridView personGrid;// 主教练和队员的展示

	public TeamDetailView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_team_detail;
	}

	@Override
	public void initViews() {
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		descriptionText = (TextView) rootView.findViewById(R.id.tv_description);
		personGrid = (MyGridView) rootView.findViewById(R.id.gv_person);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		disableScrollFocus();
	}

	public void setDescription(String description) {
		// A null or empty description, as StringUtils2 judges it, is replaced by the 暂无信息
		// placeholder.
		if (!StringUtils2.allNotEmpty(new String[]{description})) {
			description = "暂无信息";

		}
		this.descriptionText.setText(description);
	}

	public void setAdapter(BaseAdapter adapter) {
		personGrid.setAdapter(adapter);
		// The scroll to the top waits 100 ms so it runs after the grid has laid out its new items.
		// The Handler binds to the calling thread's looper, so this must be called from a thread
		// that has one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				rootView.scrollTo(0, 0);
			}
		}, 100);
	}

	/**
	 * 让ScrollView先于子控件获取焦点
	 */
	private void disableScrollFocus() {
		this.scrollView
				.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		this.scrollView.setFocusable(true);
		this.scrollView.setFocusableInTouchMode(true);
		this.scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Taking focus on each touch and returning false lets the scroll view hold focus
				// ahead of its children while touches still scroll normally.
				v.requestFocusFromTouch();
				return false;
			}
		});
	}
}
