/*
 * Loads and changes one work order on the server and turns its content, feedback and status
 * history into a single list for display. The open, urgent and close calls post the order the
 * server returns to workOrderLiveData. The allot call only shows a toast. Deleting feedback first
 * asks the user to confirm, then posts the result to deleteResultLiveData. Set mWorkOrderEntity,
 * plus currentUserId and isOwnerOnly, before calling buildFeedbackList, because it reads all three
 * and the lateinit property throws if it was never assigned.
 */
package com.pelnono.componet_doorban.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.OrderFeedBackEntity
import com.pelnono.componet_doorban.model.entity.OrderFeedbackAndStatusEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity

class WorkOrderDetailViewModel : BaseViewModel() {

    // 工单实体
    lateinit var mWorkOrderEntity: WorkOrderEntity

    // 当前登录用户id
    var currentUserId: String? = null

    // 是否是仅业主可见（默认是）
    var isOwnerOnly = true

    /**
     * Updated by open, urgent and close with the server's returned order. Allot never writes here.
     */
    val workOrderLiveData = MutableLiveData<WorkOrderEntity>()
    val deleteResultLiveData = MutableLiveData<WorkOrderEntity>()
    val feedbackListLiveData = MutableLiveData<ArrayList<OrderFeedbackAndStatusEntity>>()

    // 开启工单
    fun openWorkOrder(param: WorkOrderUpdateEntity) {
        // getBody turns param into the request body, and run(::add) hands the subscription to the
        // base class's add.
        CommunityApi.openWorkOrder(getBody(param))
            .io_main()
            .subscribeBy(
                onResponse = { workOrderLiveData.value = it },
                onError = { ToastUtils.error(it) },
                showLoading = true
            )
            .run(::add)
    }

    // 加急工单
    fun urgentWorkOrder(param: WorkOrderUpdateEntity) {
        CommunityApi.urgentWorkOrder(getBody(param))
            .io_main()
            .subscribeBy(
                onResponse = { workOrderLiveData.value = it },
                onError = { ToastUtils.error(it) },
                showLoading = true
            )
            .run(::add)
    }

    // 分配工单
    fun allotWorkOrder(param: WorkOrderUpdateEntity) {
        // Unlike the other three actions, success only shows a toast and leaves workOrderLiveData
        // as it was, so observers get no refreshed order from this call.
        CommunityApi.allotWorkOrder(getBody(param))
            .io_main()
            .subscribeBy(
                onResponse = { ToastUtils.success(R.string.operate_success) },
                onError = { ToastUtils.error(it) },
                showLoading = true
            )
            .run(::add)
    }

    // 关闭工单
    fun closeWorkOrder(param: WorkOrderUpdateEntity) {
        CommunityApi.closeWorkOrder(getBody(param))
            .io_main()
            .subscribeBy(
                onResponse = { workOrderLiveData.value = it },
                onError = { ToastUtils.error(it) },
                showLoading = true
            )
            .run(::add)
    }

    // 确认删除反馈
    fun confirmDeleteFeedback(context: Context, workOrderId: String?, feedbackId: String?) {
        // The delete request is sent only from the sure callback, so closing the dialog any other
        // way deletes nothing.
        val dialog = CommonConfirmDialog(context)
        dialog.setData(R.string.confirm_del_sure_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            // Either id may be null, and it is then put into the map as a null value under "id" or
            // "feedbackId".
            val param = HashMap<String, String?>()
            param["id"] = workOrderId
            param["feedbackId"] = feedbackId
            CommunityApi.deleteFeedback(getBody(param))
                .io_main()
                .subscribeBy(
                    onResponse = { deleteResultLiveData.value = it },
                    onError = { ToastUtils.error(it) },
                    showLoading = true
                )
                .run(::add)
        }
        dialog.show()
    }

    // 构建反馈列表
    fun buildFeedbackList() {
        // The entries are always in this order: the work-order content first, then all kept
        // feedback, then all status records. Feedback and status records are not merged by time.
        val fbList = ArrayList<OrderFeedbackAndStatusEntity>()

        // 工单内容占位反馈
        // 首先添加工单
        val firstFbEntity = OrderFeedBackEntity()
        // Copies the owner's fields so the original request can be shown as a feedback item. The
        // first entry always has toOwner set to true and is flagged by isWorkOrderContent.
        firstFbEntity.id = mWorkOrderEntity.id
        firstFbEntity.imageList = mWorkOrderEntity.imageList
        firstFbEntity.content = mWorkOrderEntity.content
        firstFbEntity.createUserId = mWorkOrderEntity.ownerId
        firstFbEntity.createUserName = mWorkOrderEntity.ownerName
        firstFbEntity.createUserAvatar = mWorkOrderEntity.ownerAvatar
        firstFbEntity.ownerHouseNum = mWorkOrderEntity.ownerHouseNum
        firstFbEntity.ownerPhone = mWorkOrderEntity.ownerPhone
        firstFbEntity.communityName = mWorkOrderEntity.communityName
        firstFbEntity.toOwner = true
        firstFbEntity.isWorkOrderContent = true
        val firstFb = OrderFeedbackAndStatusEntity(feedBackBody = firstFbEntity)
        fbList.add(firstFb)

        // 遍历添加反馈记录
        var tmpFbList = mWorkOrderEntity.feedbackList
        // A null feedbackList skips this section, but the list still holds the content entry.
        if (tmpFbList != null) {
            // 仅仅业主可见
            if (isOwnerOnly) {
                // The filtered copy holds the same entity objects, so the flag set below also
                // changes the entries in mWorkOrderEntity.feedbackList.
                tmpFbList = ArrayList(tmpFbList.filter { it.toOwner })
            }
            tmpFbList.forEach { fb ->
                // 标记仅业主可见模式下是否显示删除反馈，只有是自己编辑的反馈才显示删除按钮
                fb.isShowDelFeedback = if (isOwnerOnly) {
                    // For example, with currentUserId "u1", feedback by "u1" gives true and
                    // feedback by "u2" gives false. A null currentUserId gives false for every
                    // entry.
                    currentUserId != null && currentUserId == fb.createUserId
                } else true
                fbList.add(OrderFeedbackAndStatusEntity(feedBackBody = fb))
            }
        }

        // 遍历添加状态记录
        mWorkOrderEntity.orderStatusList?.let {
            it.forEach { status ->
                fbList.add(OrderFeedbackAndStatusEntity(statusBody = status))
            }
        }
        // Setting LiveData.value requires the main thread, so call buildFeedbackList from there.
        feedbackListLiveData.value = fbList
    }

}
