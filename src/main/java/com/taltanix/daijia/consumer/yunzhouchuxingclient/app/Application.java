/*
 * Keeps the running application in a static field from onCreate on, so code without a Context can
 * reach it; before that, getContext answers null.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.app;

import android.content.Context;

public class Application extends android.app.Application {
	private static Application context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	/** The running application. */
	public static Context getContext() {
		return context;
	}
}
