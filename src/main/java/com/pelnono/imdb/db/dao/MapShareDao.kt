/*
 * Room data access for the mapShare table, whose rows are looked up either by the chatId and
 * chatType pair or by the isMySharing flag. Inserts replace any conflicting row, so saving the
 * share for a chat again overwrites it rather than failing.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.table.MapShareTable

@Dao
interface MapShareDao : Identifiable<MapShareTable?> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entries: MapShareTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entries: ArrayList<MapShareTable?>?)

    @Delete
    fun delete(vararg entries: MapShareTable?)

    @Delete
    override fun delete(entries: ArrayList<MapShareTable?>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: MapShareTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entries: List<MapShareTable?>?)

    /**
     * Returns a single row; if several rows match, Room takes the first one the query yields.
     */
    @Query("SELECT * FROM mapShare WHERE isMySharing =(:isMySharing)")
    fun getMapSharing(isMySharing: Boolean): MapShareTable

    /**
     * Removes every row for this chatId and chatType pair, which also clears the row
     * getMapShareEntity would return.
     */
    @Query("delete  from mapShare where chatId=(:chatId) and chatType=(:chatType)")
    fun delByChatIdAndChatType(chatId: Long, chatType: Int)


    /**
     * Null when this chat has no share row; getMapShareModel runs the identical query and returns
     * the same result.
     */
    @Query("select * from mapShare where chatId=(:chatId) and chatType=(:chatType)")
    fun getMapShareEntity(chatId: Long, chatType: Int): MapShareTable?

    @Query("select * from mapShare where chatId=(:chatId) and chatType=(:chatType)")
    fun getMapShareModel(chatId: Long, chatType: Int): MapShareTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entry: MapShareTable?):Long

    /**
     * Returns no row ids, unlike saveOrInsert, which returns the id of its single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entries: List<@JvmWildcard MapShareTable?>?)


}
