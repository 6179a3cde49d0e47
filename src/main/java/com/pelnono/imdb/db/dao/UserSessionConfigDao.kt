/*
 * Stores SessionConfig rows and keeps them in step with the message list and with the
 * SessionChatIdRelation links. saveAndAddAMessageToHome derives sort letters, saves the config,
 * may add a home message row and writes the chat links, all in one transaction. The top, disturb
 * and itemChecked flags are set by reset-all-then-set pairs, so each single-row setter must run
 * after its reset.
 */
package com.pelnono.imdb.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.StringUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.SessionConfig
import java.util.Locale
import base.BaseDao

@Dao
interface UserSessionConfigDao : BaseDao<SessionConfig> {

    /**
     * Sort keys come from the pinyin first letters of the name, upper-cased with Locale.ROOT so
     * the result does not depend on the device locale; a null name becomes an empty string. If any
     * write inside runInTransaction throws, none of the config, message or link rows persist.
     */
    @Transaction
    fun saveAndAddAMessageToHome(sessionConfig: SessionConfig) {
        val name = sessionConfig.name ?: ""
        val pinYinFirstLetter = Cn2Spell.instance().getPinYinFirstLetter(name)
        val letters = pinYinFirstLetter.uppercase(Locale.ROOT)
        sessionConfig.letterSort = letters
        sessionConfig.letterType = StringUtil.gerLetterType(letters)

        val imDb = ImDb.instance()
        imDb.runInTransaction {
            //保存配置
            imDb.userSessionConfigDao().saveOrInsert(sessionConfig)
            // Only type 0 configs get a msgList row. Its chatId and sessionId are both the config
            // id, chatType and msgType are fixed, and time is the current epoch millis.
            if (sessionConfig.type == 0) {
                imDb.msgListDao().insert(
                    MsgListTable().apply {
                        chatId = sessionConfig.id
                        avatar = sessionConfig.avatar
                        chatType = 3
                        msgType = 9
                        sessionId = sessionConfig.id
                        time = System.currentTimeMillis()
                    })
            }
            //创建一对多的关系
            val sessionChatIdRelationList = ArrayList<SessionChatIdRelation>()
            // sessionIds give type 1 links and notInSessionIds give type 0 links. For example,
            // sessionIds [11, 12] and notInSessionIds [13] produce three rows, all pointing at
            // this config id.
            for (inSessionId in sessionConfig.sessionIds) {
                sessionChatIdRelationList.add(SessionChatIdRelation().apply {
                    type = 1
                    chatId = inSessionId
                    sessionId = sessionConfig.id
                })
            }
            //这些群组不再显示
            for (notInSessionId in sessionConfig.notInSessionIds) {
                sessionChatIdRelationList.add(SessionChatIdRelation().apply {
                    type = 0
                    chatId = notInSessionId
                    sessionId = sessionConfig.id
                })
            }
            //保存
            imDb.userSessionConfigRelationDao().saveOrInsertAll(sessionChatIdRelationList)
        }
    }

    /**
     * Passing -1, the default, makes the first OR branch true for every row, so no type filter
     * applies. Any other value returns only rows of that type. Pinned rows (top desc) come first,
     * then rows are ordered by letterType and letterSort.
     */
    @Query("select * from sessionconfig where 1=1 and ((:type) =-1 or type = (:type)) order by top desc,letterType,letterSort asc")
    fun getDataByPage(type: Int = -1): PagingSource<Int, SessionConfig>

    @Query("select count(*) from sessionconfig")
    fun selectCount(): Int

    /**
     * Returns null when no row has this id or when its name is null.
     */
    @Query("select name from sessionconfig where id = (:sessionId)")
    fun selectGroupNameBySessionId(sessionId: Long): String?

    @Query("select id from sessionconfig where type = (:type) limit 1")
    fun querySessionByType(type: Int): Long?

    @Query("select top from sessionconfig where id = (:sessionId) limit 1")
    fun getUserSessionTopState(sessionId: Long): Int

    @Query("update sessionconfig set disturb = (:disturb) where id=(:sessionId)")
    fun updateUserSessionDisturb(disturb: Boolean, sessionId: Long)

    @Query("update sessionconfig set disturb = 0")
    fun updateAllUserSessionUnDisturb()

    /**
     * Resets disturb on every row and then sets it on each listed id, so only the listed sessions
     * remain flagged; an empty list clears them all. Reversing the order would wipe the new flags.
     */
    fun updateUserSessionDisturbSync(allShouldDisturbGroupSessionId: List<Long>) {
        updateAllUserSessionUnDisturb()
        allShouldDisturbGroupSessionId.forEach { sessionId ->
            updateUserSessionDisturb(true, sessionId)
        }
    }

    @Query("update sessionconfig set top = (:top) where id=(:sessionId)")
    fun updateUserSessionTop(top: Boolean, sessionId: Long)

    @Query("update sessionconfig set top = 0")
    fun updateAllUserSessionUnTop()

    /**
     * Uses the same reset-then-set order for top, and the transaction makes the reset and every
     * per-id set commit together.
     */
    @Transaction
    fun updateUserSessionTopSync(allShouldTopGroupSessionId: List<Long>) {
        updateAllUserSessionUnTop()
        allShouldTopGroupSessionId.forEach { sessionId ->
            updateUserSessionTop(true, sessionId)
        }
    }

    /**
     * Does nothing when no row has this id. The letter is stored as given, without the pinyin step
     * or upper-casing done on save, and letterType is recomputed from it before the full-row
     * update.
     */
    @Transaction
    fun updateUserSessionNameById(name: String, letter: String, id: Long) {
        val config = selectSessionById(id) ?: return
        config.name = name
        config.letterSort = letter
        config.letterType = StringUtil.gerLetterType(letter)
        update(config)
    }

    @Query("update sessionconfig set itemChecked = 0")
    fun updateAllUserSessionUnChecked()

    @Query("update sessionconfig set itemChecked = 1 where id=(:sessionConfig)")
    fun updateIdentifyItemCheck(sessionConfig: Long)

    /**
     * Clearing every itemChecked flag before setting one leaves this id as the only checked row,
     * which is the row selectCheckedUserSession then reads.
     */
    @Transaction
    fun updateItemCheck(sessionConfigId: Long) {
        updateAllUserSessionUnChecked()
        updateIdentifyItemCheck(sessionConfigId)
    }

    @Query("select type from sessionconfig where id = (:sessionId)")
    fun querySessionTypeById(sessionId: Long): Int

    /**查询是否有 符合群组条件的会话*/
    @Query(
        "select sc.id as sessionId from sessionconfig sc left join ( select  chatId, case when g.type = 103 then 1 when 2 then 2 end as type  from chatMsg ml  left join groups g on ml.chatId = g.id where (g.type = 103 or g.type =2))tempChat on sc.type = tempChat.type where 1=1 and tempChat.chatId = :chatIds "
    )
    /**
     * The derived table lists chatMsg chats whose group type is 103 or 2, mapping 103 to 1 and 2
     * to 2, and a session matches when its type equals that mapped value. The filter on
     * tempChat.chatId discards unmatched left-join rows, so the result is null unless the chat is
     * such a group and a session of the mapped type exists.
     */
    fun selectSuitAbleSessionIdByChatIds(chatIds: Long): Long?


    /**查询是否有 符合群组条件的会话*/
    @Query(
        "select case when g.type = 103 then 1 when 2 then 2 end as type from chatMsg cm left join groups g on cm.chatId = g.id where 1=1 and (g.type = 103 or g.type =2) and cm.chatId = (:chatIds)"
    )
    /**
     * Returns 1 for group type 103, 2 for group type 2, or null when the chat has no chatMsg row
     * joined to a group of either type.
     */
    fun selectSuitAbleSessionGroupTypeByChatId(chatIds: Long): Int?

    @Query("select * from sessionconfig where itemChecked = 1 limit 1")
    fun selectCheckedUserSession(): SessionConfig?

    @Query("select * from sessionconfig where id = (:sessionId)")
    fun selectSessionById(sessionId: Long): SessionConfig?

    @Query("delete from sessionconfig where id = (:sessionId)")
    fun deleteBySessionId(sessionId: Long)

    @Query("delete from sessionconfig")
    fun deleteAll()

//*****************save操作****************
    /**
     * 不管怎样都插入一条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: SessionConfig)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<SessionConfig>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<SessionConfig>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard SessionConfig>)

    /**
     * 当有唯一索引的时候只会替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: SessionConfig): Long

    //*****************delete 操作的方法****************
    @Delete
    fun delete(vararg obj: SessionConfig)

    @Delete
    override fun delete(list: ArrayList<SessionConfig>)

//*****************update 操作的方法****************
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: SessionConfig)
}
