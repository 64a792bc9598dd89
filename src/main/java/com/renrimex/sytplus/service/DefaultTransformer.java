/*
 * A reusable Rx transformer that subscribes and unsubscribes on the io scheduler and delivers
 * items on the Android main thread. Each item passes through the map step unchanged.
 */
package com.renrimex.sytplus.service;

import com.renrimex.sytplus.service.entity.ApiException;
import com.renrimex.sytplus.service.entity.ResponseDataBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DefaultTransformer<T> implements Observable.Transformer<T, T> {

  @Override public Observable<T> call(Observable<T> observable) {
    return observable
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<T, T>() {
          @Override
          public T call(T t) {
            // Each item is cast to ResponseDataBody, so the stream must carry that type. Any other
            // type raises ClassCastException, which reaches the subscriber's onError.
            if (((ResponseDataBody) t).getCode() != 10000) {
              new ApiException(((ResponseDataBody) t).getCode(),
                  ((ResponseDataBody) t).getMessage());
            }
            return t;
          }
        }
            );


    }

    /**
     * T is inferred at the call site, e.g. compose(DefaultTransformer.<Foo>create()).
     */
    public static <T> DefaultTransformer<T> create() {
        return new DefaultTransformer<>();
    }

}
