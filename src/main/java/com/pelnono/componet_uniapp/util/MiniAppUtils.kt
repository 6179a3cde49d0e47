/*
 * Builds the uni mini-program SDK's UI config (capsule menu, two extra action-sheet items and menu
 * font styling) and passes it to the SDK's initialize call. Callers reach it through
 * MiniAppUtils.instance and supply a callback that runs when the SDK reports its init result.
 */
package com.pelnono.componet_uniapp.util

import android.app.Activity
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.MenuActionSheetItem
import com.yh.app_core.log.Logger

class MiniAppUtils {
    companion object {
        val instance: MiniAppUtils = InstanceHolder.instance
    }

    /**
     * 初始化uni小程序
     */
    fun init(activity: Activity, initSuccess: () -> Unit) {
        //右上角菜单自定义
        val itea1 = MenuActionSheetItem("关于", "gy")
        val itea2 = MenuActionSheetItem("获取当前页面url", "hqdqym")
        val items: MutableList<MenuActionSheetItem> = ArrayList()
        items.add(itea1)
        items.add(itea2)
        val customUIConfig: DCSDKInitConfig = DCSDKInitConfig.Builder()
            .setCapsule(true)
            .setMenuDefFontSize("16px")//菜单字体大小
            .setMenuDefFontColor("#ff00ff")//菜单字体颜色
            .setMenuDefFontWeight("normal")//菜单字体weight light|normal|bold
            .setMenuActionSheetItems(items)//设置自定义菜单列表
            .build()
        DCUniMPSDK.getInstance()
            .initialize(activity, customUIConfig) { b: Boolean ->
                Logger.log("\"miniApponInitFinished----$b\"")
                // The callback runs whether b is true or false. The flag is only logged, so a
                // caller can't tell a failed init from a successful one.
                initSuccess()
            }
    }


    /**
     * The holder is created the first time it is accessed, and the companion reads it when the
     * companion itself initializes.
     */
    private object InstanceHolder {
        val instance = MiniAppUtils()
    }
}
