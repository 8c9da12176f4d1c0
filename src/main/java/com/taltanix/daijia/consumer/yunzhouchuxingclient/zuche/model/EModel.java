/*
 * Offers three rental requests: the nearest store by position and city, the system settings, and
 * order creation. Each returns an observable that subscribes on the IO scheduler, applies
 * sTransformer and emits on the Android main thread. Unlike the other models here, it implements
 * no contract interface and holds no state.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentConfig;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentParameter;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EModel {
    /**
     * 获取离用户最近的门店信息
     */
    public Observable<RentStore> queryRentShop(double lat, double lng, String cityName) {
        // Coordinates go first and the city name third here, which is the reverse of
        // StoreModel.queryStore, where the city comes first.
        return Api.getInstance().zuCheService.queryNearShop(lat, lng, cityName, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取系统的设置的一些参数
     */
    public Observable<RentConfig> getRentSetting() {
        // Takes no input besides the key string, so every call asks for the same settings.
        return Api.getInstance().zuCheService.getRentConfig("YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建订单
     */
    public Observable<Object> createRentOrder(RentParameter parameter) {

        // Every RentParameter field is read eagerly while the call is built, so a null parameter
        // throws NullPointerException at once rather than reaching onError. The positional order
        // must match the service method exactly, because neighbouring fees and coordinates share
        // types and a swap would still compile.
        return Api.getInstance().zuCheService.createRentOrder(parameter.takeCarWay, parameter.backCarWay,
                parameter.rentTime, parameter.shopId,
                parameter.shopName, parameter.category, parameter.bookTime, parameter.passengerId, parameter.passengerName, parameter.passengerPhone,
                parameter.passengerPhoneUse, parameter.companyId, parameter.companyName, parameter.gasFee, parameter.noDeductible,
                parameter.driverFee, parameter.safetySeatFee, parameter.insurance, parameter.remoteBackFee, parameter.gpsFee,
                parameter.peccancyFee, parameter.memo, parameter.rentFee, parameter.totalFee, parameter.startLng, parameter.startLat,
                parameter.endLng, parameter.endLat, parameter.startAddress, parameter.endAddress, parameter.vehicle,
                parameter.takeCarFee, parameter.backCarFee, parameter.takeCarDis, parameter.backCarDis, parameter.counterFee,
                parameter.payType, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
