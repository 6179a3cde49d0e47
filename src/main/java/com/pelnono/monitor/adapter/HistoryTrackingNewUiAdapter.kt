/*
 * Drives a grid of video tiles, each drawn by a YhSurfaceViewRenderer whose stream is managed by
 * the shared YHMonitors. Binding sizes the tile and wires tap, double-tap and long-press to
 * itemListener. It also installs an attach listener that either initialises the renderer with one
 * shared EglBase or, for an empty channel, clears it. When a tile enters the window, the monitor
 * for its group receives the adapter's callback and onMessage, the view is bound, and the monitor
 * switches to live preview or to playback from beginTime depending on realTime. When the tile
 * leaves the window, it is unbound and put back to preview.
 */
package com.pelnono.monitor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViewHeight
import com.pelnono.base.extensions.setViews
import com.pelnono.base.utils.TimeUtil
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.event.ItemClickEvent
import com.pelnono.monitor.yhmonitor.YhMonitorCallback
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.EglBase
import com.yh.app_core.log.Logger
import listener.ItemActionListener

/**
 * realTime is read on each attach, so changing it affects a tile only the next time that tile
 * enters the window; page is passed back in click events.
 */
class HistoryTrackingNewUiAdapter(
    private val realTime: AtomicBoolean,
    val page: Int,
    private val yhMonitors: YHMonitors
) : BaseCommonAdapter<MonitorEntity>(R.layout.item_history_tracking_new) {

    /**
     * Passed to bindView as streamType and to changePreviewToPlayback as the playback mode.
     */
    var playbackMode = 0
    /**
     * When this is 0, the layout's own tile height is kept.
     */
    var itemHeight = 0
    var itemListener: ItemActionListener? = null
    var callback: YhMonitorCallback? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Created on first use and then shared by every renderer this adapter initialises.
     */
    private val eglBase: EglBase by lazy { EglBase.create() }

    /**
     * Looks up the group's current monitor for each assignment, and silently skips any step where
     * none is found. It copies the item's beginTime and the adapter's callback and onMessage onto
     * that monitor, and makes a failed download report onSetFailure for the group.
     */
    private fun configureMonitor(mAttachedItemBody: MonitorEntity) {
        yhMonitors.getCurrent(mAttachedItemBody.groupId)?.getMonitorEntity()?.apply {
            beginTime = mAttachedItemBody.beginTime
        }
        yhMonitors.getCurrent(mAttachedItemBody.groupId)?.getMonitorEntity()?.apply {
            callback = this@HistoryTrackingNewUiAdapter.callback
        }
        yhMonitors.getCurrent(mAttachedItemBody.groupId)?.getMonitorEntity()?.apply {
            onMessage = this@HistoryTrackingNewUiAdapter.onMessage
        }
        Logger.log("WEQWE","${mAttachedItemBody.channelBody?.channelName}, mAttachedItemBody.groupId:${mAttachedItemBody.groupId}, onMessage:${yhMonitors.getCurrent(mAttachedItemBody.groupId)?.getMonitorEntity()?.onMessage}")
        yhMonitors.getCurrent(mAttachedItemBody.groupId)?.getMonitorEntity()?.apply {
            errorDownload = {
                mAttachedItemBody.groupId?.let { this@HistoryTrackingNewUiAdapter.callback?.onSetFailure(it,"无视图") }
            }
        }
    }

    /**
     * configureMonitor copies the current value, so a later change reaches a monitor only on that
     * tile's next attach.
     */
    var onMessage: ((MonitorEntity, Map<String, Any>) -> Unit)? = null

    /**
     * Position and item are captured at bind time. A single tap sends an ItemClickEvent; a double
     * tap and a long press also pass the renderer.
     */
    private fun bindItemListeners(holder: ViewHolder, position: Int, item: MonitorEntity) {
        val itemView: YhSurfaceViewRenderer = holder.getView(R.id.surfaceViewContainer) as YhSurfaceViewRenderer
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                Logger.log(logTag, "page:$page, position:$position, isChoose:${item.isChoose}")
                itemListener?.onItemSelectListener(item, ItemClickEvent(page, position))
            }

            override fun onDoubleClick(v: View) {
                Logger.log(logTag, "page:$page, position:$position")
                itemListener?.onItemDoubleClickListener(itemView, item, page, position)
            }
        }, itemView)

        // Returning true consumes the long press so that it does not also act as a click.
        itemView.setOnLongClickListener {
            itemListener?.onItemLongClickListener(itemView, item, page, position)
            true
        }
    }

    val logTag = "DemoFragment"

    override fun bindViewHolder(holder: ViewHolder, item: MonitorEntity, position: Int) {
        val itemView: YhSurfaceViewRenderer =
            holder.getView(R.id.surfaceViewContainer) as YhSurfaceViewRenderer
        if (itemHeight != 0) {
            setViewHeight(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            setViewHeight(itemView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        }
        // Computed once per bind; the attach listener below keeps using this value until the row
        // is bound again.
        val isEmpty = item.channelEmpty()
        Logger.log(TAGG, "position:$position , isEmpty:$isEmpty, bitmap:${item.channelBody?.bitmap.isNullOrEmpty()}, type:${item.channelBody?.type}, nvrType:${item.channelBody?.nvrType}")

        itemView.bringToFront()
        bindItemListeners(holder, position, item)
        (holder.itemView.getTag(R.id.surfaceViewContainer) as? View.OnAttachStateChangeListener)?.let {
            holder.itemView.removeOnAttachStateChangeListener(it)
        }
        // The previous listener is stored in the item view's tag and removed above, so rebinding a
        // recycled view replaces its listener instead of adding another.
        val attachListener = object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (isEmpty) {
                    itemView.removeAllViews()
                } else {
                    itemView.init(eglBase)
                }
            }

            // Releasing on detach pairs with init on attach, so a tile scrolled back into view
            // sets up its renderer again.
            override fun onViewDetachedFromWindow(v: View) {
                itemView.release()
            }

        }
        holder.itemView.setTag(R.id.surfaceViewContainer, attachListener)
        holder.itemView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val adapterPosition = holder.bindingAdapterPosition
        // bindingAdapterPosition is NO_POSITION (-1) when the holder has no adapter position, so
        // the bounds check guards the list lookup.
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mDataList.size && adapterPosition >= 0) {
            val item = mDataList[adapterPosition]
            // Unbinds first and then switches the monitor back to preview, leaving an off-screen
            // tile in preview.
            yhMonitors.unBindView(item)
            yhMonitors.changePlaybackToPreview(item)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val adapterPosition = holder.bindingAdapterPosition
        Logger.log(TAGG, "onViewAttachedToWindow====holder.bindingAdapterPosition:${adapterPosition}")
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mDataList.size && adapterPosition >= 0) {
            val item = mDataList[adapterPosition]

            // A group with no current monitor counts as not previewing.
            val isPreview = yhMonitors.getCurrent(item.groupId)?.getMonitorEntity()?.isPreview ?: false
            Logger.log(TAGG, "onViewAttachedToWindow====视图进入屏幕====page:${page}, isPreview:$isPreview")

            val itemView: YhSurfaceViewRenderer =
                holder.getView(R.id.surfaceViewContainer) as YhSurfaceViewRenderer
            configureMonitor(item)
            // bindView gets scene 1 for playback and scene 0 for live; the same flag then picks
            // the stream switch below.
            val tabIndex = if (!realTime.get()) 1 else 0
            val playback = !isPreview
            yhMonitors.bindView(item, itemView, mScene = tabIndex, streamType = playbackMode)
            // Runs again after bindView so that the monitor current for the group after binding
            // also receives beginTime, callback, onMessage and the error handler.
            configureMonitor(item)
            if (realTime.get()) {
                yhMonitors.changePlaybackToPreview(item)
            } else {
                // Playback starts at the item's beginTime, converted to UTC by TimeUtil, and uses
                // playbackMode.
                yhMonitors.changePreviewToPlayback(item, TimeUtil.getInstance().long2UTC(item.beginTime), playbackMode)
            }
        }
    }
}
