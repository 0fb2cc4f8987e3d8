/*
 * Static event-logging entry points that each take a context and an event key, optionally with a
 * label and a map of string parameters.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;

import java.util.Map;

public class EventTracker {
	
	public static void logEvent(Context ctx, String key){
	}
	
	public static void logEventWithLabel(Context ctx, String key, String label) {
	}
	
	public static void logEventWithParams(Context ctx, String key, String label, Map<String, String> params) {
	}

}
