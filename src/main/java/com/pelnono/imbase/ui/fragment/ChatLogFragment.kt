package com.pelnono.imbase.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.base.App
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.service.IOwnerDoorBan
import com.pelnono.componet_doorban.service.IWorkOrderCommunity
import com.pelnono.device.api.DeviceMainHomeComponent
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.viewmodel.MsgLogViewModel
import com.pelnono.imdb.db.vo.MsgListVo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The chat tab of the home page: the chat list, newest first, with the signed-in user's name as
 * title. A tapped row goes to the item check listener.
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

    private val msgLogViewModel: MsgLogViewModel by viewModels()

    private val adapter = MsgListAdapter { item, position -> onItemCheckListener?.check(item, position) }

    fun setOnItemCheckListener(listener: OnItemCheckListener<MsgListVo>) {
        onItemCheckListener = listener
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview_base

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(App.instance.getUserInfo.nickName)
        b.baseRecyclerView.layoutManager = LinearLayoutManager(context)
        b.baseRecyclerView.adapter = adapter
        adapter.addLoadStateListener {
            b.emptyView.setState(if (adapter.itemCount == 0) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }
        lifecycleScope.launch {
            msgLogViewModel.pagingFlow.collectLatest { adapter.submitData(it) }
        }
    }

    /** One row a chat: its name and its last message. */
    private class MsgListAdapter(private val onClick: (MsgListVo, Int) -> Unit) :
        PagingDataAdapter<MsgListVo, RecyclerView.ViewHolder>(Diff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) ?: return
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.showName ?: item.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.content
            holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<MsgListVo>() {
        override fun areItemsTheSame(oldItem: MsgListVo, newItem: MsgListVo) = oldItem.chatId == newItem.chatId
        override fun areContentsTheSame(oldItem: MsgListVo, newItem: MsgListVo) = oldItem == newItem
    }
}
