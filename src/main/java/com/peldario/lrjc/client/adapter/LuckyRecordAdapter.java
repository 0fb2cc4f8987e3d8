/*
 * Renders lucky-draw prize records: each row shows the prize name, a coin amount with an icon for
 * coin-type prizes or a loaded image otherwise, and a state label. The label's click opens
 * WriteReceiveActivity, but only for prizes that can still be claimed. The click reads the row's
 * state and record from view tags set on each bind.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.WriteReceiveActivity;
import com.peldario.lrjc.client.type.TResResultLuckyRecordData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;

public class LuckyRecordAdapter extends BaseListAdapter<TResResultLuckyRecordData>
{
	private Context context;

	public LuckyRecordAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LuckyRecordHolder holder = null;
		if (convertView == null)
		{
			holder = new LuckyRecordHolder();
			convertView = View.inflate(context, R.layout.item_lucky_record, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.coinText = (TextView) convertView.findViewById(R.id.tv_coin);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else
		{
			holder = (LuckyRecordHolder) convertView.getTag();
		}

		TResResultLuckyRecordData data = items.get(position);

		String prizeType = data.getType6();
		// "0" 是金币、"2" 是Q币，其他显示图片
		String prizeName = data.getPrize();

		// The value StringUtils2.getFirstDigits returns for the prize name is what the coin label
		// shows for types "0" and "2".
		String prizeNum = StringUtils2.getFirstDigits(prizeName);
		holder.nameText.setText(prizeName);

		if ("0".equals(prizeType) || "2".equals(prizeType))
		{
			holder.coinText.setText(prizeNum);
			holder.coinText.setVisibility(View.VISIBLE);
			if ("0".equals(prizeType))
			{
				// 金币
				holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.lucky_coin_icon));
			} else
			{
				// Q币
				holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.lucky_qqcoin_icon));
			}
		} else
		{
			// Any other prize type hides the amount and loads the record's s_image into the icon.
			holder.coinText.setVisibility(View.GONE);
			// 实物显示图片
			ImageLoader.load(holder.iconView, data.getS_image());
		}

		// "1" 可领取、"2" 兑换中、"3" 已领取，其他为兑换失败
		String state = data.getState();

		// State and record are stored on the label so the click handler reads the values from the
		// latest bind.
		holder.stateText.setTag(R.id.tag_first, state);
		holder.stateText.setTag(R.id.tag_second, data);
		if ("3".equals(state))
		{
			// 成功
			holder.stateText.setText("已领取");
			holder.stateText.setTextColor(context.getResources().getColor(R.color.text_name1));
		} else if ("2".equals(state))
		{
			// 兑换中
			holder.stateText.setText("兑换中");
			holder.stateText.setTextColor(context.getResources().getColor(R.color.text_red));
		} else if ("1".equals(state))
		{
			// 可领取
			holder.stateText.setText("领取");
			holder.stateText.setTextColor(context.getResources().getColor(R.color.text_red));
		} else
		{
			// 失败
			holder.stateText.setText("兑换失败");
			holder.stateText.setTextColor(context.getResources().getColor(R.color.text_name1));
		}

		holder.stateText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only state "1" (claimable) reacts to a click; every other state ignores it.
				if ("1".equals((String) v.getTag(R.id.tag_first)))
				{
					final TResResultLuckyRecordData item = (TResResultLuckyRecordData) v.getTag(R.id.tag_second);
					String type = item.getType6();
					Intent intent = new Intent(context, WriteReceiveActivity.class);
					intent.putExtra("prize_id", item.getId());
					intent.putExtra("prize_name", item.getPrize());
					// prize_type is 3 for type "2" and 2 for type "4"; any other type starts the
					// activity with no prize_type extra.
					if ("2".equals(type))
					{
						// Q币
						intent.putExtra("prize_type", 3);
					} else if ("4".equals(type))
					{
						intent.putExtra("prize_type", 2);
					}
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's four views in the convertView tag.
	 */
	class LuckyRecordHolder
	{
		private ImageView iconView;
		private TextView coinText;
		private TextView nameText;
		private TextView stateText;
	}

}
