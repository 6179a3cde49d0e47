package com.pelnono.doorban.owner.viewmodel

import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The owner view model's call form of the base subscribeBy. */
internal fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(next: (D) -> Unit, error: (String) -> Unit, showLoadingDialog: Boolean): Disposable =
    subscribeBy(next, error, isShowLoading = showLoadingDialog)
