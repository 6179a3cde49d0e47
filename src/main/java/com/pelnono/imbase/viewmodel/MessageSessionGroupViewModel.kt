/*
 * Keeps session groups in sync between the server and the local database. Each change (batch move,
 * add, rename, single chat move) goes to SessionApi through add(subscribeBy(...)). On success, the
 * returned data is written into ImDb by a coroutine launched in appScope on Dispatchers.IO, and a
 * toast is then shown on Main. The paging methods read session configs and message list rows from
 * ImDb DAOs in pages of 20, cached in viewModelScope. selectedSessionId is the one piece of shared
 * state, and moveChat writes to it once its local write finishes.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.pelnono.imbase.repository.SessionApi

import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R.string
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.imdb.db.vo.MsgListVo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.pelnono.base.extensions.appScope

class MessageSessionGroupViewModel : BaseViewModel() {

    /**
     * Set only by moveChat after a successful move; getSelectedSessionId returns this same mutable
     * object, so callers can both observe it and write to it.
     */
    private val selectedSessionId = MutableLiveData<Long>()

    /**
     * 移动用户到目标会话分组
     *
     * @param userId      用户id
     * @param sessionId   用户分组id
     */
    fun moveUsers(userId: List<Long>, sessionId: Long) {
        add(
            subscribeBy(
                SessionApi.userSessionMoveBatch(sessionId, userId.getBody()),
                onSuccess = { sessionGroupList ->
                    if (sessionGroupList == null || sessionGroupList.isEmpty()) {
                        ToastUtils.error(string.operation_failed)
                    } else {
                        appScope().launch(Dispatchers.IO) {
                            val db = ImDb.instance()
                            // Runs the relation rewrite and the message list update in one
                            // transaction, so a failure in either leaves both tables as they were.
                            db.runInTransaction {
                                saveSessionConfigs(sessionGroupList, db)
                                ImDb.instance().msgListDao()
                                    .updateMsgListSessionIdBatch(userId, sessionId)
                            }
                            // Switches to Main for the toast because this coroutine runs on IO,
                            // and it only runs after the transaction has returned.
                            withContext(Dispatchers.Main) {
                                ToastUtils.success(string.operate_success)
                            }
                        }
                    }
                },
                onFail = { message -> ToastUtils.error(message) }
            )
        )
    }

    /**
     * 新增会话
     *
     * @param sessionConfig
     */
    fun addSession(sessionConfig: SessionConfig) {
        add(
            subscribeBy(
                SessionApi.userSessionAdd(sessionConfig.getBody()),
                onSuccess = { sessionData ->
                    if (sessionData == null) {
                        // A null response body counts as failure, so no local row is saved.
                        ToastUtils.error(string.operation_failed)
                    } else {
                        //存入数据库管理
                        appScope().launch(Dispatchers.IO) {
                            ImDb.instance().userSessionConfigDao()
                                .saveAndAddAMessageToHome(sessionData)
                            withContext(Dispatchers.Main) {
                                ToastUtils.success(string.success_add)
                            }
                        }
                    }
                },
                onFail = { message ->
                    ToastUtils.error(message)
                }
            )
        )
    }

    /**
     * 获取列表通讯录会话配置数据
     *
     * @return Flow<PagingData<SessionConfig>>
     */
    fun getSessionPagingData(sessionGroupType: Int): Flow<PagingData<SessionConfig>> =
        Pager(
            PagingConfig(20),
            pagingSourceFactory = {
                ImDb.instance().userSessionConfigDao().getDataByPage(sessionGroupType)
            }
        ).flow.cachedIn(viewModelScope)

    /**
     * 获取列表数据
     *
     * @param sessionId 会话分组id
     * @return LiveData<PagingData<MsgListVo>>
     */
    fun getMsgListLiveData(sessionId: Long): LiveData<PagingData<MsgListVo>> =
        Pager(
            PagingConfig(20),
            pagingSourceFactory = {
                ImDb.instance().msgListDao().getQueryByPage(0, sessionId)
            }
        ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

    /**
     *
     * 获取选中的会话id
     *
     * @return MutableLiveData<Long>
     */
    fun getSelectedSessionId(): MutableLiveData<Long> {
        // Returns the backing MutableLiveData itself rather than a read-only LiveData view.
        return selectedSessionId
    }

    /**
     * 更新会话
     *
     * @param sessionConfig 会话配置
     */
    fun updateSession(sessionConfig: SessionConfig) {
        add(
            subscribeBy(
                SessionApi.userSessionUpdate(sessionConfig.getBody()),
                onSuccess = { isSuccess ->
                    if (isSuccess == true) {
                        // The local rename is launched in the background, and the success toast
                        // below does not wait for it to finish.
                        appScope().launch(Dispatchers.IO) {
                            // With a null name nothing is written locally, but the success toast
                            // still shows. The name's first pinyin letter from Cn2Spell is stored
                            // alongside it.
                            sessionConfig.name?.let { name ->
                                ImDb.instance().userSessionConfigDao()
                                    .updateUserSessionNameById(
                                        name,
                                        Cn2Spell.instance().getPinYinFirstLetter(name),
                                        sessionConfig.id
                                    )
                            }
                        }
                        ToastUtils.success(string.operate_success)
                    } else {
                        ToastUtils.error(string.operation_failed)
                    }
                },
                onFail = { message -> ToastUtils.error(message) }
            )
        )
    }

    /**
     * 移动对话框
     *
     * @param sessionId
     * @param chatId
     * @param isRemove
     */
    fun moveChat(sessionId: Long, chatId: Long, isRemove: Boolean) {
        // Launched on IO first so that sessionGroupTypeOf can run its database query off the main
        // thread before the request is built.
        appScope().launch(Dispatchers.IO) {
            add(
                subscribeBy(
                    SessionApi.userSessionMove(
                        chatId,
                        if (isRemove) 0 else sessionId,
                        sessionGroupTypeOf(chatId)
                    ),
                    onSuccess = { sessionGroupList ->
                        if (sessionGroupList == null || sessionGroupList.isEmpty()) {
                            ToastUtils.error(string.operation_failed)
                        } else {
                            appScope().launch(Dispatchers.IO) {
                                val db = ImDb.instance()
                                db.runInTransaction {
                                    // Deletes before saveSessionConfigs inside the same
                                    // transaction, so both changes apply together.
                                    ImDb.instance().msgListDao().deleteByChatId(sessionId)
                                    saveSessionConfigs(sessionGroupList, db)
                                }
                                withContext(Dispatchers.Main) {
                                    // Set on Main only after the transaction completes, so
                                    // observers react to data that is already saved.
                                    getSelectedSessionId().value = sessionId
                                    ToastUtils.success(string.operate_success)
                                }
                            }
                        }
                    },
                    onFail = { message -> ToastUtils.error(message) }
                )
            )
        }
    }

    /**
     * 获取当前未分类会话的这个位id所在的会话类型
     *
     * @param chatId 会话id
     */
    private fun sessionGroupTypeOf(chatId: Long): Int {
        // Assistant users always map to 3 without a query. Any other chat takes the type the DAO
        // finds for it, or 0 when the query returns null.
        return if (chatId.isAssistantUser()) {
            //助手号
            3
        } else {
            ImDb.instance().userSessionConfigDao().selectSuitAbleSessionGroupTypeByChatId(chatId)
                ?: 0
        }
    }

    /**
     * 保存会话配置列表
     *
     * @param sessionGroupList 会话配置数组
     * @param db imdb
     */
    private fun saveSessionConfigs(
        sessionGroupList: List<SessionConfig>,
        db: ImDb
    ) {
        // Expects to run inside a transaction opened by the caller; both callers wrap it in
        // runInTransaction.
        val sessionRelationList = arrayListOf<SessionChatIdRelation>()
        sessionGroupList.forEach {
            // Clears the existing relation rows for each returned group before the new ones are
            // added. Groups that are not in the list keep their rows.
            db.userSessionConfigRelationDao().deleteBySessionId(it.id)
            it.sessionIds.forEach { chatId ->
                val relation = SessionChatIdRelation()
                // Type 1 marks chats listed in sessionIds and type 0 marks chats in
                // notInSessionIds. For example, group 5 with sessionIds [11, 12] and
                // notInSessionIds [13] yields the rows (5, 11, 1), (5, 12, 1) and (5, 13, 0).
                relation.type = 1
                relation.chatId = chatId
                relation.sessionId = it.id
                sessionRelationList.add(relation)
            }
            it.notInSessionIds.forEach { chatId ->
                val relation = SessionChatIdRelation()
                relation.type = 0
                relation.chatId = chatId
                relation.sessionId = it.id
                sessionRelationList.add(relation)
            }
        }
        // Writes all collected relations in one call after every delete has run; an empty input
        // list leads to a call with an empty list.
        db.userSessionConfigRelationDao().saveOrInsertAll(sessionRelationList)
    }

}
