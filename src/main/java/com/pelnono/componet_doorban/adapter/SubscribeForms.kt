package com.pelnono.componet_doorban.adapter

import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The adapters' call form of the base subscribeBy. */
internal fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onSuccess: (D) -> Unit, onError: (String) -> Unit, loading: Boolean): Disposable =
    subscribeBy(onSuccess, onError, isShowLoading = loading)
