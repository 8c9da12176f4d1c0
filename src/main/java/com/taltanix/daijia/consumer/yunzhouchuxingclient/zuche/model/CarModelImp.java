/*
 * Wraps two rental-service calls as observables: a filtered, paged car search and a real-name
 * lookup by phone. Both use the same pipeline. The request is subscribed on the RxJava IO
 * scheduler and passed through the shared sTransformer. Its results are delivered on the Android
 * main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.CarContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RealNameResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentCar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆的model
 */
public class CarModelImp implements CarContract.CarModel {

    @Override
    public Observable<Page<RentCar>> queryRentCar(Long typeId, Long brandId, Long displacementId, Long transmissionId,
                                                  Long price, Long seat, int page, int rows,
                                                  Long shopId, Double lat, Double lng) {

        // All eleven arguments go through unchanged and in declared order, followed by the key
        // string. Boxed filters may be null, and page and rows are not checked here.
        return Api.getInstance().zuCheService.queryRentCar(typeId, brandId, displacementId, transmissionId, price, seat,
                page, rows, shopId, lat, lng, "YOUR_APP_KEY").subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RealNameResult> queryRealName(String customerPhone) {
        return Api.getInstance().zuCheService.queryRealName(customerPhone, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
