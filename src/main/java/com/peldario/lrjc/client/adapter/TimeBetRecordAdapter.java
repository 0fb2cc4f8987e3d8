/*
 * Renders a user's time-bet records in one of two modes chosen at construction. The ongoing mode
 * shows a card with a period status and a participate button; the other mode shows a prize-claim
 * label instead. Both modes show the period, goods name, buy count and image and, once the period
 * has ended, the lucky number and lucky user. Rows reuse a holder stored in the tag, and every
 * bind sets the visibility of all mode-specific views, so a recycled row does not keep the other
 * mode's layout.
 */
package com.peldario.lrjc.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.TimeBetParticipationActivity;
import com.peldario.lrjc.client.type.TResResultTimeBetMyRecordListData;
import com.peldario.lrjc.client.util.ImageLoader;

public class TimeBetRecordAdapter extends BaseListAdapter<TResResultTimeBetMyRecordListData> {

	private Activity activity;
	/**
	 * Fixed for the adapter's lifetime; it selects which of the two row layouts getView applies.
	 */
	private boolean isOngoing = false;

	public TimeBetRecordAdapter(Activity activity, boolean isOngoing) {
		super(activity);
		this.activity = activity;
		this.isOngoing = isOngoing;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TimeBetRecordViewHolder holder;
		if (convertView == null) {
			holder = new TimeBetRecordViewHolder();
			convertView = inflater.inflate(R.layout.item_timebet_recored, null);

			holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.ll_main);
			holder.lineView = convertView.findViewById(R.id.view_line);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.periodText = (TextView) convertView.findViewById(R.id.tv_peroid);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_acount);
			holder.luckyNumText = (TextView) convertView.findViewById(R.id.tv_luckyNum);
			holder.luckyUserText = (TextView) convertView.findViewById(R.id.tv_luckyUser);
			holder.prizeText = (TextView) convertView.findViewById(R.id.tv_getPrize);
			holder.participateText = (TextView) convertView.findViewById(R.id.tv_canyu);

			convertView.setTag(holder);
		} else {
			holder = (TimeBetRecordViewHolder) convertView.getTag();
		}

		final TResResultTimeBetMyRecordListData messageData = items.get(position);

		if (isOngoing) {
			// Only period states 1 and 2 set a status; any other state keeps the recycled row's
			// text.
			if (TextUtils.equals(messageData.getPeriodState(), "1")) { // 1 进行中
				holder.statusText.setText("进行中");
			} else if (TextUtils.equals(messageData.getPeriodState(), "2")) { // 2 已结束
				holder.statusText.setText("已结束");
			}

			holder.mainLayout.setBackgroundResource(R.drawable.timebet_home_card);
			holder.lineView.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.participateText.setVisibility(View.VISIBLE);
			holder.prizeText.setVisibility(View.GONE);

		} else {
			// Trade states 2 and 3 show the claimed label in grey, 0 and 1 show the claim label in
			// red, and any other value shows a query-error label in grey.
			if (TextUtils.equals(messageData.getTradeState(), "2")
					|| TextUtils.equals(messageData.getTradeState(), "3")
			) {
				holder.prizeText.setText("已领取");
				holder.prizeText.setTextColor(Color.parseColor("#8b929b"));
			} else if (TextUtils.equals(messageData.getTradeState(), "0")
					|| TextUtils.equals(messageData.getTradeState(), "1")
			) {
				holder.prizeText.setText("领取");
				holder.prizeText.setTextColor(Color.parseColor("#ED4343"));
			} else {
				holder.prizeText.setText("查询异常");
				holder.prizeText.setTextColor(Color.parseColor("#8b929b"));
			}

			holder.mainLayout.setBackgroundResource(R.drawable.lucky_list_bg);
			holder.lineView.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
			holder.participateText.setVisibility(View.GONE);
			holder.prizeText.setVisibility(View.VISIBLE);
		}

		holder.periodText.setText("第" + messageData.getPeriod() + "期");
		holder.nameText.setText(messageData.getGoodsName());
		holder.countText.setText(messageData.getBuySum() + "人次");
		// While the period is ongoing (state 1), both lucky fields show the not-yet-revealed text;
		// states other than 1 and 2 leave them unchanged.
		if (TextUtils.equals(messageData.getPeriodState(), "1")) {
			holder.luckyNumText.setText("暂未揭晓");
			holder.luckyUserText.setText("暂未揭晓");
		} else if (TextUtils.equals(messageData.getPeriodState(), "2")) {
			holder.luckyNumText.setText(messageData.getPeriodLuckyNumber());
			holder.luckyUserText.setText(messageData.getLuckyUser());
		}
		ImageLoader.loadImage(holder.iconView, messageData.getGoodsImage(), R.mipmap.default_image);

		// A new listener is set on each bind so that it captures this row's record; it is attached
		// in both modes, although the button is visible only in the ongoing mode.
		holder.participateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到参与详情
				Intent intent = new Intent(activity, TimeBetParticipationActivity.class);
				// The detail screen receives the record's period id under the key period_code.
				intent.putExtra("period_code", messageData.getPeriodId());
				activity.startActivity(intent);
				// Must follow startActivity to replace the default transition with the
				// slide_right_in and slide_no_move animations.
				activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
			}
		});

		return convertView;
	}

	class TimeBetRecordViewHolder {
		LinearLayout mainLayout;
		View lineView;
		ImageView iconView;
		TextView statusText;
		TextView periodText;
		TextView nameText;
		TextView countText;
		TextView luckyNumText;
		TextView luckyUserText;
		TextView prizeText;
		TextView participateText;
	}
}
