/*
 * Serializable card model, mostly filled by Gson. userName and deviceNameList have no @Expose
 * annotation, and writeCardStatus is excluded from Room persistence.
 */
package com.pelnono.device.model.entity

import androidx.room.Ignore
import com.google.gson.annotations.Expose
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

class ChargeCardEntity : Serializable {
    //卡片名称
    @Expose
    var title: String? = null

    //卡片id
    @Expose
    var id: String? = null

    //充值的钱数
    @Expose
    var money: String? = null

    //赠送的钱数
    @Expose
    var recharge: String? = null

    //创建时间
    @Expose
    var createTime: Long = 0

    //持卡人id
    @Expose
    var holderId: String? = null

    //持卡人名字
    var userName: String? = null

    //设备id标记卡对设备的权限
    @Expose
    var deviceIdList: ArrayList<String> = arrayListOf()

    //设备名称
    var deviceNameList: ArrayList<String?> = arrayListOf()

    //实体卡列表
    @Expose
    var physicalCardList: ArrayList<WriteChargeCardEntity> = arrayListOf()

    //写卡状态
    @Ignore
    var writeCardStatus: Int = 1

    /**
     * Parses money through BigDecimal and then converts it to a double. A null value, or text that
     * does not parse such as "abc", returns 0.0, so bad input looks the same as zero.
     */
    fun getDoubleMoney(): Double {
        return try {
            money?.run {
                BigDecimal(this).toDouble()
            } ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Identity is id alone, matching hashCode. Cards with equal ids are treated as the same card
     * in collections, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargeCardEntity) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Joins the names with the ideographic comma, so [A, B] gives "A、B" and an empty list gives an
     * empty string.
     */
    fun showDeviceNames(): String {
        return deviceNameList.joinToString(separator = "、")
    }
}
