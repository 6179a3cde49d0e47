/*
 * Describes one face-library entry. It holds the owners linked to the face, builds a cached
 * address text from them, and maps the assignment status to a color and a label resource.
 */
package com.pelnono.device.model.entity

import com.pelnono.device.R

import java.io.Serializable
import java.util.ArrayList

/**
 * 人脸库 详情
 */
class FaceUserName : Serializable {
    //是否分配 0是已分配
    var status: Int? = null

    var hgId: Long? = null

    var ownerList: ArrayList<FaceOwnerEntity>? = null

    var imageId: String? = null

    var mUserName: String? = null

    var mUserAvatar: String? = null


    //当前地址
    var mShowUserAddress: String? = null
        get() {
            // Builds the address on first read and stores it. The builder never returns null, so
            // later changes to ownerList show up only after mShowUserAddress is set back to null.
            if (field == null){
                field = assembleShowUserAddress()
            }
            return field
        }

    private fun assembleShowUserAddress():String{
        var address = ""
        if (null != ownerList){
            // Joins non-null house numbers with newlines. The separator test compares against the
            // list's last index, not the last non-null entry, so ["A1", null, "B2"] gives "A1\nB2"
            // and ["A1", "B2", null] gives "A1\nB2\n".
            for ((index,value) in ownerList!!.withIndex()){
                if (null != value.houseFullNum){
                    address += value.houseFullNum
                    if (index != ownerList!!.lastIndex){
                        address += "\n"
                    }
                }
            }
        }
        return address
    }

    /**
     * 获取显示状态颜色
     */
    fun getShowStatusColor(): Int {
        // A status of 0 returns a styleable attribute index, while null or any other value returns
        // a color resource id, so the caller receives two kinds of int.
        return if (status == null) {
            R.color.color_tv_f74
        } else {
            if (status == 0) {
                R.styleable.app_color_attrs_subTextColor
            } else {
                R.color.color_tv_f74
            }
        }
    }

    /**
     * 获取显示状态文本
     */
    fun getShowStatusText(): Int {
        // Follows the same rule as the color: only status 0 counts as assigned, and null counts as
        // unassigned.
        return if (status == null) {
            R.string.not_distribute_text
        } else {
            if (status == 0) {
                R.string.already_distribute_text
            } else {
                R.string.not_distribute_text
            }
        }
    }
}
