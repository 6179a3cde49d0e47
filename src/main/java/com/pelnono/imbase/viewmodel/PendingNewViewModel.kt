/*
 * Pages pending chat messages from the local database into one ordered list for a RecyclerView and
 * tracks which pending-type groups are present. attach stores the chat filter and layout manager
 * and starts the first load. refreshData fetches from offset messages.size through initData and
 * puts each page at the front of messages, while startLoadBackward fetches by pendingOffset and
 * appends at the end. initData attaches each row's user and, for chatType 5, its group before
 * handing rows back newest-first. stateLiveData is shared by the loaders and the prefetch guards:
 * 2 while the first load runs, 0 once it ends, 1 after a short refresh page, 5 after an empty or
 * short backward page.
 */
package com.pelnono.imbase.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import events.MessageActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import pending.PendingTypeGroups
import com.pelnono.base.extensions.appScope
import java.util.Collections
import java.util.concurrent.CompletableFuture

class PendingNewViewModel : BaseViewModel()
{

    /**
     * Set by prefetchNext and cleared only when a backward result reaches the main thread, so
     * prefetchNext starts no second backward load while one is in flight.
     */
    private var paused: Boolean = false
    /**
     * Compared by id with the first visible message in onScrolled; while null that check is
     * skipped.
     */
    private var anchorMsg: ChatMsgTable? = null


    private var newMsgCount = 0
    var chatId: Long? = null
        private set
    var loaded = false
        private set

    var noMoreData = false

    private var tempOffset = 0
    var loadOffset = 0
        private set
    private var loadCount = 0
    var pageIndex = 0
    /**
     * When true, computeRefreshStart adds pendingOffset to messages.size.
     */
    private var windowed = false
    var paused2 = false
    /**
     * Offset for backward loads: startLoadBackward steps it down by pageSize to 0, and applyPage
     * clears it on the first page when it lies in 12..20.
     */
    private var pendingOffset = 0
    var autoLoadEnabled = true
    /**
     * Set by prefetchPrevious and cleared only when a refreshData result is applied.
     */
    private var prefetchingPrev = false
    private lateinit var layoutManager: LinearLayoutManager
    private var listLiveData = MutableLiveData<List<ChatMsgTable>>()
    var eventLiveData = MutableLiveData<MessageActionEvent?>()
        private set
    var filteredLiveData = MutableLiveData<List<ChatMsgTable>>()
        private set
    /**
     * Distinct group ids from PendingTypeGroups, replaced as a whole by loadGroupPending on the
     * main thread.
     */
    var halfSymbols = ObservableArrayList<Int>()
        private set
    val tag : String = "DFWED"
    val stateLiveData = MutableLiveData<Int>()
    val pageLiveData = MutableLiveData<ArrayList<ChatMsgTable>>()
    val appendLiveData = MutableLiveData<ArrayList<ChatMsgTable>>()

    private val remainingLiveData = MutableLiveData<Boolean>()
    private val reachedTopLiveData = MutableLiveData<Boolean>()
    private val countLiveData = MutableLiveData<Int>()

    /**
     * Query limit for each page; a page shorter than this is treated as the last one in that
     * direction.
     */
    var pageSize: Int = 20
        private set
    /**
     * Values are compared as strings against the unique keys of the visible rows; LinkedHashMap
     * keeps insertion order.
     */
    private var uniqueKeyMap = LinkedHashMap<String, String>()
    /**
     * Adapter-ordered backing list: refresh pages go in at index 0, backward pages at the end.
     */
    val messages: ArrayList<ChatMsgTable> = ArrayList()

    private fun markLoaded()
    {
        loaded = true
    }

    private fun startInitialLoad()
    {
        stateLiveData.value = 2
        refreshData(false)
    }

    private fun computeRefreshStart(): Int
    {
        // With 40 loaded messages and windowed false, the next refresh queries offset 40.
        return if (windowed) messages.size + pendingOffset else messages.size
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun initData(
        offset: Int,
        onResponse: (List<ChatMsgTable>) -> Unit
    )
    {
        // Runs on appScope, so the query and callback continue even if viewModelScope is
        // cancelled.
        appScope().launch(Dispatchers.IO) {
            // A null chatId queries pending messages across all chats.
            val groupBeHalfMessage: List<ChatMsgTable> = if (chatId == null)
            {
                ImDb.instance().chatMsgDao().queryPendingAllPageByTimeDesc(pageSize, offset)
            }
            else
            {
                ImDb.instance().chatMsgDao().queryPendingPageByTimeDesc(chatId!!, pageSize, offset)
            }

            Logger.log(tag,"offset:" + offset + ", size:" + groupBeHalfMessage.size + "，chatId："+chatId + ", limit:" + pageSize)
            val ids = ArrayList<Long>(groupBeHalfMessage.map { it.from })

            // onResponse runs on whatever thread fetchUsers calls back on, so callers switch to
            // Main before touching LiveData.
            UserCheckUtils.getInstance().fetchUsers(ids) { users ->
                for (item in groupBeHalfMessage)
                {
                    item.user = users.find { it.id == item.from }
                }
                // join waits only for each loadGroupInfo call to return; item.group is set
                // whenever loadGroup invokes its callback.
                val futures = groupBeHalfMessage.map { item ->
                    CompletableFuture.supplyAsync { loadGroupInfo(item) }
                }
                futures.forEach { it.join() }
                // Returns an ArrayList so callers can reverse it in place and cast it for their
                // LiveData.
                onResponse(ArrayList(groupBeHalfMessage.sortedByDescending { it.pendingCreateTime }))
            }
        }
    }
    private fun loadGroupInfo(item: ChatMsgTable): ChatMsgTable
    {
        if (item.chatType == 5)
        {
            GroupCheckUtils.instance.loadGroup(item.chatId) { groupTable ->
                item.group = groupTable
            }
        }
        return item
    }

    private fun startLoadBackward()
    {
        // 如果偏移不足 pageSize，则对齐到 0 并拉取剩余条数
        if (pendingOffset - pageSize < 0)
        {
            loadCount = pendingOffset
            tempOffset = 0
            loadOffset = 0
            pendingOffset = 0
        }
        else
        {
            loadCount = pageSize
            pendingOffset -= pageSize
            loadOffset = pendingOffset
        }

        // Captured before launching so a later change to loadCount cannot alter this request.
        val count = loadCount
        viewModelScope.launch(Dispatchers.IO) {
            Logger.log(tag,"start:" + loadOffset)
            initData(loadOffset) { fetched ->
                val list = ArrayList(fetched.take(count))
                Collections.reverse(list)
                viewModelScope.launch(Dispatchers.Main) {
                    // Reopens prefetchNext for the next backward load.
                    paused = false

                    if (list.isEmpty())
                    {
                        stateLiveData.value = 5
                    }
                    else
                    {
                        messages.addAll(list)
                        appendLiveData.value = list as ArrayList<ChatMsgTable>

                        if (list.size < pageSize)
                        {
                            stateLiveData.value = 5
                        }
                    }
                }
            }
        }
    }

    private fun refreshData(loadNextPage: Boolean)
    {
        // loadNextPage is only logged; both callers take the same path.
        val refreshStart = computeRefreshStart()
        Logger.log(tag,"refreshData==============loadNextPage:" + loadNextPage + ",refreshStart:" + refreshStart)
        viewModelScope.launch(Dispatchers.IO) {
            initData(refreshStart) { dataList ->
                Logger.log(tag,"=================${dataList.size}")
                // Rows come newest-first, so reversing makes the oldest row first before they are
                // put at the top.
                Collections.reverse(dataList)
                viewModelScope.launch(Dispatchers.Main) {
                    noMoreData = applyPage(dataList)
                    prefetchingPrev = false
                    if (noMoreData)
                    {
                        stateLiveData.value = 1
                    }
                    else if (stateLiveData.value == 2)
                    {
                        // The initial load has ended, so prefetchNext may load backward.
                        stateLiveData.value = 0
                    }
                    // applyPage's first-page adjustment runs only while pageIndex is 0, which
                    // loadNextPage resets.
                    pageIndex++
                }
            }
        }
    }

    /**
     * Prepends a non-empty page and reports whether it was shorter than pageSize, including an
     * empty page.
     */
    private fun applyPage(list: List<ChatMsgTable>): Boolean
    {
        if (list.isNotEmpty())
        {
            // 将本页结果追加到顶部
            messages.addAll(0, list)
            pageLiveData.value = list as ArrayList<ChatMsgTable>
            if (pageIndex == 0)
            {
                try
                {
                    // With pendingOffset 15 and a full page of 20, newMsgCount becomes 5 and
                    // pendingOffset 0.
                    if (pendingOffset in 12..20)
                    {
                        newMsgCount = list.size - pendingOffset
                        pendingOffset = 0
                    }
                }
                catch (e: Exception)
                {
                    pendingOffset = 0
                }
            }
        }
        return list.size < pageSize
    }

    /**
     * Drops tracked keys whose values fall between the unique keys of the two given positions,
     * then publishes the count left.
     */
    private fun removeKeysInRange(adapterNowPos: Int, adapterEndPos: Int)
    {
        try
        {
            val currentUniqueKey = (messages[adapterNowPos].uniqueKey ?: "")
            val nextUniqueKey = (messages[adapterEndPos].uniqueKey ?: "")

            val keysToRemove = mutableListOf<String>()

            // With keys "b" and "d", values "b", "c1" and "d" are removed but "e" stays; if the
            // first key sorts after the second the range is empty and nothing is removed.
            uniqueKeyMap.forEach { (key, value) ->
                if (value in currentUniqueKey..nextUniqueKey)
                {
                    keysToRemove.add(key)
                }
            }

            // Removal happens after the forEach because changing a LinkedHashMap while iterating
            // it throws.
            keysToRemove.forEach { key ->
                uniqueKeyMap.remove(key)
            }

            if (uniqueKeyMap.size < 1)
            {
                remainingLiveData.value = false
            }

            countLiveData.value = uniqueKeyMap.size
        }
        catch (e: Exception)
        {
            // An out-of-range position, such as -1 when no row is visible, lands here and clears
            // all tracking.
            uniqueKeyMap.clear()
            remainingLiveData.value = false
        }
    }

    fun loadBackward()
    {
        startLoadBackward()
    }


   fun loadNextPage() {
       // Returns only when the list is empty and no more data is expected.
       if (messages.isNullOrEmpty() && noMoreData) return

       pageIndex = 0
       refreshData(true)
   }

   fun prefetchNext() {
       // Blocks while a backward load is in flight, during the first load (2) or after a short
       // refresh page (1).
       if (!paused && stateLiveData.value != 2 && stateLiveData.value != 1) {
           paused = true
           Logger.log("sgl", "提前加载下一页")
           loadBackward()
       } else {
           Logger.log("sgl", "提前加载更多返回")
       }
   }

    fun prefetchPrevious() {
        // State 4 also blocks this path, as does a refresh already in flight.
        if (!prefetchingPrev && stateLiveData.value != 4 && stateLiveData.value != 1) {
            prefetchingPrev = true
            Logger.log("sgl", "提前加载上一页")
            refreshLatest()
        } else {
            Logger.log("sgl", "提前刷新返回")
        }
    }

    fun refreshLatest()
    {
        // When noMoreData is true nothing is fetched, so prefetchingPrev stays set.
        if (!noMoreData)
        {
            refreshData(false)
        }
    }

    fun handleMessageEvent(event: MessageActionEvent)
    {
        val chatMsg = event.chatMsg
        // Events without a chatMsg are ignored.
        if (chatMsg != null) {
            appScope().launch(Dispatchers.IO) {
                // The database delete completes before the event is posted on the main thread.
                ImDb.instance().chatMsgDao().deletePendingMessage(chatMsg.uniqueKey,chatMsg.chatId)
                appScope().launch(Dispatchers.Main) {
                    eventLiveData.value = event
                    markLoaded()
                }
            }
        }
    }

    /**
     * Collects the distinct pending-type groups present, in the order first seen in the query
     * result.
     */
    fun loadGroupPending(chatId:Long?){
        appScope().launch(Dispatchers.IO) {
            val groupBeHalfMessage = if(chatId == null) ImDb.instance().chatMsgDao().getGroupPendingMessage() else ImDb.instance().chatMsgDao().getGroupPendingMessage(chatId)
            Logger.log(tag,"==============groupBeHalfMessage:${groupBeHalfMessage.size}")

            val maxVisible = PendingTypeGroups.groupCount()
            val beHalfSymbols = ArrayList<Int>()
            for (msg in groupBeHalfMessage) {
                // Pending types with no group are skipped.
                val groupType = PendingTypeGroups.groupOf(msg.pendingType) ?: continue
                if (!beHalfSymbols.contains(groupType)) {
                    beHalfSymbols += groupType
                }
                // Stops scanning once every group PendingTypeGroups knows has been found.
                if (beHalfSymbols.size == maxVisible) break
            }

            appScope().launch(Dispatchers.Main) {
                halfSymbols.clear()
                halfSymbols.addAll(beHalfSymbols)
            }

        }


    }


    /**
     * Must run before onScrolled, which reads the lateinit layoutManager.
     */
    fun attach(chatId: Long?, layoutManager: LinearLayoutManager)
    {
        this.chatId = chatId
        this.layoutManager = layoutManager
        startInitialLoad()
    }


    fun cleanPending( list: List<ChatMsgTable>) {

        appScope().launch(Dispatchers.IO) {
            // Messages of these three pending types are deleted from the database and dropped from
            // the given list.
            val pendingMessageType = arrayOf(32,48,64)
            ImDb.instance().chatMsgDao().deletePendingMessage(pendingMessageType)
            val filter =  list.filter { it.pendingType !in pendingMessageType }
            val halfMessageTypes = ArrayList<Int>()

            filter.forEach { msg ->
                PendingTypeGroups.groupOf(msg.pendingType)?.let { groupType ->
                    if (!halfMessageTypes.contains(groupType)) {
                        halfMessageTypes += groupType
                    }
                }

            }
            appScope().launch(Dispatchers.Main) {
                // Replaces messages on the main thread with the filtered list.
                messages.clear()
                messages.addAll(filter)
                filteredLiveData.value = filter
                markLoaded()
            }
        }

    }


    fun onScrolled() {
        val mLayoutManager = layoutManager
        val firstVisibleItemPosition =
            mLayoutManager.findFirstVisibleItemPosition()

        val lastVisibleItemPosition =
            mLayoutManager.findLastVisibleItemPosition()

        if (messages.size > 0 && anchorMsg != null  )
        {
            // Reports reachedTop false once the first visible row's id is at or below the anchor's
            // id.
            if (anchorMsg!!.id >= messages[firstVisibleItemPosition].id)
            {
                reachedTopLiveData.value = false
            }
        }

        if (uniqueKeyMap.size > 0)
        {
            if (!paused2)
            {
                removeKeysInRange(firstVisibleItemPosition, lastVisibleItemPosition)
            }
        }
        else
        {
            // With no keys left, the remaining flag is cleared on every scroll.
            remainingLiveData.value = false
        }

    }


}
