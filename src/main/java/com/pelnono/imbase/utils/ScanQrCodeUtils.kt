/*
 * Routes a scanned QR string to a matching screen or server action. handleScanResult is the entry
 * point and picks a branch by prefix or suffix. App-scheme links go to handleAppSchemeCode,
 * door-guard links to handleGuardUrl, join links to joinCommunityByCode and short links to
 * handleShortUrl, which resolves them and may loop back into handleAppSchemeCode. Everything else
 * goes to openWebOrResultPage. Network branches use asynchronous chains built with io_main and
 * subscribe/subscribeBy, and end in callbacks that open the next page or show a toast; many of
 * these also remove the scanning activity through AppManager, but the 06_ and 08_ branches and the
 * fetch helpers' error toasts do not.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import baseapi.BaseApi
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isWebUrl
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HttpResult
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.device.activity.ChargePileDetailActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imbase.internal_line.ui.InviteToJoinActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity
import com.pelnono.imbase.ui.activity.nvr.NvrCorrelationCheckActivity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.NewDeviceLoginCheckActivitiy
import com.pelnono.user.ui.PcLoginCheckActivity
import com.pelnono.user.ui.QrCodeResultActivity
import communityapi.CommunityApi
import qrcode.QrCodePrefixes
import friendapi.FriendApi
import com.yh.app_core.log.Logger
import userapi.UserApi
import repository.ShortGroupRepository
import repository.ShortGroupSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Holds no fields of its own; every method takes the activity it acts on, so the shared instance
 * can serve any caller.
 */
class ScanQrCodeUtils {


    /**
     * instance is read from SingletonHolder when the companion is initialised, so every caller
     * using it gets the same object.
     */
    companion object {
        /**
         * 获取单例对象
         */
        val instance: ScanQrCodeUtils = SingletonHolder.getUtils()
    }

    /**
     * A nested object is initialised on first access, so utils is created once, when instance is
     * first needed.
     */
    private object SingletonHolder {
        private val utils = ScanQrCodeUtils()

        fun getUtils(): ScanQrCodeUtils {
            return utils
        }
    }

    /**
     * Text that isWebUrl accepts opens in WebActivity; any other text is shown as it is on
     * QrCodeResultActivity. In both cases the scanner is removed after the next screen has been
     * started.
     */
    private fun openWebOrResultPage(activity: BaseActivity, qrResult: String) {
        if (qrResult.isWebUrl()) {
            WebActivity.start(activity, qrResult, true)
        } else {
            QrCodeResultActivity.startActivity(activity, qrResult)
        }
        AppManager.instance().removeActivity(activity)
    }

    private fun handleAppSchemeCode(qrResult: String, activity: BaseActivity) {
        // replace drops every occurrence of the app-scheme prefix, leaving a type code such as
        // 01_abc; if the prefix is absent, the string is left unchanged.
        val typeCode = qrResult.replace("https://app.qrlink.example?type=", "")

        // Each branch tests a distinct two-digit prefix followed by an underscore, so branch order
        // does not change the outcome. Unlisted codes such as 07_x reach the else branch with the
        // app-scheme prefix already removed.
        when {
            typeCode.startsWith("01_") -> {
                val code = typeCode.removePrefix("01_")
                // The user page opens only when the lookup returns a non-null user; on an error
                // fetchUserByCode only shows a toast, so the scanner stays open.
                fetchUserByCode(code) {
                    UserPageActivity.startActivity(activity, it.id, 3)
                    AppManager.instance().removeActivity(activity)
                }
            }

            typeCode.startsWith("02_") -> {
                val code = typeCode.removePrefix("02_")
                // The stripped code is handed to the verify page together with the fetched group.
                fetchGroupByCode(code) { 
                    GroupInfoForVerifyActivity.startActivity(activity, it, code, 1)
                    AppManager.instance().removeActivity(activity)
                }
            }

            typeCode.startsWith("04_") -> {
                // Type 04 makes no request: it logs, shows a hint toast and closes the scanner.
                Logger.log("YhQrCodeType.YH_ADD_PERSONNEL")
                ToastUtils.success(R.string.yh_add_personnel_hint)
                AppManager.instance().removeActivity(activity)
            }

            typeCode.startsWith("05_") -> { //邀请
                val code = typeCode.removePrefix("05_")
                fetchInviteInfo(code) { 
                    InviteToJoinActivity.startActivity(activity, it, 1)
                    AppManager.instance().removeActivity(activity)
                }
            }

            typeCode.startsWith("06_") -> { //网页登录
                val code = typeCode.removePrefix("06_")
                // The login confirmation pages for 06_ and 08_ are started without removing the
                // scanner.
                PcLoginCheckActivity.startActivity(activity, code)
            }

            typeCode.startsWith("08_") -> { //新设备登录
                val code = typeCode.removePrefix("08_")
                NewDeviceLoginCheckActivitiy.startActivity(activity, code)
            }

            typeCode.startsWith("03_") -> { //添加好友和群
                val code = typeCode.removePrefix("03_")
                // addPersonByCode reports the outcome itself and removes the scanner on success,
                // on a failed result and on an error.
                addPersonByCode(code, activity)
            }

            typeCode.startsWith("10_") -> {
                // The full type code is passed; scanNvrCode and openChargePileDetail strip their
                // own 10_ or 13_ prefix.
                scanNvrCode(typeCode, activity)
            }
            typeCode.startsWith("13_") -> { // 扫描充电桩二维码
                openChargePileDetail(typeCode, activity)
            }

            else -> openWebOrResultPage(activity, typeCode)

        }
    }
    /**
     * 打开充电桩详情
     * @param result
     *
     */
    private fun openChargePileDetail(result: String, activity: Activity) {
        val chargeId = result.removePrefix("13_")
        var connectorId: String? = null
        // -1 means no numeric device code was read, and it is passed on unchanged in that case.
        var deviceCode = -1
        if (chargeId.contains("_")) {
            val split = chargeId.split("_")
            // Example: "13_A1_2" leaves chargeId "A1_2", giving connectorId "A1" and deviceCode 2;
            // parts after the second are ignored. A non-numeric second part leaves deviceCode
            // at -1.
            if (split.size > 1) { // 13_ + connectorId + "_" + code
                connectorId = split[0]
                deviceCode = split[1].toIntOrNull() ?: -1
            }
        } else {
            // Without an underscore, the whole remainder is the connector id: 13_A1 gives
            // connectorId A1 and deviceCode -1.
            connectorId = chargeId
        }
        ChargePileDetailActivity.startActivity(
            activity,
            chargeId = connectorId,
            code = deviceCode
        )
        AppManager.instance().removeActivity(activity)
    }

    private fun joinCommunityByCode(activity: Activity, qrResult: String) {
        // The join prefix is removed wherever it occurs, and the remainder is sent as the guard
        // code.
        val guardCode = qrResult.replace(QrCodePrefixes.joinPrefix(), "")
        // The scanner is removed before the toast on both success and error.
        CommunityApi.joinByCode(guardCode)
            .io_main()
            .subscribeBy(
                {
                    AppManager.instance().removeActivity(activity)
                    ToastUtils.success("扫码加入成功")
                },
                {
                    AppManager.instance().removeActivity(activity)
                    ToastUtils.error(it)
                },
                true
            )
    }

    /**
     * A response opens NvrCorrelationCheckActivity with the stripped code; an error toasts the
     * exception message. Both paths remove the scanner.
     */
    private fun scanNvrCode(result: String, activity: BaseActivity) =
        result.removePrefix("10_").let { code ->
            CommunityApi.nvrScanCode(code)
                .io_main()
                .subscribe(
                    { response -> openNvrCheck(activity, code, response) },
                    { e -> handleNvrError(activity, e) }
                )
        }

    private fun openNvrCheck(activity: BaseActivity, code: String, httpResult: HttpResult) {
        NvrCorrelationCheckActivity.startActivity(activity, code)
        AppManager.instance().removeActivity(activity)
    }

    private fun handleNvrError(activity: BaseActivity, exception: Throwable) {
        ToastUtils.error(exception.message)
        AppManager.instance().removeActivity(activity)
    }

    private fun showOpenDoorWaitTip(activity: Activity) {
        AppManager.instance().removeActivity(activity)
        ToastUtils.success(R.string.open_door_wait_tip)
    }

    private fun openWebActivity(activity: Activity, qrResult: String) {
        AppManager.instance().removeActivity(activity)
        WebActivity.start(activity, qrResult, true)
    }

    /**
     * 根据邀请code获取邀请信息
     */
    private fun fetchInviteInfo(code: String, onResponse: (GetInfoByCodeEntity) -> Unit) {
        // The invite code is placed in a one-entry map, which getBody turns into the request body;
        // the headers come from ShortGroupSource.
        val param = HashMap<String, String>()
        param["code"] = code
        ShortGroupRepository.getInfoByCode(
            ShortGroupSource.getHeaders(),
            param.getBody()
        ).io_main().subscribeBy({
            // A null entity is ignored without notice, and an error only shows a toast; neither
            // path closes the scanner.
            if (it != null) {
                onResponse.invoke(it)
            }
        }, { ToastUtils.error(it) })
    }

    /**
     * 添加好友
     * @param code String
     * @param activity BaseActivity
     */
    fun addPersonByCode(code: String, activity: BaseActivity) =
        FriendApi
            .addByCode(App.instance.getUserInfo.key, code)
            .io_main()
            .subscribe(
                { handleAddResult(activity, it) },
                { handleAddError(activity, it) }
            )

    private fun handleAddResult(activity: BaseActivity, result: HttpResult) {
        // On success, the close and the toast run in a coroutine on the IO dispatcher in the
        // activity's lifecycleScope, after a 100 ms sleep. On failure, the server message is shown
        // at once.
        if (result.success) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // 稍作延迟后关闭页面并提示
                TimeUnit.MILLISECONDS.sleep(100)
                AppManager.instance().removeActivity(activity)
                ToastUtils.success(R.string.success_add)
            }
        } else {
            AppManager.instance().removeActivity(activity)
            ToastUtils.error(result.message)
        }
    }

    private fun handleAddError(activity: BaseActivity, exception: Throwable) {
        AppManager.instance().removeActivity(activity)
        ToastUtils.error(exception.message)
    }

    private fun handleShortUrl(activity: BaseActivity, qrResult: String) {
        // The short-url prefix is removed, and the server resolves the rest to a real URL.
        BaseApi.shortUrlToRealUrl(qrResult.replace(AppConfig.shortUrlPrefix(), ""))
            .io_main()
            .subscribeBy(
                {
                    // A resolved app-scheme link is dispatched as if it had been scanned directly.
                    // Any other URL, or a null response or url, sends the original scanned text to
                    // openWebOrResultPage.
                    it?.url?.let {
                        if (it.startsWith("https://app.qrlink.example?type=")) {
                            handleAppSchemeCode(it, activity)
                        } else {
                            openWebOrResultPage(activity, qrResult)
                        }
                    } ?: openWebOrResultPage(activity, qrResult)
                },
                {
                    // A failed resolution closes the scanner and shows the error as a toast.
                    AppManager.instance().removeActivity(activity)
                    ToastUtils.error(it)
                },
                isCheckSuccess = true
            )
    }

    /**
     * 处理扫码结果
     * @param activity BaseActivity
     * @param qrResult String
     */
    fun handleScanResult(activity: BaseActivity, qrResult: String) {
        printSUGlMsg("qrResult========$qrResult")
        // Order matters here: text starting with the app-scheme prefix is never tested for the
        // other forms, and a guard match wins over a join or short-url match.
        when {
            qrResult.startsWith("https://app.qrlink.example?type=") -> {
                handleAppSchemeCode(qrResult, activity)
            }

            // A guard link is recognised by either its prefix or its suffix, so a match on the
            // suffix alone is enough.
            qrResult.startsWith(QrCodePrefixes.guardPrefix()) || qrResult.endsWith(QrCodePrefixes.guardSuffix()) ->
                handleGuardUrl(activity, qrResult)

            qrResult.startsWith(QrCodePrefixes.joinPrefix()) -> joinCommunityByCode(activity, qrResult)
            qrResult.startsWith(AppConfig.shortUrlPrefix()) -> handleShortUrl(activity, qrResult)
            else -> openWebOrResultPage(activity, qrResult)

        }
    }

    private fun handleGuardUrl(activity: Activity, result: String) {
        // The whole scanned text is sent. Only an explicit true shows the door-wait toast; false,
        // null or an error opens the text in WebActivity instead.
        CommunityApi.openGuardByUrl(result).io_main()
            .subscribeBy(
                { success ->
                    if (success == true)
                        showOpenDoorWaitTip(activity)
                    else openWebActivity(activity, result)
                },
                { openWebActivity(activity, result) },
                true
            )
    }

    /**
     * 获取群组信息
     * @param groupCode String
     */
    fun fetchGroupByCode(groupCode: String, onResponse: (GroupTable) -> Unit) {

        // The body key here is Code with a capital C, as in fetchUserByCode, while fetchInviteInfo
        // uses lowercase code.
        val param = HashMap<String, String>()
        param["Code"] = groupCode
        FriendApi
            .getGroupByCode(
                App.instance.getUserInfo.key,
                param.getBody()
            ).io_main().subscribeBy({
                // A null group is skipped, and an error only shows a toast; the scanner is not
                // removed on either path.
                if (it != null) {
                    onResponse.invoke(it)
                }
            }, { ToastUtils.error(it) })
    }

    /**
     * 获取用户信息
     * @param userCode String
     * @param onResponse Function1<GetUserInfo, Unit>
     */
    fun fetchUserByCode(userCode: String, onResponse: (GetUserInfo) -> Unit) {

        // Unlike the group lookup, the user lookup also passes CommonUtils.getSegment() ahead of
        // the user key.
        val param = HashMap<String, String>()
        param["Code"] = userCode

        UserApi
            .getUserInfoByQrCode(
                CommonUtils.getSegment(),
                App.instance.getUserInfo.key,
                param.getBody()
            ).io_main()
            .subscribeBy({
                if (it != null) {
                    onResponse.invoke(it)
                }
            }, { ToastUtils.error(it) })
    }
}
