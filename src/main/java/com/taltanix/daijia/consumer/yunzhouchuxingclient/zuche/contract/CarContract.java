/*
 * Declares the car-list model. queryRentCar takes ZuCheService.queryRentCar's filters without key
 * and answers the unwrapped page, and queryRealName answers the unwrapped real-name record.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RealNameResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentCar;

import rx.Observable;

public interface CarContract {
    interface CarModel {
        Observable<Page<RentCar>> queryRentCar(Long typeId, Long brandId, Long displacementId, Long transmissionId, Long price, Long seat,
                                              int page, int rows, Long shopId, Double lat, Double lng);

        Observable<RealNameResult> queryRealName(String customerPhone);
    }
}
