/*
 * Robolectric tests of the screen behaviour that BaseActivity provides, driven through its empty
 * subclasses. They cover joining AppManager's stack, registering push receivers only while
 * started, and turning each push broadcast into a dialog whose button opens a screen. They also
 * cover snack bars, the loading dialog, toasts, the "em" preferences, runtime permissions and
 * crash handling. Helpers send a push, press a dialog button and read the next started activity.
 * They idle the main looper after each step because broadcasts and clicks are delivered through
 * it.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.R;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.adapter.AppManager;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.app.App;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.utils.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	/**
	 * The permission that check and the three permission tests use.
	 */
	private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

	private static <T extends BaseActivity> T open(Class<T> screen) {
		// setup() runs create, start, postCreate, resume and visible, so the screen is registered
		// for pushes before the test sends any.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Sends the push, presses the dialog's button and answers the screen that was started, if any. */
	private static Intent push(BaseActivity screen, Intent push, int button) {
		screen.sendBroadcast(push.putExtra("title", "通知").putExtra("message", "内容"));
		// Lets the receiver run and the dialog appear before the dialog is fetched.
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("内容", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(button).performClick();
		// Delivers the click's effects; getNextStartedActivity then takes the next unread started
		// intent, or null when the button started none.
		shadowOf(getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Intent orderPush(BaseActivity screen, String action, int button) {
		// Order pushes carry orderId 7 and orderType 1, which assertOrder expects on the opened
		// screen.
		return push(screen, new Intent(action).putExtra("orderId", 7L).putExtra("orderType", 1), button);
	}

	private static void assertOrder(Class<?> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(7L, started.getLongExtra("orderId", 0));
		assertEquals(1, started.getIntExtra("orderType", 0));
	}

	private static void signIn(boolean agreed, boolean login) {
		// commit writes at once, so the next push already sees the flags.
		App.me().getSharedPreferences().edit().putBoolean("isAgreed", agreed).putBoolean("login", login).commit();
	}

	@Test
	public void lifecycleJoinsTheStackAndRegistersTheSevenPushReceivers() {
		// create() alone must already put the screen on top of the stack and install a
		// CrashHandler; receivers appear only on start.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
		assertSame(controller.get(), AppManager.getAppManager().currentActivity());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		controller.start();
		assertEquals(7, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		// stop must unregister every receiver that start added.
		controller.stop();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		controller.destroy();
		// After destroy the screen must no longer be on top of the stack.
		assertNotSame(controller.get(), AppManager.getAppManager().currentActivity());
	}

	@Test
	public void pushFromAnotherAppIsIgnored() throws Exception {
		open(PostPaid.class);
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
		// The broadcast is sent through another package's context, so its sender differs, and no
		// dialog may follow.
		RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0)
				.sendBroadcast(new Intent(BaseActivity.NEW_NOTICE_ARRIVED).putExtra("title", "通知").putExtra("message", "内容"));
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noticePushOpensAgreementLoginOrMessages() {
		PostPaid screen = open(PostPaid.class);
		Intent notice = new Intent(BaseActivity.NEW_NOTICE_ARRIVED);
		// With neither flag stored, the notice opens AgreementActivity. Agreed but signed out
		// gives LoginActivity, and both flags give the message list with message true.
		assertEquals(AgreementActivity.class.getName(), push(screen, notice, DialogInterface.BUTTON_POSITIVE).getComponent().getClassName());
		signIn(true, false);
		assertEquals(LoginActivity.class.getName(), push(screen, notice, DialogInterface.BUTTON_POSITIVE).getComponent().getClassName());
		signIn(true, true);
		Intent messages = push(screen, notice, DialogInterface.BUTTON_POSITIVE);
		assertEquals(MessageNotifiActionActivity.class.getName(), messages.getComponent().getClassName());
		assertTrue(messages.getBooleanExtra("message", false));
	}

	@Test
	public void activityPushOpensMessagesOfActivities() {
		signIn(true, true);
		Intent messages = push(open(PostPaid.class), new Intent(BaseActivity.NEW_ACTIVITY_ARRIVED), DialogInterface.BUTTON_POSITIVE);
		assertEquals(MessageNotifiActionActivity.class.getName(), messages.getComponent().getClassName());
		// An activity push opens the same list, but with message false.
		assertFalse(messages.getBooleanExtra("message", true));
	}

	@Test
	public void acceptAndArrivePushesOpenTheRunningOrder() {
		PostPaid paid = open(PostPaid.class);
		assertOrder(OrderDetailRunning.class, orderPush(paid, BaseActivity.ORDER_ACCEPT, DialogInterface.BUTTON_POSITIVE));
		// An accept push from another screen keeps that screen open. An arrive push while the
		// running order is open finishes it, so the new screen replaces it.
		assertFalse(paid.isFinishing());
		OrderDetailRunning running = open(OrderDetailRunning.class);
		assertOrder(OrderDetailRunning.class, orderPush(running, BaseActivity.ORDER_ARRIVE, DialogInterface.BUTTON_POSITIVE));
		assertTrue(running.isFinishing());
	}

	@Test
	public void confirmPushOpensPostPaidAndClosesTheRunningOrder() {
		OrderDetailRunning running = open(OrderDetailRunning.class);
		assertOrder(PostPaid.class, orderPush(running, BaseActivity.ORDER_CONFIRM, DialogInterface.BUTTON_POSITIVE));
		// The confirm dialog cannot be dismissed by back or a touch outside it.
		assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
		assertTrue(running.isFinishing());
		// Confirm while PostPaid is open starts nothing. The negative button starts nothing
		// either, but it still finishes the running order.
		assertNull(orderPush(open(PostPaid.class), BaseActivity.ORDER_CONFIRM, DialogInterface.BUTTON_POSITIVE));
		running = open(OrderDetailRunning.class);
		assertNull(orderPush(running, BaseActivity.ORDER_CONFIRM, DialogInterface.BUTTON_NEGATIVE));
		assertTrue(running.isFinishing());
	}

	@Test
	public void cancelPushOpensTheOrderList() {
		Intent cancel = new Intent(BaseActivity.ORDER_CANCEL).putExtra("serviceType", "zuche");
		Intent orders = push(open(LoginActivity.class), cancel, DialogInterface.BUTTON_POSITIVE);
		assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
		// The serviceType extra is carried over to the order list.
		assertEquals("zuche", orders.getStringExtra("serviceType"));
	}

	@Test
	public void paidPushOpensTheReviewUnlessPaying() {
		assertOrder(OrderDetailReview.class, orderPush(open(LoginActivity.class), BaseActivity.ORDER_FINISHED, DialogInterface.BUTTON_POSITIVE));
		// A finished push opens the review, except while PostPaid is open, where it starts
		// nothing.
		assertNull(orderPush(open(PostPaid.class), BaseActivity.ORDER_FINISHED, DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void snackBarShowsTheMessageUntilClicked() {
		LoginActivity screen = open(LoginActivity.class);
		screen.snackBarShow("已复制");
		shadowOf(getMainLooper()).idle();
		TextView text = (TextView) screen.findViewById(android.support.design.R.id.snackbar_text);
		assertEquals("已复制", text.getText().toString());
		// The design library nests the message two levels inside the bar view, whose background
		// must be sb__snack_bkgnd.
		View bar = (View) text.getParent().getParent();
		assertEquals(screen.getResources().getColor(R.color.sb__snack_bkgnd), ((ColorDrawable) bar.getBackground()).getColor());
		bar.performClick();
		// A second of looper time lets the dismiss animation finish, after which the bar is
		// detached and its text blanked.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", text.getText().toString());
		assertNull(bar.getParent());
	}

	@Test
	public void loadingShowsOneDialogUntilHidden() {
		LoginActivity screen = open(LoginActivity.class);
		screen.showLoading(screen);
		// A second call while the dialog is showing must not open another one.
		screen.showLoading(screen);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		screen.hideLoading(screen);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void messagesFinishingAndPreferences() {
		LoginActivity screen = open(LoginActivity.class);
		screen.showMessage(screen, "已提交");
		assertEquals("已提交", ShadowToast.getTextOfLatestToast());
		// The editor and getMyPreferences both use the app's "em" file; mode 0 is MODE_PRIVATE.
		screen.getPreferencesEditor().putString("phone", "13900000001").commit();
		assertEquals("13900000001", RuntimeEnvironment.getApplication().getSharedPreferences("em", 0).getString("phone", null));
		assertEquals("13900000001", screen.getMyPreferences().getString("phone", null));
		screen.finishActivity();
		assertTrue(screen.isFinishing());
		PostPaid other = open(PostPaid.class);
		// backAction accepts a null view and finishes the screen.
		other.backAction(null);
		assertTrue(other.isFinishing());
	}

	private static void check(BaseActivity screen, List<String> accepted) {
		// The arguments are the permissions, the rationale bar text, the settings bar text,
		// request code 3, the view to hang bars on, and the callback run once the permission is
		// granted.
		screen.myCheckPermission(new String[] {LOCATION}, "需要定位", "请在设置中打开定位", 3,
				screen.findViewById(android.R.id.content), () -> accepted.add(LOCATION));
		shadowOf(getMainLooper()).idle();
	}

	private static void assertBar(BaseActivity screen, String text) {
		assertEquals(text, ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
		screen.findViewById(android.support.design.R.id.snackbar_action).performClick();
	}

	@Test
	public void permissionGrantedGoesOn() {
		// The permission is already granted, so the callback runs once and nothing is requested.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		List<String> accepted = new ArrayList<>();
		check(open(LoginActivity.class), accepted);
		assertEquals(List.of(LOCATION), accepted);
	}

	@Test
	public void permissionAskedOnceThenOfferedInSettings() {
		LoginActivity screen = open(LoginActivity.class);
		check(screen, new ArrayList<>());
		// A first denial without a rationale asks the system directly and stores a flag whose key
		// ends with request code 3.
		assertArrayEquals(new String[] {LOCATION}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
		assertTrue(App.me().getSharedPreferences().getBoolean("notFirstLocPer3", false));
		// With the flag stored, the second check shows the settings bar instead; its action opens
		// this app's details page in settings.
		check(screen, new ArrayList<>());
		assertBar(screen, "请在设置中打开定位");
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + screen.getPackageName(), settings.getDataString());
	}

	@Test
	public void permissionRationaleBarRequestsIt() {
		// When a rationale is due, nothing is requested until the rationale bar's action is
		// pressed, which then requests with code 3.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
		LoginActivity screen = open(LoginActivity.class);
		check(screen, new ArrayList<>());
		assertNull(shadowOf(screen).getLastRequestedPermission());
		assertBar(screen, "需要定位");
		assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
	}

	@Test
	public void crashIsLoggedThenHandedOnOnce() {
		List<Throwable> handedOn = new ArrayList<>();
		// Chain example: this lambda L is the default handler. The first screen's CrashHandler C1
		// keeps L as its predecessor, and the second, C2, takes C1's predecessor L rather than C1.
		// So one crash is logged once by C2 and reaches L once.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		open(LoginActivity.class);
		open(PostPaid.class);
		RuntimeException crash = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(List.of(crash), handedOn);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(RuntimeEnvironment.getApplication().getPackageName());
		// There must be one log entry under the package-name tag, and it must carry the crash
		// itself.
		assertEquals(1, logs.size());
		assertSame(crash, logs.get(0).throwable);
	}
}
