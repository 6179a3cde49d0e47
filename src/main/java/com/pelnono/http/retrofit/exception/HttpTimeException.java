package com.pelnono.http.retrofit.exception;

/**
 * A request that gave no usable answer, with a code that tells why.
 */
public class HttpTimeException extends RuntimeException {
    private final int code;

    public HttpTimeException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
