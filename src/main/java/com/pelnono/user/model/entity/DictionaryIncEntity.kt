package com.pelnono.user.model.entity

import java.io.Serializable

/**
 * 字典增量Entity
 * @see [DictionarieInfo]
 */
class DictionaryIncEntity : Serializable {
    //服务器当前时间
    var time: Long = 0
    /**
     * 增量数据
     */
    var data = arrayListOf<DictionarieInfo>()
}
