/*
 * Backs an order-details screen with two calls keyed by order id: a lookup that returns a
 * RentStore and a cancellation. Each is subscribed on the IO scheduler, passed through
 * sTransformer and observed on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.ZuOrderDetailsContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */
public class OrderDetailsModel implements ZuOrderDetailsContract.OrderDetailsModel {

    @Override
    public Observable<RentStore> queryPhone(long orderId) {

        return Api.getInstance().zuCheService.queryPhone(orderId, "YOUR_APP_KEY").subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 取消租车订单
    @Override
    public Observable<Object> cancelRentOrder(long oderId) {
        // The cancel result is typed Object, so callers can only react to success or error, not to
        // a returned value.
        return Api.getInstance().zuCheService.cancelRentOrder(oderId, "YOUR_APP_KEY").subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
