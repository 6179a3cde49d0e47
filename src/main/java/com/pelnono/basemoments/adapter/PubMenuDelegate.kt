/*
 * Binds the bottom menu row of a publish screen, where the user sets expiry time, sharing,
 * commenting, a session and added modules for one ContentModel. convert first chooses between the
 * time row and the session row, then fills the three labels from the remark, then wires one click
 * listener to five views. Each popup choice updates its label and writes back into the shared
 * ContentModel or its remark, which later steps and the launched dialog or activity read from.
 * holder.context must be an Activity, since every click branch casts it.
 */
package com.pelnono.basemoments.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.widget.PopListDilog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.base.RemarkBean
import com.pelnono.basemoments.model.type.TimeType
import com.pelnono.basemoments.ui.EditSessionActivity
import com.pelnono.basemoments.widget.AddModuleDialog

class PubMenuDelegate (contentModel: ContentModel): ItemViewDelegate<DetailModel> {

    /**
     * Captured once at construction, so it keeps pointing at the remark that existed then; convert
     * reads contentModel.remark afresh for the plate type but uses this field for all labels and
     * edits.
     */
    var remarkBean: RemarkBean? = contentModel.remark

    /**
     * Shared by reference with AddModuleDialog and EditSessionActivity, and the time popup writes
     * effectiveTime into it directly.
     */
    var contentModel = contentModel

    override fun getItemViewLayoutId() = R.layout.layout_publish_bottom

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        // Plate types 0 and 1 pick an expiry time, the others edit a session
        val type = contentModel.remark?.plateType ?: 0
        // A null remark or plateType falls back to 0, so the time row is shown and the session row
        // hidden.
        if (type == 0 || type == 1) {
            holder.getView<View>(R.id.publish_time_rlly).visible()
            holder.getView<View>(R.id.publish_session_rlly).gone()
        } else {
            holder.getView<View>(R.id.publish_time_rlly).gone()
            holder.getView<View>(R.id.publish_session_rlly).visible()

        }

        val timeTv = holder.getView<TextView>(R.id.tv_trends_expires_time)
        val commentTV = holder.getView<TextView>(R.id.tv_trends_comments)
        val shareTV = holder.getView<TextView>(R.id.tv_trends_share)
        // getValueByType yields a string resource id; a missing remark or timeType shows the
        // FOREVER label.
        timeTv.text = holder.context.getString(TimeType.getValueByType(remarkBean?.timeType?:TimeType.FOREVER.type))
        val comments = arrayListOf(
            holder.context.getString(R.string.moment_can_comment),
            holder.context.getString(R.string.moment_cannot_comment)
        )
        // Index 0 is the allowed text and 1 the forbidden one; a null remark or isComment counts
        // as forbidden.
        commentTV.text = if (remarkBean?.isComment == true) comments[0] else comments[1]

        val shares = arrayListOf(
            holder.context.getString(R.string.moment_can_share),
            holder.context.getString(R.string.moment_cannot_share)
        )
        // Same rule as comments: only an explicit true shows the allowed text.
        shareTV.text = if (remarkBean?.isShare == true) shares[0] else shares[1]

        // A new listener is attached on every bind, and it dispatches on the clicked view's id, so
        // each id below must match one of the five views passed at the end.
        setViews(
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    when (v.id) {
                        R.id.publish_time_rlly -> {
                            // Popup rows are 0-based while time types start at 1, so picking the
                            // third row stores timeType 3 and the effectiveTime of
                            // TimeType.getByType(3).
                            PopListDilog<String>(
                                holder.context,
                                holder.context.getString(R.string.timetype_effective),
                                TimeType.getValues(holder.context as Activity) as ArrayList<String>
                            ) { positon, value ->
                                val timeType = positon + 1
                                // With a null remark this store is skipped, yet effectiveTime and
                                // the label below still change.
                                remarkBean?.timeType = timeType
                                contentModel.effectiveTime = TimeType.getByType(timeType).effectiveTime
                                timeTv.text =
                                    holder.context.getString(TimeType.getValueByType(timeType))
                            }.showAtBottom((holder.context as Activity).window.decorView)
                        }
                        R.id.publish_session_rlly -> {
                            // Prefers the first calendar plan session, then the first detail
                            // session; if both are absent null is passed on.
                            val sessionModel = contentModel.calendarPlanSessions?.firstOrNull()?: contentModel.detailSessionModel?.sessions?.firstOrNull()
                            EditSessionActivity.startActivity(holder.context as Activity,sessionModel)
                        }
                        R.id.publish_share_rlyt -> {
                            PopListDilog<String>(holder.context, holder.context.getString(R.string.moment_can_share_hint), shares
                            ) { positon, value ->
                                shareTV.text = shares[positon]
                                // The popup lists shares in the order built above, so only row 0
                                // sets isShare true.
                                remarkBean?.isShare = positon == 0
                            }.showAtBottom((holder.context as Activity).window.decorView)
                        }
                        R.id.publish_comment_rlyt -> {
                            PopListDilog<String>(holder.context, holder.context.getString(R.string.moment_can_comment_hint), comments
                            ) { positon, value ->
                                commentTV.text = comments[positon]
                                // Row 0 of comments is the allowed entry, so only that choice sets
                                // isComment true.
                                remarkBean?.isComment = positon == 0
                            }.showAtBottom((holder.context as Activity).window.decorView)
                        }
                        R.id.ll_add_module_container -> {
                            // The dialog receives this delegate's ContentModel, so modules it adds
                            // land on the same object being published.
                            AddModuleDialog(holder.context,contentModel).build()
                                .showAtBottom((holder.context as Activity).window.decorView)
                        }
                    }
                }
            },
            holder.getView<View>(R.id.publish_time_rlly),
            holder.getView<View>(R.id.publish_session_rlly),
            holder.getView<View>(R.id.publish_share_rlyt),
            holder.getView<View>(R.id.publish_comment_rlyt),
            holder.getView<View>(R.id.ll_add_module_container)
        )
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        // Claims only items whose type is -3 for this layout.
        return item.type == -3
    }
}
