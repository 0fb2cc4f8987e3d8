/*
 * Inflates the comment input bar and sends taps on its comment prompt to the BasePage click
 * handler. It has no data of its own, so the caller reacts to the click.
 */
package app.ui;

import android.app.Activity;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

/**
 * 评论输入栏
 */
public class FooterView extends BasePage {

	private TextView commentView;

	public FooterView(Activity activity) {
		super(activity, false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.comment_input;
	}

	@Override
	public void bindViews() {
		commentView = (TextView) rootView.findViewById(R.id.tv_comment);
	}

	@Override
	public void setListeners() {
		commentView.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}
}
