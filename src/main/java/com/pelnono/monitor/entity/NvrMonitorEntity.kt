package com.pelnono.monitor.entity

/**
 * nvrTypeInt defaults to 1, while NvrLoginEntity.nvrType starts at -1.
 */
class NvrMonitorEntity {

    // 通道
    var channel: Int = 0

    // 登录id
    var loginId: Long = 0

    // 播放句柄
    var playHandleId: Long = 0

    // 语音对讲通道
    var voiceHandler: Int = 0

    // 设备类型
    var nvrTypeInt: Int = 1

    // 主子码流
    var streamType: Int = -1

    // 播放端口
    var playPort: Int = -1

}
