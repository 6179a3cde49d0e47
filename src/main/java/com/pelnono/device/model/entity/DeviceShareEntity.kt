/*
 * Holds one device-share record: who shares it, which users receive it, the shared devices, a
 * permission list and an end time. Every field except endTime carries @Expose, so a Gson instance
 * set to require @Expose skips endTime.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

class DeviceShareEntity:Serializable{
    @Expose
    var id:String? = null

    @Expose
    var status:Int? = null

    @Expose
    var shareId:String? = null

    @Expose
    var groupId:String? = null

    @Expose
    var deviceList = ArrayList<DeviceEntity>()

    //到期时间
    var endTime:Long? = null

    //权限列表
    @Expose
    var permissionList: ArrayList<Int>? = null

    @Expose
    var shareUserId:Long? = null

    //被分享的人 id
    @Expose
    var userIds: ArrayList<Long>? = null

    /**
     * Prints only the device, time, permission and user fields; id, status, shareId and groupId
     * are left out.
     */
    override fun toString(): String {
        return "DeviceShareEntity(deviceList=$deviceList, endTime=$endTime, permissionList=$permissionList, shareUserId=$shareUserId, userIds=$userIds)"
    }


}
