/*
 * Declares the model that posts an order's rating with the amount paid.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import rx.Observable;

public interface RentEstimateContract {
    interface RentEstimateModel {
        Observable<Object> rate(long orderId, double payed, String rate);
    }
}
