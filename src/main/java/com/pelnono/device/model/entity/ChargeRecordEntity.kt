/*
 * Describes one charging bill, with its times, amounts and a status code. Only id decides equality
 * and hashing, so records with the same id match whatever their other fields hold. Two getters
 * turn status into a text resource and a color resource.
 */
package com.pelnono.device.model.entity

import com.pelnono.device.R
import java.io.Serializable

class ChargeRecordEntity : Serializable{

    //账单ID
    var id : String ?= null

    //充电桩名称
    var postName : String ?= null

    //充电桩编码
    var chargingPostCode : String?= null

    //充电端口编码
    var chargingPortCode : String?= null

    //充电端口号
    var portNumber : String?= null

    //开始时间
    var startTime = 0L

    //结束时间
    var endTime = 0L

    //账单状态 0为结束 1为已占用 2为充电中 3为异常结束  4退款完成  5退款中
    var status = 0

    //创建时间
    var createTime = 0L

    //持续时间 秒
    var duration =0

    //实际支付金额
    var payment = 0.toDouble()

    //退款金额
    var refundAmount : String ?= null

    //总金额
    var amount = 0.toDouble()

    //充电桩费率/小时
    var unitPrice = 0.toDouble()

    //预购充电时长
    var chooseTime = 0

    //实际充电时长
    var useTime : Int?= null

    //订单所属用户
    var userId : Long?= null

    /**
     * A null id hashes to 0, and two records with null ids count as equal.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is ChargeRecordEntity) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Status 0 means ended here, unlike a port's 0, which means free. Values outside 0 to 5 read
     * as undefined.
     */
    fun getRecordStatusText() : Int{
        return when(status){
            1 -> R.string.port_occupied_text
            2 -> R.string.charge_record_status_charging
            0 -> R.string.charge_record_status_end_text
            3 -> R.string.exception_finish_text
            4 -> R.string.refund_finish_text
            5 -> R.string.refund_ing_text
            else -> R.string.undefind_text
        }
    }

    /**
     * Ended (0) and unknown values share green. The exception and both refund states share f74.
     */
    fun getRecordStatusColor() : Int{
        return when(status){
            1, 2 -> R.color.color_yellow_1
            3,4,5 -> R.color.color_tv_f74
            else -> R.color.color_green_05c
        }
    }
}
