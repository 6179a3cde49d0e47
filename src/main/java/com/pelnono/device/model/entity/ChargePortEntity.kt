/*
 * Holds one charging port's live state as read by Gson. Only fields marked Expose take part when
 * Gson honors that annotation, so isPick stays local UI selection. Equality and hashing use only
 * code, so ports with the same code match in sets and maps even if other fields differ.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.device.R
import java.io.Serializable

class ChargePortEntity : Serializable{

    //端口号
    @Expose
    var number : Int?=null

    //端口所属设备code
    @Expose
    var deviceCode : String ?= null

    //端口编码 唯一标识
    @Expose
    var code : String ?= null

    //充电桩端口当前状态 0空闲  1占用  2充电中  3异常
    @Expose
    var status : Int ?= null

    //端口温度
    @Expose
    var temperature : String ?= null

    //电流
    @Expose
    var current : String ?= null

    //电压
    @Expose
    var voltage : String ?= null

    //数据更新时间
    @Expose
    var time : Long ?= null

    @Expose
    var useTime : Int ?= null

    //是否选中
    var isPick = false

    /**
     * A null code hashes to 0, and two ports with null codes count as equal.
     */
    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is ChargePortEntity) return false
        if (code != other.code) return false
        return true
    }

    /**
     * Status 1 or 2 gives yellow and 3 gives f74. Null or any other value falls to green.
     */
    fun getBindPortStatusColor() : Int{
        return when(status){
            1 , 2 -> R.color.color_yellow_1
            3 -> R.color.color_tv_f74
            else -> R.color.text_color_green_d
        }
    }

    /**
     * Returns a styleable attribute index, not a color resource id, so it must be resolved through
     * the theme.
     */
    fun getPortStatusColor() : Int{
        return when(status){
            1 , 2 -> R.styleable.app_color_attrs_labelColor
            3 -> R.styleable.app_color_attrs_deleteHintColor
            else -> R.styleable.app_color_attrs_titleTextColor
        }
    }

    /**
     * A null or unknown status reads as free.
     */
    fun getPortStatusText() : Int{
        return when(status){
            1 -> R.string.charge_port_occupied_text
            2 -> R.string.charge_port_being_use_text
            3 -> R.string.device_exception_text
            else -> R.string.charge_port_free_text
        }
    }
}
