/*
 * Declares the order-list model; getOrders answers one unwrapped page of rent orders, page current
 * holding up to PageSize orders.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;

import rx.Observable;

public interface OrderManageContract {
    interface OrderMangeModel {
        Observable<Page<RentOrder>> getOrders(String phone, long passengerId, int current, int PageSize);
    }
}
