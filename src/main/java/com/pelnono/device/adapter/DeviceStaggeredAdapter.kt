/*
 * Shows devices in a RecyclerView through one delegate per item layout and keeps live monitor
 * video tied to the rows on screen. When a row whose data has typeParentValue 3 and active set
 * enters the window, its frameLayout renderer is attached to that device's stream in yhMonitors;
 * when the row leaves, the stream is detached. updatePositionItem records the position in
 * skipPositions, so the next detach reported for it is ignored and the stream keeps running.
 * onAttachedToRecyclerView must run before findRendererAt, which reads the RecyclerView and
 * LinearLayoutManager stored there.
 */
package com.pelnono.device.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.adapter.itemview.ItemDeviceMonitorView
import com.pelnono.device.adapter.itemview.ItemViewDelegateEight
import com.pelnono.device.adapter.itemview.ItemViewDelegateFive
import com.pelnono.device.adapter.itemview.ItemViewDelegateFour
import com.pelnono.device.adapter.itemview.ItemViewDelegateOne
import com.pelnono.device.adapter.itemview.ItemViewDelegateSeven
import com.pelnono.device.adapter.itemview.ItemViewDelegateSix
import com.pelnono.device.adapter.itemview.ItemViewDelegateThree
import com.pelnono.device.adapter.itemview.ItemViewDelegateTwo
import com.pelnono.device.adapter.itemview.ItemViewDelegateNine
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import org.webrtc.EglBase

/**
 * 瀑布流布局的设备列表
 * */
class DeviceStaggeredAdapter(private val yhMonitors: YHMonitors, private val eglBase: EglBase) :
    MultiItemTypeAdapter<DeviceEntity>(), OnDeviceItemClickListener {

    /**
     * Set through setOnItemClickListener and called from onItemClick; while it is null, item
     * clicks are dropped.
     */
    private var onItemClickListener: ((DeviceEntity, Int) -> Unit)? = null

    /**
     * Kept after registration so findRendererAt can call bindRenderer on the same delegate
     * instance that draws the monitor rows.
     */
    private var monitorView: ItemDeviceMonitorView? = null

    /**
     * This field and mRecyclerView are assigned only in onAttachedToRecyclerView; reading either
     * before that throws because they are lateinit.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private lateinit var mRecyclerView: RecyclerView

    /**
     * 刷新 ，不会走 detach  attach
     * */
    private val skipPositions = ArrayList<Int>()

    /**
     * Registers the child view ids whose clicks the base adapter reports, then the delegates; the
     * monitor delegate gets this adapter, yhMonitors and eglBase so it can render video for the
     * rows it binds.
     */
    init {
        addChildViewClickID(R.id.rl_device_title)
        addChildViewClickID(R.id.iv_item_door_device_icon)
        addChildViewClickID(R.id.iv_item_voice_broadcast_icon)
        addChildViewClickID(R.id.ll_device_active)
        addChildViewClickID(R.id.iv_item_switch_device_icon)
        addChildViewClickID(R.id.iv_item_charge_pile_device_icon)
        addChildViewClickID(R.id.iv_cloud_irrigate_device_icon)

        addItemViewDelegate(ItemViewDelegateOne())
        addItemViewDelegate(ItemViewDelegateNine())
        monitorView = ItemDeviceMonitorView(
            deviceAdapter = this,
            yhMonitors = yhMonitors,
            eglBase = eglBase
        )
        addItemViewDelegate(monitorView!!)
        addItemViewDelegate(ItemViewDelegateSeven())
        addItemViewDelegate(ItemViewDelegateSix())

        addItemViewDelegate(ItemViewDelegateTwo())
        addItemViewDelegate(ItemViewDelegateThree())
        addItemViewDelegate(ItemViewDelegateEight())
        addItemViewDelegate(ItemViewDelegateFive())
        addItemViewDelegate(ItemViewDelegateFour())
    }


    /**
     * The id is the position itself, so the item at index 4 has id 4, and an item gets a different
     * id when the list shifts.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onItemClick(item: DeviceEntity, position: Int) {

        onItemClickListener?.invoke(item, position)
    }

    fun getMonitorView(): ItemDeviceMonitorView? {
        return monitorView
    }

    /**
     * 查找指定位置的监控画面，并重新绑定到该条目
     */
    fun findRendererAt(notifyPosition: Int): YhSurfaceViewRenderer? {
        // Accepts 0 through size - 1, so with 5 items both 5 and -1 return null;
        // findViewByPosition also yields null for a row that is not laid out, so off-screen
        // positions return null as well.
        if (notifyPosition in 0..(mDatas.size - 1)) {
            mLinearLayoutManager.findViewByPosition(notifyPosition)?.let {
                mRecyclerView.getChildViewHolder(it)?.let { viewHolder ->
                    val mSurfaceView =
                        viewHolder.itemView.findViewById<YhSurfaceViewRenderer>(R.id.frameLayout)
                    // Rebinds the found renderer to the item's data through the monitor delegate
                    // before handing it back.
                    getMonitorView()?.bindRenderer(
                        mSurfaceView,
                        mDatas[notifyPosition]
                    )
                    return mSurfaceView

                }
            }
        }
        return null
    }

    /**
     * 不显示 移除
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Positions outside the data range, such as -1 for a holder that is no longer bound, are
        // ignored.
        val max = mDatas.size - 1
        @Suppress("WARNING")
        if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition > max) return

        // Each entry added by updatePositionItem is used up by one detach, so two updates at one
        // position skip two detaches.
        if (skipPositions.contains(holder.bindingAdapterPosition)) {
            skipPositions.remove(holder.bindingAdapterPosition)
            return
        }

        val data = mDatas[holder.bindingAdapterPosition]
        // Only active devices with typeParentValue 3 have a stream here; the tag on the renderer
        // container is cleared before the renderer is detached.
        if (data.typeParentValue == 3 && data.active) {
            yhMonitors.getCurrent(data?.deviceId)?.getRendererContainer()?.setTag(R.id.frameLayout, null)
            yhMonitors.getCurrent(data?.deviceId)?.detachRenderer()
        }
    }

    fun setOnItemClickListener(listener: ((DeviceEntity, Int) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun updatePositionItem(position: Int, item: DeviceEntity) {
        // Recorded before the base update runs, so the check in onViewDetachedFromWindow already
        // sees it.
        skipPositions.add(position)
        super.updatePositionItem(position, item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        // The cast throws ClassCastException if the RecyclerView's layout manager is not a
        // LinearLayoutManager.
        mLinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val max = mDatas.size - 1
        @Suppress("WARNING")
        if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition > max) return

        val data = mDatas[holder.bindingAdapterPosition]

        // Uses the same condition as the detach path to decide which rows attach the holder's
        // frameLayout renderer to the device's stream.
        if (data.typeParentValue == 3 && data.active) {
            val frameLayout = holder.getView<YhSurfaceViewRenderer>(R.id.frameLayout)
            yhMonitors.getCurrent(data?.deviceId)?.attachRenderer(frameLayout)
        }
    }
}
