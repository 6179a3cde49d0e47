/*
 * Describes one @-mention in a message: the mentioned user's nickname, the start and end offsets
 * of the name in the text, and that user's id.
 */
package com.pelnono.imdb.db.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class AtUserEntity : Serializable {
    /**
     * 被@的用户昵称
     */
    @Expose
    var nickName: String? = null

    /**
     * 用户名起位置
     */
    @Expose
    var start = 0

    /**
     * 用户名结束位置
     */
    @Expose
    var end = 0

    /**
     * 被@用户的Id
     */
    @Expose
    var userId: Long = 0

    companion object {
        private const val serialVersionUID = 8711368826010013025L
    }

    /**
     * Equality needs an exact class match and the same userId, and ignores nickname and offsets,
     * so two mentions of one user at different positions are equal; hashCode also uses only
     * userId.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (AtUserEntity::class.java != other.javaClass) {
            return false
        }
        val at = other as AtUserEntity
        return this.userId == at.userId
    }

    override fun hashCode(): Int {
        return java.lang.Long.valueOf(userId).hashCode()
    }
}
