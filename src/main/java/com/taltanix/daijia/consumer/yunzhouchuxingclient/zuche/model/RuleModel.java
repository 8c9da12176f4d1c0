/*
 * Fetches the list of notice Rule entries in one call, subscribing on the IO scheduler and
 * emitting on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.RuleContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.Rule;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 须知model
 */
public class RuleModel implements RuleContract.RuleModel {
    @Override
    public Observable<List<Rule>> queryRules() {

        // The constant 4 is always the first argument, so every call returns the same set. The
        // list result goes through sTransformer2.
        return Api.getInstance().zuCheService.selectCategoryByPid(4, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
