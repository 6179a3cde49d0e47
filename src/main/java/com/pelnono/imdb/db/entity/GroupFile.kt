/*
 * Describes one file shared in a group: the group id, path, name, creator, creation time as text,
 * and a deleted flag, serialized by Gson and Java.
 */
package com.pelnono.imdb.db.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class GroupFile : Serializable {
    @Expose
    var id = 0

    /**
     * 群标识
     */
    @Expose
    var groupId: Long = 0

    /**
     * 路径
     */
    @Expose
    var filePath: String? = null

    /**
     * 文件名称
     */
    @Expose
    var fileName: String? = null

    /**
     * 创建用户标识
     */
    @Expose
    var creatorId: String? = null

    /**
     * 创建用户名称
     */
    @Expose
    var creatorName: String? = null

    /**
     * 创建时间
     */
    @Expose
    var createTime: String? = null

    @Expose
    var isDeleted = false

    companion object {
        /**
         * Fixed serialization id; changing it makes earlier serialized instances unreadable.
         */
        private const val serialVersionUID = 1234L
    }
}
