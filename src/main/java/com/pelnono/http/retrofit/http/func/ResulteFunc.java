package com.pelnono.http.retrofit.http.func;

import com.pelnono.http.retrofit.exception.HttpTimeException;

import rx.functions.Func1;

/**
 * Passes on the body of an answer; an answer without one is an error.
 */
public class ResulteFunc implements Func1<Object, Object> {
    public static final int NO_DATA = 4000;

    @Override
    public Object call(Object o) {
        if (o == null || "".equals(o.toString())) {
            throw new HttpTimeException(NO_DATA, "No data");
        }
        return o;
    }
}
