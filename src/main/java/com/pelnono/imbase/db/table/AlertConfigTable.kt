/*
 * Room entity and Gson model for one user's alert settings, one row per userId, with list and
 * object fields stored through the listed type converters.
 */
package com.pelnono.imbase.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.db.converter.AddWayConfigConverter
import com.pelnono.imbase.db.converter.RemarkConverter
import com.pelnono.imbase.db.converter.StickyConverter
import com.pelnono.imbase.model.entity.AddWayConfig
import com.pelnono.imbase.model.entity.Remark
import com.pelnono.imbase.model.entity.Sticky
import com.pelnono.base.db.converter.LongArrayListConverter

/**
 * Each converter turns one non-primitive field type into a column value that Room can store.
 */
@Entity(tableName = "alertConfig")
@TypeConverters(
    LongArrayListConverter::class,
    AddWayConfigConverter::class,
    RemarkConverter::class,
    StickyConverter::class
    )
class AlertConfigTable {
    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "UserId",alternate = ["userId"])
    var userId: Long = 0
    /**
     * Capitalized names are used as written, both as columns and as Gson keys; the three lists
     * are read by their callers under lower-case names, their keys kept by @SerializedName.
     */
    @SerializedName("CollectionList")
    var collectionList:ArrayList<Long>? = null
    var AddWayConfig: AddWayConfig? = null
    var NewAlert:Boolean = false
    /**
     * Nullable, though it starts as an empty list.
     */
    var RemarkList: ArrayList<Remark>? = ArrayList()
    @SerializedName("StickyList")
    var stickyList:ArrayList<Sticky> = ArrayList()
    var VibrationAlert:Boolean = false
    var VoiceAlert:Boolean = false
    var SpaceConfig:String?= null
    var ShowDetails :Boolean = false
    var ReceiveStranger:Boolean = false
    /**
     * Uses the same Sticky type and converter as stickyList.
     */
    @SerializedName("UserDisturbConfigs")
    var userDisturbConfigs:ArrayList<Sticky> = ArrayList()
}
