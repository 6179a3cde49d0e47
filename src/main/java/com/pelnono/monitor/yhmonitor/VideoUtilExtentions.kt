/*
 * Holds constants shared by the monitor code: WebRTC track IDs, audio constraint names, short
 * string keys for signalling and recording messages, a default frame size, STUN server addresses
 * and a delay. It also adds an extension that reads the id entry of a message map as a Long.
 */
package com.pelnono.monitor.yhmonitor

private val VIDEOCHATMANAGER = "VIDEOCHATMANAGER"

//音频轨道ID
val AudioTrackId = "ARDAMSa0"

//视讯轨道ID
val VIDEO_TRACK_ID = "ARDAMSv0"

//回音消除约束参数
val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
//降噪约束参数
val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
//自动增益参数
val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
//高通过滤器参数
val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"

//摄像头排序号
val SEQ = "s"

//服务器IP地址
val DIRECT = "d"

//视频效果数据
val COMMAND = "c"

//摄像头同步状态
val SYNC = "sc"
//请求返回的数据
val DATA = "data"
//操作的摄像头
val TRACK_ID = "t"

//录像通道
val CH = "ch"

//录像流
val ST = "st"

//录像流起始时间
val TRK = "trk"

//录像数据列表
val RECORD_LIST = "r"

//录像时间段
var START_TIME = "s"
var END_TIME = "e"

//录像seek时间
val SEEK_TIME = "c"

//录像帧位置标识
val POSITION = "p"
val LENGTH = "l"

//客户端分配的ID
val REQUESTID = "REQUESTID"

//镜像客户端分配的ID
val ID = "id"

//数据通道标签
val TAGG = "DATACHANNELTAG"
val TAGE = "ewrdsf"

//时间格式
val FORMAT_DATA_TIME = "yyyy-MM-dd HH-mm-ss"

//客户端和镜像服务端的协议版本
val VERSION = "v"

//客户端和镜像服务端的视频流类型（当协议版本>=3中可用）
val FTYPE = "ftyp"

//可视区域
val RECT = "r"

val MONITOR_WIDTH = 2560
val MONITOR_HEIGHT = 1440

val ICE_URL = listOf(
    "stun:stun.example:3468",
    "stun:stun.example:3469"
)

val DELAY_TIME = 2000L

/**
 * Accepts an id stored as a Long or as a String. A missing key or any other type fails the cast
 * and throws, and a non-numeric string throws NumberFormatException.
 */
fun Map<String, Any?>.getDownId(): Long {
    return if (this[ID] is Long) {
        this[ID] as Long
    } else {
        (this[ID] as String).toLong()
    }
}
