/*
 * Lays out payment channels as list rows, each PaymentRow iterated into equal-width cells. A tap
 * on a cell goes to the one shared BackClickListener, which can read the tapped PaymentItem back
 * from the view's tag. Views are built anew on every getView call.
 */
package adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import items.PaymentItem;
import items.PaymentRow;
import res.ResColors;
import ui.payment.BackClickListener;

/**
 * 支付方式列表:每行最多三个支付方式,点击交给listener,视图的tag是其PaymentItem;
 */
public class PaymentListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<PaymentRow> rows;
	private BackClickListener listener;

	public PaymentListAdapter(Activity activity, ArrayList<PaymentRow> rows, BackClickListener listener) {
		this.activity = activity;
		this.rows = rows;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout line = new LinearLayout(activity);
		line.setOrientation(LinearLayout.HORIZONTAL);
		for (PaymentItem item : rows.get(position)) {
			// A null item (a channel that is not shown) keeps its third of the row empty.
			View cell = item == null ? new View(activity) : createCell(item);
			line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		// With a weight sum of 3 each cell takes a third of the width, so a row holding fewer than
		// three entries leaves the rest blank instead of stretching its cells.
		line.setWeightSum(3);
		return line;
	}

	private View createCell(PaymentItem item) {
		TextView cell = new TextView(activity);
		cell.setText(item.getName());
		cell.setTextColor(ResColors.text);
		cell.setBackgroundColor(ResColors.itemBackground);
		cell.setGravity(Gravity.CENTER);
		cell.setCompoundDrawablesWithIntrinsicBounds(null, item.getLogo(), null, null);
		// One listener serves every cell, so the tag is how it learns which channel was tapped.
		cell.setTag(item);
		cell.setOnClickListener(listener);
		return cell;
	}
}
