/*
 * Shows the big prize record. bindPrize fills or hides the awards section, and a waiting dialog
 * created in initViews can later be closed through dismissLoading. The page itself listens to the
 * claim button.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultBigPrizeData;
import com.peldario.lrjc.client.util.StringUtils2;

/**
 * 竞猜记录视图
 * 
 */
public class GambleRecordView extends BasePage {

	private LinearLayout awardsLayout;// 奖项布局
	private TextView dateText;
	private TextView timeText;
	private TextView statusText;// 状态
	private TextView prizeText;
	private Button getPrizeButton;// 领取大奖

	private WaitingDialog loadingDialog;// 加载框

	public GambleRecordView(Activity activity) {
		super(activity, false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_gamble_record;
	}

	@Override
	public void initViews() {
		this.awardsLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_awards);
		this.dateText = (TextView) rootView.findViewById(R.id.tv_date);
		this.timeText = (TextView) rootView.findViewById(R.id.tv_time);
		this.statusText = (TextView) rootView
				.findViewById(R.id.tv_status);
		this.prizeText = (TextView) rootView.findViewById(R.id.tv_prize);
		this.getPrizeButton = (Button) rootView
				.findViewById(R.id.btn_get);

		// Built here with its message so dismissLoading has something to close; before initViews
		// it is null and dismissLoading does nothing.
		this.loadingDialog = new WaitingDialog(activity);
		this.loadingDialog.setMessage("请稍候");
	}


	/**
	 * 绑定大奖信息
	 *
	 * @param prize
	 */
	public void bindPrize(TResResultBigPrizeData prize) {
		// A null prize hides the whole awards block instead of showing empty fields.
		if (prize != null) {
			this.awardsLayout.setVisibility(View.VISIBLE);
			this.prizeText.setText(prize.getName());
			if (StringUtils2.isEmpty(prize.getCreate_time())) {
				this.dateText.setText("数据异常");
				this.timeText.setText("");
			} else {
				// A create_time of the form date, space, time is split in two. The time keeps its
				// first five characters, so 20:15:30 shows as 20:15.
				if (prize.getCreate_time().contains(" ")) {
					String date = prize.getCreate_time().split(" ")[0];
					String time = prize.getCreate_time().split(" ")[1];
					this.dateText.setText(date);
					this.timeText.setText(time.substring(0, 5));
				} else {
					// Without a space the raw value becomes the date, and the time label is
					// cleared so no stale time remains.
					this.dateText.setText(prize.getCreate_time());
					this.timeText.setText("");
				}
			}
		} else {
			this.awardsLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void initListeners() {
		this.getPrizeButton.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}
	
	public void dismissLoading(){
		if(this.loadingDialog != null){
			this.loadingDialog.dismissDialog();
		}
	}
}
