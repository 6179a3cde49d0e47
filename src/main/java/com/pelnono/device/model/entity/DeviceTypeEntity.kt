/*
 * Describes a device type as a tree: each node has an id, name, icon URL, numeric value and
 * description, plus a list of child types.
 */
package com.pelnono.device.model.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * 设备类型实体类
 */
class DeviceTypeEntity : Serializable {
    //id
    var id:String? = null
    //名称
    var name:String? = null
    //类型图标
    var picUrl:String? = null
    //名称对应的值
    var value:Int = 0
    //描述
    var description:String? = null
    //子集
    var children = ArrayList<DeviceTypeEntity>()

    /**
     * Recurses through children, so a deep type tree yields one long string.
     */
    override fun toString(): String {
        return "DeviceTypeEntity(id=$id, name=$name, picUrl=$picUrl, value=$value, description=$description, children=$children)"
    }


}
