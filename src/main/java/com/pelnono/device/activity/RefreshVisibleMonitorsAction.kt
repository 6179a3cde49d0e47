/*
 * Brings monitor bindings in line with the grid's visible rows. It picks the active devices in the
 * visible position range whose typeParentValue is 3 or whose typeValue is 6002. It unbinds every
 * bound monitor whose groupId is not among those devices' deviceIds. After a short pause, it binds
 * each picked device's monitor entity to its item renderer. All state lives in the fragment's
 * adapter data and yhMonitors.
 */
package com.pelnono.device.activity

import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.monitor.utils.YhRtcMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.pelnono.device.utils.MonitorEntityHelper

internal class RefreshVisibleMonitorsAction(private val fragment: DeviceMainFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no layout manager, both ends fall back to 0, so only index 0 can match. A value of
        // -1 means the positions are not laid out yet.
        val firstVisibleItem: Int = fragment.getGridLayoutManager()?.findFirstVisibleItemPosition() ?:0
        val lastVisibleItem: Int = fragment.getGridLayoutManager()?.findLastVisibleItemPosition() ?: 0
        printSUGlMsg("===monitor===firstVisibleItem=$firstVisibleItem,lastVisibleItem==$lastVisibleItem")
        //防止RecycleView加载不完全
        if (firstVisibleItem == -1 || lastVisibleItem == -1) {
            return
        }
        val deviceAdapter = fragment.getDeviceAdapter()
        val list =
            deviceAdapter.mDatas.filterIndexed { index, deviceEntity ->
                (deviceEntity.typeParentValue == 3 || deviceEntity.typeValue == 6002) &&  deviceEntity.active && firstVisibleItem <= index && index <= lastVisibleItem //3号大类或6002类型、已激活且在视野范围内
            }.toList()

        val visibleDeviceGroupIdArray =
            list.map {
                it.deviceId ?: ""
            }.toList()

        //找到不在visibleDeviceGroupIdArray中的groupId并unbindView
        val unVisibleGroupIdArray =
            fragment.yhMonitors.data.filter { it.getBoundRenderer() != null }
                .map { it.getMonitorEntity()?.groupId?: "" }.toList()
                .filter { !visibleDeviceGroupIdArray.contains(it) }
        // Unbinding is skipped when every bound monitor is still visible.
        if (unVisibleGroupIdArray.isNotEmpty()) {
            fragment.yhMonitors.unBindView(unVisibleGroupIdArray)
        }
        delay(1L * 10)
        list.forEach {
            // The renderer is found by the entity's index in mDatas. indexOf returns the first
            // equal entry, so equal entities resolve to the same renderer.
            val renderer = fragment.getDeviceAdapter().findRendererAt(fragment.getDeviceAdapter().mDatas.indexOf(it))
            fragment.yhMonitors.bindView(MonitorEntityHelper.toMonitorEntity(it), renderer) //重新bindView
        }
    }
}
