package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

/**
 * 门禁钥匙
 */
class GuardKeyEntity {

    /**
     * 钥匙id
     */
    @Expose
    var id: String? = null

    /**
     * 门禁id
     */
    @Expose
    var entranceGuardId: String? = null

    /**
     * 创建人id
     */
    @Expose
    var ownerId: String? = null

    /**
     * 门禁对象
     */
    @Expose
    var entranceGuard: GuardEntity? = null

    /**
     * 创建时间
     */
    @Expose
    var createTime: Long = 0

    /**
     * 社区Id
     */
    @Expose
    var communityId: String? = null

    /**
     * 用于进行多选操作,是否选中
     */
    var isSelected: Boolean = false


}
