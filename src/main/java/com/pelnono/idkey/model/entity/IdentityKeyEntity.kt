/*
 * Serializable lets the entity travel as an Intent extra. Gson handles only the @Expose fields
 * when configured to exclude unannotated ones, so hgNumber and createTime would then be skipped.
 */
package com.pelnono.idkey.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.user.model.ImageFeature
import java.io.Serializable

class IdentityKeyEntity : Serializable {
    @Expose
    var id: String? = null
    @Expose
    var name: String? = null //姓名
    @Expose
    var imageFeatures: ArrayList<ImageFeature>? = null //人脸特征
    @Expose
    var phones: ArrayList<String>? = null //手机号
    @Expose
    var phoneList: ArrayList<PhoneEntity>? = null //手机号
    @Expose
    var type: Int? = 0 //类型

    var hgNumber: String? = null

    var createTime: Long? = null
}
