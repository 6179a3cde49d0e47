/*
 * Binds participant video tiles in a uniform grid, where every row gets the same itemWidth and
 * itemHeight. Each tile is the view carried on its RoomJoinSurfaceViewEntity, which is moved into
 * the row's container on bind. The caller owns list and must notify the adapter after changing it.
 * Tapping a tile posts a VideoItemClickEvent on the default EventBus instead of calling back
 * directly, so a subscriber registered elsewhere reacts to the selection.
 */
package com.pelnono.imbase.kurento.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.addView
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import java.util.ArrayList
import event.VideoItemClickEvent
import org.greenrobot.eventbus.EventBus

class VideoChatNormalAdapter(var itemWidth: Int, var itemHeight: Int) :
    RecyclerView.Adapter<VideoChatNormalAdapter.ViewHolder>() {

    var list: ArrayList<RoomJoinSurfaceViewEntity> = arrayListOf()

    private val myUserId: Long = App.instance.getUserInfo.id

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = list[position]
        // Unlike the floating adapter, no row is enlarged; every tile uses the configured height.
        val itemHeight = this.itemHeight
        val id = item.userId
        if (item.surfaceView != null) {
            item.surfaceView?.visibleOrGone(true)
            // videoStatus 2 means the video is off
            val videoStatus = if (item.videoStatus != 2) {
                // Video shows for the local user whenever the status is not 2; for anyone else the
                // manager must also report a second stream source and an on status.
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
        item.surfaceView?.setSurfaceViewWH(
            itemWidth,
            itemHeight
        )
        // A fresh listener is set on each bind because the view moves with the entity rather than
        // staying with the row. This way the posted event carries the item and position of the
        // latest bind.
        item.surfaceView?.setOnClickListener(null)
        item.surfaceView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                EventBus.getDefault().post(VideoItemClickEvent(item, position))
            }
        })
        // The mute marker shows only when audioStatus is 2. The speaking highlight below needs
        // both isVideoOn3 and isSpeaking.
        item.surfaceView?.setMuteVisible(item.audioStatus == 2)
        item.surfaceView?.setName(item.userId)
        item.surfaceView?.setSpeakingUi(VideoChatManager.instance().isVideoOn3() && item.isSpeaking)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_chat, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var continar: RelativeLayout = view.findViewById<View>(R.id.itemView) as RelativeLayout
    }
}
