/*
 * Base view model that collects RxJava disposables and disposes them all when the model is
 * cleared. It logs lifecycle events once it is added as an observer to a Lifecycle. It reads the
 * platform and account codes from AppInfoUtils on every access, and it holds uc, through which a
 * page can be asked to start an activity.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnono.base.util.AppInfoUtils
import com.yh.app_core.log.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Includes the subclass's simple name, so log lines show the concrete view model.
     */
    private var TAG = "BaseViewModel_${javaClass.simpleName}"

    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * A null disposable is ignored; the container is created on first use.
     */
    open fun add(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }


    /**
     * Has no backing field, so every read calls AppInfoUtils again.
     */
    val segment: String
        get() = AppInfoUtils.getPlatformCode()

    val accountSegment: String
        get() = AppInfoUtils.getAccountSuffix()

    override fun onCleared() {
        super.onCleared()
        Logger.log(TAG, "onCleared")
        // Once disposed, a CompositeDisposable disposes anything added later at once, so add calls
        // after onCleared do not leak.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * These handlers run only after the model is passed to a Lifecycle's addObserver; otherwise
     * they never fire.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected open fun onCreate() {
        Logger.log(TAG, "onCreate")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected open fun onStart() {
        Logger.log(TAG, "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected open fun onStop() {
        Logger.log(TAG, "onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected open fun onPause() {
        Logger.log(TAG, "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected open fun onResume() {
        Logger.log(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected open fun onDestroy() {
        Logger.log(TAG, "onDestroy")
    }

    /** Keys of the map that [UIChangeLiveData.startActivityEvent] carries. */
    object ParameterField {
        const val CLASS = "CLASS"
        const val BUNDLE = "BUNDLE"
    }

    /** Requests the view model makes of its page. */
    class UIChangeLiveData {
        var startActivityEvent: MutableLiveData<Map<String, Any>>? = MutableLiveData()
    }

    /**
     * One instance per view model; a page observes startActivityEvent to receive the class and
     * bundle to launch.
     */
    val uc = UIChangeLiveData()
}
