package analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cr.c_2;

/**
 * The app's analytics wrapper. Pages are timed between onPageStart and onPageEnd; while activity
 * tracking is enabled, each activity is also timed between onResume and onPause. The finished page
 * views are handed to the analytics SDK (cr.c_2) on onPause, one "page_view" event each, with the
 * page name and the seconds spent.
 */
public final class Analytics {

    public static final String EVENT_PAGE_VIEW = "page_view";

    private static boolean activityTracking = true;
    private static final Map<String, Long> openPages = new HashMap<String, Long>();
    private static final List<Object[]> finishedPages = new ArrayList<Object[]>();

    private Analytics() {
    }

    /** Whether activities are timed by onResume/onPause besides the pages named by the app. */
    public static synchronized void setEnabled(boolean enabled) {
        activityTracking = enabled;
    }

    public static synchronized void onPageStart(String page) {
        // A second start before the end overwrites the first, so only the last start is timed.
        openPages.put(page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = openPages.remove(page);
        if (start != null) {
            // Integer division drops the fraction, so a 2999 ms view counts as 2 seconds. An end
            // without a matching start is ignored.
            finishedPages.add(new Object[] { page, (int) ((System.currentTimeMillis() - start) / 1000) });
        }
    }

    public static synchronized void onResume(Context context) {
        if (activityTracking) {
            onPageStart(context.getClass().getSimpleName());
        }
    }

    public static synchronized void onPause(Context context) {
        if (activityTracking) {
            onPageEnd(context.getClass().getSimpleName());
        }
        // Every view finished since the last onPause is sent here, including named pages, and then
        // the list is emptied.
        for (Object[] view : finishedPages) {
            Map<String, String> attributes = new LinkedHashMap<String, String>();
            attributes.put("page", (String) view[0]);
            c_2.a(context, EVENT_PAGE_VIEW, attributes, (Integer) view[1]);
        }
        finishedPages.clear();
    }
}
