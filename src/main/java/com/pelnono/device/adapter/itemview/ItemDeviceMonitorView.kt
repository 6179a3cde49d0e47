/*
 * Binds device list rows that show a live video renderer for monitor-type devices. isForViewType
 * picks these devices by their type values. bindItem then either starts the renderer and routes
 * taps to the listener, or hides it and drops the tap handler. The EglBase shared through the
 * constructor is used to initialise each renderer, and a view tag records which device was bound.
 */
package com.pelnono.device.adapter.itemview

import android.view.View

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.visible
import com.pelnono.device.R
import com.pelnono.device.R.id as ViewIds
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer

import org.webrtc.EglBase

import com.pelnono.device.adapter.OnDeviceItemClickListener

class ItemDeviceMonitorView(private var deviceAdapter: OnDeviceItemClickListener?, private val yhMonitors: YHMonitors, private val eglBase: EglBase) : BaseItemView() {

    override fun bindItem(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.run {
            val frameLayout = getView<YhSurfaceViewRenderer>(ViewIds.frameLayout)
            if (item.active) {
                bindRenderer(frameLayout, item)
                frameLayout.visible()
                frameLayout.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val videoView = v as YhSurfaceViewRenderer
                        deviceAdapter?.onItemClick(item, position)
                    }
                })
            } else {
                // Invisible rather than gone keeps the row's space, and the click listener is
                // cleared so a hidden renderer no longer reports taps.
                frameLayout.invisible()
                frameLayout.setOnClickListener(null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_device_monitor
    }

    fun bindRenderer(container: YhSurfaceViewRenderer, item: DeviceEntity) {
        val tagId = ViewIds.frameLayout
        // Initialise the renderer only once per view unless it was released
        if (container.getTag(tagId) == null || !container.isInit)
            container.init(eglBase)
        // The device id is stored under the frameLayout id, so a non-null tag marks a renderer
        // that has already been initialised once.
        container.setTag(tagId, item.id)
    }

    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        // typeParentValue 3 matches whatever typeValue is; otherwise only typeValue 6002 matches,
        // and nulls match nothing.
        return if (null != item.typeParentValue && 3 == item.typeParentValue)
            true
        else {
            null != item.typeValue && item.typeValue == 6002
        }
    }

}
