/*
 * Lists playback recordings, showing start time, duration, a thumbnail loaded from a local file
 * under basePath, and a selection background. refreshVisibleItem and refreshItemThumbnail update
 * only one part of a row that is laid out and VISIBLE. When the row is not, they fall back to
 * notifyItemChanged, which rebinds the whole row when it is next bound. onAttachedToRecyclerView
 * casts the RecyclerView's layout manager to GridLayoutManager, so a GridLayoutManager must be set
 * before this adapter is attached.
 */
package com.pelnono.monitor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadWithOutDisk
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.entity.PlayBackList
import com.pelnono.monitor.yhmonitor.TAGG
import java.io.File
import com.yh.app_core.log.Logger

class PlayBackListAdapter(private val yhMonitors: YHMonitors):BaseNormalAdapter<PlayBackList>(R.layout.item_playback_list, arrayListOf()){

    /**
     * Both are assigned in onAttachedToRecyclerView; the refresh methods throw if they are called
     * before attach.
     */
    private lateinit var  mRecyclerView: RecyclerView
    private lateinit var  layoutManager: GridLayoutManager
    private var userId=App.instance.getUserInfo.id
    /**
     * Directory holding the thumbnails; loadThumbnail appends the per-item file name.
     */
    val basePath= AppConfig.getBaseDir() + "monitor" +
            File.separator + "traceImgs" +
            File.separator

    private fun loadThumbnail(holder: ViewHolder, item:PlayBackList){
        try {
            val idIv=holder.getView<ImageView>(R.id.iv)
            // imgId is preferred over id, and userIdFromDevice over utcStartTime. For example,
            // imgId 7 with no userIdFromDevice and utcStartTime 1000 gives basePath +
            // "7_1000.jpg".
            val url=basePath + "${item.imgId?:item.id}_${item.userIdFromDevice?:item.utcStartTime}.jpg"
            // icon_default_monitor is passed along as the second argument, next to the file path.
            idIv.loadWithOutDisk(url,R.drawable.icon_default_monitor)

        }catch (e:Exception){
            Logger.log(TAGG, e.toString())
        }

    }


    /**
     * A chosen item gets the blue selection drawable; every other item gets the dark color again,
     * since rows are recycled.
     */
    private fun setItemBackground(holder: ViewHolder, item:PlayBackList){
        val rlTouchView=  holder.itemView
            rlTouchView.apply {
                if (item.isChoose) {
                    setBackgroundResource(R.drawable.bg_blue_transparent)
                } else {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            holder.context,
                            R.color.color_1a1a1e
                        )
                    )
                }
            }
    }

    /**
     * Text fields are set first; the thumbnail load and the selection background follow.
     */
    override fun bindViewHolder(holder: ViewHolder, item:PlayBackList, position: Int) {
        val idStartTime=holder.getView<TextView>(R.id.tv_start_time)
        val idDuration=holder.getView<TextView>(R.id.tv_duration)
        idStartTime.text=item.startTimeShow
        idDuration.text=item.duration
        loadThumbnail(holder,item)
        setItemBackground(holder,item)
    }


    /**
     * Updates only the selection background of a visible row, without reloading its thumbnail.
     * Out-of-range positions are ignored.
     */
    fun refreshVisibleItem(notifyPosition: Int){
        if(notifyPosition<0||notifyPosition>list.size-1){
            return
        }
        val itemView=layoutManager.findViewByPosition(notifyPosition)
        Logger.log("PLAYBDWER","notifyPosition:$notifyPosition, itemView == null:${itemView==null}, VISIABLE:${itemView?.let { it.visibility==View.VISIBLE }}")
        // A row that is not laid out, or is laid out but not VISIBLE, gets a full
        // notifyItemChanged instead.
        if(itemView!=null&&itemView.visibility==View.VISIBLE){
            val childViewHolder=mRecyclerView.getChildViewHolder(itemView)
            if(childViewHolder!=null){
                val item=list[notifyPosition]
                childViewHolder as ViewHolder
                setItemBackground(childViewHolder,item)
            }
        }else{
            notifyItemChanged(notifyPosition)
        }

    }


    /**
     * Reloads only the thumbnail of a visible row and leaves the background as it is, with the
     * same fallback to notifyItemChanged.
     */
    fun refreshItemThumbnail(notifyPosition: Int){
        if(notifyPosition<0||notifyPosition>list.size-1){
            return
        }
        val itemView=layoutManager.findViewByPosition(notifyPosition)
        Logger.log("PLAYBDWER","notifyPosition:$notifyPosition, itemView == null:${itemView==null}, VISIABLE:${itemView?.let { it.visibility==View.VISIBLE }}")
        if(itemView!=null&&itemView.visibility==View.VISIBLE){
            val childViewHolder=mRecyclerView.getChildViewHolder(itemView)
            if(childViewHolder!=null){
                val item=list[notifyPosition]
                childViewHolder as ViewHolder
                loadThumbnail(childViewHolder,item)
            }
        }else{
            notifyItemChanged(notifyPosition)
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView=recyclerView
        // This throws if the RecyclerView has no layout manager yet or uses any other kind.
        this.layoutManager=mRecyclerView.layoutManager as GridLayoutManager
    }


}
