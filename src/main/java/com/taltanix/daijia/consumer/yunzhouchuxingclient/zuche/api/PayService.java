/*
 * Declares the three payment POSTs. Each sends orderId and payed as form fields and answers the
 * HttpResult envelope, which callers unwrap with RxSchedulers.sTransformer.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.HttpResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.APay;
import com.google.gson.JsonElement;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface PayService {
    /**
     * payed goes out in Java's double text form: 100 becomes "100.0" and 12.5 becomes "12.5".
     */
    @FormUrlEncoded
    @POST("pay/wxPay")
    Observable<HttpResult<JsonElement>> wxPay(@Field("orderId") long orderId, @Field("payed") double payed);

    @FormUrlEncoded
    @POST("pay/alipayPay")
    Observable<HttpResult<APay>> alipayPay(@Field("orderId") long orderId, @Field("payed") double payed);

    @FormUrlEncoded
    @POST("pay/prePay")
    Observable<HttpResult<Object>> prePay(@Field("orderId") long orderId, @Field("payed") double payed);
}
