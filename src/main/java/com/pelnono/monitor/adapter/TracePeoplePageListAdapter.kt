/*
 * Binds each GaitUser into a grid cell with a title, a similarity percentage, an avatar and a
 * checkbox that follows the shared mulSelectModel flag. The avatar comes from one of two places: a
 * trace image in traceImgDir when the user has a trace record with an id, or otherwise a thumbnail
 * path derived from the gait or face feature file lists. refreshItem redraws only the avatar of a
 * cell that is on screen and falls back to notifyItemChanged for other cells. It needs
 * onAttachedToRecyclerView to have run first, because that call sets the lateinit layoutManager
 * and mRecyclerView it uses.
 */
package com.pelnono.monitor.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppConfig
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadWithOutDisk
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.device.R
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.monitor.entity.FeatureParam
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.yhmonitor.TAGG
import com.yh.app_core.log.Logger
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 跟踪人员页面适配器。
 * 展示跟踪人员图片、名称和相似度，支持多选模式和单项头像刷新。
 */
class TracePeoplePageListAdapter(private val mulSelectModel: AtomicBoolean) :
    BaseNormalAdapter<GaitUser>(R.layout.item_trace_people) {
    /**
     * The path is the root directory plus "monitor/traceImgs/". bindAvatar appends
     * "<streamMediaPeerId>_<userIdFromDevice>.jpg" to it to find a user's trace image.
     */
    private val traceImgDir = AppConfig.getRootDir() +
            "monitor" +
            File.separator +
            "traceImgs" +
            File.separator
    /**
     * This is set only in onAttachedToRecyclerView. Calling refreshItem before the adapter is
     * attached throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var mRecyclerView: RecyclerView

    fun getTraceImgDir(): String {
        return traceImgDir
    }

    /**
     * 绑定单个跟踪人员数据到 ViewHolder。
     * @param holder 当前项的 ViewHolder。
     * @param data 跟踪人员数据。
     * @param position 当前项位置。
     */
    override fun bindViewHolder(holder: ViewHolder, data: GaitUser, position: Int) {
        val history = data.gaitUserTime
        val tvTitle = holder.getView(R.id.item_title) as TextView
        val tvSubTitle = holder.getView(R.id.item_sub_title) as TextView
        bindAvatar(holder, data)
        val defaultName = holder.context.getString(R.string.text_adapter_id, data.id)
        // A null or empty name falls back to the formatted id string.
        tvTitle.text = data.name.takeIf { !it.isNullOrEmpty() } ?: defaultName

        // The subtitle is hidden when there is no score, but its text is still set, using 0. The
        // score goes through toInt, so a score of 87.9 shows as 87%.
        tvSubTitle.visibleOrGone(history?.score != null)
        tvSubTitle.text =
            "${holder.context.getString(R.string.similar_txt, (history?.score ?: 0).toInt())}%"

        val select = holder.getView(R.id.cb_item_img_picker_check) as CheckBox
        // The flag is read at bind time only, so cells already on screen change only after they
        // are rebound.
        select.visibleOrGone(mulSelectModel.get())
        select.isChecked = data.isSelected
    }

    /**
     * 根据人员数据加载头像。
     * 有跟踪记录时显示本地跟踪图片，否则显示素材缩略图。
     */
    private fun bindAvatar(holder: ViewHolder, data: GaitUser) {
        val history = data.gaitUserTime
        val faceFeature = data.faceParam
        val gaitFeature = data.gaitParam

        // Any exception from the view cast or the image load is logged and swallowed, and the
        // ImageView keeps whatever it showed before.
        try {
            val imageView = holder.getView(R.id.item_avatar) as ImageView
            // The thumbnail is used when there is no trace record or the record has no id.
            // Otherwise the local trace image is loaded.
            if (history == null || history.id == null) {
                val avatarPath = getThumbPath(gaitFeature, faceFeature)
                imageView.loadWithOutDisk(
                    avatarPath?.resolveLocalPath(),
                    R.drawable.img_default_avatar
                )
            } else {
                val algSpliceImagePath =
                    traceImgDir + "${history.device?.streamMediaPeerId}_${history.userIdFromDevice}.jpg"
                imageView.loadWithOutDisk(algSpliceImagePath, R.drawable.img_default_avatar)
            }
        } catch (e: java.lang.Exception) {
            Logger.logi(TAGG, e.toString())
        }
    }

    /**
     * 根据人员文件路径推导缩略图地址。
     * 当步态素材缺失时回退到人脸素材。
     */
    fun getThumbPath(gaitFeature: FeatureParam?, faceFeature: FeatureParam?): String? {
        // The face list is used only when the gait list exists and is empty. A null gait feature
        // or list goes to the else branch and yields null. For example, gait ["a.mp4"] gives
        // "a_thum.jpeg", and gait [] with face ["b.mp4"] gives "b_thum.jpeg".
        return if (gaitFeature?.fileIdList?.isEmpty() == true) {
            faceFeature?.fileIdList?.takeIf { it.isNotEmpty() }?.first()
                ?.replace(".mp4", "_thum.jpeg")
        } else {
            gaitFeature?.fileIdList?.first()?.replace(".mp4", "_thum.jpeg")
        }
    }

    fun refreshItem(notifyPosition: Int) {
        // Positions outside 0..list.size-1 are ignored.
        if (notifyPosition < 0 || notifyPosition > list.size - 1) return
        // findViewByPosition returns null for a position with no laid-out view, which sends the
        // call to the notifyItemChanged branch.
        val itemView = layoutManager.findViewByPosition(notifyPosition)
        Logger.logi(
            "PLAYBDWER",
            "notifyPosition:${notifyPosition}, itemView == null:${itemView == null}, VISIABLE:${itemView?.isVisible}"
        )
        // A visible cell reloads only its avatar on its existing holder, so the title and checkbox
        // are not rebound. Other positions get a full rebind through notifyItemChanged.
        if (itemView?.isVisible == true) {
            val viewHolder =
                mRecyclerView.getChildViewHolder(itemView) as ViewHolder?
            viewHolder?.run {
                val item = list[notifyPosition]
                bindAvatar(this, item)
            }
        } else {
            notifyItemChanged(notifyPosition)
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
        // The RecyclerView must already have a GridLayoutManager when the adapter is attached, or
        // this cast throws.
        layoutManager = mRecyclerView.layoutManager as GridLayoutManager

    }
}
