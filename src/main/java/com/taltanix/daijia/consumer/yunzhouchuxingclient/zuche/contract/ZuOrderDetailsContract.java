/*
 * Declares the order-details model: the store record for an order, and cancelling an order.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentStore;

import rx.Observable;

public interface ZuOrderDetailsContract {
    interface OrderDetailsModel {
        Observable<RentStore> queryPhone(long orderId);

        Observable<Object> cancelRentOrder(long oderId);
    }
}
