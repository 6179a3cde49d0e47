/*
 * Runs as a callback for a UserTimeList update and changes the activity's dataList and views
 * directly. Visibility switches are posted to trackingMonitorHint so they run on its UI thread.
 * List changes and the timeline refresh run on the caller's thread.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.UserTimeList
import com.yh.app_core.log.Logger

/**
 * 推送1105处理器
 * 
 * 根据 endTime 判断追踪是否已结束：未结束时显示监控列表并补充该设备的监控项，
 * 已结束时移除该设备的监控项并显示提示信息。
 * 
 * @param entity 用户时间列表
 * @param activity 历史追踪 Activity
 */
internal class TrackingEndHandler(
    private val entity: UserTimeList,
    private val activity: HistoryTrackingNewUiActivity
) : () -> Unit {

    override fun invoke() {
        Logger.d(
            YhMessageManager.TAG,
            "推送1105====entity:${toJson(entity)}"
        )
        Logger.d(
            YhMessageManager.TAG,
            "推送1105====dataList:${activity.dataList.size}"
        )

        // An endTime of 0 or less counts as tracking still active, so a value of 0 takes this
        // branch.
        if (entity.endTime <= 0L) {
            // 追踪未结束：显示监控列表，列表中没有该设备时补充
            activity.b.trackingMonitorHint.post {
                activity.b.trackingMonitorHint.gone()
                activity.b.rlvMonitorList.visible()
            }
            // entity.device!! throws if device is null, even when the built entity is never added.
            val monitorEntity = activity.createMonitorEntity(entity.device!!, entity)
            // Existing entries are matched by groupId against the device's deviceId, while removal
            // below matches id against the device's id.
            val endEntity = activity.dataList.find { it.groupId == entity.device?.deviceId }
            if (endEntity==null) {
                Logger.d(
                    YhMessageManager.TAG,
                    "推送1105====addEntity==="
                )
                activity.addEntityIfAbsent(monitorEntity)
            }

            return
        }

        // 移除该设备的监控任务
        activity.dataList.removeIf { matchesDevice(entity, it) }
        Logger.d(
            YhMessageManager.TAG,
            "推送1105====dataList:${activity.dataList.size}"
        )
        Logger.d(
            YhMessageManager.TAG,
            "推送1105====removeEntity==="
        )
        activity.removeEntityById(entity.device?.id)
        ToastUtils.error("目标暂时脱离监控范围，请等待新片段生成")
        activity.b.trackingMonitorHint.post {
            activity.b.trackingMonitorHint.visible()
            activity.b.rlvMonitorList.invisible()
        }
        activity.refreshTimeline()
    }

    private fun matchesDevice(entity: UserTimeList, item: MonitorEntity): Boolean {
        return item.id == entity.device?.id
    }
}
