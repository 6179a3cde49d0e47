/*
 * Open Room entity with BaseUserRelation's columns; its ArrayList<Long> columns use
 * LongArrayListConverter.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.TypeConverters
import com.pelnono.user.db.converter.LongArrayListConverter
import com.pelnono.user.model.BaseUserRelation

@Entity
@TypeConverters(LongArrayListConverter::class)
open class UserRelationshipTable : BaseUserRelation()
