/*
 * Declares the car-rental endpoints as Retrofit methods that return RxJava observables. Every
 * answer is the HttpResult envelope, which callers unwrap with RxSchedulers.sTransformer, or with
 * sTransformer2 for list answers. Every method takes key and sends it like its other parameters.
 * Primitive parameters are always sent, while boxed ones are sent only when non-null.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.HttpResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RealNameResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentCar;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentConfig;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentProperty;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentRecord;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentScreen;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentStore;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.Rule;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** The car-rental endpoints; a null filter is left out of the request. */
public interface ZuCheService {
    /**
     * Each Long and Double filter is optional, while page and rows are always sent. For example,
     * typeId 3, page 1, rows 10, with every other filter and key null, gives the query
     * typeId=3&page=1&rows=10, in parameter order.
     */
    @GET("rent/queryRentCar")
    Observable<HttpResult<Page<RentCar>>> queryRentCar(@Query("typeId") Long typeId, @Query("brandId") Long brandId,
            @Query("displacementId") Long displacementId, @Query("transmissionId") Long transmissionId,
            @Query("price") Long price, @Query("seat") Long seat, @Query("page") int page, @Query("rows") int rows,
            @Query("shopId") Long shopId, @Query("lat") Double lat, @Query("lng") Double lng, @Query("key") String key);

    /**
     * Looks up one customer's real-name record by phone; insertInforMation posts the same fields.
     */
    @GET("rent/queryRealName")
    Observable<HttpResult<RealNameResult>> queryRealName(@Query("customerPhone") String customerPhone, @Query("key") String key);

    /**
     * The coordinates are primitives, so both are sent even when they are 0.0. This answers one
     * store, while queryRentShops answers a page.
     */
    @GET("rent/queryNearShop")
    Observable<HttpResult<RentStore>> queryNearShop(@Query("lat") double lat, @Query("lng") double lng,
            @Query("cityName") String cityName, @Query("key") String key);

    /**
     * Answers the fee settings, RentConfig, sending only key.
     */
    @GET("rent/getRentConfig")
    Observable<HttpResult<RentConfig>> getRentConfig(@Query("key") String key);

    /**
     * Sends one form field for each RentParameter field, under the same name, plus key. Numbers
     * always go out and strings only when non-null. So an order with just passengerId,
     * passengerPhone and shopId set, as TestServer.createOrder builds it, still sends gasFee=0.0
     * and payType=0. data is typed Object, so Gson reads a JSON object as a Map whose numbers are
     * Doubles, and an id of 5 arrives as 5.0.
     */
    @FormUrlEncoded
    @POST("rent/createRentOrder")
    Observable<HttpResult<Object>> createRentOrder(@Field("takeCarWay") int takeCarWay, @Field("backCarWay") int backCarWay,
            @Field("rentTime") int rentTime, @Field("shopId") long shopId, @Field("shopName") String shopName,
            @Field("category") String category, @Field("bookTime") String bookTime, @Field("passengerId") long passengerId,
            @Field("passengerName") String passengerName, @Field("passengerPhone") String passengerPhone,
            @Field("passengerPhoneUse") String passengerPhoneUse, @Field("companyId") long companyId,
            @Field("companyName") String companyName, @Field("gasFee") double gasFee, @Field("noDeductible") double noDeductible,
            @Field("driverFee") double driverFee, @Field("safetySeatFee") double safetySeatFee, @Field("insurance") double insurance,
            @Field("remoteBackFee") double remoteBackFee, @Field("gpsFee") double gpsFee, @Field("peccancyFee") double peccancyFee,
            @Field("memo") String memo, @Field("rentFee") double rentFee, @Field("totalFee") double totalFee,
            @Field("startLng") double startLng, @Field("startLat") double startLat, @Field("endLng") double endLng,
            @Field("endLat") double endLat, @Field("startAddress") String startAddress, @Field("endAddress") String endAddress,
            @Field("vehicle") long vehicle, @Field("takeCarFee") double takeCarFee, @Field("backCarFee") double backCarFee,
            @Field("takeCarDis") double takeCarDis, @Field("backCarDis") double backCarDis, @Field("counterFee") double counterFee,
            @Field("payType") int payType, @Field("key") String key);

    /**
     * Answers the store record for orderId.
     */
    @GET("rent/queryPhone")
    Observable<HttpResult<RentStore>> queryPhone(@Query("orderId") long orderId, @Query("key") String key);

    /**
     * Form-posts the order to cancel; the data carries no typed result.
     */
    @FormUrlEncoded
    @POST("rent/cancelRentOrder")
    Observable<HttpResult<Object>> cancelRentOrder(@Field("orderId") long orderId, @Field("key") String key);

    /**
     * current and size select the page; MyOrderActivity asks the order model for current 1 and
     * size 20.
     */
    @GET("rent/queryRentOrders")
    Observable<HttpResult<Page<RentOrder>>> queryRentOrders(@Query("phone") String phone, @Query("passengerId") long passengerId,
            @Query("current") int current, @Query("size") int size, @Query("key") String key);

    /**
     * key comes first here, so it leads the query string.
     */
    @GET("rent/queryRentOrderById")
    Observable<HttpResult<RentOrder>> queryRentOrderById(@Query("key") String key, @Query("orderId") long orderId);

    /**
     * Posts all seven RealNameResult fields as strings, plus key.
     */
    @FormUrlEncoded
    @POST("rent/insertInforMation")
    Observable<HttpResult<Object>> insertInforMation(@Field("customerPhone") String customerPhone,
            @Field("customerName") String customerName, @Field("customerIdcard") String customerIdcard,
            @Field("customerDrivercard") String customerDrivercard,
            @Field("customerIdcardPositivePhoto") String customerIdcardPositivePhoto,
            @Field("customerIdcardBackPhoto") String customerIdcardBackPhoto,
            @Field("customerDriverPhoto") String customerDriverPhoto, @Field("key") String key);

    /**
     * Answers a bare list, so callers unwrap it with sTransformer2.
     */
    @GET("rent/queryRegulationsRecords")
    Observable<HttpResult<List<RentRecord>>> queryRegulationsRecords(@Query("key") String key, @Query("passengerId") long passengerId);

    /**
     * Sends the rate text together with the amount paid.
     */
    @FormUrlEncoded
    @POST("rent/rateRentOrder")
    Observable<HttpResult<Object>> rateRentOrder(@Field("orderId") long orderId, @Field("payed") double payed,
            @Field("rate") String rate, @Field("key") String key);

    /**
     * Answers the rules filed under category pid.
     */
    @GET("rent/selectCategoryByPid")
    Observable<HttpResult<List<Rule>>> selectCategoryByPid(@Query("pid") int pid, @Query("key") String key);

    /**
     * Answers every filter property, with no paging.
     */
    @GET("rent/queryAllProperty")
    Observable<HttpResult<List<RentProperty>>> queryAllProperty(@Query("key") String key);

    /**
     * Answers the options of filter property pid.
     */
    @GET("rent/queryRentScreen")
    Observable<HttpResult<List<RentScreen>>> queryRentScreen(@Query("key") String key, @Query("pid") long pid);

    /**
     * Answers a page of stores for the city and coordinates; both coordinates are always sent.
     */
    @GET("rent/queryRentShops")
    Observable<HttpResult<Page<RentStore>>> queryRentShops(@Query("city") String city, @Query("lat") double lat,
            @Query("lng") double lng, @Query("key") String key);
}
