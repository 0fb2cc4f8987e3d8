/*
 * Displays a mission screen made of a bind-phone card with a button and progress text, a coin
 * label, and a RecyclerView of missions. initData hides the card until setBindState first reports
 * a state. showMissions builds the list's adapter from the data it is given, and showLoading and
 * hideLoading put a waiting dialog around work done elsewhere.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.MissionListAdapter;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultMissionDataItem;
import com.peldario.lrjc.client.widget.FullyLinearLayoutManager;

import java.util.List;

public class MissionPage extends BasePage {
	private RecyclerView missionRecycler;
	private LinearLayout bindPhoneLayout;//绑定手机信息
	private Button bindButton;//绑定手机按钮
	private TextView progressText;//进度
	private TextView coinText;//金币
	private TextView missionText;//任务文本
	private MissionListAdapter missionAdapter;
	private WaitingDialog loadingDialog;

	public MissionPage(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mission;
	}

	@Override
	public void initViews() {
		bindPhoneLayout = (LinearLayout)rootView.findViewById(R.id.ll_bind_phone);
		bindButton = (Button)rootView.findViewById(R.id.btn_bind);
		progressText = (TextView)rootView.findViewById(R.id.tv_progress);
		coinText = (TextView)rootView.findViewById(R.id.tv_coin);
		missionText = (TextView)rootView.findViewById(R.id.tv_mission);
		missionRecycler = (RecyclerView)rootView.findViewById(R.id.recyclerView);
		missionRecycler.setLayoutManager(new FullyLinearLayoutManager(context));
		missionRecycler.setItemAnimator(new DefaultItemAnimator());
		missionRecycler.setHasFixedSize(false);
	}

	@Override
	public void initListeners() {
        bindButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		bindPhoneLayout.setVisibility(View.GONE);
	}

	/** 设置绑定按键 **/
	public void setBindState(boolean canReceive, boolean isReceived) {
        bindPhoneLayout.setVisibility(View.VISIBLE);
        if (isReceived) {
            bindButton.setEnabled(false);
            bindButton.setText("已领取");
            progressText.setText("1/1");
        } else {
            if (canReceive) {
                bindButton.setEnabled(true);
                bindButton.setText("领取");
                progressText.setText("1/1");
            } else {
                bindButton.setEnabled(true);
                bindButton.setText("绑定");
                progressText.setText("0/1");
            }
        }
	}

	public void setCoinText(String coinText) {
		this.coinText.setText(coinText);
	}

	/** 展示天天领任务列表 **/
	public void showMissions(List<TResResultMissionDataItem> missions, MissionListAdapter.OnItemClickListener onItemClickListener) {
		// A new adapter is created on each call, so the click listener has to be passed again with
		// every list.
		missionAdapter = new MissionListAdapter(missions);//设置天天领任务列表展示
		missionAdapter.setOnItemClickListener(onItemClickListener);
		missionRecycler.setAdapter(missionAdapter);
	}

	/**
	 * Returns null until showMissions has run.
	 */
	public MissionListAdapter getMissionAdapter() {
		return missionAdapter;
	}

	public void showLoading() {
		// Each call builds a new dialog and replaces the field, so hideLoading dismisses only the
		// latest one.
		loadingDialog = new WaitingDialog(context);
		loadingDialog.setMessage("请稍候");
		loadingDialog.show();
	}
	
	public void hideLoading() {
		// Does nothing if showLoading was never called.
		if(loadingDialog != null){
			loadingDialog.dismissDialog();
		}
	}
}
