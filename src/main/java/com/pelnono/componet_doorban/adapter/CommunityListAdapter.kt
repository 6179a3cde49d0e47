/*
 * Binds each resident record to a community card and routes taps on its five operation areas to
 * activities. In full mode, both owner operation groups show only when residentType is not 2.
 * Otherwise the add, member-list and second operation areas are hidden and a blank spacer appears.
 * The record's type picks school or general screens, and the tapped view's id picks the
 * destination.
 */
package com.pelnono.componet_doorban.adapter

import android.app.Activity
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.activity.AddResidentActivity
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivity
import com.pelnono.componet_doorban.activity.RemoteOpenDoorActivity
import com.pelnono.componet_doorban.activity.SchoolClassResidentRegActivity
import com.pelnono.componet_doorban.activity.VideoIntercomSetActivity
import com.pelnono.componet_doorban.activity.VisitorMemberListActivity
import com.pelnono.componet_doorban.activity.school.SchoolVisitorMemberListActivity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.base.BuildFlavor

class CommunityListAdapter : BaseNormalAdapter<ResidentEntity>(R.layout.item_community, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.setText(R.id.tv_community_name, item.communityName)
        holder.setText(R.id.tv_community_address, item.getHouseDetailAddress())
        if (BuildFlavor.SimpleModeChecker.isFullMode()) {
            holder.setVisible(R.id.ll_owner_operate, item.residentType != 2)
            holder.setVisible(R.id.ll_owner_operate2, item.residentType != 2)
        } else {
            // Simple mode leaves ll_owner_operate as the layout or an earlier bind set it,
            // whatever the residentType.
            holder.gone(R.id.ll_add_resident_visitor)
            holder.gone(R.id.ll_member_list)
            holder.gone(R.id.ll_owner_operate2)
            holder.visible(R.id.v_blank_space)
        }

        // One listener serves all five views, branches on the clicked view's id and captures this
        // row's item.
        holder.setClickListener(
            R.id.ll_add_resident_visitor,
            R.id.ll_member_list,
            R.id.ll_video_intercom,
            R.id.ll_remote_open_door,
            R.id.ll_family_face_record
        ) {
            // This branch needs the holder's context to be an Activity, because the cast throws
            // otherwise; the other branches use the adapter's context.
            if (it.id == R.id.ll_add_resident_visitor) {
                // Type 1 opens the school variant, and any other value opens the general screen;
                // the member-list branch below follows the same rule.
                when (item.type) {
                    1 -> SchoolClassResidentRegActivity.startActivityForResult(
                        holder.context as Activity, item
                    )

                    else -> AddResidentActivity.startActivityForResult(
                        holder.context as Activity, item
                    )
                }
            } else if (it.id == R.id.ll_member_list) {
                when (item.type) {
                    1 -> SchoolVisitorMemberListActivity.startActivity(
                        context, item
                    )

                    else -> VisitorMemberListActivity.startActivity(context, item)
                }
            } else if (it.id == R.id.ll_video_intercom) {
                VideoIntercomSetActivity.startActivity(context, item)
            } else if (it.id == R.id.ll_remote_open_door) {
                RemoteOpenDoorActivity.startActivity(
                    context,
                    item.id,
                    2
                )
            } else if (it.id == R.id.ll_family_face_record) {
                FamilyRecordFaceListActivity.startActivity(context, item.id, item.houseNumId)
            }
        }
    }
}
