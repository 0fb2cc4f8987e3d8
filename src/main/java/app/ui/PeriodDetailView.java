/*
 * Builds the room detail screen: a sticky header with the prize image sits over three radio tabs
 * bound to a fragment ViewPager, with a chat input bar and an emoticon panel below. Tab checks and
 * page swipes keep each other in step. The send bar shows only on the chat tab, or on page index 1
 * after a swipe. The emoticon panel and its two toggle icons switch together, and opening the
 * panel or changing tabs closes the soft keyboard. createExpressionPage reads emoticonNames, which
 * initData fills before building the pages.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.easemob.chat.adapter.ExpressionAdapter;
import com.easemob.chat.adapter.ExpressionPagerAdapter;
import com.easemob.chat.utils.SmileUtils;
import com.easemob.chat.widget.ExpandGridView;
import com.easemob.chat.widget.PasteEditText;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.StickyNavLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间详情界面
 */
public class PeriodDetailView extends BasePage {
	private StickyNavLayout stickyNavLayout;
	private ViewPager contentPager;
	private ImageView awardImage;
	private RadioGroup indicatorGroup;
	private RadioButton gambleTab;
	private RadioButton chatTab;
	private RadioButton historyTab;

	private ImageView ruleImage;

	private LinearLayout sendLayout;
	private ImageView emoticonNormalIcon;
	private ImageView emoticonCheckedIcon;
	private PasteEditText messageInput;
	private Button sendButton;

	private View moreView;
	private LinearLayout faceContainer;
	private ViewPager expressionPager;

	/**
	 * Names ee_1 to ee_35; each is looked up by reflection as a field on SmileUtils when its cell
	 * is tapped.
	 */
	private List<String> emoticonNames;

	/**
	 * Kept so the one-shot layout listener can remove itself; if it is dead at layout time, only
	 * this reference is refreshed.
	 */
	private ViewTreeObserver treeObserver;

	public PeriodDetailView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_building_details;
	}

	@Override
	public void bindViews() {
		stickyNavLayout = (StickyNavLayout) rootView.findViewById(R.id.stv_nav);
		contentPager = (ViewPager) rootView.findViewById(R.id.id_stickynavlayout_viewpager);
		awardImage = (ImageView) rootView.findViewById(R.id.iv_award);
		indicatorGroup = (RadioGroup) rootView.findViewById(R.id.id_stickynavlayout_indicator);
		gambleTab = (RadioButton) rootView.findViewById(R.id.rb_gamble);
		chatTab = (RadioButton) rootView.findViewById(R.id.rb_chat);
		historyTab = (RadioButton) rootView.findViewById(R.id.rb_history);
		ruleImage = (ImageView) rootView.findViewById(R.id.iv_rule);

		sendLayout = (LinearLayout) rootView.findViewById(R.id.ll_send_message);
		emoticonNormalIcon = (ImageView) rootView.findViewById(R.id.iv_emoticons_normal);
		emoticonCheckedIcon = (ImageView) rootView.findViewById(R.id.iv_emoticons_checked);
		messageInput = (PasteEditText) rootView.findViewById(R.id.et_message);
		sendButton = (Button) rootView.findViewById(R.id.btn_send);
		moreView = rootView.findViewById(R.id.more);
		faceContainer = (LinearLayout) rootView.findViewById(R.id.ll_face_container);
		expressionPager = (ViewPager) rootView.findViewById(R.id.vPager);
	}

	@Override
	public void initData() {
		// 表情list
		emoticonNames = buildEmoticonNames(35);

		// The 35 names are split over two pages: page 1 gets ee_1 to ee_20 and page 2 gets ee_21
		// to ee_35, each with a delete cell appended.
		List<View> views = new ArrayList<View>();
		View gridview1 = createExpressionPage(1);
		View gridview2 = createExpressionPage(2);
		views.add(gridview1);
		views.add(gridview2);
		expressionPager.setAdapter(new ExpressionPagerAdapter(views));

		// Focus goes to the send bar so the message input does not hold focus at start.
		sendLayout.requestFocus();
	}

	@Override
	public void setListeners() {
		ruleImage.setOnClickListener(this);
		messageInput.setOnClickListener(this);

		indicatorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every tab change closes the keyboard, and the send bar is shown only for the
				// chat tab.
				KeyboardUtils.hideSoftInput(activity, (View) messageInput);
				
				// 判断是否能输入
				if (checkedId == R.id.rb_chat) {
					setSendLayoutVisible(true);
				} else {
					setSendLayoutVisible(false);
				}

				// 判断显示的标签
				for (int i = 0; i < indicatorGroup.getChildCount(); i++) {
					// The pager moves to the index of the checked button, so the button order in
					// the group must match the fragment order given to setFragments.
					RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(i);
					if (indicatorGroup.getChildAt(i).getId() == checkedId) {
						contentPager.setCurrentItem(i);
						radioButton.setChecked(true);
					} else {
						radioButton.setChecked(false);
					}

					switch (checkedId) {
					default:
						break;
					}
				}
			}
		});

		// 表情
		sendButton.setOnClickListener(this);
		emoticonNormalIcon.setOnClickListener(this);
		emoticonCheckedIcon.setOnClickListener(this);

		// 事件监听
		messageInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the input closes the emoticon panel and asks the sticky layout to
				// update, since the input area changes height.
				stickyNavLayout.updateLayout();
				setExpressionPanelVisible(false);
			}
		});
		messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					stickyNavLayout.updateLayout();
					setExpressionPanelVisible(false);
				}
			}
		});

		treeObserver = stickyNavLayout.getViewTreeObserver();
		treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs on the first layout pass only: it removes itself, then updates the sticky
				// layout and scrolls it to the top.
				if (treeObserver.isAlive()) {
					treeObserver.removeGlobalOnLayoutListener(this);
					stickyNavLayout.updateLayout();
					stickyNavLayout.scrollTo(0, 0);
				} else {
					treeObserver = stickyNavLayout.getViewTreeObserver();
				}
			}
		});
	}

	/**
	 * Hiding collapses the sticky header so the tabs sit at the top; showing scrolls it back.
	 */
	public void setHeaderVisible(boolean visible) {
		if (visible) {
			stickyNavLayout.reset();
		} else {
			stickyNavLayout.collapseHeader();
		}
	}

	/**
	 * Shows or hides the prize image at the top of the period.
	 */
	public void setTitleVisible(boolean visible) {
		awardImage.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Hiding the image changes the header height, so the sticky layout is updated afterwards.
		stickyNavLayout.updateLayout();
	}

	public StickyNavLayout getStickyNavLayout() {
		return stickyNavLayout;
	}

	public void setAwardImage(Drawable drawable) {
		awardImage.setImageDrawable(drawable);
	}

	public void loadAwardImage(String imageUrl) {
		ImageLoader.loadImage(awardImage, imageUrl, R.mipmap.default_image);
	}

	public void setFragments(List<Fragment> fragments) {
		ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
		// A limit of 3 keeps pages up to three positions away alive, so with three tabs no
		// fragment is recreated when switching.
		contentPager.setOffscreenPageLimit(3);
		contentPager.setAdapter(adapter);
		contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int currentPage) {
				// A swipe checks the button at the same index, mirroring the tab listener.
				for (int i = 0; i < indicatorGroup.getChildCount(); i++) {
					((RadioButton) indicatorGroup.getChildAt(i)).setChecked(currentPage == i);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// While dragging, the send bar hides; once the pager settles, it shows only if
				// page 1 is current.
				if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
					setSendLayoutVisible(contentPager.getCurrentItem() == 1);
				} else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
					setSendLayoutVisible(false);
				}
			}
		});
	}

	/**
	 * 获得消息内容
	 */
	public String getMessageText() {
		return messageInput.getText().toString();
	}
	
	/**
	 * 清空消息内容
	 */
	public void clearMessage(){
		messageInput.setText("");
	}

	/**
	 * 设置表情栏显示
	 */
	public void setExpressionPanelVisible(boolean visible) {
		// The normal and checked icons swap, so exactly one shows; moreView and faceContainer
		// always share one visibility.
		moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
		faceContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		emoticonNormalIcon.setVisibility(visible ? View.GONE : View.VISIBLE);
		emoticonCheckedIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置聊天控件是否显示
	 */
	public void setSendLayoutVisible(boolean visible) {
		sendLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Any change to the send bar also closes the emoticon panel.
		setExpressionPanelVisible(false);
	}

	/**
	 * 创建表情栏
	 */
	public View createExpressionPage(int childIndex) {
		View view = View.inflate(activity, R.layout.expression_gridview, null);
		ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// Page 1 takes indexes 0 to 19 and page 2 takes 20 to the end; any other childIndex gets
		// only the delete cell.
		if (childIndex == 1) {
			list.addAll(emoticonNames.subList(0, 20));
		} else if (childIndex == 2) {
			list.addAll(emoticonNames.subList(20, emoticonNames.size()));
		}
		// The delete cell is last on each page, so page 1 has 21 cells and page 2 has 16.
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(activity, 1, list);
		gridView.setAdapter(expressionAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (filename != "delete_expression") {
						// The cell name is read as a public static field of SmileUtils; its value
						// is the text token appended to the input as a smiley span.
						Class<?> clz = Class.forName("com.easemob.chat.utils.SmileUtils");
						Field field = clz.getField(filename);
						messageInput.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
					} else {
						if (!StringUtils2.isEmpty(messageInput.getText().toString())) {

							// Deletes before the cursor, and does nothing at cursor 0. If the text
							// from the last "[" up to the cursor is a smiley key, the whole token
							// is removed; otherwise one character is. Example: "hi[a]" with the
							// cursor at 5 and "[a]" a key removes 2 to 5, leaving "hi".
							int selectionStart = messageInput.getSelectionStart();
							if (selectionStart > 0) {
								String body = messageInput.getText().toString();
								String tempStr = body.substring(0, selectionStart);
								int i = tempStr.lastIndexOf("[");
								if (i != -1) {
									CharSequence cs = tempStr.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										messageInput.getEditableText().delete(i, selectionStart);
									else
										messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
								} else {
									messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
								}
							}
						}

					}
				} catch (Exception e) {
				}

			}
		});

		return view;
	}

	/**
	 * 创建表情集合
	 */
	public List<String> buildEmoticonNames(int size) {
		List<String> names = new ArrayList<String>();
		// Builds ee_1 through ee_size, 1-based; a size of 0 or less gives an empty list.
		for (int i = 1; i <= size; i++) {
			String name = "ee_" + i;
			names.add(name);
		}
		return names;
	}

	@Override
	public void onClick(View v) {
		// Every click first closes the keyboard. The normal icon opens the panel and the checked
		// icon closes it; any other view closes the panel and passes the click to BasePage.
		KeyboardUtils.hideSoftInput(activity, (View) messageInput);
		if (v == emoticonNormalIcon) {
			setExpressionPanelVisible(true);
		} else if (v == emoticonCheckedIcon) {
			setExpressionPanelVisible(false);
		} else {
			setExpressionPanelVisible(false);
			super.onClick(v);
		}
	}

	/**
	 * 判断是否处理返回事件
	 */
	public boolean handleBack() {
		// Returns false after closing an open emoticon panel, and true when the caller may go on
		// with the back action.
		if (moreView.isShown()) {
			setExpressionPanelVisible(false);
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 设置输入框是否可用
	 */
	public void setInputEnabled(boolean enable){
		emoticonNormalIcon.setEnabled(enable);
		emoticonCheckedIcon.setEnabled(enable);
		messageInput.setEnabled(enable);
		sendButton.setEnabled(enable);
		
		// 设置不可编辑的时候直接收回表情键盘
		if (!enable) {
			setExpressionPanelVisible(false);
		}
		
		// The normal emoticon icon takes a separate image when disabled, so the disabled state is
		// visible.
		Drawable expression = null;
		if(enable){
			expression = activity.getResources().getDrawable(R.mipmap.competition_expression);
		} else {
			expression = activity.getResources().getDrawable(R.mipmap.competition_expression_unable);
		}
		emoticonNormalIcon.setImageDrawable(expression);
	}
}
