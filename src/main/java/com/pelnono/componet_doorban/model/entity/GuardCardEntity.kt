package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.param.WriteGuardKeyParam

/**
 * 门禁凭证
 */
open class GuardCardEntity : WriteGuardKeyParam() {


    /**
     * 门禁凭证id
     */
    @Expose
    var id: String? = null

    /**
     * 门禁钥匙ID
     */
    @Expose
    var cardId: String? = null

    /**
     * 门禁卡号
     */
    @Expose
    var cardNumber: String? = null

    /**
     * 创建人ID
     */
    @Expose
    var createHgId: Long = 0

    /**
     * 创建时间戳
     */
    @Expose
    var createTime: Long = 0

    /**
     * 创建人名称
     */
    @Expose
    var createUserName: String? = null

    /**
     * 状态 1有效 2无效 3删除
     */
    @Expose
    var status: Int = 0

    /**
     * 更新人ID
     */
    @Expose
    var updateHgId: Long = 0

    /**
     * 修改时间戳
     */
    @Expose
    var updateTime: Long = 0

    /**
     * 写卡状态（0 未写 1 已写 2 凭证更新)
     */
    @Expose
    var writeStatus: Int = 0
}
