/*
 * Lists residents in a four-column table for batch photo shooting, with columns for number, name,
 * a status text coloured by picShootStatus, and an ignore label. Taps on the status and ignore
 * cells call the shoot and ignore callbacks with the resident and its bound position.
 * onBindViewHolder lets callers update only the status text through a payload, which skips the
 * full bind. Every item view seen on a full bind is kept in boundItemViews.
 */
package com.pelnono.componet_doorban.adapter

import android.content.Context
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity

class MutiCameraShotAdapter : BaseNormalAdapter<ResidentEntity>(R.layout.item_batch_edit_user_info, ArrayList()) {

    private var shootAction: ((resident: ResidentEntity, position: Int) -> Unit)? = null
    private var ignoreAction: ((resident: ResidentEntity, position: Int) -> Unit)? = null
    /**
     * Grows by one per distinct item view and is never cleared here, so it holds at most as many
     * views as the list creates.
     */
    private var boundItemViews = arrayListOf<View>()

    /*
    * 0x待拍照
    * 1x拍照中
    * 2x上传中
    * 3x上传完成
    * 4x上传失败
    * */
    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.setText(R.id.tableOne, item.number)
        holder.setText(R.id.tableTwo, item.ownerName)
        holder.setText(R.id.tableThree, item.getStatusText())
        holder.setTextColor(R.id.tableThree,item.getStatusColor(holder.context))
        holder.setText(R.id.tableFour, App.getInstance().getText(R.string.template_ignore))
        // The captured position is the one from bind time. It goes stale if items move without
        // this row being rebound.
        holder.setClickListener(R.id.tableThree) {
            shootAction?.invoke(item,position)
        }
        holder.setClickListener(R.id.tableFour) {
            ignoreAction?.invoke(item,position)
        }
        // Each item view is recorded once on its first full bind; payload-only binds do not record.
        if (holder.itemView !in boundItemViews) boundItemViews.add(holder.itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, which is delegated to the base implementation.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            // Only the last payload is used, and it must be a String or the cast throws. The
            // colour and click handlers from the previous full bind stay in place.
            holder.setText(R.id.tableThree, payloads.last() as String)
        }
    }

    /**
     * Status 1 uses the sub-text colour and 4 the delete-hint colour. Every other value, including
     * 0, 2, 3 and unknown ones, uses the platform work colour.
     */
    private fun ResidentEntity.getStatusColor(context: Context) = when (this.picShootStatus) {
        1 -> {
            context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
        }
        4 -> {
            context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor)
        }
        else -> {
            context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
        }
    }

    /**
     * Unknown status values fall back to the same text as status 1.
     */
    private fun ResidentEntity.getStatusText() = when (this.picShootStatus) {
        0 -> App.getInstance().getText(R.string.shooting_first)
        1 -> App.getInstance().getText(R.string.shooting)
        2 -> App.getInstance().getText(R.string.uploading_text)
        3 -> App.getInstance().getText(R.string.upload_complete)
        4 -> App.getInstance().getText(R.string.upload_failure)
        else -> App.getInstance().getText(R.string.shooting)
    }

    fun setShootAction(shootAction: ((resident: ResidentEntity, position: Int) -> Unit)?) {
        this.shootAction = shootAction
    }

    /**
     * Returns the current shoot callback, or null if none was set.
     */
    fun getShootAction() = shootAction?:null

    fun setIgnoreAction(ignoreAction: ((resident: ResidentEntity, position: Int) -> Unit)?) {
        this.ignoreAction = ignoreAction
    }

    /**
     * Returns the current ignore callback, or null if none was set.
     */
    fun getIgnoreAction() = ignoreAction?:null


}
