/*
 * Uploads three identity photos and submits the real-name details. Each photo is sent as a
 * multipart request carrying the key string and the image under the part name photo. The three
 * uploads are chained so they emit in a fixed order. realName takes the photo strings along with
 * the personal details and sends them through the usual IO, sTransformer and main-thread pipeline.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.RxSchedulers;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api.Api;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.RealNameContract;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.PhotoResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealNameModel implements RealNameContract.RCModel {

    /**
     * 上传单张图片
     *
     * @param file 上传的文件
     * @return Observable<PhotoResult>
     */
    private Observable<PhotoResult> uploadFile(File file) {
        RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"),
                "YOUR_APP_KEY");
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用photo,
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
        return Api.getInstance().photoService.uploadFile(key, body);
    }

    @Override
    public Observable<PhotoResult> uploadFile(File imgHead, File imgBack, File imgExtra) {

        Observable<PhotoResult> result_head = uploadFile(imgHead);

        Observable<PhotoResult> result_back = uploadFile(imgBack);

        Observable<PhotoResult> result_extra = uploadFile(imgExtra);

        // concat subscribes to head, then back, then extra, each only after the previous one
        // completes. Items therefore arrive in that order, and an error in one upload skips the
        // rest. Unlike the other calls, no sTransformer is applied here.
        return Observable.concat(result_head, result_back, result_extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> realName(String customerPhone, String customerName, String customerIdcard,
                                       String customerDrivercard, String customerIdcardPositivePhoto, String customerIdcardBackPhoto,
                                       String customerDriverPhoto) {

        return Api.getInstance().zuCheService.insertInforMation(customerPhone, customerName, customerIdcard,
                customerDrivercard, customerIdcardPositivePhoto, customerIdcardBackPhoto, customerDriverPhoto, "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
