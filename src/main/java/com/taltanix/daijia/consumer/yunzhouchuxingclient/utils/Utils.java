package com.taltanix.daijia.consumer.yunzhouchuxingclient.utils;

import android.app.Activity;
import android.content.Context;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.adapter.AppManager;

public class Utils {

	/** The class name of the screen on top of AppManager's stack, "" when none is open. */
	public static String getCurrentActivityName(Context context) {
		Activity current = AppManager.getAppManager().currentActivity();
		// Full class name with its package.
		return current == null ? "" : current.getClass().getName();
	}
}
