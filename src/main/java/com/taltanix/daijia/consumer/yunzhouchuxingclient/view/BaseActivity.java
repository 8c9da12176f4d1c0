/*
 * Base activity for the app's screens: it joins a shared activity list on create, leaves it on
 * destroy, and while visible (between onStart and onStop) it listens for seven push broadcasts
 * that require a signature permission. Each receiver turns a broadcast's extras into an alert
 * dialog whose confirm button routes the user onward, deciding by login and agreement flags in the
 * "em" preferences or by the class name of the activity in front. Order dialogs share the
 * alertDialog field so a newer status replaces an older one. The class also offers a single
 * loading indicator, a snack-bar helper, preference accessors and a runtime-permission flow that
 * reports already-granted permissions through PermissionCallback.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.R;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.adapter.AppManager;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.app.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.app.App;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.app.Application;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.data.ShenBuOrder;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.snackbar.SnackBar;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.utils.CrashHandler;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.utils.ToastUtil;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.utils.Utils;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.viewInterface.BaseViewInterface;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.widget.ProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class BaseActivity extends FragmentActivity implements BaseViewInterface, SnackBar.OnMessageClickListener {
	/**
	 * Each receiver field pairs with the action constant below it. A fresh instance is stored in
	 * onStart and the same instance is passed to unregisterReceiver in onStop, so these fields
	 * must not be reassigned between those two calls.
	 */
	protected NewNoticeBroadcastReceiver newNoticeReceiver;
	public static final String NEW_NOTICE_ARRIVED = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.NEW_NOTICE_ARRIVED";
	protected NewActivityBroadcastReceiver newActivityReceiver;
	public static final String NEW_ACTIVITY_ARRIVED = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.NEW_ACTIVITY_ARRIVED";
	protected OrderAcceptBroadcastReceiver orderAcceptReceiver;
	public static final String ORDER_ACCEPT = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.ORDER_ACCEPT";
	protected OrderArriveBroadcastReceiver orderArriveReceiver;
	public static final String ORDER_ARRIVE = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.ORDER_ARRIVE";
	protected OrderConfirmBroadcastReceiver orderConfirmBroadcastReceiver;
	public static final String ORDER_CONFIRM = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.ORDER_CONFIRM";
	protected OrderCancelBroadcastReceiver orderCancelBroadcastReceiver;
	public static final String ORDER_CANCEL = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.ORDER_CANCEL";

	protected OrderPayCompleteReceiver orderPayCompleteReceiver;
	public static final String ORDER_FINISHED = "com.taltanix.daijia.consumer.yunzhouchuxingclient.view.activity.ORDER_FINISHED";
	/** Only senders that hold this signature permission (the app itself) reach the push receivers. */
	public static final String PUSH_PERMISSION = "com.taltanix.daijia.consumer.yunzhouchuxingclient.permission.PUSH";
	/**
	 * Holds the most recent dialog from the accept, arrive, confirm and pay-complete receivers.
	 * Each of them dismisses it before showing a new one, so only one of those order dialogs stays
	 * on screen; the notice, activity and cancel dialogs are not stored here.
	 */
	AlertDialog alertDialog;
	SnackBar snackBar;
	protected Application mApp;
	/**
	 * Order last parsed by findOne, with its type taken from the caller.
	 */
	private ShenBuOrder mOder;
	String message = "";
	/**
	 * Builds and shows a new snack bar for 2000 ms with this activity as click listener, keeping
	 * it in snackBar so onMessageClick can clear it.
	 */
	public void snackBarShow(String message){
		snackBar = new SnackBar.Builder(this).withOnClickListener(this)
				.withMessage(message)
				.withStyle(SnackBar.Style.DEFAULT)
				.withBackgroundColorId(R.color.sb__snack_bkgnd)
				.withDuration((short)2000)
				.show();
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void setStateBar() {
		// The translucent flag lets content draw under the status bar, and fitting system windows
		// on the first child pads it back below the bar. Call after setContentView; before it
		// getChildAt(0) returns null and only the flag is applied.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				//注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View
				ViewCompat.setFitsSystemWindows(mChildView, true);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onDestroy removes this same instance from AppManager, so a subclass must call super in
		// both methods to keep the list accurate.
		AppManager.getAppManager().addActivity(BaseActivity.this);

		mApp = (Application) Application.getContext();
		//异常捕获
		new CrashHandler(mApp);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means dialogs appear only while this
		// activity is visible; a broadcast sent while it is stopped is not received by it.
		// PUSH_PERMISSION is passed as the broadcast permission, and the null handler makes
		// onReceive run on the main thread, which the dialog code needs.
		newNoticeReceiver = new NewNoticeBroadcastReceiver();
		IntentFilter filter = new IntentFilter(NEW_NOTICE_ARRIVED);
		registerReceiver(newNoticeReceiver, filter, PUSH_PERMISSION, null);

		newActivityReceiver = new NewActivityBroadcastReceiver();
		IntentFilter filter2 = new IntentFilter(NEW_ACTIVITY_ARRIVED);
		registerReceiver(newActivityReceiver, filter2, PUSH_PERMISSION, null);

		orderAcceptReceiver = new OrderAcceptBroadcastReceiver();
		IntentFilter filter3 = new IntentFilter(ORDER_ACCEPT);
		registerReceiver(orderAcceptReceiver, filter3, PUSH_PERMISSION, null);

		orderArriveReceiver = new OrderArriveBroadcastReceiver();
		IntentFilter filter4 = new IntentFilter(ORDER_ARRIVE);
		registerReceiver(orderArriveReceiver, filter4, PUSH_PERMISSION, null);

		orderConfirmBroadcastReceiver = new OrderConfirmBroadcastReceiver();
		IntentFilter filter5 = new IntentFilter(ORDER_CONFIRM);
		registerReceiver(orderConfirmBroadcastReceiver, filter5, PUSH_PERMISSION, null);

		orderCancelBroadcastReceiver = new OrderCancelBroadcastReceiver();
		IntentFilter filter6 = new IntentFilter(ORDER_CANCEL);
		registerReceiver(orderCancelBroadcastReceiver, filter6, PUSH_PERMISSION, null);

		orderPayCompleteReceiver = new OrderPayCompleteReceiver();
		IntentFilter filter7 = new IntentFilter(ORDER_FINISHED);
		registerReceiver(orderPayCompleteReceiver, filter7, PUSH_PERMISSION, null);

	}


	/**
	 * Shows the title and message extras. On confirm "isAgreed" is checked before "login": not
	 * agreed opens AgreementActivity, agreed but logged out opens LoginActivity, and agreed and
	 * logged in opens MessageNotifiActionActivity with message=true. Both flags default to false,
	 * so with no stored values the user lands on AgreementActivity.
	 */
	class NewNoticeBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							SharedPreferences sp = getMyPreferences();
							boolean isLogin = sp.getBoolean("login", false);
							boolean isAgreed = sp.getBoolean("isAgreed", false);
							if (isAgreed) {
								if (isLogin) {
									Intent intent = new Intent();
									intent.setClass(BaseActivity.this, MessageNotifiActionActivity.class);
									intent.putExtra("message", true);
									startActivity(intent);
								} else {
									Intent intent = new Intent();
									intent.setClass(BaseActivity.this, LoginActivity.class);
									startActivity(intent);
								}
							}else {
								Intent intent = new Intent(BaseActivity.this, AgreementActivity.class);
								startActivity(intent);
							}
						}
					}).show();
		}
	}

	/**
	 * Same routing as the notice receiver; the only difference is that MessageNotifiActionActivity
	 * receives message=false.
	 */
	class NewActivityBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							SharedPreferences sp = getMyPreferences();
							boolean isLogin = sp.getBoolean("login", false);
							boolean isAgreed = sp.getBoolean("isAgreed", false);
							if (isAgreed) {
								if (isLogin) {
									Intent intent = new Intent();
									intent.setClass(BaseActivity.this, MessageNotifiActionActivity.class);
									intent.putExtra("message", false);
									startActivity(intent);
								} else {
									Intent intent = new Intent();
									intent.setClass(BaseActivity.this, LoginActivity.class);
									startActivity(intent);
								}
							}else {
								Intent intent = new Intent(BaseActivity.this, AgreementActivity.class);
								startActivity(intent);
							}
						}
					}).show();
		}
	}

	class OrderAcceptBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			// Closes any earlier order dialog so the newer status replaces it.
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			// Absent extras fall back to 0, so an intent without them yields orderId 0 and
			// orderType 0.
			final Long orderID = intent.getLongExtra("orderId", 0);
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			final int type = intent.getIntExtra("orderType", 0);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The front activity's name is compared with the fully qualified name
							// of OrderDetailRunning. If another screen is in front, the detail
							// screen is opened on top of it; if the detail screen is already in
							// front, the current activity is finished first and a new
							// OrderDetailRunning is started with the same two extras.
							if (!Utils.getCurrentActivityName(context).equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.OrderDetailRunning")) {
								Intent intent = new Intent();
								intent.setClass(BaseActivity.this, OrderDetailRunning.class);
								intent.putExtra("orderId", orderID);
								intent.putExtra("orderType", type);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(BaseActivity.this, OrderDetailRunning.class);
								intent.putExtra("orderId", orderID);
								intent.putExtra("orderType", type);
								finish();
								startActivity(intent);
							}
						}
					});
			// Kept so the next order broadcast can dismiss this dialog.
			alertDialog = builder.show();
		}
	}

	/**
	 * Works exactly like the accept receiver, including the finish-then-restart when
	 * OrderDetailRunning is in front; only the broadcast action differs.
	 */
	class OrderArriveBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			final Long orderId = intent.getLongExtra("orderId", 0);
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			final int type = intent.getIntExtra("orderType", 0);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (!Utils.getCurrentActivityName(context).equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.OrderDetailRunning")) {
								Intent intent = new Intent();
								intent.setClass(BaseActivity.this, OrderDetailRunning.class);
								intent.putExtra("orderId", orderId);
								intent.putExtra("orderType", type);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(BaseActivity.this, OrderDetailRunning.class);
								intent.putExtra("orderId", orderId);
								intent.putExtra("orderType", type);
								finish();
								startActivity(intent);
							}
						}
					});
			alertDialog = builder.show();
		}
	}

	class OrderConfirmBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			final long orderId = intent.getLongExtra("orderId", 0);
			final int orderType = intent.getIntExtra("orderType", 0);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			// Not cancelable, so back presses and outside taps do not close it and the user must
			// pick one of the two buttons.
			builder.setCancelable(false);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Example: with OrderDetailRunning in front, confirm starts PostPaid
							// and then finishes the current activity; with PostPaid already in
							// front nothing new is started.
							String currentName = Utils.getCurrentActivityName(context);
							if (!currentName.equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.PostPaid")) {
								Intent intent = new Intent(context,
										PostPaid.class);
								intent.putExtra("orderId", orderId);
								intent.putExtra("orderType", orderType);
								startActivity(intent);
							}
							if (currentName.equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.OrderDetailRunning")) {
								finish();
							}
						}
					});
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
											int i) {
							dialogInterface.dismiss(); // 解散
							// Even on cancel, the current activity is finished when
							// OrderDetailRunning is in front.
							if (Utils.getCurrentActivityName(context).equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.OrderDetailRunning")) {
								finish();
							}
						}
					});
			alertDialog = builder.show();

		}
	}

	/**
	 * Does not touch alertDialog, so its dialog can appear over an open order dialog and is not
	 * dismissed by later order broadcasts.
	 */
	class OrderCancelBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			final String serviceType = intent.getStringExtra("serviceType");

			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							String currentName = Utils.getCurrentActivityName(context);
							// A MyOrderActivity refreshes its own list in place instead of
							// stacking another copy; any other screen starts MyOrderActivity with
							// the serviceType extra, which is null if the broadcast lacked it.
							if (BaseActivity.this instanceof MyOrderActivity) {
								((MyOrderActivity) BaseActivity.this).onRefresh();
							} else {
								Intent cancel = new Intent(context, MyOrderActivity.class);
								cancel.putExtra("serviceType", serviceType);
								startActivity(cancel);
							}
							// currentName was read before startActivity, so this tests the screen
							// that was in front when confirm was pressed.
							if (currentName.equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.OrderDetailRunning")) {
								finish();
							}
						}
					});
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
											int i) {
							dialogInterface.dismiss(); // 解散
						}
					});
			builder.show();
		}
	}

	class OrderPayCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			final Long orderId = intent.getLongExtra("orderId", 0);
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			final int type = intent.getIntExtra("orderType", 0);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(getResources().getString(R.string.ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							String currentName = Utils.getCurrentActivityName(context);
							// No new review screen is opened while OrderDetailReview or PostPaid
							// is in front, so neither gets another screen pushed over it.
							if (!currentName.equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.OrderDetailReview") && !currentName.equals("com.taltanix.daijia.consumer.yunzhouchuxingclient.view.PostPaid")) {
								Intent intent = new Intent();
								intent.setClass(BaseActivity.this, OrderDetailReview.class);
								intent.putExtra("orderId", orderId);
								intent.putExtra("orderType", type);
								startActivity(intent);
							}
						}
					});
			alertDialog = builder.show();
		}
	}

	/**
	 * Chooses the lookup endpoint by order type; 0, 1, 2 and 3 each map to a different service
	 * path, and any other value makes no request.
	 */
	private void findOnOrder(long orderId, int type) {
		if (type == 0) {
			String findOneUrl = "http://api.example/api/daijia/findOne?";
			findOne(findOneUrl, orderId, type);
		} else if (type == 1) {
			String findOneUrl = "http://api.example/api/zhuanche/findOne?";
			findOne(findOneUrl, orderId, type);
		} else if (type == 2) {
			String findOneUrl = "http://api.example/api/freight/findByOrderId?";
			findOne(findOneUrl, orderId, type);
		} else if (type == 3) {
			String findOneUrl = "http://api.example/api/errand/v2/orders/findOne?";
			findOne(findOneUrl, orderId, type);
		}
	}

	/**
	 * Shows the loading indicator, then asks Api.findOne for one order; on success Gson parses the
	 * JSON into a ShenBuOrder stored in mOder.
	 */
	private void findOne(String urlHost, long orderId, final int type) {
		showLoading(this);
		Api.getInstance().findOne(urlHost, orderId, new Api.ApiCallbackJson1() {
			@Override
			public void doSuccess(JsonElement data) {
				Gson gson = new Gson();
				mOder = gson.fromJson(data, ShenBuOrder.class);
			    // Overwrites any parsed type with the caller's value, which matches the endpoint
			    // chosen in findOnOrder.
			    mOder.setType(type);
			}

			@Override
			public void doError(String err) {
				Message msg = new Message();
				msg.what = 15;
				msg.obj = err;
			}

			@Override
			public void connErr() {
				Message msg = new Message();
				msg.what = 15;
				msg.obj = getResources().getString(R.string.conn_error);
			}
		});
	}

	/**
	 * Each call opens the same private "em" file, which holds the "login" and "isAgreed" flags
	 * read by the notice receivers.
	 */
	public SharedPreferences getMyPreferences(){
		return getSharedPreferences("em", MODE_PRIVATE);
	}
	/**
	 * Returns a new editor on each call; the caller must commit or apply it, hence the suppressed
	 * lint check.
	 */
	@SuppressLint("CommitPrefEdits")
	public SharedPreferences.Editor getPreferencesEditor(){
		return getMyPreferences().edit();
	}

	/**
	 * Single loading indicator, created on first use and reused afterwards.
	 */
	ProgressHUD dialog;
	@Override
	public void showLoading(Context context) {
		// Nothing is shown once the activity is finishing. Later calls reshow the existing HUD
		// only when it is hidden, so repeated calls never stack indicators.
		if(!isFinishing()){
			if (dialog == null) {
				// The context argument only matters on this first creation; later calls reuse the
				// HUD built with it.
				dialog = ProgressHUD.show(context, getResources().getString(R.string.please_wait), false, true, null);
			} else {
				if (dialog.isShowing()) {
				} else {
					dialog.show();
				}
			}
		}
	}

	@Override
	public void hideLoading(Context context) {
		// Only a HUD that exists and is showing is dismissed, so calling this before showLoading
		// does nothing.
		if(dialog != null && dialog.isShowing() && !isFinishing()){
			dialog.dismiss();
		}
	}

	@Override
	public void showMessage(Context context, String msg) {
		ToastUtil.showMessage(context, msg);
	}

	@Override
	public void finishActivity() {
		this.finish();
	}

	@Override
	public void onMessageClick(Parcelable token) {
		// Clears and hides the last snack bar from snackBarShow; a click before one was shown does
		// nothing.
		if(snackBar != null){
			snackBar.clear();
			snackBar.hide();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes the seven instances created in onStart. These calls must stay paired with those
		// registrations, because unregisterReceiver throws IllegalArgumentException for a receiver
		// that is not registered.
		unregisterReceiver(newNoticeReceiver);
		unregisterReceiver(newActivityReceiver);
		unregisterReceiver(orderAcceptReceiver);
		unregisterReceiver(orderArriveReceiver);
		unregisterReceiver(orderConfirmBroadcastReceiver);
		unregisterReceiver(orderCancelBroadcastReceiver);
		unregisterReceiver(orderPayCompleteReceiver);
	}

	@Override
	protected void onDestroy() {
	    // Leaves the shared activity list before the framework tears the activity down.
	    AppManager.getAppManager().removeActivity(BaseActivity.this);
		super.onDestroy();
	}
	
	/**
	 * Closes this screen; the single View parameter gives it the signature that a layout's onClick
	 * attribute needs.
	 */
	public void backAction(View view) {
		finish();
	}
	//base请求权限
	@TargetApi(Build.VERSION_CODES.M)
	protected void myCheckPermission(final String[] permissions, String shouldShowStr, String refuseStr, final int requestCode, View rootView, PermissionCallback callback) {
		// canNext stays true only when every permission is granted; for example, one granted and
		// one denied gives false and the request path runs. An empty array keeps canNext true and
		// calls perAccept at once.
		int[] permissionInt = new int[permissions.length];
		boolean canNext = true;
		for (int i = 0; i < permissions.length; i++) {
			permissionInt[i] = ContextCompat.checkSelfPermission(this, permissions[i]);
			canNext &= permissionInt[i] == PackageManager.PERMISSION_GRANTED;
		}
		//第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
		if (canNext) {
			callback.perAccept();
		} else {
			//第一次请求中弹出权限窗口之前为true，然后为false
			boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
			Log.e("shouldShow", "" + shouldShow);
			// Only the first permission's rationale flag picks the branch. When true, a long snack
			// bar explains the need and requests the whole array again when its action is tapped.
			if (shouldShow) {
				Snackbar.make(rootView, shouldShowStr, Snackbar.LENGTH_LONG).setAction(R.string.ensure, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
					}
				}).show();
			} else {
				// These flags live in App.me()'s preferences, not in the "em" file. The key ends
				// with the request code, so request code 3 reads notFirstLocPer3 and each
				// permission group tracks its own first request.
				SharedPreferences preferences = App.me().getSharedPreferences();
				SharedPreferences.Editor editor = preferences.edit();
				//只会获取已经定义的key的值，存在且未false,不存在默认也为false
				boolean notFirstShow = preferences.getBoolean("notFirstLocPer" + requestCode, false);
				// Denied, no rationale shown, and already asked once is handled as a lasting
				// refusal: the snack bar's action opens the app's system settings page instead of
				// asking again.
				if (notFirstShow) {
					Snackbar.make(rootView, refuseStr, Snackbar.LENGTH_LONG).setAction(R.string.ensure, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//打开权限设置界面
							PackageManager packageManager = getPackageManager();
							String packageName = "";
							try {
								PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
								packageName = packageInfo.packageName;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							// The package URI makes the details-settings action open this app's
							// own page, where the user can grant the permission by hand.
							Uri packageURI = Uri.parse("package:" + packageName);
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
							startActivity(intent);
						}
					}).show();
				} else {
					// First request for this code: the system dialog is shown and the flag is
					// saved, so a later denial without rationale takes the settings branch. The
					// outcome arrives in onRequestPermissionsResult, not through the callback.
					requestPermissions(permissions, requestCode);
					//已经请求过一次，保存标志
					editor.putBoolean("notFirstLocPer" + requestCode, true);
					//properties有修改后一定要提交
					editor.apply();
				}
			}
		}
	}

	//权限已获取时的回调
	public interface PermissionCallback {
		/**
		 * Invoked only from myCheckPermission's check, when every listed permission is already
		 * granted at the time of the call.
		 */
		void perAccept();
	}
}
