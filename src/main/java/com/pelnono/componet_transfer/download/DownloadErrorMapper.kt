/*
 * Turns any error from the download request into the ApiException built by ExceptionHandler and
 * re-emits it as an error Observable, as onErrorResumeNext expects.
 */
package com.pelnono.componet_transfer.download

import com.pelnono.componet_transfer.error.ExceptionHandler
import okhttp3.ResponseBody
import rx.Observable
import rx.functions.Func1

internal object DownloadErrorMapper : Func1<Throwable, Observable<out ResponseBody>> {
    override fun call(throwable: Throwable): Observable<ResponseBody> {
        val apiException =
            ExceptionHandler.toApiException(throwable)
        return Observable.error(apiException as Throwable)
    }
}
