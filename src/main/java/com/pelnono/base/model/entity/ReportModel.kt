/*
 * Bundles a device, log text and a type with the app package, version, user ID, environment and
 * server time. These last values are taken from App once at construction, so App must already be
 * set up.
 */
package com.pelnono.base.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.base.App
import com.pelnono.base.extensions.packageVersionName

class ReportModel {

    @Expose
    var deviceInfo: DeviceInfo? = null

    @Expose
    var log: String? = null

    @Expose
    var type: Int? = null

    @Expose
    val appPackageName: String = App.instance.packageName

    @Expose
    val appVersion = packageVersionName()

    @Expose
    val userId = App.instance.getUserInfo.id

    @Expose
    val environment = App.instance.curEvnType

    @Expose
    val createTime = App.instance.getServerTime()
}
