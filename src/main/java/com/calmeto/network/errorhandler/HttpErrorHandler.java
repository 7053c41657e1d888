/*
 * RxJava function that turns any upstream throwable into an error Observable carrying the
 * exception returned by ExceptionHandle.handleException.
 */
package com.calmeto.network.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * <pre>
 *     desc  : 原始异常统一处理
 * </pre>
 */
public class HttpErrorHandler<T> implements Function<Throwable,Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.<T>error(ExceptionHandle.handleException(throwable));
    }
}
