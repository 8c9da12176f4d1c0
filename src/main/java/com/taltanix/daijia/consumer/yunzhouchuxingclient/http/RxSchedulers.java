package com.taltanix.daijia.consumer.yunzhouchuxingclient.http;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RxSchedulers {

    /** Unwraps the server's answer: its data on success, else an error with the server's message. */
    public static <T> Observable.Transformer<HttpResult<T>, T> sTransformer() {
        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> answers) {
                return answers.flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> answer) {
                        // A refusal ends the stream through onError, and its message is what
                        // screens show, as MyOrderActivity does.
                        return answer.code == 0 ? Observable.just(answer.data)
                                : Observable.<T>error(new RuntimeException(answer.message));
                    }
                });
            }
        };
    }

    /** The same for answers that carry a list. */
    public static <T> Observable.Transformer<HttpResult<List<T>>, List<T>> sTransformer2() {
        // A list is just another T here, so the general transformer serves unchanged.
        return sTransformer();
    }
}
