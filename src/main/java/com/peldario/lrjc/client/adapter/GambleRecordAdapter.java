/*
 * Renders a guess-record row: the date, the coins spent, a colored result text built from the
 * record's state, pState and prize, and an icon picked by gameId. A holder caches views on
 * recycled rows, so any branch that sets nothing keeps whatever the previous row left behind.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultGambleRecordDataItem;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.AutoScaleTextView;

/**
 * 竞猜记录的adapter
 */
public class GambleRecordAdapter extends BaseListAdapter<TResResultGambleRecordDataItem>
{
	private static class GambleRecordHolder
	{
		AutoScaleTextView coinGetText;
		TextView dateText;
		TextView costText;
		ImageView iconView;
	}

	private Context context;

	public GambleRecordAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GambleRecordHolder holder;
		if (convertView == null)
		{
			holder = new GambleRecordHolder();
			convertView = inflater.inflate(R.layout.item_gamble_record, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.costText = (TextView) convertView.findViewById(R.id.tv_coin_cost);
			holder.coinGetText = (AutoScaleTextView) convertView.findViewById(R.id.tv_coin_get);
			convertView.setTag(holder);
		} else
		{
			holder = (GambleRecordHolder) convertView.getTag();
		}

		TResResultGambleRecordDataItem item = items.get(position);

		// 日期
		if (!StringUtils2.isEmpty(item.getCreateTime()))
		{
			// Only the text before the first space is shown; the second part is read but not
			// displayed.
			if (item.getCreateTime().contains(" "))
			{
				String month = item.getCreateTime().split(" ")[0];
				String day = item.getCreateTime().split(" ")[1];
				holder.dateText.setText(month);
			} else
			{
				holder.dateText.setText(item.getCreateTime());
			}
		} else
		{
			// A missing createTime shows the fixed error text instead of leaving an old date on
			// the row.
			holder.dateText.setText("数据异常");
		}

		// 消耗的金币
		holder.costText.setText(item.getIomoney());

		// 获得的金币
		String coinGet = "";
		// State "0" is treated as a cancelled match; any other state falls through to the
		// draw-result mapping on pState.
		if (!TextUtils.equals(item.getState(), "0"))
		{
			// 非撤销
			if (TextUtils.equals(item.getPState(), "0"))
			{
				// 未开奖
				coinGet = "未开奖";
				holder.coinGetText.setTextColor(Color.parseColor("#444f5d"));
			} else if (TextUtils.equals(item.getPState(), "1"))
			{
				// 中奖
				coinGet = "中奖";
				holder.coinGetText.setTextColor(Color.parseColor("#ED4343"));
			} else if (TextUtils.equals(item.getPState(), "2"))
			{
				// 中奖
				coinGet = "中奖";
				holder.coinGetText.setTextColor(Color.parseColor("#ED4343"));
			} else if (TextUtils.equals(item.getPState(), "3"))
			{
				// 未中奖
				coinGet = "未中奖";
				holder.coinGetText.setTextColor(Color.parseColor("#78808a"));
			}

			// pState "1" and "2" both count as a win and get the prize appended. For example
			// pState "1" with prize "200" gives "中奖200". A pState outside "0" to "3" leaves the
			// text empty and the color from the recycled row.
			if (TextUtils.equals(item.getPState(), "1") || TextUtils.equals(item.getPState(), "2"))
			{
				// 中奖了
				if (!StringUtils2.isEmpty(item.getPrize()))
				{
					// 奖励不为空，拼接上
					coinGet = coinGet + item.getPrize();
				}
			}
		} else
		{
			// 赛事撤销
			coinGet = "赛事撤销";
			holder.coinGetText.setTextColor(Color.parseColor("#78808a"));
		}
		holder.coinGetText.setOriginText(coinGet);

		// gameId values other than "0", "1", "2", "3" and "21" set no icon, so the row shows the
		// recycled view's previous image.
		String gameId = item.getGameId();
		if ("0".equals(gameId))
		{
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.record_coin));
		} else if (TextUtils.equals("1", gameId))
		{
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.earnings_lol));
		} else if (TextUtils.equals("2", gameId))
		{
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.earnings_dota));
		} else if (TextUtils.equals("3", gameId))
		{
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.earnings_lushi));
		} else if (TextUtils.equals("21", gameId))
		{
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.earnings_car));
		}

		return convertView;
	}

}
