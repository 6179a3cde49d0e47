/*
 * Adds parent and sub-account ids and two message flags, defaulting to 0 and false, to the
 * inherited modification parameters.
 */
package com.pelnono.imbase.model.entity

import java.io.Serializable

class ModifyAccountConfigEntity : ModifyAccountConfigParam(), Serializable {
    //消息托副账号
    var ParentId: Long = 0

    //副账号ID
    var Id: Long = 0

    //关联消息
    var LinkMessage: Boolean = false

    //消息聚合
    var Aggregation: Boolean = false
}
