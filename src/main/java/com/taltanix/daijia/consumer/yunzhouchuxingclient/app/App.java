package com.taltanix.daijia.consumer.yunzhouchuxingclient.app;

import android.content.SharedPreferences;

/** The manifest's application: one object for Application.getContext() and App.me(). */
public class App extends Application {

	public static App me() {
		// Null until Application.onCreate has run.
		return (App) getContext();
	}

	/** The app's "em" preferences, the same file as BaseActivity.getMyPreferences(). */
	public SharedPreferences getSharedPreferences() {
		// Same "em" file that the tests write sign-in flags into.
		return getSharedPreferences("em", MODE_PRIVATE);
	}
}
