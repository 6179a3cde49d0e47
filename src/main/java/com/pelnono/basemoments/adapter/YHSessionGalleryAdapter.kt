/*
 * Binds each session row with its time range, its location (either a place that opens a map or
 * online text that opens a text screen), its joined count and the current user's participation
 * status. Tapping the status button offers the other statuses in a bottom dialog. Picking one
 * posts it to the calendar plan member endpoint. On success, checkState adjusts joinCount and the
 * members list of the shared detailSessionModel, then playStatus is overwritten and the row is
 * rebound. checkState compares against the old playStatus, so it is handed to roomIoMain before
 * the block that sets item.playStatus.
 */
package com.pelnono.basemoments.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.intentThirdMap
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DetailSessionModel
import com.pelnono.basemoments.db.table.SessionModel
import com.pelnono.basemoments.model.CalendarPlanMemberCalendarPlanMember
import com.pelnono.basemoments.ui.MomentsSessionMembersActivity
import com.pelnono.basemoments.ui.TextActivity
import com.yh.app_core.log.Logger
import com.pelnono.basemoments.repository.ApiClient
import java.text.SimpleDateFormat
import java.util.Date

/**
 * detailSessionModel is shared with the caller, and its members list is edited in place when the
 * user's status on any session changes.
 */
class YHSessionGalleryAdapter(
    layoutId: Int,
    private val detailSessionModel: DetailSessionModel
) : BaseNormalAdapter<SessionModel>(
    layoutId,
    arrayListOf()
) {

    /**
     * Read once when the adapter is built, then compared with member ids and each session's
     * createUserId.
     */
    val userId: Long = App.instance.getUserInfo.id

    // Play status: 1 joined, 2 rejected, 3 interested
    private fun checkState(item: SessionModel, data: Int) {
        // 还是参加或感兴趣
        if ((item.playStatus == 1 || item.playStatus == 3) && (data == 1 || data == 3)) {
            // no change
            Logger.log("no change")
        } else if ((item.playStatus == 1 || item.playStatus == 3) && data == 2) {
            // 参加或感兴趣变成拒绝
            //remove member
            item.joinCount--
            val members: MutableList<CalendarPlanMemberCalendarPlanMember>? = detailSessionModel.members
            // Removes every member entry that matches both this session and the current user, so
            // duplicate entries for the user are all dropped.
            if (members != null) {
                val iterator = members.iterator()
                while (true) {
                    while(iterator.hasNext()) {
                        val planMember = iterator.next()
                        if (planMember.calendarPlanSessionId == item.calendarPlanSessionId){
                            val planMemberId = planMember.memberId
                            if (planMemberId != null && planMemberId == userId)
                                // Removing through the iterator lets entries be deleted during the
                                // loop without a ConcurrentModificationException.
                                iterator.remove()
                        }
                    }
                    break
                }
            }
        } else if (data != 2){
            //拒绝变成其他
            //add member
            item.joinCount++
            val member = CalendarPlanMemberCalendarPlanMember()
            // Example: playStatus 2 to data 1 lands here, raising joinCount by one and adding an
            // entry with status 1. playStatus 0 to data 2 matches no branch, so nothing changes.
            member.apply {
                memberId = userId
                calendarPlanSessionId = item.calendarPlanSessionId
                status = data
                createTime = App.instance.serverTime
            }
            detailSessionModel.members?.add(member)
        }
    }

    private fun doAction(data: Int, item: SessionModel, position: Int) {
        // With the default token, the app is restarted and no request is sent.
        if (App.instance.getUserInfo.isDefaultToken()) {
            AppRestarter.restart()
            return
        }
        val param = hashMapOf<String, Any?>(
            "calendarPlanSessionId" to item.calendarPlanSessionId,
            "status" to data
        )
        // The first lambda handles success and the second shows the error as a toast; neither the
        // counts nor the status change on failure.
        ApiClient.service.calendarPlanMember(param.getBody()).subscribeBy(
            {
                roomIoMain({
                    checkState(item, data)
                }, {
                    // Updated only after checkState, because checkState decides between adding and
                    // removing from the previous playStatus.
                    item.playStatus = data
                    notifyItemChanged(position)
                })
            },
            {
                ToastUtils.error(it)
            }
        )
    }

    override fun bindViewHolder(holder: ViewHolder, item: SessionModel, position: Int) {
        // startTime and endTime are epoch milliseconds passed to Date, shown as e.g. "2020/01/02
        // 09:00 - 2020/01/02 11:00".
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
        holder.getView<TextView>(R.id.session_time).text =
            format.format(Date(item.startTime)).plus(" - ").plus(format.format(Date(item.endTime)))

        // A null or empty liveRemark means a physical venue; any other value is treated as an
        // online session.
        if (TextUtils.isEmpty(item.liveRemark)) {
            val location = item.location
            holder.getView<TextView>(R.id.session_location_name).text = location?.point.plus(" | ").plus(location?.city)
            holder.getView<TextView>(R.id.session_location_address).text = location?.address

            holder.setClickListener(R.id.session_location_rlly) {
                context.run {
                    // The click handlers require the adapter's context to be an Activity,
                    // otherwise the cast throws.
                    this as Activity
                    // A missing location passes 0.0 for both coordinates.
                    intentThirdMap(
                        this,
                        location?.point,
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0,
                        false
                    )
                }
            }
        } else {
            holder.getView<TextView>(R.id.session_location_name).text = item.liveRemark
            holder.getView<TextView>(R.id.session_location_address).text = context.getString(R.string.online_location)

            holder.setClickListener(R.id.session_location_rlly) {
                context.run {
                    this as Activity
                    TextActivity.startActivity(
                        this,
                        context.getString(R.string.online_location),
                        item.liveRemark ?: ""
                    )
                }
            }
        }

        holder.getView<TextView>(R.id.session_member_list).text = item.joinCount.toString().plus("人")
        // Only the session creator, or anyone when the session is open, can open the member list.
        // Otherwise the listener is cleared so a recycled holder does not keep a previous row's
        // handler.
        if (userId == item.createUserId || item.open) {
            holder.setClickListener(R.id.session_member_rlly) {
                MomentsSessionMembersActivity.startActivity(holder.context)
            }
        } else {
            holder.getView<View>(R.id.session_member_rlly).setOnClickListener(null)
        }

        val view = holder.getView<TextView>(R.id.session_join)
        view.text = when(item.playStatus) {
            1 -> context.getString(R.string.have_participated)
            3 -> context.getString(R.string.interested_in)
            2 -> context.getString(R.string.rejected)
            else -> context.getString(R.string.go_to)
        }

        // Selected for 2 (rejected) and 3 (interested); 1 (joined) and unknown values stay
        // unselected.
        view.isSelected = item.playStatus > 1
        view.setOnClickListener {
            // Offer the actions other than the current status: 1 join, 2 reject, 3 interested
            val list = arrayListOf<BottomActionItemModel>()
            // An unknown status (e.g. 0) offers all three choices.
            when (item.playStatus) {
                1 -> {
                    list.add(BottomActionItemModel(context.getString(R.string.session_intersting), 3, 0))
                    list.add(BottomActionItemModel(context.getString(R.string.session_rejected), 2, 1))
                }
                3 -> {
                    list.add(BottomActionItemModel(context.getString(R.string.session_add), 1, 0))
                    list.add(BottomActionItemModel(context.getString(R.string.session_rejected), 2, 1))
                }

                2 -> {
                    list.add(BottomActionItemModel(context.getString(R.string.session_add), 1, 0))
                    list.add(BottomActionItemModel(context.getString(R.string.session_intersting), 3, 0))
                }

                else -> {
                    list.add(BottomActionItemModel(context.getString(R.string.session_add), 1, 0))
                    list.add(BottomActionItemModel(context.getString(R.string.session_intersting), 3, 0))
                    list.add(BottomActionItemModel(context.getString(R.string.session_rejected), 2, 1))
                }
            }

            PopBottomActionDialog(
                context,
                context.getString(R.string.title_more),
                list
            ) {
                // The callback's Int is sent as the new status, together with the position
                // captured when this row was bound.
                doAction(it, item, position)
            }.showAtBottom((context as Activity).window.decorView)
        }
    }
}
