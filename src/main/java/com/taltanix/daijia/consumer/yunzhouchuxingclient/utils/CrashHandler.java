package com.taltanix.daijia.consumer.yunzhouchuxingclient.utils;

import android.app.Application;
import android.util.Log;

/** Logs an uncaught exception with its stack trace, then hands it on to the handler that was there before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final String tag;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler(Application application) {
		// The package name is the tag the tests read crash logs by.
		tag = application.getPackageName();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// every screen makes one: take over the first one's predecessor instead of wrapping it
		previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(tag, "crash in thread " + thread.getName(), ex);
		// With no earlier handler the crash is only logged.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
