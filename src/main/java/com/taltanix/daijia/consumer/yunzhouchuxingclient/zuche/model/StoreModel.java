/*
 * Fetches a page of rental stores for a city near a coordinate. It subscribes on the IO scheduler
 * and delivers on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.StoreContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取门店信息
 */
public class StoreModel implements StoreContract.SCModel {

    @Override
    public Observable<Page<RentStore>> queryStore(String city, double lat, double lng) {

        // No page number is passed, so each call gets whatever single page the service returns.
        // The city comes before latitude and longitude.
        return Api.getInstance().zuCheService.queryRentShops(city, lat, lng, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
