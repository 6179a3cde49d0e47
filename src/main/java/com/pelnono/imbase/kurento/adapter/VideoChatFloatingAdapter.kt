/*
 * Lays out participant video tiles for the floating view, reusing the view held on each
 * RoomJoinSurfaceViewEntity rather than creating one per row. The caller replaces list and calls
 * setItemWidthHeight, then must refresh the adapter, because neither step triggers a redraw here.
 * On bind the first tile is drawn twice as tall, the entity's view is moved into the holder's
 * container, and mute, name and speaking state are pushed onto it.
 */
package com.pelnono.imbase.kurento.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.addView
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import java.util.ArrayList

class VideoChatFloatingAdapter(
    var itemWidth: Int,
    var itemHeight: Int
) : RecyclerView.Adapter<VideoChatFloatingAdapter.ViewHolder>() {

    var list: ArrayList<RoomJoinSurfaceViewEntity> = arrayListOf()

    private val myUserId: Long = App.instance.getUserInfo.id

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only stores the new size; rows already bound keep their old size until they are rebound.
     */
    fun setItemWidthHeight(itemWidth: Int, itemHeight: Int) {
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = list[position]
        //大屏为2倍的小屏的高，其他的都只有正常小屏的高
        val itemHeight = if (position == 0) this.itemHeight * 2 else this.itemHeight
        val id = item.userId
        // This block works on the view stored in the entity: it is made visible, told whether to
        // show video or an image, and attached to this row's container through addView.
        if (item.surfaceView != null) {
            item.surfaceView?.visibleOrGone(true)
            // videoStatus 2 means the video is off
            val videoStatus = if (item.videoStatus != 2) {
                // A remote user's video needs both manager checks, a second stream source and an
                // on status; the local user's own tile shows video whenever its status is not 2.
                if (item.userId != myUserId) {
                    VideoChatManager.instance().isSecondStreamSource(item.userId) && VideoChatManager.instance()
                        .isStatusOn(item)
                } else {
                    true
                }
            } else {
                false
            }
            item.surfaceView?.showVideoOrImage(videoStatus, id, false)
            addView(
                App.instance.baseContext,
                holder.continar,
                item.surfaceView
            )
        }
        // With itemHeight 120, position 0 gets 240 and every other position gets 120.
        item.surfaceView?.setSurfaceViewWH(
            itemWidth,
            itemHeight
        )
        // The row view is sized with the same values as the tile.
        holder.itemView.setViewWidth(itemWidth, itemHeight)
        // The mute marker appears only when audioStatus is 2.
        item.surfaceView?.setMuteVisible(item.audioStatus == 2)
        item.surfaceView?.setName(item.userId)
        // The speaking highlight needs both the manager's isVideoOn3 flag and the entity's
        // isSpeaking flag.
        item.surfaceView?.setSpeakingUi(VideoChatManager.instance().isVideoOn3() && item.isSpeaking)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_chat_floating, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var continar: RelativeLayout = view.findViewById<View>(R.id.itemView) as RelativeLayout
    }
}
