/*
 * Section heading: a TextView showing the given text in the shared text colour, vertically
 * centred.
 */
package views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import payment.resources.ScreenMetrics;
import res.ResColors;

/**
 * 分区标题;
 */
public class TitleView extends TextView {

	public TitleView(Context context, String title) {
		super(context);
		setText(title);
		setTextColor(ResColors.text);
		// Sized in sp, so it follows the user's font scale.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setGravity(Gravity.CENTER_VERTICAL);
		// Only left padding, scaled through ScreenMetrics.
		setPadding(ScreenMetrics.getInstance().scale(24), 0, 0, 0);
	}
}
