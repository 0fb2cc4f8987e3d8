/*
 * Fills a post-detail screen with author avatar, title, time, summary, like state, an image grid
 * and a comment list, all driven by setters the caller invokes once data arrives. Tapping a grid
 * image opens ImagePagerActivity at that picture. Clicks on the avatar, like, comment entry and
 * delete icon go to the BasePage handler. The comment icon is passed on as if it were the comment
 * entry.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.ImagePagerActivity;
import com.peldario.lrjc.client.adapter.ImageGridAdapter;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;
import com.peldario.lrjc.client.widget.MyGridView;
import com.peldario.lrjc.client.widget.MyListView;

import java.util.ArrayList;

public class CommentView extends BasePage {
	private ScrollView scrollView;
	private CircleImageView avatarImage;
	private TextView titleView;
	private TextView timeView;
	private TextView contentView;
	private TextView summaryView;
	private TextView likeView;
	private MyGridView imageGrid;
	private TextView commentCountView;
	private MyListView commentList;
	private View footerView;
	private ProgressBar progressBar;
	
	private TextView commentEntry;
	
	private ImageView commentIcon;
	private ImageView deleteIcon;
	
	public CommentView(Activity activity) {
		super(activity, true);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_community_detail;
	}
	
	@Override
	public void bindViews() {
		// The llc_comment section of this shared layout is always hidden on this page.
		rootView.findViewById(R.id.llc_comment).setVisibility(View.GONE);
		
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		avatarImage = (CircleImageView) rootView.findViewById(R.id.civ_avatar);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		timeView = (TextView) rootView.findViewById(R.id.tv_time);
		contentView = (TextView) rootView.findViewById(R.id.tv_content);
		summaryView = (TextView) rootView.findViewById(R.id.tv_content1);
		likeView = (TextView) rootView.findViewById(R.id.tv_zan_bottom);
		imageGrid = (MyGridView) rootView.findViewById(R.id.gridview);
		
		commentCountView = (TextView) rootView.findViewById(R.id.tv_comment_count);
		commentList = (MyListView) rootView.findViewById(R.id.myListView);
		footerView = (View) rootView.findViewById(R.id.lv_footer);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		
		commentEntry = (TextView) rootView.findViewById(R.id.tv_comment);
		commentIcon = (ImageView) rootView.findViewById(R.id.iv_comment);
		deleteIcon = (ImageView) rootView.findViewById(R.id.iv_delete);
	}
	
	@Override
	public void setListeners() {
		avatarImage.setOnClickListener(this);
		likeView.setOnClickListener(this);
		commentEntry.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		// Starts collapsed, with only the summary text visible and the like indicator unselected
		// until setLikeState runs.
		contentView.setVisibility(View.GONE);
		summaryView.setVisibility(View.VISIBLE);
		likeView.setSelected(false);
	}

	public ScrollView getScrollView() {
		return scrollView;
	}
	
	public void bindDetail(String avatar, String title, String summary, String createTime, String commentCount){
		ImageLoader.loadImage(avatarImage, avatar, R.mipmap.user_default_icon);
		titleView.setText(title);
		
		summaryView.setText(summary);
		((View)summaryView.getParent()).setVisibility(StringUtils2.allNotEmpty(summary) ? View.VISIBLE : View.GONE);
		
		timeView.setText(createTime);
		
		// 设置评论区标题栏的评论数
		setCommentCount(commentCount);
	}
	
	public void setLikeState(String likeCount, String clickLike){
		likeView.setText(likeCount);
		
		// Only the exact string "1" marks the post as liked. Null or any other value clears the
		// selected state.
		if ("1".equals(clickLike)) {
			likeView.setSelected(true);
		} else {
			likeView.setSelected(false);
		}
	}
	
	public void setImages(String imageString){
		// The grid appears only when the string holds at least one comma, so a single URL without
		// a comma is hidden. As a worked case, "a,b" gives two tiles. "a," also passes, but
		// String.split drops the trailing empty part and yields just ["a"].
		if(!StringUtils2.allNotEmpty(imageString) || !imageString.contains(",")){
			imageGrid.setVisibility(View.GONE);
			return;
		}

		imageGrid.setVisibility(View.VISIBLE);
		
		// The array is final so the click listener can capture it. A tap at position 1 of "a,b"
		// opens the pager on "b".
		final String[] image = imageString.split(",");
		imageGrid.setAdapter(new ImageGridAdapter(activity, image));
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openImagePager(position, image);
			}
		});
	}
	
	/**
	 * 设置评论的数量
	 */
	public void setCommentCount(String commentCount) {
		commentCountView.setText("共" + commentCount + "条评论");
	}
	
	private void openImagePager(int startIndex, String[] image) {
		// The URLs are copied into an ArrayList and sent as the serializable extra "image_urls".
		// The tapped position goes in "image_index".
		ArrayList<String> images = new ArrayList<String>();
		for(int i = 0; i < image.length; i++){
			images.add(image[i]);
		}
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", images);
		intent.putExtra("image_index", startIndex);
		activity.startActivity(intent);
	}
	
	/**
	 * 设置评论适配器
	 */
	public void setCommentAdapter(BaseAdapter adapter){
		commentList.setAdapter(adapter);
	}
	
	/**
	 * 设置底部的状态按钮是否显示
	 */
	public void setFooterVisible(boolean visible){
		if(visible){
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}
	

	/**
	 * 显示或隐藏删除图标
	 */
	public void setDeleteVisible(boolean visible){
		deleteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// The comment icon is relabelled as the comment entry, so BasePage handles both taps the
		// same way.
		if (v == commentIcon) {
			super.onClick(commentEntry);
		} else {
			super.onClick(v);
		}
	}
}
