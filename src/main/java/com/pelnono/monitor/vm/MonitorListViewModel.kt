/*
 * Turns a list of NVR records into a two-level menu: one top-level group per NVR, with one child
 * item per channel under it. Each child carries a MonitorListEntity holding the NVR's connection
 * data and that channel's settings. loadMonitorGroups builds each group and has buildChannelItems
 * fill its children. It then publishes the finished list once to monitorGroups.
 */
package com.pelnono.monitor.vm

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.MonitorListEntity
import com.pelnono.monitor.entity.MonitorMultiMenuLevel0Item
import com.pelnono.monitor.entity.MonitorMultiMenuLevel1Item
import com.pelnono.monitor.entity.NvrLoginEntity

class MonitorListViewModel : BaseViewModel() {

    val monitorGroups = MutableLiveData<ArrayList<MonitorMultiMenuLevel0Item>>()

    /**
     * Sorts nvrBody.channelEntranceGuards in place, so the caller's entity keeps the new order.
     * Each child is passed to level0.addModel and also collected into the returned list, both in
     * channel order.
     */
    private fun buildChannelItems(level0: MonitorMultiMenuLevel0Item, mainIndex: Int, nvrBody: AddMonitorEntity): ArrayList<MonitorMultiMenuLevel1Item>{
        val monitorMultiMenuSubItems = ArrayList<MonitorMultiMenuLevel1Item>()
        if(nvrBody.channelEntranceGuards.size>1){// 多个通道的机子排下顺序
            nvrBody.channelEntranceGuards.sortBy { it.channel }
        }
        nvrBody.channelEntranceGuards.forEach {
            val monitorEntity = MonitorListEntity()
            monitorEntity.nvrId = nvrBody.id
            monitorEntity.doMainName = nvrBody.domain
            monitorEntity.port = nvrBody.port
            monitorEntity.outPort = nvrBody.outPort
            monitorEntity.nvrType = nvrBody.modelType
            monitorEntity.channelNum = it.channel
            monitorEntity.channelId = it.channelId
            monitorEntity.protocolType = nvrBody.protocolType
            monitorEntity.externalDeviceId = nvrBody.externalDeviceId
            // Missing channel values fall back: the name to the NVR's monitorName, talkChan and
            // grid to 0, and isNvrLogin to true.
            monitorEntity.channelName = it.channelName?:nvrBody.monitorName
            monitorEntity.talkChan = it.talkChan?:0
            monitorEntity.grid = it.grid?:0
            monitorEntity.id = nvrBody.id
            monitorEntity.userName = nvrBody.username
            monitorEntity.psw = nvrBody.password
            monitorEntity.serviceIP = nvrBody.ip
            monitorEntity.devId = nvrBody.devId
            monitorEntity.peerId = nvrBody.peerId
            monitorEntity.streamMediaPeerId = nvrBody.streamMediaPeerId
            monitorEntity.streamMediaDevId = nvrBody.streamMediaDevId
            monitorEntity.isNvrLogin = it.isNvrLogin?: true
            monitorEntity.userId = nvrBody.userId
            monitorEntity.modelName = nvrBody.modelName
            monitorEntity.modelId = nvrBody.modelId
            monitorEntity.deviceId = nvrBody.deviceId

            val monitorMultiMenuLevel1Item = MonitorMultiMenuLevel1Item()
            // The subtitle is the NVR's name, not the channel's; the channel's own name is kept on
            // the monitor entity.
            monitorMultiMenuLevel1Item.subTitle = nvrBody.monitorName
            // Adds the group's position to the channel number, e.g. channel 3 in the group at
            // index 2 gives subId 5.
            monitorMultiMenuLevel1Item.subId = it.channel+mainIndex
            monitorMultiMenuLevel1Item.subLayoutType = 1
            monitorMultiMenuLevel1Item.subValue = ""
            monitorMultiMenuLevel1Item.subDesc = ""
            monitorMultiMenuLevel1Item.monitor = monitorEntity
            monitorMultiMenuSubItems.add(monitorMultiMenuLevel1Item)
            level0.addModel(monitorMultiMenuLevel1Item)
        }
        return monitorMultiMenuSubItems
    }

    fun loadMonitorGroups(sourceDataList: ArrayList<AddMonitorEntity>) {
        val resultList = ArrayList<MonitorMultiMenuLevel0Item>()
        sourceDataList.forEachIndexed { index, it ->
            val monitorMultiMenuItem = MonitorMultiMenuLevel0Item()
            // protocolType 1 gets a fixed prefix and the device id in brackets, e.g. monitorName
            // "Gate" with devId "D1" becomes 【国标】Gate(D1). Other types use monitorName alone.
            monitorMultiMenuItem.title = if(it.protocolType == 1) "【国标】${it.monitorName}(${it.devId})" else it.monitorName
            // The id is the position in sourceDataList, which buildChannelItems also adds into
            // each child's subId.
            monitorMultiMenuItem.id = index
            monitorMultiMenuItem.layoutType = 0
            monitorMultiMenuItem.nvrLoginEntity = NvrLoginEntity().monitorTransformNvrLoginEntity(it)
            // buildChannelItems has already added the children to this group through addModel
            // before the returned list is stored here.
            monitorMultiMenuItem.monitorSubItems = buildChannelItems(monitorMultiMenuItem,index, it)
            monitorMultiMenuItem.userId = it.userId
            monitorMultiMenuItem.nvrId = it.id
            monitorMultiMenuItem.modelId = it.modelId
            // modelName takes the source's monitorName, not its modelName.
            monitorMultiMenuItem.modelName = it.monitorName
            monitorMultiMenuItem.ip = it.ip
            monitorMultiMenuItem.port = it.port
            monitorMultiMenuItem.source = it.source
            monitorMultiMenuItem.nvrType = it.modelType
            monitorMultiMenuItem.deviceId = it.deviceId
            monitorMultiMenuItem.externalDeviceId = it.externalDeviceId
            resultList.add(monitorMultiMenuItem)
        }
        // Published once with setValue, so this must run on the main thread. An empty source list
        // publishes an empty list.
        monitorGroups.value = resultList
    }
}
