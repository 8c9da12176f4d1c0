/*
 * Declares the car-filter model: all filter properties, and the options of one property pid.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentProperty;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentScreen;

import java.util.List;

import rx.Observable;

public interface ScreenContract {
    interface ScreenModel {
        Observable<List<RentProperty>> queryAllProperty();

        Observable<List<RentScreen>> queryRentScreen(long pid);
    }
}
