/*
 * Turns any upstream error into an error Observable carrying the exception that
 * FactoryException.analysisExcetpion builds from it, for use with onErrorResumeNext.
 */
package com.pelnono.http.retrofit.http.func;

import com.pelnono.http.retrofit.exception.FactoryException;

import rx.Observable;
import rx.functions.Func1;

/**
 * @File: RxRetrofit. ExceptionFunc.java
 */

public class ExceptionFunc implements Func1<Throwable, Observable> {

    @Override
    public Observable call(Throwable throwable) {
        return Observable.error(FactoryException.analysisExcetpion(throwable));
    }
}
