/*
 * Declares the payment model. wxPay, alipay and payment take an order id and an amount,
 * queryRentOrderById reloads one order, and each answers the unwrapped value rather than an
 * envelope.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.APay;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;

import org.json.JSONObject;

import rx.Observable;

public interface PayContract {
    interface PayModel {
        Observable<JSONObject> wxPay(long orderId, double payed);

        Observable<APay> alipay(long orderId, double payed);

        Observable<Object> payment(long rentOderId, double payed);

        Observable<RentOrder> queryRentOrderById(long rentOderId);
    }
}
