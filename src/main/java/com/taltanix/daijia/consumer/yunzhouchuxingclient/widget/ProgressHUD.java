/*
 * Builds a dialog in code from a horizontal row holding a spinner and the message, applies the
 * cancel settings, shows it and returns it so the caller can dismiss it later.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog with a spinner and a message. */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context);
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
			OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		LinearLayout layout = new LinearLayout(context);
		// The padding is in raw pixels, not density-scaled units.
		layout.setPadding(40, 40, 40, 40);
		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(indeterminate);
		layout.addView(spinner);
		TextView text = new TextView(context);
		text.setText(message);
		layout.addView(text);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		// Runs when the dialog is cancelled, for instance by back when it is cancelable, but not
		// on a plain dismiss.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
