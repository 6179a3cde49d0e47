/*
 * Shows the room's raise-hand requests and lets the host agree to or reject each one. The room id
 * is read from VideoChatManager when the activity is built, and both agree and reject send it to
 * the view model with a flag and the user id. The list is fetched in getData, fetched again on
 * each raise-hand signal, and rebuilt from the room's users whenever the id list arrives.
 * FinishPageEvent and ClosePageEvent remove the page through AppManager.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.kurento.adapter.RaiseHandListAdapter
import com.pelnono.imbase.kurento.model.dto.HandlerRaiseHandParam
import com.pelnono.imbase.viewmodel.video.VideoChatBaseViewModel
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import listener.AgreeRejectListener

import event.ClosePageEvent
import event.FinishPageEvent

open class RaiseHandListActivity: BaseBindActivity<LayoutRecyclerviewBaseBinding>(),AgreeRejectListener<RoomJoinEntity> {
    private val viewModel by viewModels<VideoChatBaseViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview_base
    }

    companion object{
        //启动
        fun startActivity(context:Activity){
            val intent= Intent(context,RaiseHandListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 房间id
     */
    private var roomId: Long = VideoChatManager.instance().getRoomId()
    /**
     * 适配器
     */
    lateinit var adapter:RaiseHandListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Registering with EventBus here lets the two @Subscribe handlers below close the page.
        super.initView(savedInstanceState)
        //注册eventbus
        EventBus.getDefault().register(this)

        setHeadTitle(R.string.video_speech_application)

        //隐藏空布局
        b.emptyView.setState(EmptyView.Status.DISMISS)

        //设置适配器
        adapter= RaiseHandListAdapter(this)

        b.baseRecyclerView.init(adapter)

    }

    override fun agreeFn(item: RoomJoinEntity, position: Int) {
        // Flag 1 agrees; rejectFn below sends 0 for the same user.
        viewModel.handleRaiseHand(roomId, HandlerRaiseHandParam(1, item.userId))
    }

    override fun rejectFn(item: RoomJoinEntity, position: Int) {
        viewModel.handleRaiseHand(roomId, HandlerRaiseHandParam(0, item.userId))
    }

    override fun getData() {
        super.getData()
        loadRaiseHands()
        // 举手列表
        viewModel.raisedHandsLiveData.observe(this) { viewers ->
            val raiseHandList = VideoChatManager.instance().getRoomUsers().filter { viewers.contains(it.userId) }
            // Only room users whose userId is among the returned ids are shown. For example, ids
            // [3, 5] with room users 3, 4 and 5 list users 3 and 5, and an empty result shows the
            // no-data state.
            b.emptyView.setState(if( raiseHandList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            // The filtered list is wrapped in a new ArrayList before it is handed to the adapter.
            adapter.setData(ArrayList(raiseHandList), false)
        }
        //举手信号,重新加载
        viewModel.raiseHandLiveData.observe(this) {
            // Each raise-hand signal starts a new fetch, and its answer reaches the observer
            // above.
            loadRaiseHands()
        }

    }

    private fun loadRaiseHands() {
        viewModel.fetchRaisedHands(roomId)
    }

    private fun finishActivity(){
        AppManager.instance().removeActivity(this)
    }
    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishPageEvent){
        finishActivity()
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ClosePageEvent){
        finishActivity()
    }

}
