/*
 * Fills one page of a grid of video-chat tiles. The constructor cuts the full participant list
 * down to the entries of the given page. Each bound item places that entry's renderer in the item
 * layout and sizes it to the fixed item width and height. It also shows an avatar for other users
 * whose video is off. Tapping a renderer posts a SurfaceEntityPayload to EventBus unless
 * VideoChatManager.instance.operationId() returns true.
 */
package com.pelnono.imbase.kurento.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.addView
import com.pelnono.base.extensions.setViewHeight
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.payloads.SurfaceEntityPayload
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.user.avatar.AvatarHelper
import org.greenrobot.eventbus.EventBus

/**
 * 实现音视频会议显示的viewpager item 的view adapter
 *
 */
class VideoChatAdapter(private val mContext: Context, datas: List<RoomJoinSurfaceViewEntity>, itemGridNum: Int, page: Int, private val itemHeight: Int, private val itemWidth: Int) : RecyclerView.Adapter<VideoChatAdapter.NormalTextViewHolder>() {
    private val entities = ArrayList<RoomJoinSurfaceViewEntity>()
    private val currentUserId: Long

    private val layoutInflater: LayoutInflater

    init {
        currentUserId = App.instance.getUserInfo.id
        // Takes indices from page*itemGridNum up to but not including (page+1)*itemGridNum, and
        // stops at the end of datas; for example, page 2 with 4 per page over 10 entries copies
        // only indices 8 and 9.
        for (i in page * itemGridNum until itemGridNum + page * itemGridNum) {
            if (i < datas.size) {
                entities.add(datas[i])
            } else {
                break
            }
        }
        this.layoutInflater = LayoutInflater.from(mContext)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NormalTextViewHolder {
        val view = layoutInflater.inflate(R.layout.item_video_chat, viewGroup, false)
        return NormalTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: NormalTextViewHolder, i: Int) {
        val entity = entities[i]
        if (entity.surfaceView != null) {
            val isVideoShow = if (entity.surfaceView != null) entity.surfaceView?.isVideoShow()
                    ?: false
            else false
            // Only other participants whose video is not shown get an avatar bound to the
            // renderer's image view; isVideoShow counts a null result as false.
            if (entity.userId != currentUserId && !isVideoShow) {
                AvatarHelper.bindAvatar(entity.userId,
                        if (entity.surfaceView != null) entity.surfaceView?.getImageView() else null)
            }
            addView(mContext, holder.itemLayout, if (entity.surfaceView != null) entity.surfaceView else null)
        }

        // Resizes every child of the item layout, including the renderer just added, before the
        // layout itself is sized.
        this.resizeChildren(holder.itemLayout)
        setViewHeight(holder.itemLayout, itemWidth, itemHeight)


        // Set on every bind; when the entry has no renderer, the safe call sets nothing.
        entity.surfaceView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!VideoChatManager.instance.operationId()) {
                    EventBus.getDefault().post(SurfaceEntityPayload(entity))
                }
            }
        });
    }

    class NormalTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: RelativeLayout = view.findViewById(R.id.itemView)

    }

    // 重新调整会议列表某一项的视频显示框的宽高
    private fun resizeChildren(layout1: RelativeLayout) {
        // Every child of the layout must be a MySurfaceViewRenderer, since each one is cast and
        // any other view type throws ClassCastException.
        for (i in 0 until layout1.childCount) {
            val childAt = layout1.getChildAt(i)
            resizeRenderer(childAt as MySurfaceViewRenderer)
        }
    }

    private fun resizeRenderer(renderer: MySurfaceViewRenderer?) {
        renderer?.setSurfaceViewWH(itemWidth, itemHeight)
        setViewHeight(renderer, itemWidth, itemHeight)
    }

}
