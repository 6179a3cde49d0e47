/*
 * Room entity that reuses BaseUserRelation's columns and adds uniqueKey and count; its
 * ArrayList<Long> columns go through LongArrayListConverter.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.TypeConverters
import com.pelnono.user.db.converter.LongArrayListConverter
import com.pelnono.user.model.BaseUserRelation

@Entity
@TypeConverters(
    LongArrayListConverter::class
)
class OtherRelationshipTable : BaseUserRelation() {
    var uniqueKey: String = ""
    var count: Int = 0
}
