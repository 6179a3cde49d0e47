package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager
import kotlin.concurrent.thread

/**
 * The messages of one chat, read from the local ImDb page by page for ChatActivity. [data] holds
 * the loaded messages oldest first, as the chat list shows them. The newest page is read first;
 * pulling down reads the page before it. A chat opened from history search starts at the found
 * message and reads newer pages as the list is pulled up.
 */
class ChatMsgViewModel : ViewModel() {

    val data = ArrayList<ChatMsgTable>()

    /**
     * The chat's row of the conversation list (draft, unread counts, @ entries), if it has one: as the
     * list holds it now (read, pinned or muted since the chat opened), else as it was read at the start.
     */
    var msgList: MsgListTable? = null
        get() = MessageListManager.instance.msgCache[chatId]?.takeIf { it.chatType == chatType } ?: field
        private set

    /** How many pages were read before the one just posted: 0 for the first. */
    var pageIndex = 0
        private set

    /** Where the first page of a chat opened with unread messages is scrolled to: the oldest unread. */
    var initialOffset = 0
        private set

    private var loadMoreOn = false
    private var unreadOn = false
    val canLoadMore: Boolean get() = loadMoreOn
    val unreadLoaded: Boolean get() = unreadOn

    /** Refresh-layout states of setRefreshModel: 6 ends a pull down, 7 a pull up, 5 says no more. */
    val loadState = MutableLiveData<Int>()
    val newestMsgs = MutableLiveData<List<ChatMsgTable>>()
    val historyMsgs = MutableLiveData<List<ChatMsgTable>>()
    val pageMsgs = MutableLiveData<List<ChatMsgTable>>()
    val nextPageMsgs = MutableLiveData<List<ChatMsgTable>>()
    val reloadedMsgs = MutableLiveData<List<ChatMsgTable>>()
    val anchorMsgs = MutableLiveData<List<ChatMsgTable>>()
    val pendingCountLive = MutableLiveData<Int>()
    val atPending = MutableLiveData<Boolean>()
    val atListCount = MutableLiveData<Int>()
    val showUnreadHint = MutableLiveData<Boolean>()
    val savedOffsetLive = MutableLiveData<Int>()
    val scrollPosition = MutableLiveData<Int>()
    val msgListLive = MutableLiveData<MsgListTable>()

    private var chatId = 0L
    private var chatType = 0
    private var unread = 0
    private var layoutManager: LinearLayoutManager? = null

    /** Offset (from the oldest message) of the first message in [data]. */
    private var firstOffset = 0

    /** Whether [firstOffset] places [data] counted from the oldest message, as in a chat opened from search. */
    private var fromOldest = false

    fun setCanLoadMore(on: Boolean) {
        loadMoreOn = on
    }

    fun setUnreadLoaded(on: Boolean) {
        unreadOn = on
    }

    /**
     * Reads the chat's list row and its first page. From search, [index] is the found message's
     * 1-based place counted from the oldest; the page starts up to 10 messages before it.
     */
    fun setup(chatId: Long, chatType: Int, isFromSearch: Boolean, index: Int, layoutManager: LinearLayoutManager) {
        this.chatId = chatId
        this.chatType = chatType
        this.layoutManager = layoutManager
        thread {
            val row = ImDb.instance().msgListDao().queryTable(chatId, chatType, DEPUTY_MAIN)
            msgList = row
            unread = row?.num ?: 0
            if (row != null) msgListLive.postValue(row)
            if (isFromSearch) {
                firstOffset = maxOf(0, index - 1 - 10)
                fromOldest = true
                val page = ImDb.instance().chatMsgDao().queryPageByList(chatId, chatType, PAGE_SIZE, firstOffset)
                data.clear()
                data.addAll(page)
                loadMoreOn = true
                anchorMsgs.postValue(ArrayList(data))
                scrollPosition.postValue(index - 1 - firstOffset)
            } else {
                loadNewest()
                if (unread > 0) {
                    initialOffset = maxOf(0, data.size - unread)
                    unreadOn = true
                    pendingCountLive.postValue(unread)
                    showUnreadHint.postValue(unread > data.size)
                }
                val ats = row?.atNum?.size ?: 0
                atPending.postValue(ats > 0)
                atListCount.postValue(ats)
            }
        }
    }

    private fun loadNewest() {
        val page = ImDb.instance().chatMsgDao().queryPageByIdDesc(chatId, chatType, DEPUTY_MAIN, PAGE_SIZE, 0).reversed()
        data.clear()
        data.addAll(page)
        pageIndex = 0
        fromOldest = false
        newestMsgs.postValue(page)
    }

    /** Pull down: the page older than the oldest loaded message goes in front. */
    fun pullToRefresh() {
        thread {
            val older = if (firstOffset > 0) {
                val from = maxOf(0, firstOffset - PAGE_SIZE)
                val list = ImDb.instance().chatMsgDao().queryPageByList(chatId, chatType, firstOffset - from, from)
                firstOffset = from
                list
            } else if (fromOldest) {
                emptyList<ChatMsgTable>()
            } else {
                val loadedFromNewest = data.size
                ImDb.instance().chatMsgDao().queryPageByIdDesc(chatId, chatType, DEPUTY_MAIN, PAGE_SIZE, loadedFromNewest).reversed()
            }
            data.addAll(0, older)
            pageIndex++
            loadState.postValue(6)
            if (older.isNotEmpty()) historyMsgs.postValue(older)
        }
    }

    /** Pull up (a chat opened from search): the page newer than the newest loaded message goes after it. */
    fun loadMoreMessages() {
        thread {
            val newer = ImDb.instance().chatMsgDao().queryPageByList(chatId, chatType, PAGE_SIZE, firstOffset + data.size)
            data.addAll(newer)
            if (newer.size < PAGE_SIZE) {
                loadMoreOn = false
                loadState.postValue(5)
            } else {
                loadState.postValue(7)
            }
            nextPageMsgs.postValue(newer)
        }
    }

    /** Once the oldest unread message has come into view, the unread hint goes. */
    fun onScrolled() {
        val first = layoutManager?.findFirstVisibleItemPosition() ?: return
        if (unread > 0 && first >= 0 && first <= data.size - unread) {
            unread = 0
            showUnreadHint.postValue(false)
        }
    }

    /** Reads the newest page again, as after the last loaded message was removed. */
    fun refreshMessages() {
        thread {
            firstOffset = 0
            loadNewest()
            reloadedMsgs.postValue(ArrayList(data))
        }
    }

    /** Forgets every loaded message, as after the chat's history was cleared. */
    fun reset() {
        data.clear()
        pageIndex = 0
        firstOffset = 0
        unread = 0
        loadMoreOn = false
        unreadOn = false
    }

    companion object {
        private const val PAGE_SIZE = 20

        /** Messages of the user's own account, not of a deputy account. */
        private const val DEPUTY_MAIN = -1L
    }
}
