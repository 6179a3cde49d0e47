package com.pelnono.componet_doorban.viewmodel

import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The work order view models' call form of the base subscribeBy. */
internal fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onResponse: (D) -> Unit, onError: (String) -> Unit, showLoading: Boolean): Disposable =
    subscribeBy(onResponse, onError, isShowLoading = showLoading)

/** The paged list view models' call form: the request first, then its callbacks. */
@JvmName("subscribeRequest")
internal fun <D, T : HttpResult<D>> subscribeBy(observable: Observable<T>, onNext: (D) -> Unit, onError: (String) -> Unit, loading: Boolean = false): Disposable =
    observable.subscribeBy(onNext, onError, isShowLoading = loading)

/** The request body of [any], in the call form the work order view models use. */
internal fun getBody(any: Any) = any.getBody()
