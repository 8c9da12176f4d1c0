/*
 * Builds the three rental services lazily from one Retrofit, which uses Gson for bodies and RxJava
 * observables for answers. The first getInstance call fixes the base url, so api.host must be set
 * before it, as TestServer.start does.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The car-rental services; the system property api.host points them at another server. */
public class Api {
    private static Api instance;
    public final ZuCheService zuCheService;
    public final PayService payService;
    public final PhotoService photoService;

    private Api() {
        // Retrofit requires the base url to end in "/". With create(), each observable runs its
        // request on the thread that subscribes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.host", "http://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        zuCheService = retrofit.create(ZuCheService.class);
        payService = retrofit.create(PayService.class);
        photoService = retrofit.create(PhotoService.class);
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
