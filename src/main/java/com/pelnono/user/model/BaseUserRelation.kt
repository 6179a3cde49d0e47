package com.pelnono.user.model

import androidx.room.TypeConverters
import com.pelnono.user.db.converter.LongArrayListConverter
import java.io.Serializable

/**
 * The user module's name for a relationship row. Its fields are those of imdb's BaseUserRelation, the fuller copy, which
 * the relationship tables of both databases share: a row of either table, and a contact built on one, is both.
 */
@TypeConverters(LongArrayListConverter::class)
open class BaseUserRelation : com.pelnono.imdb.db.entity.BaseUserRelation(), Serializable
