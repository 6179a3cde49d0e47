/*
 * Maps known mini-program app ids to numeric type codes and launches mini-programs through the uni
 * SDK. The type picks the host activity and the start arguments. A lazily built TdtMapListener,
 * tied to the activity on top when it is first accessed, pushes location results into the running
 * mini-program as a "msg" event and logs failures. The class is used through the singleton held in
 * its companion object.
 */
package com.pelnono.componet_uniapp.util

import android.app.Activity
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.componet_uniapp.R
import com.pelnono.componet_uniapp.TdtMapListener
import com.pelnono.componet_uniapp.base.BaseMiniAppActivity
import com.pelnono.location.model.tdt.LocationResult
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject
import com.yh.app_core.log.Logger
import com.pelnono.componet_uniapp.sdk.LocationPayload
import com.pelnono.componet_uniapp.sdk.SdkHelper
import com.pelnono.componet_uniapp.MiniAppActivity

class WorkBenchUtils {

    /**
     * 根据小程序appid获取类型, 未知的返回10000
     */
    fun getAppTypeCode(appid: String): Int {
        // For example, "__UNI__APPID_3" gives 3. Any other id gives 10000, which startMiniApp
        // handles in its else branch.
        return when (appid) {
            "__UNI__APPID_1" -> 1
            "__UNI__APPID_2" -> 2
            "__UNI__APPID_3" -> 3
            "__UNI__APPID_4" -> 4
            else -> {
                10000
            }
        }
    }

    private var sdkHelper: SdkHelper = SdkHelper()


    /**
     * The value is computed once, on first access. If no activity is on top at that moment, it
     * stays null, because lazy caches the null result too.
     */
    private val mapListener: TdtMapListener? by lazy {
        AppManager.instance().topActivity?.let {
            TdtMapListener(
                it,
                {
                    it ->
                    sendLocationToMiniApp(it)
                },
                {
                    onLocationFail()
                }
            )
        }
    }
    /**
     * type normally comes from getAppTypeCode. url is used as the app id, and for types 1 to 4 it
     * falls back to that type's fixed id when null.
     */
    fun startMiniApp(activity: Activity, type: Int, url: String?, arguments: JSONObject) {
        val user = App.getInstance().getUserInfo
        when (type) {
            1 -> {
                DCUniMPSDK.getInstance().startApp(activity, url?: "__UNI__APPID_1", MiniAppActivity::class.java, arguments)
            }
            2 -> {
                // Type 2 opens in BaseMiniAppActivity and also passes url as the extra argument of
                // this startApp overload.
                DCUniMPSDK.getInstance().startApp(activity, url?: "__UNI__APPID_2",BaseMiniAppActivity::class.java,url, arguments)
            }
            3 -> {
                // Types 3 and 4 ignore the caller's arguments and send only a token. The token is
                // the part of user.key after its last space, so "Bearer abc" gives "abc". With no
                // space, lastIndexOf returns -1 and the whole key is used.
                val params = JSONObject()
                params.put(
                    "token",
                    user.key.substring(user.key.lastIndexOf(" ") + 1, user.key.length)
                )
                DCUniMPSDK.getInstance().startApp(activity, url?: "__UNI__APPID_3", MiniAppActivity::class.java, params)
            }
            4 -> {
                val params = JSONObject()
                params.put(
                    "token",
                    user.key.substring(user.key.lastIndexOf(" ") + 1, user.key.length)
                )
                DCUniMPSDK.getInstance().startApp(activity, url?: "__UNI__APPID_4", MiniAppActivity::class.java, params)
            }
            else -> {
                // For unknown types, url goes through as it is, including null, with the caller's
                // arguments.
                DCUniMPSDK.getInstance().startApp(activity, url, MiniAppActivity::class.java, arguments)
            }
        }
    }

    /**
     * 定位成功
     */
    private fun sendLocationToMiniApp(aMapLocation: LocationResult) {
        val payload = LocationPayload()
        val address = aMapLocation.addressComponent?.address
        // The address from addressComponent is preferred. formatted_address is the fallback when
        // that address is null or empty.
        payload.address = if (TextUtils.isEmpty(address)) aMapLocation.formatted_address else address
        val json: String = payload.toJson()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("action", 3)
            jsonObject.put("desc", R.string.location_info)
            jsonObject.put("param", json)
            // The event carries action 3 and the payload as a JSON string under "param". Any
            // exception while building or sending it is logged and not rethrown.
            DCUniMPSDK.getInstance().sendUniMPEvent("msg", jsonObject)
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }

    /**
     * 定位失败
     */
    private fun onLocationFail() {
        // On failure the mini-program receives no event; the failure is only logged.
        Logger.log("locationFail")
    }



    /**
     * 单例管理器
     */
    private object InstanceHolder {
        val instance: WorkBenchUtils = WorkBenchUtils()
    }

    companion object {

        val instance: WorkBenchUtils = InstanceHolder.instance

    }

}
