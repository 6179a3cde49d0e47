/*
 * Room data access for the msgList table, which holds one conversation-list row per chatId. Update
 * queries change unread counters, drafts, pinning, mute flags and session grouping, either by one
 * chatId or by a list of them. The read queries left-join User, groups, userrelationshiptable and
 * sessionconfig to build display rows, and several of them drop rows whose relationship roleType
 * is 7. Chats that share a sessionId fold into one home-list row through QUERY_MSG_HOME_LIST_SQL,
 * so the sessionId setters change how the home list groups. Every insert uses REPLACE, so a row
 * whose key already exists is overwritten.
 */
package com.pelnono.imdb.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import base.BaseDao
import com.pelnono.base.model.MsgNewAlertVo
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.vo.MsgDraftVo
import com.pelnono.imdb.db.vo.MsgListVo
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList

/**
 * Queries written as "(:chatId) = 0 or ..." treat 0, the default argument, as "every row". For
 * example, updateUnReadNumber() resets counters and drafts on all chats, while
 * updateUnReadNumber(42) touches only chat 42.
 */
@Dao
interface MsgListDao : BaseDao<MsgListTable> {

    //消息未读后置
    @Query("UPDATE msgList set atNum=null,atTemp=null,isShowAddFriendTip=0,num=0,noticeNum=0,dynamicNo =null,draftContent=null where 1=1 and ((:chatId) = 0 or chatId=(:chatId))")
    fun updateUnReadNumber(chatId: Long = 0L)

    /**
     * Room returns the count of rows changed, so a result of 0 means no row exists for this chatId
     * and nothing was incremented.
     */
    @Query("update msgList set num=num+1 where chatId = (:chatId)")
    fun updateMsgListNum(chatId: Long): Int

    //锁定
    @Query("update msgList set sessionId=(:sessionIdSelected) where chatId = (:chatId)")
    fun updateMsgListSessionId(chatId: Long?, sessionIdSelected: Long)

    /**
     * Giving several chats the same sessionId makes QUERY_MSG_HOME_LIST_SQL group them into a
     * single home-list row.
     */
    @Query("update msgList set sessionId=(:sessionIdSelected) where chatId in (:chatId)")
    fun updateMsgListSessionIdBatch(chatId: List<Long>, sessionIdSelected: Long)

    /**
     * Chats whose sessionId is null never match, because comparing null with = is never true.
     */
    @Query("select chatId from msgList where sessionId = (:sessionId)")
    fun queryMsgListBySessionId(sessionId: Long): List<Long>

    //消免
    @Query("update msgList set disturb = (:disturb) where chatId = (:chatId)")
    fun updateMsgListDisturb(disturb: Boolean, chatId: Long)

    /**
     * Batch form of the single-chat disturb update, applied to every chatId in the list.
     */
    @Query("update msgList set disturb = (:disturb) where chatId in (:chatId)")
    fun updateMsgListDisturb(disturb: Boolean, chatId: List<Long>)

    //置顶
    @Query("update msgList set top = (:top) where chatId = (:chatId)")
    fun updateMsgListTop(top: Int, chatId: Long)

    /**
     * Batch form of the pin update. The listing queries sort by top descending, so a larger value
     * ranks higher.
     */
    @Query("update msgList set top = (:top) where chatId in (:chatId)")
    fun updateMsgListTop(top: Int, chatId: List<Long>)

    /**
     * If no row has this chatId, the update changes nothing and no row is created.
     */
    @Query("update msgList set content = (:content) where chatId = (:id)")
    fun updateMsgContentByChatId(content: String, id: Long)

    //清空高提醒数字
    @Query("update msgList set noticeNum = 0 where chatId = (:chatId)")
    fun clearNoticeNumberByChatId(chatId: Long)

    //清空草稿
    @Query("update msgList set draftContent=null,atTemp=null,isShowAddFriendTip=0,showDraft=0 where chatId = (:chatId)")
    fun clearDraftContentByChatId(chatId: Long)

    //清除未读
    @Query("update msgList set num = 0,atNum = null where chatId = (:chatId)")
    fun clearUnReadByChatId(chatId: Long)

    /**
     * Only rows that actually hold a draft are touched. With the default of 0 the draft flag is
     * hidden but the draft text is kept.
     */
    @Query("update msgList set showDraft=(:showDraft) where chatId = (:chatId) and draftContent is not null")
    fun clearDraftStatusByChatId(chatId: Long, showDraft: Int = 0)

    /**
     * Same as the per-chat form, applied to every row that has a draft.
     */
    @Query("update msgList set showDraft=(:showDraft) where draftContent is not null")
    fun clearDraftStatus(showDraft: Int = 0)

    /**
     * Once sessionId is null, the home query shows this chat again as its own row, with its own
     * name, avatar, top and num.
     */
    @Query("update msgList set sessionId=null where chatId = (:chatId)")
    fun clearMsgListSessionId(chatId: Long)


    /**
     * The three selected columns are mapped by name onto MsgDraftVo.
     */
    @Query("select draftContent,atTemp,showDraft from msgList where chatId = (:chatId)")
    fun queryDraftContentByMsgList(chatId: Long): MsgDraftVo


    // 获得未读数
    @Query("SELECT SUM(num) FROM msgList")
    fun getCountByUnread(): LiveData<Int>

    /**
     * Pages unread chats, pinned first and then newest first. Unlike the home queries, it applies
     * no roleType filter.
     */
    @Query("SELECT * FROM msgList where num > 0 order by top desc, time desc")
    fun getQueryUnReadMessageByPage(): PagingSource<Int, MsgListTable>

    //获得chatId获取消息免打扰状态
    @Query("select case when ml.disturb == 1  then ml.disturb else sc.disturb end as disturb from msgList ml left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and chatId = (:chatId)")
    fun getMsgDisturbByChatId(chatId: Long): Boolean

    /**
     * Returns null when the chat has no sessionId or no matching sessionconfig row. The left join
     * here is the same one the disturb lookup above uses, where a chat's own disturb = 1 wins and
     * otherwise the session's value is returned.
     */
    @Query("select sc.type from msgList ml left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and chatId = (:chatId)")
    fun getSessionGroupTypeByChatId(chatId: Long): Int?

    @Query("SELECT * FROM msgList WHERE chatId = :chatId")
    fun getMsgByChatId(chatId: Long): MsgListTable

    /**
     * Both chatId and chatType must match, so the same chatId stored with a different chatType
     * returns null.
     */
    @Query("SELECT * FROM msgList WHERE chatId =:chatId AND chatType =:chatType")
    fun queryTable(chatId: Long, chatType: Int): MsgListTable?

    @Query("DELETE FROM msgList WHERE chatId = :chatId AND chatType = :chatType")
    fun delMsgLogByChatIdAndChatType(chatId: Long, chatType: Int)

    /**
     * Counts rows with the given layoutType; it does not return rows.
     */
    @Query("SELECT count(*) FROM msgList WHERE layoutType=(:layoutType)")
    fun queryMsgTableByLayout(layoutType: Int): Int

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM msgList WHERE layoutType=(:layoutType)")
    fun deleteMsgTableByLayout(layoutType: Int): Int

    /**
     * Removes every row, including rows of every layoutType.
     */
    @Query("DELETE FROM msgList")
    fun deleteAll()

    /**
     * Has the same effect as deleteMsgTableByLayout(2), with the value fixed in the SQL and no
     * count returned.
     */
    @Query("delete from msgList where layoutType = 2 ")
    fun deleteAllHomeListApplicationVo()

    /**
     * 新消息通知
     */
    @Query("select num from msgList where chatId = (:chatId)")
    fun queryMsgListNum(chatId: Long): Int

    /**
     * 新消息通知查询
     */
    @Query("SELECT case ml.chatType when 2 then u.NickName when 3 then ml.name when 5 then g.name end as name, case ml.chatType when 2 then u.Avatar when 3 then ml.avatar when 5 then g.avatar end as avatar, case ml.fromId when 0 then null else (select NickName from user u where u.id = ml.fromId) end as fromUserName, ml.chatId, ml.chatType, ml.content, ml.num, u.Id as userId, u.showName FROM msgList ml left join User u on u.Id = ml.chatId left join groups g on g.Id = ml.chatId left join userrelationshiptable rlst on rlst.id = u.Id  where 1=1 and num <> 0 and disturb = 0 and ((:chatId) = 0 or chatId <> (:chatId)) and (rlst.roleType is null or rlst.roleType <> 7 ) order by top desc, time desc")
    fun queryNewMessageAlert(chatId: Long = 0L): List<MsgNewAlertVo>

    /**
     * The name is chosen first by layoutType. For layoutType 0 it depends on chatType: 2 gives the
     * user's NickName, 3 gives ml.name and 5 gives the group name. Layout types 2, 3, 6 and 7 use
     * ml.name, and any other value gives null. The avatar depends only on chatType, and any other
     * chatType gives null.
     */
    @Query(
        "SELECT case ml.layoutType when 0 then case ml.chatType when 2 then u.NickName when 3 then ml.name when 5 then g.name end  when 3 then ml.name when 6 then ml.name  when 7 then ml.name when 2 then ml.name end as name,case ml.chatType when 2 then u.Avatar when 3 then ml.avatar when 5 then g.avatar end as avatar," +
                "ml.chatId,ml.content,ml.num,ml.msgType,ml.layoutType,ml.top,ml.chatType,ml.draftContent,ml.showDraft,ml.disturb,ml.state,ml.fire,ml.type,ml.atNum,ml.fromId,ml.remark,ml.uniqueKey,u.status as status,u.enterpriseName as enterpriseName,u.enterpriseId as enterpriseId,u.showName,u.id as userId,g.id as groupId,ml.time" +
                " FROM msgList ml left join User u on u.Id = ml.chatId left join groups g on g.Id = ml.chatId left join userrelationshiptable rlst on rlst.id = u.Id  where 1=1 " +
                "and chatId <> 0" +
                " and ((:isUnRead) =0 or num > 0)" +
                " and ((:sessionId) =0 or sessionId = (:sessionId)) " +
                "and (chatId <> (:sessionId)) " +
                "and (rlst.roleType is null or rlst.roleType <> 7 )" +
                " order by top desc, time desc"
    )
    /**
     * With isUnRead 0 every chat is listed; any other value keeps only rows with num > 0. With
     * sessionId 0 there is no session filter; otherwise only that session's chats are listed,
     * excluding the row whose chatId equals the sessionId. For example, sessionId 5 lists chats 11
     * and 12 of session 5 but not chat 5.
     */
    fun getQueryByPage(isUnRead: Int = 0, sessionId: Long = 0L): PagingSource<Int, MsgListVo>

    /**
     * Paged form of the grouped home list. It runs the same SQL as getQueryGroupMessageAll, so
     * both return the same rows in the same order.
     */
    @Query(
        QUERY_MSG_HOME_LIST_SQL
    )
    fun getQueryGroupMessageByPage(): PagingSource<Int, MsgListVo>

    // 消息首页展示数据
    @Query(
        QUERY_MSG_HOME_LIST_SQL
    )
    /**
     * Runs the grouped home query in one synchronous call and returns the full list instead of
     * pages.
     */
    fun getQueryGroupMessageAll(): List<MsgListVo>

    /**
     * Returns raw rows of every layoutType, with no roleType filter and no grouping.
     */
    @Query("SELECT * FROM msgList order by top desc ,time desc")
    fun queryAll(): List<MsgListTable>

    /**
     * Deletes the row for one chat, whatever its chatType.
     */
    @Query("DELETE FROM msgList where chatId=(:chatId)")
    fun deleteByChatId(chatId: Long)

    /**
     * Deletes the rows for every chatId in the list.
     */
    @Query("DELETE FROM msgList where chatId in (:chatId)")
    fun deleteByChatIds(chatId: List<Long>)

    /**
     * Rows whose key already exists are replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<MsgListTable>)


    /**
     * Counts chats that have unread messages, not the messages themselves. For example, two chats
     * with num 3 and 4 give 2, whereas getCountByUnread sums num and gives 7.
     */
    @Query("select count(*) from msgList m1 left join userrelationshiptable rlst on rlst.id = m1.chatId where num > 0 and (rlst.roleType is null or rlst.roleType <>7)")
    fun queryUnReadCount(): Int

    // 消免查询
    //未读消息通知条数
    @Query("select sum(num) from msgList ml left join userrelationshiptable rlst on rlst.id = ml.chatId  left join sessionconfig sc on sc.id = ml.sessionId where 1=1 and (case when ml.sessionId is null then ml.disturb else (sc.disturb or ml.disturb) end) = 0 and (rlst.roleType is null or rlst.roleType <> 7 ) and ((:chatId) = 0 or chatId <> (:chatId)) ")
    fun newMessageAlertLiveData(chatId: Long = 0L): Flow<Int>

    /**
     * Room matches the rows to delete by primary key.
     */
    @Delete
    override fun delete(list: ArrayList<MsgListTable>)

    @Delete
    fun delete(vararg obj: MsgListTable)

    /**
     * With REPLACE, an existing row with the same key is deleted and the new one is inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<MsgListTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: MsgListTable)

    /**
     * Returns the SQLite rowId of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(obj: MsgListTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard MsgListTable>)

    /**
     * Rows are matched by primary key. An object with no matching row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg obj: MsgListTable)

    companion object {
        // The inner select groups msgList by sessionId when it is set and by chatId otherwise,
        // computing maxTime and totalNum for each group. Because max() is used, SQLite takes the
        // bare columns from the newest row, and the outer ml.time = ml.maxTime condition keeps
        // exactly that row. Ungrouped chats keep their own values, while grouped ones take name,
        // avatar, top and disturb from sessionconfig, with chatType forced to 3. For example,
        // chats 11 and 12 in session 5, with num 2 and 3 and times 100 and 200, give one row from
        // chat 12 with num 5 and time 200.
        const val QUERY_MSG_HOME_LIST_SQL = "SELECT " +
                "case when ml.sessionId is null then (case ml.chatType " +
                "when 2 then u.NickName when 3 then ml.name when 5 then g.name end) " +
                "else sc.name end as name," +
                "case when ml.sessionId is null then ( case ml.chatType when 2 then u.Avatar when 3 then ml.avatar " +
                "when 5 then g.avatar end) " +
                "else sc.avatar end as avatar," +
                "case when ml.sessionId is null then ml.top else sc.top end as top," +
                "case when ml.sessionId is null then ml.num else ml.totalNum end as num," +
                "case when ml.sessionId is null then u.id else null end as userId," +
                "case when ml.sessionId is null then ml.chatType else 3 end as chatType," +
                "case when ml.sessionId is null then u.showName else sc.name end as showName," +
                "case when ml.sessionId is null or ml.sessionId=chatId then ml.time else ml.maxTime end as time, " +
                "case when ml.sessionId is null then ml.disturb else sc.disturb end as disturb, " +
                "ml.chatId,ml.content,ml.msgType,ml.layoutType,ml.draftContent,ml.showDraft,ml.state,ml.fire,ml.type,ml.atNum" +
                ",ml.fromId,ml.remark,ml.uniqueKey,u.status as status" +
                ",u.enterpriseName as enterpriseName,u.enterpriseId as enterpriseId,g.id as groupId,ml.sessionId,sc.type as sessionGroupType" +
                " FROM (select *,max(time) as maxTime,sum(num) as totalNum from msgList" +
                " left join userrelationshiptable rlst on rlst.id = chatId" +
                " where (rlst.roleType is null or rlst.roleType <> 7 )" +
                " group by (case when sessionId is null then chatId else sessionId end)" +
                " )ml" +
                " left join User u on u.Id = ml.chatId" +
                " left join groups g on g.Id = ml.chatId" +
                " left join sessionconfig sc on sc.id = ml.sessionId" +
                " where 1=1 and ml.time = ml.maxTime and ml.chatId <> 0" +
                " order by top desc, time desc"
    }
}
