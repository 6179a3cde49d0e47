/*
 * Drives the flow for linking monitors to an NVR and handles the related user and time-record
 * requests, publishing each result through its own LiveData. A repeating 5 s timer first fetches a
 * QR code key and renders it as a bitmap, then polls that key until the scan reports status 2. At
 * that point it stops the timer, caches the returned monitors as JSON and opens the selection
 * screen. The only state shared between calls is qrKey and loopDisposable, and stopPolling must
 * run before startPolling can begin a new loop. The remaining methods are one-shot requests that
 * only toast on failure.
 */
package com.pelnono.monitor.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.monitor.activity.SelectAssociateMonitoringActivity
import com.pelnono.monitor.entity.CodeListenerEntity
import com.pelnono.monitor.entity.MonitorChannelsEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.UserFocusParam
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.UserTimeParam
import com.pelnono.monitor.entity.params.AddMonitorParams
import com.pelnono.monitor.entity.params.ListByPhoneParam
import com.pelnono.monitor.entity.params.RelationParam
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import com.yh.app_core.log.Logger
import com.pelnono.device.model.CacheKeys
import com.pelnono.monitor.net.MonitorApiProvider
import java.util.concurrent.TimeUnit

class LinkedNvrViewModel : BaseViewModel() {
    val qrBitmap = MutableLiveData<Bitmap>()
    val codeListenerLiveData = MutableLiveData<CodeListenerEntity>()
    val relationResult = MutableLiveData<Boolean>()
    val removeRelationResult = MutableLiveData<Boolean>()
    val userTimeListResult = MutableLiveData<ArrayList<UserTimeList>>()
    val dayCheckResult = MutableLiveData<List<String>?>()
    val userFocusResult = MutableLiveData<Boolean>()
    val updateUserTimeNameResult = MutableLiveData<Boolean>()
    val userTimeExportResult = MutableLiveData<String>()

    val tag: String = "LinkedNvrViewModel"
    private var loopDisposable: Disposable? = null
    private var qrKey: String? = null

    /**
     * Observable.interval counts from 0, so adding 1 makes the logged ticks read 1, 2, 3 and so
     * on.
     */
    private fun nextTick(it: Long): Long{
       return it + 1
    }

    /**
     * Each tick does one of two things: while qrKey is still null it asks for a new key, and once
     * fetchQrCode has stored a key it polls that key's scan state.
     */
    private fun onLoopTick(it: Long) {
        Logger.log(tag, "$it--loopMsg----socket")
        if (qrKey == null) {
            fetchQrCode()
        } else {
            listenForCode(qrKey!!)
        }
    }

    private fun onLoopError(it: Throwable) {
        Logger.log(tag, "--loopMsg----error=$it")
    }

    // Every 5 s: request a QR code key, or poll the scan state of the current one
    fun startPolling() {
        // The null guard stops repeated calls from stacking timers. Clearing qrKey makes the first
        // tick, which fires with 0 delay, fetch a fresh code instead of polling an old one.
        if (loopDisposable == null) {
            qrKey = null
            // This subscription is held in loopDisposable rather than passed to add(), so it ends
            // only through stopPolling, which onDestroy also calls.
            loopDisposable = Observable.interval(0, 5000, TimeUnit.MILLISECONDS).map(this::nextTick)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoopTick, this::onLoopError)
        }
    }

    private fun listenForCode(qr_key: String) {
        // The false argument is the same isShowLoading flag that fetchQrCode names, so this poll
        // shows no loading indicator on each 5 s tick.
        add(MonitorApiProvider.monitorApi.codeListener(qr_key).io_main().subscribeBy(onResponse = {
            if (it == null) {
                // A null answer requests a brand-new key and image, but qrKey keeps the old value
                // until that request returns.
                fetchQrCode()
            } else {
                if (it.status == 2) { // 扫码成功
                    // Polling stops before the monitors are stored, so no later tick can repeat
                    // the cache write and screen launch.
                    stopPolling()
                    val monitors = it.monitors
                    if (monitors != null) {
                        // The monitors are stored under the same cache key that loadListByPhone
                        // uses, so both paths hand their data to the selection screen in the same
                        // way.
                        App.instance.mmkv.encode(CacheKeys.associateMonitorsKey, toJson(monitors))
                        SelectAssociateMonitoringActivity.startActivity(App.instance.baseContext)
                    }
                }
            }
            codeListenerLiveData.postValue(it)
        }, onFailure = {
            ToastUtils.error(it)
        }, false))
    }

    private fun fetchQrCode() {
        add(MonitorApiProvider.monitorApi.createQrCode().io_main().subscribeBy(onResponse = {
            try {
                if (it != null) {
                    // The key is stored before the image is built, so if createImage throws, later
                    // ticks still poll this key even though no bitmap was posted.
                    qrKey = it
                    val url = "https://app.qrlink.example?type=10_$qrKey"
                    // The call renders a 400 by 400 image of a URL that ends with the key.
                    val qrCode = CodeUtils.createImage(url, 400, 400, null, 1)
                    qrBitmap.postValue(qrCode)
                }
            } catch (e: Exception) {
                Logger.error(e.message)
            }
        }, onFailure = {
            ToastUtils.error(it)
        }, isShowLoading = true))
    }

    fun batchRelate(param: ArrayList<RelationParam>) {
        // On failure only a toast appears and relationResult is left unchanged; the same holds for
        // removeRelation, updateUserTimeName, userFocus and checkDays.
        add(MonitorApiProvider.monitorApi.relationBatch(param.getBody()).io_main().subscribeBy(onResponse = {
            relationResult.value = it
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }

    fun removeRelation(monitorId: String) {
        add(MonitorApiProvider.monitorApi.removeRelation(monitorId).io_main().subscribeBy(onResponse = {
            removeRelationResult.value = it
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }


    fun updateUserTimeName(param: HashMap<String, Any>) {
        add(MonitorApiProvider.monitorApi.updateUserTimeName(param.getBody()).io_main().subscribeBy(onResponse = {
            updateUserTimeNameResult.value = it
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }

    fun userFocus(param: UserFocusParam) {
        add(MonitorApiProvider.monitorApi.userFocus(param.getBody()).io_main().subscribeBy(onResponse = {
            userFocusResult.value = it
        }, onFailure = {
            ToastUtils.error(it)
        }, false))
    }

    fun exportUserTime(param: UserTimeParam) {
        add(MonitorApiProvider.monitorApi.userTimeExport(param.getBody()).io_main().subscribeBy(onResponse = {
            userTimeExportResult.value = it ?: ""
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }


    fun loadUserTimeList(param: UserTimeParam) {
        add(MonitorApiProvider.monitorApi.userTimeList(param.getBody()).io_main().subscribeBy(onResponse = {
            userTimeListResult.value = it
        }, onFailure = {
            userTimeListResult.value = ArrayList()
            ToastUtils.error(it)
        }, true))
    }

    /**
     * monitorList must not be empty, because the connection fields below are read only from
     * element 0.
     */
    fun buildAddMonitorParams(monitorList: ArrayList<MonitorEntity>, encodeId: String?, mCommunityId: String?): AddMonitorParams {
        val addMonitorParams = AddMonitorParams()
        addMonitorParams.entranceGuardEncodeId = encodeId
        addMonitorParams.communityId = mCommunityId
        monitorList.forEach { monitor ->
            addMonitorParams.channelEntranceGuards.add(MonitorChannelsEntity().apply {
                // When channelBody is missing, the channel becomes -1, talkChan becomes -1 and
                // isNvrLogin becomes true.
                channel = monitor.channelBody?.channelNum ?: -1
                // The channel is assigned on the line above, so the fallback name can use it:
                // channel 3 with no name gives "监控3".
                channelName = monitor.channelBody?.channelName ?: ("监控" + this.channel)
                talkChan = monitor.channelBody?.talkChan ?: -1
                entranceGuardEncodeId = encodeId
                isNvrLogin = monitor.channelBody?.isNvrLogin ?: true
            })
        }
        // These connection fields are shared by all channels and are taken from the first monitor
        // only.
        monitorList[0].channelBody?.apply {
            addMonitorParams.port = port
            addMonitorParams.outPort = outPort
            addMonitorParams.username = userName
            addMonitorParams.password = psw
            addMonitorParams.modelId = when (nvrType) {
                1 -> "61553434904d2c4831f18f60"
                2 -> "61553410904d2c4831f18f5f"
                3 -> "61b049b908bbb87840920027"
                else -> ""
            }
            addMonitorParams.domain = doMainName // 域名
            addMonitorParams.ip = serviceIP  // ip
            addMonitorParams.devId = devId
            addMonitorParams.peerId = peerId
            addMonitorParams.streamMediaDevId = streamMediaDevId
            addMonitorParams.streamMediaPeerId = streamMediaPeerId
            addMonitorParams.modelId = modelId
        }
        return addMonitorParams
    }


    fun checkDays(param: UserTimeParam) {
        add(MonitorApiProvider.monitorApi.dayCheck(param.getBody()).io_main().subscribeBy(onResponse = {
            dayCheckResult.value = it?.filter { m -> m.value }?.keys?.toList()
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }

    fun stopPolling() {
        if (loopDisposable != null) {
            loopDisposable?.dispose()
            // Setting the field back to null is what allows startPolling to begin a new loop
            // later.
            loopDisposable = null
        }
    }

    override fun onDestroy() {
        stopPolling()
        super.onDestroy()
    }

    fun loadListByPhone(param: ListByPhoneParam) {
        add(MonitorApiProvider.monitorApi.listByPhone(param.getBody()).io_main().subscribeBy(onResponse = {
            if (it != null) {
                App.instance.mmkv.encode(CacheKeys.associateMonitorsKey, toJson(it))
                SelectAssociateMonitoringActivity.startActivity(App.instance.baseContext)
            }
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }

    fun loadSimilarUsers(param: UserTimeParam) {
        // This writes to the same LiveData as loadUserTimeList, so whichever of the two responses
        // arrives last decides what observers show.
        add(MonitorApiProvider.monitorApi.listSimilarUser(param.getBody()).io_main().subscribeBy(onResponse = {
            userTimeListResult.value = it
        }, onFailure = {
            ToastUtils.error(it)
        }, true))
    }
}
