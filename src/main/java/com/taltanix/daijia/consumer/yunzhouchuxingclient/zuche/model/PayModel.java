/*
 * Groups the payment requests for a rental order: a wxPay request whose reply becomes a
 * JSONObject, an alipay request returned as APay, a plain prepay, and a reload of the order by id.
 * The three payment calls go through payService and the reload goes through zuCheService. All four
 * subscribe on the IO scheduler, apply sTransformer and emit on the Android main thread.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.PayContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.APay;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayModel implements PayContract.PayModel {

    @Override
    public Observable<JSONObject> wxPay(long orderId, double payed) {

        return Api.getInstance().payService.wxPay(orderId, payed)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .map(new Func1<JsonElement, JSONObject>() {
                    @Override
                    public JSONObject call(JsonElement jsonElement) {

                        JSONObject result = null;

                        try {
                            result = new JSONObject(jsonElement.toString());

                        } catch (JSONException e) {
                            // On a parse failure the stack trace is printed and null is emitted as
                            // the item instead of an error, so subscribers must check for null.
                            e.printStackTrace();
                        }
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<APay> alipay(long orderId, double payed) {

        return Api.getInstance().payService.alipayPay(orderId, payed)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> payment(long rentOderId, double payed) {

        return Api.getInstance().payService.prePay(rentOderId, payed).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RentOrder> queryRentOrderById(long rentOderId) {

        return Api.getInstance().zuCheService.queryRentOrderById("YOUR_APP_KEY", rentOderId).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
