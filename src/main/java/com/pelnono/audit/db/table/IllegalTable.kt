/*
 * Room entity with one row per md5, holding an item's audit result, several status flags, local
 * and remote paths and an integer mime type.
 */
package com.pelnono.audit.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Entity(tableName = "illegalTable")
class IllegalTable {
    /**
     * This is the primary key, and it is lateinit: reading it before assignment throws, and
     * equals, hashCode and toString all read it.
     */
    @PrimaryKey
    lateinit var md5: String
    var auditResult: String? = "-1"
    var isPost = false
    var isComeToGetIt = false
    var isFinish = false
    var localPath: String? = null
    var httpPath: String? = null
    var isNeedCallBack = false
    var mimeType = 0
    /**
     * Equality uses md5 alone, so two instances with the same md5 but different flags or paths are
     * equal, and they collide in sets and maps.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The exact class is compared, so an instance of a subclass is never equal to an
        // IllegalTable.
        if (o == null || IllegalTable::class.java != o.javaClass) return false
        val table = o as IllegalTable
        return md5 == table.md5
    }

    override fun hashCode(): Int {
        return Objects.hash(md5)
    }

    override fun toString(): String {
        return "IllegalTable(md5=$md5, auditResult='$auditResult', isPost=$isPost, isComeToGetIt=$isComeToGetIt, isFinish=$isFinish, localPath=$localPath, httpPath=$httpPath, isNeedCallBack=$isNeedCallBack, mimeType=$mimeType)"
    }
}
