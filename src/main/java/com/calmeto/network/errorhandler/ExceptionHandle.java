package com.calmeto.network.errorhandler;

import retrofit2.HttpException;

public class ExceptionHandle {

    /** An HTTP error status becomes a ResponseErrorException with that status; everything else passes unchanged. */
    public static Throwable handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            return new ResponseErrorException(http.getMessage(), http.code(), http.message());
        }
        return e;
    }
}
