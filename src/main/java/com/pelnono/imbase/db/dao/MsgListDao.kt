/*
 * Room DAO for msgList rows, one per chat and deputyId, each holding an unread count in num. Lists
 * put pinned rows first by top, then sort by time descending; the unread total is exposed as
 * LiveData.
 */
package com.pelnono.imbase.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.MsgListTable

@Dao
interface MsgListDao:BaseDao<MsgListTable> {
    @Query("SELECT * FROM msgList WHERE deputyId = :deputyId AND isAggregation = 'false' order by top desc, time desc ")
    fun getAllDeputy(deputyId: Long): List<MsgListTable>

    @Query("SELECT * FROM msgList order by top desc, time desc")
    fun getAll(): List<MsgListTable>

    /**
     * Unlike getAllDeputy, this keeps aggregated rows too.
     */
    @Query("SELECT * FROM msgList WHERE deputyId = :deputyIdDefaultId order by top desc, time desc ")
    fun getAllMain(deputyIdDefaultId: Long): List<MsgListTable>

    @Query("SELECT * FROM msgList WHERE chatId =:chatId AND chatType =:chatType AND deputyId=:deputyId")
    fun queryTable(chatId:Long, chatType:Int, deputyId:Long): MsgListTable

    @Query("SELECT * FROM msgList order by top desc ,time desc")
    fun queryAll(): List<MsgListTable>

    @Query("SELECT * FROM msgList WHERE chatId = '0' order by top desc, time desc ")
    fun getAllNoWcAndChatId(): List<MsgListTable>

    /**
     * Only the row that matches all three keys is reset.
     */
    @Query("UPDATE msgList SET num = '0' WHERE chatId = :msgChatId AND chatType = :chatType AND deputyId = :deputyId")
    fun cleanNum(msgChatId:Long, chatType:Int, deputyId:Long)

    /**
     * Room runs the sum again and emits a new value whenever msgList changes; with no rows, SUM
     * yields SQL NULL.
     */
    @Query("SELECT SUM(num) FROM msgList")
    fun getCountByUnread(): LiveData<Int>

    /**
     * Removes the chat's rows for every deputyId.
     */
    @Query("DELETE FROM msgList WHERE chatId = :chatId AND chatType = :chatType")
    fun delMsgLogByChatIdAndChatType(chatId:Long, chatType:Int)

    @Query("DELETE FROM msgList WHERE deputyId = :deputyId")
    fun delmsgListAllByDeputyId(deputyId:Long)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: MsgListTable)
}
