/*
 * Supplies the data for a filter screen in two steps: first all filter properties, then the
 * choices under one property picked by pid. Both return lists through sTransformer2, subscribe on
 * the IO scheduler and emit on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.ScreenContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentProperty;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentScreen;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 筛选model
 */
public class ScreenModelImp implements ScreenContract.ScreenModel {

    @Override
    public Observable<List<RentProperty>> queryAllProperty() {

        return Api.getInstance().zuCheService.queryAllProperty("YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<RentScreen>> queryRentScreen(long pid) {

        // pid is forwarded as given, after the key string. Nothing here checks that it came from
        // queryAllProperty, so a stale id still reaches the service.
        return Api.getInstance().zuCheService.queryRentScreen("YOUR_APP_KEY", pid)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
