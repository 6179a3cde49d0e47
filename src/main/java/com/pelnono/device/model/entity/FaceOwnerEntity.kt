/*
 * Carries the full house number of one owner listed under a face entry.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * 人脸库 详情 人脸名称下的户主用户 实体类
 */
class FaceOwnerEntity:Serializable {
    @Expose
    var houseFullNum:String? = null
}
