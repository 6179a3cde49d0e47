/*
 * Holds a user id and a nickname, and equality and hashing depend on userId alone.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class AtUserEntity : Serializable {
    @Expose
    var userId: Long = 0

    @Expose
    var nickName: String? = null

    companion object {
        private const val serialVersionUID = 8711368826010013025L
    }

    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        // This is an exact class comparison, so a subclass instance never equals an AtUserEntity.
        if (AtUserEntity::class.java != obj.javaClass) {
            return false
        }
        val user = obj as AtUserEntity
        // nickName is ignored, so two entries with the same userId but different names are equal
        // and collapse to one in a HashSet.
        return userId == user.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
