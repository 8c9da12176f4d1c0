/*
 * Declares one multipart upload: a text part named key plus a photo part that carries its own name
 * and file name. The answer is a bare PhotoResult, not an envelope.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.api;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.PhotoResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface PhotoService {
    @Multipart
    @POST("photo/uploadFile")
    Observable<PhotoResult> uploadFile(@Part("key") RequestBody key, @Part MultipartBody.Part photo);
}
