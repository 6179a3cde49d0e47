/*
 * Shows the preview user list of one MonitorEntity passed in through the intent, and keeps it
 * current through EventBus. getIntentData reads the entity; initView then registers for events,
 * sets up the RecyclerView and fills it. refreshView pushes the current item into the adapter and
 * toggles the empty view from the list's emptiness. A PreviewUserListEvent replaces the item only
 * when its groupId matches.
 */
package com.pelnono.monitor.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityPreviewUserListBinding
import com.pelnono.monitor.adapter.PreviewUserListAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.event.PreviewUserListEvent
import org.greenrobot.eventbus.ThreadMode

class PreviewUserListActivity : BaseBindActivity<ActivityPreviewUserListBinding>() {

    private lateinit var item: MonitorEntity
    private var adapter = PreviewUserListAdapter()

    companion object {
        val ITEM = "item"

        fun startActivity(context: Context, item: MonitorEntity) {
            context.startActivity(Intent(context, PreviewUserListActivity::class.java).apply {
                putExtra(ITEM, item)
            })
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_preview_user_list
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra yields a default MonitorEntity instead of leaving item uninitialised.
        item = intent.getParcelableExtra(ITEM) ?: MonitorEntity()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.preview_user_list)
        EventBus.getDefault().register(this)
        initRecyclerView()
        refreshView()
    }

    private fun initRecyclerView() {
        b.recycleView.apply {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            // With no item animator, refreshes redraw rows without change animations.
            this.itemAnimator = null
        }.init(adapter)
    }

    private fun refreshView() {
        adapter.monitorEntity = item
        adapter.setData(item.previewUserList)
        b.emptyView.setEmptyView(item.previewUserList.isEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: PreviewUserListEvent) {
        val groupId = event.monitor.groupId
        // Events for other groups are ignored; a matching one replaces the whole entity and
        // redraws.
        if (groupId == item.groupId) {
            item = event.monitor
            refreshView()
        }
    }


}
