/*
 * Wraps background work and network observables so that results come back on the Android main
 * thread. Network calls that return an HttpResult go through the four-argument subscribeBy. It
 * subscribes on the io scheduler and can show a loading dialog over the top activity. It sends 2xx
 * data to onResponse, treats 401 as the end of the session, and turns other codes and stream
 * errors into a message string through errorHandle. Every shorter subscribeBy overload funnels
 * into it. ioToMain and both roomIoMain variants run a query off the main thread and deliver a
 * non-null result on it.
 */
package com.pelnono.base.extensions

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.BaseMarker
import com.pelnono.base.RouteNavigator
import com.pelnono.base.R
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.HttpResult
import com.pelnono.base.widget.LoadingDialog
import com.yh.app_core.log.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 *
 *     desc   : RxJava逻辑封装
 */
private fun errorHandle(onFailure: (String) -> Unit, throwable: Throwable) {
    // Network-type failures (an HTTP error status, a refused connection, a socket error or an
    // unknown host) get the localized network hint. Any other throwable passes its own message,
    // and a null message becomes an empty string, so onFailure always receives non-null text.
    var msg: String? = if (throwable is HttpException || throwable is ConnectException || throwable is SocketException || throwable is UnknownHostException) {
        App.instance.baseContext.getString(R.string.error_net_hint)
    } else {
        throwable.message
    }
    if (msg == null) {
        msg = ""
    }
    onFailure.invoke(msg)

}

/**
 * 异步线程切主线程，无rxjava
 * @param queryRoom     异步线程处理耗时操作
 * @param success   主线程中执行  处理耗时操作成功
 */
fun <T> ioToMain(queryRoom: () -> T, success: (T) -> Unit, error: (() -> Unit)? = null) {
    // The query runs in a GlobalScope coroutine, which no lifecycle cancels. A null result calls
    // error if one was given; otherwise success gets the value on Dispatchers.Main.
    GlobalScope.launch {
        val rst = queryRoom()
        withContext(Dispatchers.Main) {
            if (rst == null) {
                error?.invoke()
            } else {
                success.invoke(rst)
            }
        }
    }
}

/**
 * io_main and main only change schedulers; the HttpResult bound limits them to response
 * observables.
 */
fun <D, T : HttpResult<D>> Observable<T>.io_main(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <D, T : HttpResult<D>> Observable<T>.main(): Observable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

/**
 * 异步线程切主线程，具有rxjava
 * @param queryRoom     异步线程处理耗时操作
 * @param success   主线程中执行  处理耗时操作成功
 */
@SuppressLint("CheckResult")
fun <T> roomIoMain(queryRoom: () -> T, success: (T) -> Unit) {
    Observable.create<T> {
        // A null query result fails the !! and errors the stream. The empty error handler below
        // swallows that error, so success is simply never called.
        it.onNext(queryRoom()!!)
    }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success(it)
            }, {

            })
}

fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onResponse: (D) -> Unit, onFailure: (String) -> Unit, onFailureCode: (Int) -> Unit, isShowLoading: Boolean = false): Disposable {

    // 可以选择性的获取
    var loadingDialog: LoadingDialog? = null

    // loadingDialog is captured by the lambdas below, so doOnSubscribe can create it and the
    // completion or error handlers can dismiss it.
    val c1=this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isShowLoading) {
                    val activity = AppManager.getInstance().topActivity
                    if (activity != null) {
                        try {
                            // A failure to build or show the dialog is only logged. loadingDialog
                            // then stays null and the request still runs.
                            loadingDialog = LoadingDialog(activity, R.style.Custom_Progress)
                            loadingDialog?.show()
                        } catch (e: Exception) {
                            Logger.log(e.toString())
                        }
                    }
                }
            }
            .doOnComplete {
                // The dialog is dismissed here on completion and below on error, so it stays up
                // until the source terminates.
                if (isShowLoading) {
                    if (loadingDialog?.isShowing == true)
                        loadingDialog?.dismiss()

                }
            }
            .subscribe({
                // For example, code 204 passes data to onResponse, and 401 takes the logout path.
                // Code 500 calls onFailure with the message, then onFailureCode(500).
                when (it.code) {
                    in 200..299 -> {
                        onResponse.invoke(it.data)
                    }
                    401 -> {
                        // A 401 while still on the default token is ignored. Otherwise the account
                        // is cleared, a BaseMarker is posted, and every activity is finished. The
                        // platform value "Moments" then picks openMain over openCheckUserFromPage.
                        if (App.instance.getUserInfo.isDefaultToken()) return@subscribe
                        App.instance.exitAccount()
                        //eventBus退出登录
                        EventBus.getDefault().post(BaseMarker())
                        AppManager.getInstance().finishAll()
                        if (App.instance.platform == "Moments") {
                            RouteNavigator.openMain()
                        } else {
                            RouteNavigator.openCheckUserFromPage()
                        }
                    }
                    else -> {
                        // onFailure always runs before onFailureCode; a null message is passed as
                        // "".
                        onFailure.invoke(it.message ?: "")
                        onFailureCode.invoke(it.code)
                    }
                }
            }, {
                Logger.log("sgl", "======" + it.message)
                if (isShowLoading) {
                    if (loadingDialog?.isShowing == true)
                        loadingDialog?.dismiss()
                }
                // Stream errors reach only onFailure, never onFailureCode.
                errorHandle(onFailure, it)
            })
    return c1
}

fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onResponse: (D) -> Unit, onFailure: (String) -> Unit, isShowLoading: Boolean = false): Disposable {
    // Drops code reporting by passing a no-op onFailureCode.
    return this.subscribeBy(onResponse, onFailure, {}, isShowLoading)
}

/** The request run off the main thread, its data or its refusal's message handed back on it. */
fun <D> subscribeBy(request: Observable<HttpResult<D>>, onSuccess: (D) -> Unit, onFail: (String) -> Unit): Disposable =
    request.io_main().subscribeBy(onSuccess, onFail)

/** As above; a refused request (any code but 2xx and 401) is also handed to onFailureResult whole. */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(onResponse: (D) -> Unit, onFailure: (String) -> Unit, onFailureCode: (Int) -> Unit, onFailureResult: (T) -> Unit, isShowDialog: Boolean = false): Disposable =
    observeOn(AndroidSchedulers.mainThread()).doOnNext { if (it.code !in 200..299 && it.code != 401) onFailureResult(it) }.subscribeBy(onResponse, onFailure, onFailureCode, isShowDialog)

@SuppressLint("CheckResult")
fun <T> roomIoMain(queryRoom: () -> T?, success: (T) -> Unit, error: () -> Unit) {
    // Unlike the earlier roomIoMain, a null result becomes an explicit error, so error() runs on
    // the main thread after logging.
    Observable.create<T> {
        var info = queryRoom()
        if (info == null) {
            Logger.log("sgl","queryRoom-----------为空")
            it.onError(Throwable("为空"))
        } else {
            it.onNext(info)
        }
    }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success(it)
            }, {
                Logger.log("sgl","==========="+it.message)
                error()
            })
}
