/*
 * Keeps one process-wide stack of activities: addActivity pushes, removeActivity drops the first
 * matching entry wherever it sits, and currentActivity answers the latest one still held, or null
 * when the stack is empty.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.adapter;

import android.app.Activity;

import java.util.Stack;

/** The stack of open screens, the newest on top. */
public class AppManager {
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}
}
