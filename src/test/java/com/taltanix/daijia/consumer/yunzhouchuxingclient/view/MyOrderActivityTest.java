/*
 * Robolectric tests of MyOrderActivity against TestServer, which is started before each test. One
 * test seeds two orders and a logged-in passenger, then waits for the list to load. It then
 * cancels an order on the server and checks that the cancel broadcast and its dialog refresh that
 * row in place. The other test checks that a refused request shows the server's message. Both
 * tests read the list through the adapter of the activity's content view.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.app.App;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model.OrderDetailsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.createOrder;
import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.idleUntil;
import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

	@Before
	public void startServer() throws Exception {
		TestServer.start();
	}

	private static ListAdapter orders(MyOrderActivity screen) {
		// Assumes the layout's root is a ListView placed directly in the content frame; any other
		// first child makes these casts throw.
		return ((ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
	}

	@Test
	public void listsThePassengersOrdersAndRefreshesOnCancelPush() {
		long id = createOrder(61, "13900000061");
		createOrder(61, "13900000061");
		// commit writes synchronously, so login, phone and passenger id are stored before the
		// activity is built and its first load can see them.
		App.me().getSharedPreferences().edit().putBoolean("login", true).putString("phone", "13900000061")
				.putLong("passengerId", 61).commit();
		MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListAdapter orders = orders(screen);
		idleUntil(() -> orders.getCount() == 2);
		// Once both rows are in, the latest dialog must no longer be showing. Rows read as the id,
		// two spaces and the status, with the first created order first.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(id + "  UNPAID", orders.getItem(0));
		// The order is cancelled on the server before the push, so the reload it triggers has a
		// new status to show.
		result(new OrderDetailsModel().cancelRentOrder(id));
		screen.sendBroadcast(new Intent(BaseActivity.ORDER_CANCEL).putExtra("serviceType", "zuche"));
		// Idling the main looper delivers the broadcast, after which an AlertDialog is the latest
		// dialog; pressing its positive button leads to the reload awaited below.
		shadowOf(getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> orders.getItem(0).equals(id + "  CANCELLED"));
		// The row changed in place: there are still two rows, and no other screen was opened.
		assertEquals(2, orders.getCount());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void refusedAnswerShowsItsMessage() {
		MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// With nothing stored in preferences here, the refusal text must reach a toast and the
		// list stays empty.
		idleUntil(() -> "phone is required".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, orders(screen).getCount());
	}
}
