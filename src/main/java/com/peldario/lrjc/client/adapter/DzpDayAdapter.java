/*
 * Renders one row per day of prize totals: a holder caches the date and price TextViews on a
 * recycled row, and the price line is built only from the nonzero counts of recharge cards, Q-coin
 * cards and gold.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultDzpDayListDataItem;

public class DzpDayAdapter extends BaseListAdapter<TResResultDzpDayListDataItem>
{
	private static class DzpDayHolder
	{
		TextView dateText;
		TextView priceText;
	}

	private Context context;

	public DzpDayAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DzpDayHolder holder;
		// The holder pattern: views are looked up once on inflation and read back from the tag
		// when the row is reused.
		if (convertView == null)
		{
			holder = new DzpDayHolder();
			convertView = inflater.inflate(R.layout.item_dzp_day, null);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else
		{
			holder = (DzpDayHolder) convertView.getTag();
		}

		TResResultDzpDayListDataItem item = items.get(position);

		holder.dateText.setText(item.getDateDay());

		// Each count equal to "0" is skipped. For example card "2", qq "0", gold "100" gives
		// "50元充值卡*2 金币*100". A null count is not equal to "0", so it is appended as "null".
		String priceText = "";
		if (!TextUtils.equals(item.getCardCount(), "0"))
		{
			// 如果有50块钱充值卡
			priceText = priceText + "50元充值卡*" + item.getCardCount() + " ";
		}
		if (!TextUtils.equals(item.getQqCount(), "0"))
		{
			// 如果有Q币卡
			priceText = priceText + "30Q币卡*" + item.getQqCount() + " ";
		}
		if (!TextUtils.equals(item.getGold(), "0"))
		{
			// 如果有金币
			priceText = priceText + "金币*" + item.getGold();
		}
		holder.priceText.setText(priceText);

		return convertView;
	}

}
