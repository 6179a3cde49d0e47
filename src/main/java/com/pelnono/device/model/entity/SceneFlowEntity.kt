/*
 * Describes one step in a scene card's flow: its target devices or audio groups, event,
 * instruction and type codes, a repeat interval and a delay.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

/**
 * 首页 卡片流程 实体类
 */
class SceneFlowEntity :Serializable{
    @Expose
    var id:String?              = null

    /**
     * Both id lists may be null, unlike SceneCardEntity's flowList, which starts empty.
     */
    @Expose
    var audioGroupIds:ArrayList<String>? = null

    @Expose
    var deviceIds:ArrayList<String>? = null

    @Expose
    var deviceDesc:String?      = null

    @Expose
    var eventType:Int?          = null

    @Expose
    var deviceTypeValue:Int?    = null

    @Expose
    var instructType:Int?       = null

    @Expose
    var intervalTimes:Int?      = null
    // 延迟时间
    @Expose
    var timeDelay:Long?        = null

    @Expose
    var type:Int?               = null

    /**
     * Prints every field except deviceTypeValue.
     */
    override fun toString(): String {
        return "SceneFlowEntity(id=$id, audioGroupIds=$audioGroupIds, deviceIds=$deviceIds, deviceDesc=$deviceDesc, eventType=$eventType, instructType=$instructType, intervalTimes=$intervalTimes, timeDelay=$timeDelay, type=$type)"
    }


}
