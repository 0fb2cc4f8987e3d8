/*
 * Passes event reports on to static methods of c_2. Only the two-argument reportEvent also calls
 * EventTracker.logEvent, so attribute and value reports reach c_2 alone.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;

import java.util.Map;

import cr.c_2;

public class EventReporter {

	public static void reportEvent(Context context, String eventId) {
		c_2.b(context, eventId);
		EventTracker.logEvent(context, eventId);
	}

	public static void reportEvent(Context context, String eventId,
			Map<String, String> attributes) {
		c_2.a(context, eventId, attributes);
	}

	public static void reportEventValue(Context context, String eventId,
			Map<String, String> attributes, int value) {
		c_2.a(context, eventId, attributes, value);
	}

	public static void flushEvents(Context context) {
		c_2.e(context);
	}

}
