/*
 * Fluent builder for an Android Toast: setText and useLongDuration set fields and return the
 * builder, and build creates the toast. Without a custom view, build uses Toast.makeText;
 * otherwise it assembles a Toast with that view, gravity and offsets.
 */
package ui.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class ToastBuilder {
	private Context context;
	private Toast toast;

	/**
	 * Stays 0, the value of Toast.LENGTH_SHORT, until useLongDuration is called.
	 */
	private int duration;
	private String text;
	private View view;

	private int gravity;
	private int xOffset;
	private int yOffset;

	public ToastBuilder(Context context) {
		this.context = context;
	}

	public final ToastBuilder useLongDuration() {
		duration = Toast.LENGTH_LONG;
		return this;
	}

	public final ToastBuilder setText(String text) {
		this.text = text;
		return this;
	}

	/**
	 * Only creates the toast; the caller still has to call show() on the result.
	 */
	public final Toast build() {
		return (view == null) ? Toast.makeText(context, text, duration)
				: renderToast();
	}

	private Toast renderToast() {
		toast = new Toast(context);
		toast.setDuration(duration);
		toast.setText(text);

		toast.setView(view);
		toast.setGravity(gravity, xOffset, yOffset);

		return toast;
	}
}
