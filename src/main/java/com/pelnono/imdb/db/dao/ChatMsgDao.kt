/*
 * Room data access for the chatMsg table, the local message store that each conversation is read
 * from and written to. Rows are grouped by chatId and chatType, ordered by time or id, and looked
 * up for deduplication by uniqueKey. A separate pendingType column marks messages:
 * updatePendingMessage sets it only while it is still 0, the deletePendingMessage overloads reset
 * it to 0, and the pending queries read marked rows back ordered by pendingCreateTime. Unread
 * state lives in the isUnRead column, counted per chat and cleared per chat or for all rows.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatMsgDao : Identifiable<ChatMsgTable?> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entries: ChatMsgTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entries: ArrayList<ChatMsgTable?>?)

    @Delete
    fun delete(vararg entries: ChatMsgTable?)

    @Delete
    override fun delete(entries: ArrayList<ChatMsgTable?>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entries: ChatMsgTable?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entries: List<ChatMsgTable?>)

    /**
     * Returns null when no row matches; Room hands back the first row if several do.
     */
    @Query("SELECT * FROM chatMsg WHERE id = (:id)")
    fun queryChatById(id: Long): ChatMsgTable?

    @Query("DELETE FROM chatMsg WHERE chatId=(:chatId)")
    fun deletByChatId(chatId: Long): Int

    /**
     * Reads only the remark column and returns null both when the row is missing and when its
     * remark is null, so callers cannot tell the two apart.
     */
    @Query("select remark from chatMsg where id = (:id)")
    fun queryLastRemarkById(id: Long): String?

    /**
     * 聊天更新备注
     */
    @Query("update chatMsg set remark=(:remark) where id = (:id)")
    fun updateRemarkById(id: Long, remark: String?)

    /**
     * Newest first by time; Room returns an empty list, not null, when no row matches.
     */
    @Query("select * from chatMsg where msgStatus=1 order by time desc")
    fun getSendingChats(): List<ChatMsgTable>?

    /**
     * 查询聊天历史媒体数据
     */
    @Query(
        "select * from chatMsg where chatId=(:chatId) and chatType=(:chatType) and msgStatus!=4   and (msgType=4 or msgType=2) and (isFire =(:isReceiveFire) or (isFire=(:isSendFire) and type=2))"
    )
    /**
     * Rows with msgStatus 4 are left out; of the msgType 2 and 4 rows, a row qualifies when isFire
     * equals isReceiveFire, or when isFire equals isSendFire and type is 2. The query has no order
     * by, so callers must sort the result if order matters.
     */
    fun getMediaList(
        chatId: Long,
        chatType: Int,
        isReceiveFire: Boolean,
        isSendFire: Boolean
    ): List<ChatMsgTable>?

    /**
     * 分页查询聊天记录
     * order by time desc :降序排序 以时间降序，则查询到的数据从最大的一条开始查询
     */
    @Query(
        "SELECT * FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType)  order by time desc LIMIT (:limit) OFFSET (:offset)"
    )
    /**
     * Offset counts rows from the newest: with limit 20, offset 0 gives the 20 newest rows and
     * offset 20 the next 20 older ones. Rows inserted between calls shift this window, so a row
     * can show up on two pages.
     */
    fun queryPageByTimeDesc(
        chatId: Long, chatType: Int, limit: Int, offset: Int
    ): List<ChatMsgTable>?

    /**
     * 查询指定 uniqueKey 的消息
     */
    @Query("SELECT * FROM chatMsg WHERE chatId=(:chatId) and uniqueKey=(:uniqueKey)")
    fun getChatMsgTableByChatIdAndUniqueKey(
        chatId: Long,
        uniqueKey: String
    ): ChatMsgTable?

    /**
     * 根据 uniqueKey 判断 所有的消息 是否已经存入了数据库
     */
    @Query("SELECT uniqueKey FROM chatMsg WHERE uniqueKey in (:uniqueKey)")
    fun queryChatByUniqueKey(uniqueKey: List<String?>?): Array<String?>?

    /**
     * 根据 uniqueKey 判断 指定的消息 是否已经存入了数据库
     */
    @Query("SELECT * FROM chatMsg WHERE uniqueKey = (:uniqueKey)")
    fun queryChatByUniqueKey(uniqueKey: String?): ChatMsgTable?

    /**
     * 根据 uniqueKey 删除指定消息
     */
    @Query("delete from chatMsg where uniqueKey=(:uniqueKey)")
    fun deleteByUniqueKey(uniqueKey: String?)

    /**
     * 根据 uniqueKey 设置消息的 pendingType 与 pendingCreateTime
     */
    @Query("update chatMsg set pendingType = (:pendingType),pendingCreateTime = (:pendingDate)  where pendingType = 0 and uniqueKey=(:uniqueKey)")
    fun updatePendingMessage(uniqueKey: String, pendingType: Int, pendingDate: Long)

    /**
     * 根据 ChatId 清除所有消息的 pendingType
     */
    @Query("update chatMsg set pendingType = 0  where pendingType <> 0 and chatId=(:chatId)")
    fun deletePendingMessage(chatId: Long)

    /**
     * 根据 ChatId 和 uniqueKey 清除指定消息的 pendingType
     */
    @Query("update chatMsg set pendingType = 0  where pendingType <> 0 and chatId=(:chatId) and uniqueKey=(:uniqueKey)")
    fun deletePendingMessage(uniqueKey: String, chatId: Long)

    /**
     * 清除属于指定 pendingType 的消息的 pendingType
     */
    @Query("update chatMsg set pendingType = 0  where pendingType in (:a)")
    fun deletePendingMessage(a: Array<Int?>?)


    /**
     * 根据 ChatId、ChatType 查询最近一条接收成功的消息
     */
    @Query(
        "select * from chatMsg where  chatId=(:chatId) and chatType=(:chatType) and type=1 and msgStatus=2 order by time desc limit 1 offset 0"
    )
    /**
     * The limit 1 ensures at most one row comes back, the one with the greatest time, and the
     * result is null when the chat has no row meeting these conditions.
     */
    fun getLastReceiveTime(chatId: Long, chatType: Int): ChatMsgTable?

    /**
     * 根据 ChatId 查询此会话中 pendingType 不为 0 的数据
     */
    @Query(
        "select * from chatMsg where chatId=(:chatId) and pendingType <> 0  order by pendingCreateTime asc"
    )
    /**
     * Ascending pendingCreateTime puts the earliest-marked row first, since updatePendingMessage
     * writes that time when it sets pendingType.
     */
    fun getGroupPendingMessage(chatId: Long): List<ChatMsgTable?>?

    /**
     * 查询 所有 pendingType 不为 0 的数据
     */
    @Query("select * from chatMsg where pendingType <> 0  order by pendingCreateTime asc")
    fun getGroupPendingMessage(): List<ChatMsgTable?>?

    /**
     * 根据 ChatId、ChatType、pendingType 查询地图分享消息
     */
    @Query(
        "select * from chatMsg where chatId=(:chatId) and chatType=(:chatType) and msgType = 12 and pendingType = (:pendingType) order by time desc"
    )
    /**
     * msgType 12 is fixed in the query while pendingType is passed in; the result runs newest
     * first by time.
     */
    fun getAllMapShareMessages(
        chatId: Long,
        chatType: Int,
        pendingType: Int
    ): List<ChatMsgTable?>?

    /**
     * 根据 pendingType 查询消息
     */
    @Query("select * from chatMsg where pendingType = (:pendingType)")
    fun getPendingMessageByType(pendingType: Int): Array<ChatMsgTable?>?


    /**
     * 查询 id 比 (:msgId) 大的未读语音消息
     */
    @Query(
        "select * from chatMsg where id>(:msgId) and chatId=(:chatId) and chatType=(:chatType) and read=0 and msgType=3 and type=1 and msgStatus<>4"
    )
    /**
     * Matches only rows whose id is greater than msgId; there is no order by and one row is
     * returned, so the row Room takes is the first SQLite yields, which the query does not tie to
     * the smallest id. Null when no such row remains.
     */
    fun getNextUnReadVoice(msgId: Long, chatId: Long, chatType: Int): ChatMsgTable?


    /**
     * 查询第一条未读语音消息
     */
    @Query(
        "select * from chatMsg where chatId=:chatId and read=0 and msgType=3 and type=1 and msgStatus<>4 LIMIT (1)"
    )
    /**
     * Unlike getNextUnReadVoice this filters on chatId alone, so matching rows of every chatType
     * under this chatId count.
     */
    fun getFirstUnReadVoice(chatId: Long): ChatMsgTable?

    /**
     * 查询每个会话中 id 最大的一条消息
     */
    @Query(
        "select chatMsg.* from chatMsg,(select max(id) as id from chatMsg group by chatId)tempChat where tempChat.id = chatMsg.id"
    )
    /**
     * The inner query keeps max(id) per chatId and the join returns exactly that row, so the list
     * holds one message per chatId. As a Flow, Room runs it again and emits a new list whenever
     * chatMsg changes.
     */
    fun queryTheNewestChatMsg(): Flow<List<ChatMsgTable?>>

    /**
     * 统计时间不早于 (:time) 的消息数量
     */
    @Query(
        "select count(*) from chatMsg where chatId=(:chatId) and chatType=(:chatType) and time >=(:time) order by time desc"
    )
    /**
     * Counts this chat's messages at or after time: with times 100, 200 and 300 and time 200 it
     * returns 2.
     */
    fun queryUnReadIndex(chatId: Long, chatType: Int, time: Long): Int


    /**
     * 统计 id 不大于 (:id) 的消息数量
     */
    @Query(
        "select count(*) from chatMsg where chatId=(:chatId) and chatType=(:chatType) and id <=(:id)"
    )
    /**
     * Counts rows with id up to and including id: for ids 5, 8 and 12 and id 8 it returns 2, the
     * 1-based position of that message in id order.
     */
    fun queryCountIndex(chatId: Long, chatType: Int, id: Long): Int


    /**
     * likeContent goes straight to LIKE with '/' as escape character, so the caller adds the %
     * wildcards and must put / before a literal %, _ or / in the search text; searching for 50%
     * anywhere means passing %50/%%. Results run oldest first.
     */
    @Query("SELECT * FROM chatMsg WHERE type<=2 and msgType= 9  and isFire=(:isFire) and chatId=(:chatId) and chatType=(:chatType) and message like(:likeContent) escape '/' order by time")
    fun queryListByLikeContent(
        chatId: Long,
        chatType: Int,
        likeContent: String?,
        isFire: Boolean
    ): List<ChatMsgTable?>?

    /**
     * 查询最近一条消息的内容
     *
     * @param chatId Long
     * @return String?
     */
    @Query("select message from chatMsg where chatId = (:chatId) order by time desc limit 1")
    fun queryLastContentByChatId(chatId: Long): String?

    /**
     * 获取指定会话的未读数量
     *
     * @return Int
     */
    @Query("select count(1) from chatMsg where isUnRead = 1 and chatId = (:chatId)")
    fun queryMsgListUnReadNum(chatId: Long): Int


    /**
     * 清除所有消息的未读状态
     */
    @Query("UPDATE chatMsg set isUnRead = 0")
    fun updateUnReadNumber()

    /**
     * 清除指定会话消息的未读状态
     */
    @Query("update chatMsg set isUnRead = 0 where chatId = (:chatId)")
    fun clearUnReadByChatId(chatId: Long)

    /**
     * Returns the new row id; REPLACE deletes a conflicting row before inserting, so the row is
     * re-created rather than updated in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entry: ChatMsgTable?): Long

    /**
     * Unlike saveOrInsert, it returns no row ids to the caller.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entries: List<@JvmWildcard ChatMsgTable>)

    /**
     * 根据会话id 列表删除对应的消息
     */
    @Query("DELETE FROM chatMsg where chatId in (:chatId)")
    fun deleteByChatIds(chatId: List<Long?>)

    /**
     * 删除所有聊天记录
     */
    @Query("delete from chatMsg")
    fun deleteAll()

    /**
     * 清除指定会话聊天记录
     */
    @Query("DELETE FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType)")
    fun deleteByChatIdAndType(chatId: Long, chatType: Int): Int


    /**
     * 清除指定会话聊天记录
     */
    @Query("DELETE  FROM chatMsg WHERE chatId=(:chatId) and chatType=(:chatType)")
    fun cleanGroupAllChatLog(chatId: Long, chatType: Int): Int


    /**
     * 按 pendingCreateTime 降序分页查询所有 pendingType 不为 0 的消息
     */
    @Query("select * from chatMsg where pendingType <> 0  order by pendingCreateTime desc  LIMIT (:limit) OFFSET (:offset)")
    fun queryPendingAllPageByTimeDesc(
        limit: Int,
        offset: Int
    ): List<ChatMsgTable?>?

    /**
     * 按 pendingCreateTime 降序分页查询指定会话中 pendingType 不为 0 的消息
     */
    @Query(
        "select * from chatMsg where chatId=(:chatId) and pendingType <> 0  order by pendingCreateTime desc  LIMIT (:limit) OFFSET (:offset)"
    )
    /**
     * Same offset rule as queryPageByTimeDesc, counted from the most recent pendingCreateTime:
     * limit 10 with offset 10 gives the 11th to 20th most recently marked rows of this chat.
     */
    fun queryPendingPageByTimeDesc(
        chatId: Long,
        limit: Int,
        offset: Int
    ): List<ChatMsgTable?>?

    /**
     * 查询指定会话最新的一条消息
     */
    @Query("select * from chatMsg where chatId=(:chatId) order by time desc LIMIT (1)")
    fun getJoinShortNumbChatMsgTables(chatId: Long): ChatMsgTable?
}
