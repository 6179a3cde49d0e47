/*
 * Holds SIM card details as strings and turns the card status code into a localized label through
 * a Context.
 */
package com.pelnono.device.model.entity

import android.content.Context

import com.pelnono.device.R

import java.io.Serializable

/**
 * @description 卡详情
 */
class DeviceSimEntity:Serializable {
    //套餐名称
    var offeringName:String? = null
    //卡号
    var msisdn:String? = null
        /**
         * Outside code cannot assign msisdn; only this class or reflection that writes fields
         * directly, as Gson does, can fill it.
         */
        private set
    //停机原因
    var stopReason:String? = null
    //剩余流量
    var remainAmount:String? = null
    //最后修改时间
    var lastChangeDate:String? = null
    //卡状态 "1" 待激活 "2" 已激活 "4" 停机保号 "6" 可测试 "7" 库存 "8" 预销售账户
    var cardStatus:String? = null
    //使用流量
    var useAmount:String? = null
    //总流量
    var totalAmount:String? = null

    /**
     * Maps the status code to a string resource, so "4" gives stop_machine_text. Any code not
     * listed, such as "3" or "5", and a null status both give R.string.other.
     */
    fun getShowCardStatusText(context:Context):String{
        // A null cardStatus would also reach the else branch of the when, so both paths end at the
        // same "other" label.
        if (null != cardStatus){
            return when(cardStatus){
                "1" -> {
                    context.getString(R.string.to_be_activated_text)
                }

                "2" -> {
                    context.getString(R.string.activated_text)
                }

                "4" -> {
                    context.getString(R.string.stop_machine_text)
                }

                "6" -> {
                    context.getString(R.string.test_able_text)
                }

                "7" -> {
                    context.getString(R.string.stock_text)
                }

                "8" -> {
                    context.getString(R.string.pre_sale_account_text)
                }

                else -> {
                    context.getString(R.string.other)
                }
            }
        }
        return context.getString(R.string.other)
    }
}
