/*
 * Links chat ids to SessionConfig ids through SessionChatIdRelation rows, whose type is 1 for
 * chats taken from a config's sessionIds and 0 for chats from its notInSessionIds. Queries find
 * the session linked to a chat, count links, and delete links by session, by chat or all; inserts
 * use REPLACE.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import base.BaseDao
import com.pelnono.imdb.db.table.SessionChatIdRelation

/**
 * describe : 中间表,做映射用的
 */
@Dao
interface UserSessionConfigRelationDao : BaseDao<SessionChatIdRelation> {

    /**
     * Returns the first matching session id, or null when the chat has no link of that type; with
     * limit 1, any further links are not reported.
     */
    @Query("select sessionId from SessionChatIdRelation where chatId = (:chatId) and type = (:type) limit 1")
    fun judgeIsInSessionGroup(chatId: Long, type: Int): Long?

    @Query("select count(*) from SessionChatIdRelation where sessionId = (:sessionId) and chatId=(:chatId)")
    fun queryCountBySessionId(sessionId: Long, chatId: Long): Int

    @Query("select count(*) from SessionChatIdRelation")
    fun selectCount(): Int

    /**
     * Removes only the links and leaves the SessionConfig row in place.
     */
    @Query("delete from SessionChatIdRelation where sessionId=(:sessionId)")
    fun deleteBySessionId(sessionId: Long)

    /**
     * Unlinks the chat from every session, whatever the link type.
     */
    @Query("delete from SessionChatIdRelation where chatId=(:chatId)")
    fun deleteSessionByChatId(chatId: Long)

    @Query("delete from SessionChatIdRelation")
    fun deleteAll()

//*****************save操作****************
    /**
     * 不管怎样都插入一条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: SessionChatIdRelation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<SessionChatIdRelation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<SessionChatIdRelation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard SessionChatIdRelation>)

    /**
     * 当有唯一索引的时候只会替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: SessionChatIdRelation): Long

    //*****************delete 操作的方法****************
    @Delete
    fun delete(vararg obj: SessionChatIdRelation)

    @Delete
    override fun delete(list: ArrayList<SessionChatIdRelation>)

//*****************update 操作的方法****************
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: SessionChatIdRelation)
}
