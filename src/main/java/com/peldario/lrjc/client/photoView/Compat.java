package com.peldario.lrjc.client.photoView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Small helpers for touch events and animation frames.
 */
public class Compat {

	/** Index of the pointer that an ACTION_POINTER_DOWN/UP action refers to. */
	public static int getPointerIndex(int action) {
		// For example, ACTION_POINTER_DOWN for the second finger is 0x0105: masked with 0xff00 and
		// shifted by 8 this gives index 1.
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	/** Runs the runnable on the view's next animation frame. */
	public static void postOnAnimation(View view, Runnable runnable) {
		// View.postOnAnimation needs API level 16 or later.
		view.postOnAnimation(runnable);
	}
}
