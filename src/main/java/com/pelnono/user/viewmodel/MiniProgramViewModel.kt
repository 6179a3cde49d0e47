/*
 * Installs uni-app mini programs and manages the user's mini market entries, publishing results
 * through LiveData or caller callbacks. installApplet first looks up the appId in MMKV; if nothing
 * is stored it downloads the .wgt package on the IO dispatcher and hands it to DCUniMPSDK to
 * release. On success it records the version, and on failure it deletes the file. The network
 * methods build a MiniMarketApplicationAdd body and switch threads with io_main, then report
 * through subscribeBy.
 */
package com.pelnono.user.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.user.repository.MiniMarketApi
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.extensions.delete as deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.down.manager.downloadFile
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.R
import com.pelnono.user.model.MiniMarketApplicationAdd
import io.dcloud.feature.sdk.DCUniMPSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger

class MiniProgramViewModel : BaseViewModel() {

    /**
     * Replaced wholesale with the server's list each time loadMiniAppList succeeds.
     */
    val applications = MutableLiveData<ArrayList<ApplicationInfo>>()

    /**
     * Only installApplet sets this flag; the network calls rely on subscribeBy's isShowLoading
     * instead.
     */
    val loading = MutableLiveData(false)
    /**
     * Set only when bindApplication's request returns true.
     */
    val addedApp = MutableLiveData<ApplicationInfo>()
    /**
     * Set only when removeUserBinding's request returns true, carrying the Long id that was passed
     * in.
     */
    val removedProgramId = MutableLiveData<Long>()

    fun installApplet(context: Context, url: String, appId: String, version: String, onGet: (String) -> Unit) {
        Logger.log("applet", "applet---------$url")
        viewModelScope.launch {
            loading.value = true
            // an applet recorded in MMKV is already installed
            if (App.instance.mmkv.decodeString(appId, null) != null) {
                // The stored version is not compared with the requested one, so if "1.0.0" is
                // stored and "1.0.1" is requested, onGet runs without downloading.
                onGet(appId)
                loading.value = false
                return@launch
            }
            // For example, appId "A1" with version "2.0" gives "A1_2.0.wgt" in the download
            // directory.
            val apkName = "${appId}_${version}.wgt"
            // The coroutine suspends here until the download returns a file, keeping the transfer
            // off the main thread.
            val file = withContext(Dispatchers.IO) {
                Logger.log("applet", "开始下载=============")
                DownLoadFileManager.getInstance()
                    .downloadFile(url, AgreementUrlProvider.getDownloadDir(), apkName)
            }
            Logger.log("applet", "filePath===${file.path}")
            DCUniMPSDK.getInstance()
                .releaseWgtToRunPathFromePath(
                    appId, file.path
                ) { code, pArgs ->
                    if (code == 1) {
                        // The version is stored under the appId key, which is what the lookup
                        // above reads, so later calls skip the download.
                        App.instance.mmkv.encode(appId, version)
                        // Any exception from the caller's onGet or the toast is printed rather
                        // than thrown out of the SDK callback.
                        try {
                            onGet(appId)
                            ToastUtils.simple(context.getString(R.string.applet_install_success))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtils.simple(context.getString(R.string.applet_install_fail))
                        // No MMKV entry is written on this path, so the next call downloads the
                        // package again.
                        deleteFile(file)
                    }
                }
            loading.value = false
        }

    }

    /**
     * onResponse runs for any successful response regardless of its body, while request failures
     * only show an error toast.
     */
    fun addOrRemoveMiniApp(
        isAdd: Boolean,
        apptypeId: Int?,
        programeId: String?,
        onResponse: (() -> Unit)?
    ) {
        MiniMarketApi.service.miniMarketAddOrDel(
            body = MiniMarketApplicationAdd(
                add = isAdd,
                ApptypeId = apptypeId,
                ProgrameId = programeId
            ).getBody()
        ).io_main()
            .subscribeBy(onResponse = {
                onResponse?.invoke()
            }, onFailure = {
                ToastUtils.error(it)
            }, isShowLoading = true
            )
    }

    /**
     * This uses the user-binding endpoint rather than miniMarketAddOrDel, with the application's
     * own appTypeId and id.
     */
    fun bindApplication(applicationInfo: ApplicationInfo) {
        val disposal = MiniMarketApi.service.miniMarketAddOrdelUserBingingSession(
            body = MiniMarketApplicationAdd(
                add = true,
                ApptypeId = applicationInfo.appTypeId,
                ProgrameId = applicationInfo.id
            ).getBody()
        ).io_main()
            .subscribeBy(onResponse = {
                if (it == true) {
                    addedApp.value = applicationInfo
                } else {
                    // Both a false and a null body land here.
                    ToastUtils.success(R.string.operation_failed)
                }
            }, onFailure = {
                ToastUtils.error(it)
            }, isShowLoading = true
            )
        add(disposal)
    }

    fun loadMiniAppList() {
        MiniMarketApi.service.miniMarketAppList()
            .io_main()
            .subscribeBy(onResponse = {
                applications.value = it
            }, onFailure = {
                ToastUtils.error(it)
            }, isShowLoading = true
            )
    }

    /**
     * This calls the same endpoint as addOrRemoveMiniApp, but isAdd defaults to false, meaning
     * removal. onResponse runs only on a true body, and a null body is ignored without any toast.
     */
    fun addOrRemoveMiniAppWithType(
        appTypeId: Int,
        id: String,
        isAdd: Boolean = false,
        onResponse: (() -> Unit)? = null
    ) {
        MiniMarketApi.service.miniMarketAddOrDel(
            body = MiniMarketApplicationAdd(
                add = isAdd,
                ApptypeId = appTypeId,
                ProgrameId = id
            ).getBody()
        ).io_main()
            .subscribeBy(onResponse = {
                if (it != null) {
                    if (it) {
                        onResponse?.invoke()
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }
            }, onFailure = {
                ToastUtils.error(it)
            }, isShowLoading = true
            )
    }

    /**
     * The Long id is sent as a string in the body, but removedProgramId receives the original
     * Long.
     */
    fun removeUserBinding(appTypeId: Int, programeId: Long) {
        val disposal = MiniMarketApi.service.miniMarketAddOrdelUserBingingSession(
            body = MiniMarketApplicationAdd(
                add = false,
                ApptypeId = appTypeId,
                ProgrameId = programeId.toString()
            ).getBody()
        ).io_main()
            .subscribeBy(onResponse = {
                if (it == true) {
                    removedProgramId.value = programeId
                } else {
                    ToastUtils.success(R.string.operation_failed)
                }
            }, onFailure = {
                ToastUtils.error(it)
            }, isShowLoading = true
            )
        add(disposal)
    }

}
