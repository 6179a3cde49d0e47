/*
 * Defines the Room entity for the deputy table, one row per deputy account, on top of
 * BusinessBaseModel. Each var becomes a column under its own name, including capitalized ones such
 * as ParentId and Status, and the nested config object is stored through
 * ModifyAccountConfigConverter. getNameOrAbbr picks a display label from the abbr and name values,
 * which this class does not declare itself.
 */
package com.pelnono.imbase.db.table

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pelnono.imbase.db.converter.ModifyAccountConfigConverter
import com.pelnono.imbase.model.BusinessBaseModel
import com.pelnono.imbase.model.entity.ModifyAccountConfigEntity

/**
 * 概述:副号配置
 */
@Entity(tableName = "deputy")
@TypeConverters(ModifyAccountConfigConverter::class)
class DeputyTable() : BusinessBaseModel() {
    /**
     * With autoGenerate, leaving Id at 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var Id: Long = 0                                                    // ID
    var ParentId: Long = 0                                              // 主号ID
    var EnterpriseId: Long = 0                                          // 企业ID
    var Avatar: String? = null                                              // 头像路径
    var Account: String? = null                                             // 副号值
    var HgNumber: String? = null                                            // 号值搜索
    var NickName: String? = null                                            // 昵称
    var type: Int = 0                                                   // 号码类型
    var isEnterprise: Boolean = false                                   // 是否是企业账号
    var isDefault: Boolean = false                                      // 是否是默认选中账号
    var isSelect: Boolean = false                                       // 本地选中标识
    var isShow: Boolean = false                                         // 是否显示card
    var isOnline: Boolean = false                                       // 是否在线
    var enable: Boolean = true                                      // 是否可用
    var UserCertified: Int = 0                                          // 业务状态
    var isAdd: Boolean = false                                          // 本地添加标识
    /**
     * Defaults to an empty string rather than null, so reads need no null check.
     */
    var token: String = ""                                        // 副号Token
    var config: ModifyAccountConfigEntity? = null                      // 配置文件
    var isAggregation: Boolean = true                               // 是否开启账号的聚合功能(默认开启)
    var LinkMessage: Boolean = true                                 //是否开通短信功能
    var accountType: Int = 0                                            //  账号类型
    var EnableBlur: Boolean = false                                   // 省电模式
    var Status: Int = 1                                                 // 账号状态

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either falls back to name;
     * for example abbr "" with name "A" returns "A", while abbr "B" returns "B".
     */
    fun getNameOrAbbr(): String? {
        return if (TextUtils.isEmpty(abbr)) {
            name
        } else {
            abbr
        }
    }
}
