/*
 * Room DAO for chatMsg rows, each tied to a chat by chatId and chatType and, in some queries, to a
 * deputyId. Beside BaseDao it offers paging by id, lookups by uniqueKey, filtered searches,
 * position counts and deletes that return how many rows they removed.
 */
package com.pelnono.imbase.db.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.base.db.BaseDao
import com.pelnono.imbase.db.table.ChatMsgTable

@Dao
interface ChatMsgDao:BaseDao<ChatMsgTable>{
    /**
     * Newest first by id, and also filtered by deputyId; with limit 20 and offset 40 it returns
     * rows 41 to 60 of that order.
     */
    @Query("SELECT * FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType) and deputyId=(:deputyId) order by id desc LIMIT (:limit) OFFSET (:offset)")
    fun queryPageByIdDesc(chatId: Long,chatType:Int,deputyId:Long, limit: Int, offset: Int): List<ChatMsgTable>

    /**
     * Oldest first and across every deputyId, unlike queryPageByIdDesc.
     */
    @Query("SELECT * FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType) order by id asc LIMIT (:limit) OFFSET (:offset)")
    fun queryPageByList(chatId: Long,chatType:Int, limit: Int, offset: Int): List<ChatMsgTable>

    @Query("SELECT * FROM chatMsg WHERE chatId=(:chatId) and uniqueKey=(:uniqueKey)")
    fun getChatMsgTableByChatIdAndUniqueKey(chatId: Long, uniqueKey: String): ChatMsgTable

    @Query("delete from chatMsg where uniqueKey=(:uniqueKey)")
    fun deleteByUniqueKey(uniqueKey: String)

    /**
     * Null when no row after msgId in the chat has read=0, msgType=3, type=1 and a msgStatus other
     * than 4.
     */
    @Query("select * from chatMsg where id>(:msgId) and chatId=(:chatId) and chatType=(:chatType) and read=0 and msgType=3 and type=1 and msgStatus<>4")
    fun getNextUnReadVoice(msgId: Long, chatId: Long, chatType: Int): ChatMsgTable?

    @Query("SELECT * FROM chatMsg")
    fun queryChatMsg(): Array<ChatMsgTable>

    /**
     * The one bound string fills the IN list, so only rows whose uniqueKey equals it match.
     */
    @Query("SELECT * FROM chatMsg WHERE uniqueKey in (:uniqueKey)")
    fun queryChatByUniqueKey(uniqueKey: String):Array<ChatMsgTable>

    /**
     * The caller must escape % and _ in likeContent with '/', the declared escape character;
     * results come in ascending id order.
     */
    @Query("SELECT * FROM chatMsg WHERE type<=2 and msgType=9  and isFire=(:isFire) and chatId=(:chatId) and chatType=(:chatType) and message like(:likeContent) escape '/' order by id")
    fun queryListByLikeContent(chatId: Long, chatType: Int, likeContent: String,isFire:Boolean): List<ChatMsgTable>

    @Query("DELETE FROM chatMsg WHERE chatId=(:chatId)")
    fun deletByChatId(chatId: Long):Int

    @Query("DELETE FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType)")
    fun deleteByChatIdAndType(chatId: Long, chatType:Int):Int

    /**
     * Counts rows up to and including id, which gives its 1-based place in ascending order: ids 3,
     * 5, 9 with id 5 give 2.
     */
    @Query("select count(*) from chatMsg where chatId=(:chatId) and chatType=(:chatType) and id <=(:id)")
    fun queryCountIndex(chatId:Long,chatType:Int,id:Long):Int

    /**
     * Counts rows from id up to the newest: ids 3, 5, 9 with id 5 give 2.
     */
    @Query("select count(*) from chatMsg where chatId=(:chatId) and chatType=(:chatType) and id >=(:id)")
    fun queryUnReadIndex(chatId:Long,chatType:Int,id:Long):Int

    @Query("select * from chatMsg where uniqueKey=(:uniqueKey) and deputyId=(:deputyId)")
    fun getDataByUnquiKeyAndDeputyId(uniqueKey: String,deputyId:Long): ChatMsgTable

    @Query("select * from chatMsg where msgStatus=1 order by id desc")
    fun getSendingChats():List<ChatMsgTable>

    @Query("select * from chatMsg where chatId=(:chatId) and chatType=(:chatType) and msgStatus!=4 and deputyId=-1 and (msgType=4 or msgType=2) and (isFire =(:isReceiveFire) or (isFire=(:isSendFire) and type=2))")
    fun getMediaList(chatId: Long,chatType: Int,isReceiveFire:Boolean,isSendFire:Boolean):List<ChatMsgTable>

    @Query("DELETE  FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType)")
    fun cleanGroupAllChatLog(chatId: Long,chatType:Int):Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: ChatMsgTable)
}
