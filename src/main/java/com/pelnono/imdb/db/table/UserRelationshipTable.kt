/*
 * Room entity, open for subclassing, storing BaseUserRelation's fields in its own table, with long
 * lists converted by LongArrayListConverter.
 */
package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.TypeConverters
import com.pelnono.base.db.converter.LongArrayListConverter
import com.pelnono.user.model.BaseUserRelation

@Entity
@TypeConverters(LongArrayListConverter::class)
open class UserRelationshipTable() : BaseUserRelation()
