package com.pelnono.http.retrofit.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns what a request threw into the ApiException that the callbacks show.
 */
public class FactoryException {
    public static final int UNKNOWN = 1000;
    public static final int NETWORK = 1001;
    public static final int PARSE = 1002;

    public static ApiException analysisExcetpion(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "HTTP " + ((HttpException) e).code());
        }
        if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK, "Network unavailable");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE, "Bad answer from the server");
        }
        return new ApiException(e, UNKNOWN, e.getMessage() == null ? e.toString() : e.getMessage());
    }
}
