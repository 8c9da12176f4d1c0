/*
 * Wraps a design-library Snackbar behind a builder. The Builder collects the message, colour,
 * duration and click listener, and show builds the bar on the activity's content view and displays
 * it. The returned SnackBar lets the caller blank the bar's text or dismiss it.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.snackbar;

import android.app.Activity;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

/** A message bar at the bottom of an activity, drawn by the design library's Snackbar. */
public class SnackBar {
	public enum Style {
		DEFAULT
	}

	public interface OnMessageClickListener {
		void onMessageClick(Parcelable token);
	}

	private final Snackbar bar;

	private SnackBar(Snackbar bar) {
		this.bar = bar;
	}

	public void clear() {
		// Blanks the text but leaves the bar on screen; hide is what removes it.
		bar.setText("");
	}

	public void hide() {
		bar.dismiss();
	}

	public static class Builder {
		private final Activity activity;
		private OnMessageClickListener listener;
		private String message;
		private int backgroundColorId;
		/**
		 * Passed to Snackbar.make as a duration code or as milliseconds; left unset it stays 0,
		 * which is the library's LENGTH_LONG.
		 */
		private short duration;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder withOnClickListener(OnMessageClickListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder withMessage(String message) {
			this.message = message;
			return this;
		}

		/** DEFAULT is the only style. */
		public Builder withStyle(Style style) {
			return this;
		}

		public Builder withBackgroundColorId(int colorId) {
			this.backgroundColorId = colorId;
			return this;
		}

		public Builder withDuration(short duration) {
			this.duration = duration;
			return this;
		}

		public SnackBar show() {
			Snackbar bar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
			// The colour is a resource id resolved here, so withBackgroundColorId must name a real
			// colour before show is called.
			bar.getView().setBackgroundColor(ContextCompat.getColor(activity, backgroundColorId));
			bar.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						// The listener gets a null token on every click.
						listener.onMessageClick(null);
					}
				}
			});
			bar.show();
			return new SnackBar(bar);
		}
	}
}
