/*
 * Checks the server for a newer app version, decides whether and how to prompt the user, then
 * downloads and installs the update. checkLastVersion fetches the latest VersionInfo, caches it as
 * JSON under "last_version" and hands it to promptForUpdate. promptForUpdate picks a forced,
 * optional or no prompt, and the confirm dialog's button leads to handleUpdate. handleUpdate tries
 * a binary patch applied to the installed APK, checked by MD5, and falls back to a full APK
 * download. The steps share state through App.instance.mmkv keys: "VERSIONDELETE", "last_version",
 * "apkfilepath" and the per-version ignore key.
 */
package com.pelnono.user.utils

import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.PathConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.bspatch.PatchUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.down.manager.downloadFile
import com.pelnono.setting.AboutActivity
import com.pelnono.user.R
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.LastVersionParam
import keys.KeyProvider
import com.yh.app_core.log.Logger
import com.pelnono.base.BuildFlavor
import com.pelnono.user.api.UserApi
import com.pelnono.base.extensions.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AppVersionUtils private constructor() {

    companion object {

        val instance = SingletonHolder.getInstance()
    }

    /**
     * The constructor is private, so this holder's single instance is the only AppVersionUtils and
     * is reached through the companion's instance.
     */
    private object SingletonHolder {
        private val instance = AppVersionUtils()
        fun getInstance() = instance
    }

    /**
     * Takes the patch route only when a patch URL and an expected MD5 are both present and the
     * server code is at most one above the installed code. For example, installed 41 with server
     * 42 gives 1 and patches, while server 43 gives 2 and downloads the full APK. A null callback
     * result means the patch failed, so the full APK is fetched from apkAddress, which is empty if
     * absent.
     */
    private fun handleUpdate(versionInfo: VersionInfo, act: BaseActivity) {
        val apkAddress = versionInfo.apkAddress.orEmpty()
        val patch = versionInfo.patch
        val apkMd5 = versionInfo.apkMd5
        if (patch.isNullOrEmpty().not() && apkMd5.isNullOrEmpty().not()
            && (versionInfo.code - packageVersionCode()) <= 1
        ) {
            downloadPatch(act, apkMd5.orEmpty(), patch.orEmpty()) {
                if (it == null) downloadApk(act, apkAddress) else {
                    App.instance.let { app ->
                        if (app.isRunInBackground) {
                            app.mmkv.encode("apkfilepath", it)
                        } else {
                            CheckApkVersionUtils.installApk(act, File(it))
                        }
                    }
                }
            }
        } else downloadApk(act, apkAddress)
    }

    /**
     * With force set, the dialog cannot be dismissed and cancelling finishes every activity.
     * Otherwise, if isShouldIgnore is set, cancelling records this version code as ignored.
     */
    private fun showConfirmDialog(
        act: BaseActivity,
        s: String,
        force: Boolean,
        versionInfo: VersionInfo? = null,
        isShouldIgnore: Boolean = false
    ) {
        CommonConfirmDialog(act).apply {
            setTitle(R.string.pop_title_normal)
            setData(s)
            setCancelable(!force)
            setConfirmText(R.string.confirm, true)
            if (isShouldIgnore) setCancelText(R.string.this_version_ignore)
            // This falls back to 0 when no VersionInfo is passed, as on the deleted-version path
            // of checkLastVersion, so the ignore key for code 0 is used.
            val i = versionInfo?.code ?: 0
            setSureResponse {
                val key = KeyProvider.ignoreVersionKey(i)
                // Confirming clears any earlier ignore flag for this code before updating.
                App.instance.mmkv.encode(key, false)
                if (versionInfo != null && versionInfo.apkAddress.isNullOrEmpty().not()) {
                    handleUpdate(versionInfo, act)
                } else {
                    // Without an APK address, the update is offered as a download web page whose
                    // last path segment depends on the build flavor.
                    WebActivity.start(
                        act,
                        "https://download.example/" + if (BuildFlavor.isEnterprise()) "work" else "chat",
                        true
                    )
                }
            }
            if (force) setCancelResponse {
                AppManager.instance().finishAllActivities()
            } else setCancelResponse {
                if (isShouldIgnore) App.instance.mmkv.encode(KeyProvider.ignoreVersionKey(i), true)
            }
            show()
        }
    }

    /**
     * 下载补丁包
     */
    private fun downloadPatch(
        act: BaseActivity,
        md5: String,
        url: String,
        callBack: (String?) -> Unit,
    ) {
        // The patch is downloaded, then bsPatch combines it with the installed APK at
        // applicationInfo.sourceDir into output.apk. The patch file is deleted and the MD5 of the
        // result is compared with the expected one. The callback gets the output path only when
        // bsPatch reports success and the MD5 values match exactly; otherwise it gets null.
        appScope().launch(Dispatchers.IO) {
            act.loadingDialog?.setCancelable(false)
            Logger.info("下载ApkPatch", "开始下载 $url")
            val file = withContext(Dispatchers.IO) {
                DownLoadFileManager.instance.downloadFile(url, PathConfig.silentCommands(), url.getFileNameFromPath(),
                    { p ->
                        Logger.info("下载ApkPatch,进度=", p)
                    },
                    { c ->
                        act.dismissDialog()
                        // On a download failure, null is reported so that handleUpdate falls back
                        // to the full APK.
                        callBack(null)
                        Logger.error("下载ApkPatch $c")
                    })
            }
            /////合并补丁Apk

            val patch = file.absolutePath
            val newApkPath = PathConfig.silentCommands() + "/output.apk"
            val ret = PatchUtils.bsPatch(
                newApkPath,
                App.instance.applicationInfo.sourceDir,
                patch
            )
            deleteFile(file)
            val newMd5 = getFileMD5(File(newApkPath))
            Logger.info("下载ApkPatch", "newMd5= $newMd5" + " md5= $md5")
            act.dismissDialog()
            if (ret && newMd5.equals(md5)) {
                callBack(newApkPath)
            } else {
                callBack(null)
            }
        }
    }

    /**
     * The checks run in a fixed order: gray-list exclusion, then deletion, then forced update,
     * then a newer code. Because of this, an excluded user never sees a dialog, even for a forced
     * or deleted version. A dialog appears only when msg is set, which happens in the deleted,
     * forced and newer-code branches.
     */
    fun promptForUpdate(
        versionInfo: VersionInfo?,
        userId: String,
        act: BaseActivity,
        code: Int,
        isShouldIgnore: Boolean
    ) {
        var force = false
        var msg: String? = null

        val i = versionInfo?.code ?: 0
        val userIds = versionInfo?.userIds
        // 灰度名单非空且不包含当前用户
        val isExcluded =
            userIds.isNullOrEmpty().not() && userIds?.split(",")?.run { none { it == userId } } == true

        if (isExcluded) {
            Logger.error("你不在灰度发布名单内")
            // The no-new-version toast shows only when the caller is AboutActivity; in other
            // activities the check stays silent.
            if (act.javaClass.name == AboutActivity::class.java.name) {
                ToastUtils.success(R.string.no_new_version_hint)
            }
        } else if (versionInfo?.isDel == true) {
            // This flag persists, so later calls to checkLastVersion show the forced dialog
            // without a network request.
            App.instance.mmkv.putInt("VERSIONDELETE", 1)
            force = true
            msg = act.getString(R.string.app_version_del_hint)
        } else if (versionInfo?.isForce == true) {
            force = true
            msg = act.getString(R.string.app_version_update_hint)
        } else if (i > code) {
            force = false
            msg = if (versionInfo != null && TextUtils.isEmpty(versionInfo.remark).not()) {
                versionInfo.remark
            } else {
                act.getString(R.string.app_version_update_hint2)
            }
        } else {
            if (act.javaClass.name == AboutActivity::class.java.name) {
                ToastUtils.success(R.string.no_new_version_hint)
            }
        }
        if (msg != null) showConfirmDialog(act, msg, force, versionInfo, isShouldIgnore)
    }

    /**
     * Sends the installed version code, the constant 1 and the device fingerprint. The raw
     * response is cached for hasNewVersion, and the prompt is skipped if the user ignored this
     * exact version code.
     */
    fun checkLastVersion(act: BaseActivity) {
        if (1 == App.instance.mmkv.getInt("VERSIONDELETE", 0)) {
            val msg = act.getString(R.string.app_version_del_hint)
            // No VersionInfo is passed here, so confirming opens the download page rather than
            // downloading an APK.
            showConfirmDialog(act, msg, true)
        } else {
            val version = packageVersionCode()
            val phoneInfoKey = PhoneInfoUtils.getPhoneInfoUtils().fingerprint
            UserApi.getLastVersion(LastVersionParam(version, 1, phoneInfoKey).getBody()).io_main()
                .subscribeBy({
                    App.instance.mmkv.encode("last_version", it?.toJson())
                    val i = it?.code ?: 0
                    if (App.instance.mmkv.decodeBool(KeyProvider.ignoreVersionKey(i), false).not()) {
                        promptForUpdate(it, App.instance.getUserInfo.id.toString(), act, version, true)
                    }
                }, { ToastUtils.error(it) }, false)
        }
    }

    /**
     * Uses only the cached "last_version" JSON and makes no network request. It returns false when
     * nothing is cached, and otherwise returns true only when the cached code exceeds the
     * installed code and the gray list does not exclude the current user.
     */
    fun hasNewVersion(): Boolean {
        val info = App.instance.mmkv.decodeString("last_version")?.let { App.instance.gson.fromJson(it, VersionInfo::class.java) }

        if (info != null) {
            val userIds = info.userIds
            val isExcluded =
                userIds.isNullOrEmpty().not() && userIds?.split(",")?.run {
                    none {
                        it == App.instance.getUserInfo.id.toString()
                    }
                } == true
            return info.code > packageVersionCode() && isExcluded.not()
        }
        return false
    }

    /**
     * 下载新Apk
     */
    fun downloadApk(act: BaseActivity, url: String) {
        // Runs on appScope's default dispatcher and moves only the download itself onto IO. The
        // progress callback shows the loading dialog and updates its text.
        appScope().launch {
            act.loadingDialog?.setCancelable(false)
            val file = withContext(Dispatchers.IO) {
                DownLoadFileManager.instance.downloadFile(url, PathConfig.silentCommands(), url.getFileNameFromPath(),
                    { p ->
                        act.showDialog(false, false)
                        act.loadingDialog?.setMessageText(p)
                    },
                    { c ->
                        ToastUtils.error(c)
                        act.dismissDialog()
                    })
            }
            // After the download, the file is installed right away in the foreground, or its path
            // is stored for later when the app is in the background, as in handleUpdate.
            act.dismissDialog()
            App.instance.let {
                if (it.isRunInBackground) {
                    it.mmkv.encode("apkfilepath", file.absolutePath)
                } else {
                    CheckApkVersionUtils.installApk(act, file)
                }
            }
        }
    }

}
