/*
 * Shows the four game menu entries and marks which of them can be bet on. setSelectedMenus first
 * resets every entry to the disabled look, then enables those whose id appears in a
 * comma-separated list, using setMenuState for each. The row layouts, not the buttons, send clicks
 * to the page itself.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldario.lrjc.client.R;

public class HomeMenuView extends BasePage {

	private LinearLayout lolLayout;// lol游戏的布局
	private LinearLayout dotaLayout;// dota游戏的布局
	private LinearLayout hsLayout;// 炉石游戏的布局
	private LinearLayout carLayout;// 快進者游戏的布局
	private Button lolButton;
	private Button dotaButton;
	private Button hsButton;
	private Button carButton;

	private ImageView lolSelectImage;// 游戏是否可以赛事竞猜的UI
	private ImageView dataSelectImage;
	private ImageView hsSelectImage;
	private ImageView carSelectImage;

	public HomeMenuView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.home_menu;
	}

	@Override
	public void initViews() {
		this.lolLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_menu_lol);
		this.dotaLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_menu_dota);
		this.hsLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_menu_hs);
		this.carLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_menu_car);
		this.lolButton = (Button) rootView.findViewById(R.id.bt_menu_lol);
		this.dotaButton = (Button) rootView.findViewById(R.id.bt_menu_dota);
		this.hsButton = (Button) rootView.findViewById(R.id.bt_menu_hs);
		this.carButton = (Button) rootView.findViewById(R.id.bt_menu_car);

		this.lolSelectImage = (ImageView) rootView.findViewById(R.id.iv_select_lol);
		this.dataSelectImage = (ImageView) rootView.findViewById(R.id.iv_select_data);
		this.hsSelectImage = (ImageView) rootView.findViewById(R.id.iv_select_hs);
		this.carSelectImage = (ImageView) rootView.findViewById(R.id.iv_select_car);
	}

	@Override
	public void initListeners() {
		this.lolLayout.setOnClickListener(this);
		this.dotaLayout.setOnClickListener(this);
		this.hsLayout.setOnClickListener(this);
		this.carLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * 设置可竞猜的游戏项
	 * 
	 * @param ids
	 */
	public void setSelectedMenus(String ids) {
		// Resetting first means an id missing from the new list loses any highlight from an
		// earlier call.
		setMenuState(lolButton, lolSelectImage, false);
		setMenuState(dotaButton, dataSelectImage, false);
		setMenuState(hsButton, hsSelectImage, false);
		setMenuState(carButton, carSelectImage, false);
		// Ids must match exactly. "1,21" enables the lol and car entries, while " 2" with a space
		// matches nothing, and an empty string leaves all entries disabled.
		String[] game = ids.split(",");
		for (String s : game) {
			// Unknown ids are skipped, and a repeated id just sets the same state again.
			if (s.equals("1"))
				setMenuState(lolButton, lolSelectImage, true);
			else if (s.equals("2"))
				setMenuState(dotaButton, dataSelectImage, true);
			else if (s.equals("3"))
				setMenuState(hsButton, hsSelectImage, true);
			else if (s.equals("21"))
				setMenuState(carButton, carSelectImage, true);
		}
	}
	/**
	 * 设置竞猜项的文字颜色，和下方一粉红条的显示于否
	 * @param button
	 * @param lineImage
	 * @param enable
     */
	private void setMenuState(Button button, ImageView lineImage, boolean enable) {
		// Enabled entries get white text and a visible line. Disabled ones get the
		// text_name1_small colour and INVISIBLE, which keeps the line's space so the row does not
		// shift.
		button.setTextColor(enable ? activity.getResources().getColor(
				R.color.white) : activity.getResources().getColor(
				R.color.text_name1_small));
		lineImage.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}
}
