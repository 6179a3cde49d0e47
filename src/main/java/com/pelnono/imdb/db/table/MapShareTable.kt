/*
 * Stores one map-sharing record for a chat in the Room table mapShare, and MapShareConverter turns
 * its list of MapShare entries into a column.
 */
package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.pelnono.imdb.db.converter.MapShareConverter
import com.pelnono.imdb.db.model.MapShare

import java.io.Serializable

@Entity(tableName = "mapShare")
@TypeConverters(MapShareConverter::class)
class MapShareTable : Serializable {
    /**
     * Leaving the id at 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    var id: Int = 0

    @Expose
    var deputyId: Long = -1

    @Expose
    var chatId: Long = 0

    @Expose
    var chatType: Int = 0

    @Expose
    var isMySharing: Boolean = false

    @Expose
    var contentType: Int = 0

    @Expose
    var shareArrayList: ArrayList<MapShare>? = null

}
