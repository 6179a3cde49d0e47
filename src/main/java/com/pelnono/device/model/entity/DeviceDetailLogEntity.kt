/*
 * Holds per-category log values for one entrance device. Every field is nullable and marked
 * Expose, so Gson set to honor that annotation reads and writes all of them.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class DeviceDetailLogEntity : Serializable{

    //系统日志
    @Expose
    var systemLog : Int ?= null

    //键盘连接日志
    @Expose
    var keyboardLog: Int ?= null

    //刷卡日志
    @Expose
    var swipeCardLog: Int ?= null

    //开门日志
    @Expose
    var openDoorLog: Int ?= null

    //其他日志
    @Expose
    var otherLog: Int?= null

    //蓝牙日志
    @Expose
    var bluetoothLog: Int?= null

    //文件日志
    @Expose
    var fileDownloadLog: Int?= null

    //网络日志
    @Expose
    var networkLog: Int?= null

    @Expose
    var entranceGuardId: String ?= null

    @Expose
    var status: Int ?= null

    @Expose
    var v831RunLog : Int ?= null
}
