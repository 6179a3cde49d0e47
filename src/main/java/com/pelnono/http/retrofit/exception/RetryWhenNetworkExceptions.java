package com.pelnono.http.retrofit.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retries a request that failed for the network (no connection, timeout) count times, waiting
 * delay ms before the first retry and increaseDelay ms more before each later one; other errors
 * pass on at once.
 */
public class RetryWhenNetworkExceptions implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int count;
    private final long delay;
    private final long increaseDelay;

    public RetryWhenNetworkExceptions() {
        this(3, 3000, 3000);
    }

    public RetryWhenNetworkExceptions(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        int[] tried = {0};
        return errors.flatMap(e -> {
            boolean network = e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof TimeoutException;
            if (!network || tried[0] >= count) {
                return Observable.error(e);
            }
            return Observable.timer(delay + increaseDelay * tried[0]++, TimeUnit.MILLISECONDS);
        });
    }
}
