/*
 * Lists traced people, each with a face image read from disk, a name that falls back to the user
 * ID, a similarity percentage and an optional checkbox. refreshItem reloads a single row's image
 * on request. It relies on the RecyclerView and GridLayoutManager captured in
 * onAttachedToRecyclerView, so it may only be called after the adapter is attached.
 */
package com.pelnono.monitor.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.AppConfig
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadWithOutDisk
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.yhmonitor.TAGG
import com.yh.app_core.log.Logger

import java.io.File

class TracePeopleListAdapter : BaseNormalAdapter<UserTimeList>(R.layout.item_trace_people,
    ArrayList<UserTimeList>()) {
    private var monitors: YHMonitors? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: GridLayoutManager
    var showCheckbox = false

    /**
     * Each image here is named from the device's streamMediaPeerId and the person's
     * userIdFromDevice; e.g. peer p1 and user 7 give traceImgs/p1_7.jpg under this directory.
     */
    val traceImageDir: String =
        AppConfig.getBasePath() + "monitor" + File.separator + "traceImgs" + File.separator

    override fun bindViewHolder(holder: ViewHolder, item: UserTimeList, position: Int) {
        val tv = holder.getView(R.id.item_title) as TextView
        val tvScore = holder.getView(R.id.item_sub_title) as TextView
        //头像
        loadAvatar(holder, item)
        val name = holder.context.getString(R.string.text_adapter_id, item.userId)

        // A null or empty name falls back to the formatted user ID.
        tv.text = if (item.name.isNullOrEmpty()) name else item.name
        // score is a fraction. 0.873 shows as "87%" because toInt truncates. A null score clears
        // the subtitle text.
        item.score?.let {
            if (tvScore.visibility == View.GONE) tvScore.visible()
            tvScore.text = holder.context.getString(
                R.string.similar_txt, (it.toDouble() * 100).toInt()
            ) + "%"
        } ?: run { tvScore.text = "" }

        val cb = holder.getView(R.id.cb_item_img_picker_check) as CheckBox
        // The checkbox mirrors item.isSelected and is hidden unless showCheckbox is set.
        cb.visibleOrGone(showCheckbox)
        cb.isChecked = item.isSelected
    }

    private fun loadAvatar(holder: ViewHolder, item: UserTimeList) {
        // Load failures are logged and swallowed, so the rest of the row still binds.
        try {
            val iv = holder.getView(R.id.item_avatar) as ImageView
            iv.loadWithOutDisk(
                (traceImageDir + item.device?.streamMediaPeerId + "_" + item.userIdFromDevice + ".jpg"),
                R.drawable.img_default_avatar
            )
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
    }

    fun refreshItem(notifyPosition: Int) {
        // Positions outside the list are ignored.
        if (notifyPosition < 0 || notifyPosition > list.size - 1) return
        val layoutManager = layoutManager
        val recyclerView = recyclerView
        val itemView = layoutManager.findViewByPosition(notifyPosition) //注意，这里传入的position，是adapter中的position
        Logger.log("PLAYBDWER", "notifyPosition:$notifyPosition, itemView == null:" + (itemView == null) + ", VISIABLE:" + itemView?.visibility?.let {
            it == View.VISIBLE
        }
        )
        // A laid-out, visible row only has its avatar reloaded through its existing holder,
        // leaving the rest of the row untouched. Otherwise the row goes through a normal rebind
        // via notifyItemChanged.
        if (itemView != null && itemView.visibility == View.VISIBLE) {  //判断itemView是否为空且是否可见
            val holder = recyclerView.getChildViewHolder(itemView)
            if (holder != null) {
                val item = list[notifyPosition]
                loadAvatar(holder as ViewHolder, item)
            }
        } else notifyItemChanged(notifyPosition)
    }

    fun setMonitors(monitors: YHMonitors?) {
        this.monitors = monitors
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager
        // The cast throws unless the RecyclerView uses a GridLayoutManager, which refreshItem
        // needs.
        this.layoutManager = layoutManager as GridLayoutManager
    }
}
