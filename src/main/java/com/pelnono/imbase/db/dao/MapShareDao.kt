/*
 * Room DAO for mapShare rows, keyed by chatId and chatType, plus a lookup by the isMySharing flag.
 */
package com.pelnono.imbase.db.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.MapShareTable

@Dao
interface MapShareDao : BaseDao<MapShareTable> {
    @Query("select * from mapShare where chatId=(:chatId) and chatType=(:chatType)")
    fun getMapShareModel(chatId:Long,chatType:Int):MapShareTable

    /**
     * Null when no row has the flag; if several do, Room returns the first.
     */
    @Query("SELECT * FROM mapShare WHERE isMySharing =(:isMySharing)")
    fun getMapSharing(isMySharing:Boolean): MapShareTable?

    @Query("delete  from mapShare where chatId=(:chatId) and chatType=(:chatType)")
    fun delByChatIdAndChatType(chatId:Long,chatType:Int)

    /**
     * Runs the same query as getMapShareModel.
     */
    @Query("select * from mapShare where chatId=(:chatId) and chatType=(:chatType)")
    fun getMapShareEntity(chatId:Long,chatType:Int): MapShareTable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: MapShareTable)
}
