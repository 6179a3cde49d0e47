package com.pelnono.imbase.utils

import android.net.TrafficStats
import java.math.BigDecimal

/**
 * Upload and download keep separate counters and timestamps, so sampling one does not disturb the
 * other.
 */
class GetUpAndDownloadSpeed {

    private object SingletonHolder {
        private val instance = GetUpAndDownloadSpeed()

        fun getInstance() = instance
    }

    companion object {
        private val instance = SingletonHolder.getInstance()

        fun getInstance() = instance
    }


    private var txDelta: Long = 0 // bytes uploaded since the last sample
    private var rxDelta: Long = 0 // bytes downloaded since the last sample
    private var lastTxBytes: Long = 0
    private var lastRxBytes: Long = 0 //上次下载流量总量
    private var lastTxTime: Long = 0 //上次上传时间
    private var lastRxTime: Long = 0 //上次下载时间
    private var uploadSpeed = 0f// 上传速度
    private var downloadSpeed = 0f// 下载速度
    private var decimalPlaces = 2 //四舍五入位数

    /**
     * 下载流量监听
     * 1. KB/S  速度单位为 KB/s = B / 1024 = KB
     * 2. KB/S  速度单位为 KB/s = B / 1024 * 1000 = KB
     * @return 0.00 KB/S
     */
    fun updateDownloadSpeed(): Float {
        val nowTxBytes = TrafficStats.getTotalRxBytes()//当前下载总量
        val nowTxTime = System.currentTimeMillis()
        rxDelta = nowTxBytes - lastRxBytes
        // Bytes are cut to whole KB before the ms-to-s scaling. For example, 2048 B over 500 ms
        // gives 2 * 1000 / 500 = 4.00 KB/s, and 1500 B counts as 1 KB.
        val tempTxDelta = (rxDelta / 1024 * 1000).toDouble()
        val txSpeed: BigDecimal = BigDecimal(tempTxDelta / (nowTxTime - lastRxTime))
        // 保留两位小数，四舍五入
        downloadSpeed = txSpeed.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toFloat()
        // Saved so the next call measures only the bytes and time since this one.
        lastRxBytes = nowTxBytes
        lastRxTime = nowTxTime
        return downloadSpeed
    }




    /**
     * 上传流量监听
     * 1. KB/S  速度单位为 KB/s = B / 1024 = KB
     * 2. KB/S  速度单位为 KB/s = B / 1024 * 1000 = KB
     * @return 0.00 KB/S
     */
    fun updateUploadSpeed(): Float {
        val nowTxBytes = TrafficStats.getTotalTxBytes()//当前上传总量
        val nowTxTime = System.currentTimeMillis()
        txDelta = nowTxBytes - lastTxBytes
        // Same formula as download: whole KB * 1000 / elapsed ms, rounded half-up to
        // decimalPlaces.
        val tempTxDelta = (txDelta / 1024 * 1000).toDouble()
        val txSpeed: BigDecimal = BigDecimal(tempTxDelta / (nowTxTime - lastTxTime))
        // 保留两位小数，四舍五入
        uploadSpeed = txSpeed.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toFloat()
        lastTxBytes = nowTxBytes
        lastTxTime = nowTxTime
        return uploadSpeed
    }


}
