/*
 * Fetches one page of rental orders for a passenger, matched by phone and passenger id. It
 * subscribes on the IO scheduler and delivers on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.OrderManageContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderMangeModel implements OrderManageContract.OrderMangeModel {

    @Override
    public Observable<Page<RentOrder>> getOrders(String phone, long passengerId, int current, int PageSize) {

        // current and PageSize are forwarded as given, so the caller has to track which page comes
        // next. sTransformer runs before observeOn.
        return Api.getInstance().zuCheService.queryRentOrders(phone, passengerId, current, PageSize, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
