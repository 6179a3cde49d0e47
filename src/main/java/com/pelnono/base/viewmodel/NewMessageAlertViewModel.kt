/*
 * Reaches a message database by reflection: it loads the class named in the string, then goes
 * through its Companion's instance and msgListDao. From there it either queries new-message alerts
 * for a chat once or returns a stream of nullable Ints for that chat.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.ViewModel
import com.pelnono.base.model.MsgNewAlertVo
import com.blankj.utilcode.util.ReflectUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn

/**
 * 最新消息提醒
 */
class NewMessageAlertViewModel : ViewModel() {
    fun queryNewMessageAlerts(chatId: Long): List<MsgNewAlertVo> {
        // The reflective call runs synchronously on the caller's thread.
        return ReflectUtils.reflect("com.pelnono.imdb.db.ImDb")
            .field("Companion")
            .method("instance")
            .method("msgListDao")
            .method("queryNewMessageAlert", chatId)
            .get<List<MsgNewAlertVo>>()
    }

    fun observeNewMessageAlert(chatId: Long): Flow<Int?> {
        return ReflectUtils.reflect("com.pelnono.imdb.db.ImDb")
            .field("Companion")
            .method("instance")
            .method("msgListDao")
            .method("newMessageAlertLiveData", chatId)
            .get<Flow<Int?>>()
            .flowOn(Dispatchers.Default)
            .debounce(150L)
    }
}
