package com.pelnono.base.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.pelnono.base.util.AppInfoUtils
import e.f.a.a
import g.a.c0.b
import g.a.c0.c

/**
 * Can be registered as a lifecycle observer; every hook is open and only logs here.
 */
abstract class BaseViewModel : ViewModel(), LifecycleObserver {

    private var TAG = "BaseViewModel_${javaClass.simpleName}"

    private val compositeDisposable by lazy { b() }

    open fun add(disposable: c?) {
        compositeDisposable.b(disposable)
    }


    /**
     * Read on every access, not cached.
     */
    val segment: String
        get() = AppInfoUtils.getPlatformCode()

    val accountSegment: String
        get() = AppInfoUtils.getAccountSuffix()

    /**
     * Whatever was passed to add is disposed when the view model is cleared, and only if not
     * already disposed.
     */
    override fun onCleared() {
        super.onCleared()
        a.a(TAG, "onCleared")
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected open fun onCreate() {
        a.a(TAG, "onCreate")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected open fun onStart() {
        a.a(TAG, "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected open fun onStop() {
        a.a(TAG, "onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected open fun onPause() {
        a.a(TAG, "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected open fun onResume() {
        a.a(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected open fun onDestroy() {
        a.a(TAG, "onDestroy")
    }

}
