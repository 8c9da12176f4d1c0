/*
 * Submits a rating for a rental order together with the paid amount, on the IO scheduler, with
 * results on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.RentEstimateContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentEstimateModelImp implements RentEstimateContract.RentEstimateModel {

    @Override
    public Observable<Object> rate(long orderId, double payed, String rate) {

        // payed and rate are forwarded unchecked, and the Object result only signals success or
        // error.
        return Api.getInstance().zuCheService.rateRentOrder(orderId, payed, rate, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
