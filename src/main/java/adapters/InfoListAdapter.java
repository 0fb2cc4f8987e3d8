/*
 * Builds the rows of a label/value list from InfoItems. Each getView call creates a fresh
 * horizontal row of two TextViews and never reuses convertView.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import items.InfoItem;
import payment.resources.ScreenMetrics;
import res.ResColors;

/**
 * 订单详情列表:每行左边名称,右边值;
 */
public class InfoListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<InfoItem> items;

	public InfoListAdapter(Activity activity, ArrayList<InfoItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoItem item = items.get(position);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// The minimum height is 35 passed through ScreenMetrics.scale rather than a fixed pixel
		// count.
		row.setMinimumHeight(ScreenMetrics.getInstance().scale(35));
		TextView label = new TextView(activity);
		label.setText(item.getLabel());
		label.setTextColor(ResColors.text);
		TextView value = new TextView(activity);
		value.setText(item.getValue());
		value.setTextColor(ResColors.text);
		// Both widths are zero, so the weights 1 and 2 split the row: a third goes to the label
		// and two thirds to the value, however long either text is.
		row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
		return row;
	}
}
