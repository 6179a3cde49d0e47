package com.pelnono.imbase.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.service.IOwnerDoorBan
import com.pelnono.componet_doorban.service.IWorkOrderCommunity
import com.pelnono.device.api.DeviceMainHomeComponent
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imdb.db.vo.MsgListVo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The chat tab of the home page: the chat list with unread counts, pinned rows first, with the
 * signed-in user's name as title. A tapped row opens its chat.
 */
@AndroidEntryPoint
class ChatLogFragment : Hilt_ChatLogFragment<LayoutRecyclerviewBaseBinding>() {

    @Inject
    lateinit var iOwnerDoorBan: IOwnerDoorBan

    @Inject
    lateinit var deviceMainHome: DeviceMainHomeComponent

    @Inject
    lateinit var audioMainHome: IAudioHomePage

    @Inject
    lateinit var iWorkOrderCommunity: IWorkOrderCommunity

    @Inject
    lateinit var mMsgToolItemView: MsgLogToolItemView

    private var onItemCheckListener: OnItemCheckListener<MsgListVo>? = null

    /** The conversations as the chat screens and the socket handlers save them (imbase's ImDb), newest first. */
    private val adapter = MsgLogAdapter()

    fun setOnItemCheckListener(listener: OnItemCheckListener<MsgListVo>) {
        onItemCheckListener = listener
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview_base

    /** A home tab, with its tool bar, as the other tabs (ChatHomeTabActivity titles it with the user's name). */
    override fun showToolbar() = true

    override fun shouldResetCommonHomeTabFragment() = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(App.instance.getUserInfo.nickName)
        b.baseRecyclerView.layoutManager = LinearLayoutManager(context)
        b.baseRecyclerView.adapter = adapter
        adapter.setItemClickListener { _, item, _ ->
            ChatActivity.startActivity(requireContext(), item.chatId, item.chatType, item.name ?: "", item.avatar ?: "")
        }
        val manager = MessageListManager.instance
        // A list the manager gives (its loads, the offline flush) or a saved or removed row (a message sent, received or read)
        // shows the rows the database keeps, each as the list holds it (the copy last saved), read anew: only the read begun
        // last is shown, so a list made or a read begun before a later save (the loads at sign-in) puts no older list in its place.
        var reads = 0
        manager.msgListLive.observe(this) {
            val read = ++reads
            roomIoMain({ ImDb.instance().msgListDao().queryAll().filter { it.chatId != 0L }.map { manager.msgCache[it.chatId] ?: it } }) { rows ->
                if (read != reads) return@roomIoMain
                adapter.setDatas(ArrayList(rows.sortedWith(compareByDescending<MsgListTable> { it.top }.thenByDescending { it.time })))
                b.emptyView.setState(if (rows.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            }
        }
        manager.setMsgListListener { _, _ -> manager.msgListLive.postValue(manager.msgListLive.value ?: ArrayList()) }
        manager.loadMsgList()
    }
}
