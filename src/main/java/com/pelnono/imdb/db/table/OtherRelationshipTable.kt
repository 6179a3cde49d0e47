/*
 * Room entity that adds a uniqueKey string, empty by default, and an integer count to the
 * BaseUserRelation columns.
 */
package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.TypeConverters
import com.pelnono.base.db.converter.LongArrayListConverter
import com.pelnono.imdb.db.entity.BaseUserRelation

@Entity
@TypeConverters(LongArrayListConverter::class)
class OtherRelationshipTable() : BaseUserRelation(){
    var uniqueKey = ""
    var count: Int = 0
}
