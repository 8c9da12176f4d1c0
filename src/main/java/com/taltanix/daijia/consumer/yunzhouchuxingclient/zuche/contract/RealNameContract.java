/*
 * Declares the real-name model. uploadFile sends three image files and answers one PhotoResult,
 * and realName posts the seven real-name fields without key.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.PhotoResult;

import java.io.File;

import rx.Observable;

public interface RealNameContract {
    interface RCModel {
        Observable<PhotoResult> uploadFile(File imgHead, File imgBack, File imgExtra);

        Observable<Object> realName(String customerPhone, String customerName, String customerIdcard, String customerDrivercard,
                                    String customerIdcardPositivePhoto, String customerIdcardBackPhoto, String customerDriverPhoto);
    }
}
