/*
 * Inflates the community topic header with a title, content text, topic image and share icon. Taps
 * on the whole topic row and on the share icon go to the BasePage click handler. bindTopic fills
 * the text and loads the image whenever the caller has topic data.
 */
package app.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ImageLoader;

/**
 * 社区话题头部view
 */
public class CommunityHeaderView extends BasePage {
	private RelativeLayout topicLayout;
	private ImageView topicImage;
	private TextView titleView;
	private TextView contentView;
	private ImageView shareIcon;

	public CommunityHeaderView(Activity activity) {
		super(activity, false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.community_topic;
	}

	@Override
	public void bindViews() {
		topicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_topic);
		topicImage = (ImageView) rootView.findViewById(R.id.iv_topic);
		titleView = (TextView) rootView.findViewById(R.id.tv_topic_title);
		contentView = (TextView) rootView.findViewById(R.id.tv_topic_content);
		shareIcon = (ImageView) rootView.findViewById(R.id.iv_topic_share);
	}

	@Override
	public void setListeners() {
		topicLayout.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}
	
	public void bindTopic(String title, String content, String image){
		titleView.setText(title);
		contentView.setText(content);
		// Unlike the avatar loading elsewhere, this loader call passes no placeholder resource.
		ImageLoader.load(topicImage, image);
	}
}
