/*
 * Integer codes for the step types of a scene flow, checked by a source-only lint annotation.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 * 场景流程类型
 */
@IntDef(SceneFlowType.EVENT_TRIGGER, SceneFlowType.DEVICE_CONTROL,SceneFlowType.DEVICE_LINK,
    SceneFlowType.DELAY_TIME_SET, SceneFlowType.SEND_MSG_TO_PHONE)
@Retention(AnnotationRetention.SOURCE)
annotation class SceneFlowType {
    companion object {
        //事件触发
        const val EVENT_TRIGGER = -1000
        //设备控制
        const val DEVICE_CONTROL = 1
        //设备联动
        const val DEVICE_LINK = 2
        //延时设置
        const val DELAY_TIME_SET = 4
        //发送消息到手机
        const val SEND_MSG_TO_PHONE = 5
    }
}
