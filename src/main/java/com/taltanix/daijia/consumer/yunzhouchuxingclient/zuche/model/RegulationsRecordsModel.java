/*
 * Loads the list of violation records for one passenger id. It subscribes on the IO scheduler and
 * delivers on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.RegulationsRecordsContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentRecord;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 违章记录
 */
public class RegulationsRecordsModel implements RegulationsRecordsContract.RegulationRecordsModel {

    @Override
    public Observable<List<RentRecord>> queryRentRecords(long passengerId) {

        // Here the key comes before the id. The list result goes through sTransformer2, the same
        // transformer used by the list-returning calls in RuleModel and ScreenModelImp.
        return Api.getInstance().zuCheService.queryRegulationsRecords("YOUR_APP_KEY", passengerId).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
