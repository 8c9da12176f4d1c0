/*
 * Builds a one-column list in code and fills it from the order model. onRefresh reads phone and
 * passengerId from the preferences, shows the loading dialog, asks for page 1 of PAGE_SIZE orders,
 * and replaces the list lines when the page arrives. Completion or an error hides the dialog, and
 * an error also shows its message.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model.OrderMangeModel;

import rx.Subscriber;

/** The signed-in passenger's rent orders, one line an order with its status. */
public class MyOrderActivity extends BaseActivity {
	private static final int PAGE_SIZE = 20;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		setContentView(list);
		onRefresh();
	}

	/** Loads the first page of the orders again and shows it in place of the list. */
	public void onRefresh() {
		SharedPreferences sp = getMyPreferences();
		showLoading(this);
		// A missing phone or passengerId is sent as "" or 0 rather than left out.
		new OrderMangeModel().getOrders(sp.getString("phone", ""), sp.getLong("passengerId", 0), 1, PAGE_SIZE)
				.subscribe(new Subscriber<Page<RentOrder>>() {
					@Override
					public void onCompleted() {
						hideLoading(MyOrderActivity.this);
					}

					@Override
					public void onError(Throwable e) {
						hideLoading(MyOrderActivity.this);
						showMessage(MyOrderActivity.this, e.getMessage());
					}

					@Override
					public void onNext(Page<RentOrder> page) {
						// The list is cleared only when a page arrives, so after an error the old
						// lines stay. Each order becomes "id  status", e.g. 12 and UNPAID give "12
						// UNPAID". The adapter is touched here, so the observable must deliver on
						// the main thread.
						adapter.clear();
						for (RentOrder order : page.records) {
							adapter.add(order.id + "  " + order.status);
						}
					}
				});
	}
}
