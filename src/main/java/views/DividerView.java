/*
 * Plain View filled with the shared divider colour; its size comes from its layout parameters.
 */
package views;

import android.content.Context;
import android.view.View;

import res.ResColors;

/**
 * 分区之间的分隔线;
 */
public class DividerView extends View {

	public DividerView(Context context) {
		super(context);
		setBackgroundColor(ResColors.divider);
	}
}
