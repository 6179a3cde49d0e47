package com.pelnono.device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.SceneFlowEntity
import com.pelnono.device.model.type.SceneFlowType
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * The steps of a scene card (trigger, device control, device link, delay, message), each under a
 * sticky header naming its kind.
 */
class SceneFlowAdapter : BaseCommonAdapter<SceneFlowEntity>(R.layout.item_scene_flow),
    StickyRecyclerHeadersAdapter<ViewHolder> {

    init {
        addClickViewId(R.id.tv_flow_title_delete, R.id.tv_flow_content_modify, R.id.tv_flow_event_modify)
    }

    private fun typeName(type: Int?): Int = when (type) {
        SceneFlowType.EVENT_TRIGGER -> R.string.event_trigger_text
        SceneFlowType.DEVICE_CONTROL -> R.string.device_control_text
        SceneFlowType.DEVICE_LINK -> R.string.device_link_text
        SceneFlowType.DELAY_TIME_SET -> R.string.delay_time_set_text
        else -> R.string.send_msg_to_phone_text
    }

    override fun bindViewHolder(holder: ViewHolder, item: SceneFlowEntity, position: Int) {
        holder.setText(R.id.tv_flow_title, typeName(item.type))
        holder.setText(R.id.tv_flow_content, item.deviceDesc)
        holder.setVisible(R.id.tv_flow_event_modify, item.type == SceneFlowType.EVENT_TRIGGER)
        holder.setVisible(R.id.tv_flow_content_modify, item.type != SceneFlowType.EVENT_TRIGGER)
    }

    override fun getHeaderId(position: Int): Long {
        val dataPosition = position - getHeadersCount()
        return if (dataPosition < 0) -1L else (mDataList[dataPosition].type ?: 0).toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false))

    override fun onBindHeaderViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(typeName(getHeaderId(position).toInt()))
    }
}
