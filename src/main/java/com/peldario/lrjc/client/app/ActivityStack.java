/*
 * Keeps a process-wide, lazily created list of live activities, so any code can reach the top one
 * or finish them all. The crash handler in LRJCApplication does this before killing the process.
 */
package com.peldario.lrjc.client.app;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;

    private Stack<Activity> activityStack;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Duplicates are kept; remove later takes out only the first matching entry.
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Requires at least one earlier push. On an empty stack lastElement throws, and before any
     * push the stack field is still null.
     */
    public Activity peek() {
        return activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            if (activity != null) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            if (activity != null) {
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivities() {
        if (activityStack != null) {
            // Each pass finishes and removes the top activity, so the loop shrinks the stack to
            // empty. A null entry stops the loop and leaves the rest in place.
            while (activityStack.size() > 0) {
                Activity activity = peek();
                if (activity == null) {
                    break;
                }
                finishActivity(activity);
            }
        }
    }
}
