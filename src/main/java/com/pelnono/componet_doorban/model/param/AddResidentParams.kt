/*
 * Describes a resident being added: contact details, house and community ids, ID-card and
 * property-card images, face data and turnover times, all marked @Expose for Gson. Identity rests
 * on id alone, because equals and hashCode both read only that field. The two isAlreadyUpload
 * checks report whether both sides of a card have been filled in.
 */
package com.pelnono.componet_doorban.model.param

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.pelnono.base.adapter.BaseItem
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity

import java.io.Serializable
import java.util.ArrayList

open class AddResidentParams : BaseItem(), Serializable {

    /**
     * 住户类型
     */
    @Expose
    var residentType: Int = 0

    /**
     * 图片id
     */
    @Expose
    var imageId: String? = null

    @Expose
    var b64code: String? = null

    /**
     * 手机号码
     */
    @Expose
    var phone: String? = null

    /**
     * 邮箱
     */
    @Expose
    var email: String? = null

    /**
     * 短号
     */
    @Expose
    var code: String? = null

    /**
     * 住户号Id
     */
    @Expose
    var hgId: String? = null

    /**
     * 住户状态到其时间
     */
    @Expose
    var endTime: Long = 0

    /**
     * 用户名
     */
    @Expose
    var userName: String? = null

    /**
     * 父id
     */
    @Expose
    var parentId: String? = null

    /**
     * 用户Id
     */
    @Expose
    var id: String? = null

    /**
     * 地址
     */
    @Expose
    var address: String? = null

    /**
     * 有效打卡次数
     */
    @Expose
    var clockInLimit: Int? = null

    /**
     * 住户号 、房间号、楼号的名称
     */
    @Expose
    var number: String? = null

    /**
     * 小区Id
     */
    @Expose
    var communityId: String? = null

    /**
     * 人脸特征
     */
    @Expose
    var faceFeature: String? = null

    /**
     * 房间号id
     */
    @Expose
    var houseNumId: String? = null

    /**
     * 业主名称
     */
    @Expose
    var ownerName: String? = null

    /**
     * 业主电话
     */
    @Expose
    var ownerPhone: String? = null

    /**
     * 业主身份证正面
     */
    @Expose
    var ownerIDCardFront: String? = null

    /**
     * 业主身份证反面
     */
    @Expose
    var ownerIDCardBack: String? = null

    /**
     * 房证正面
     */
    @Expose
    var houseCardFront: String? = null

    /**
     * 房证反面
     */
    @Expose
    var houseCardBack: String? = null

    /**
     * 头像
     */
    @Expose
    var ownerAvatar: String? = null

    /**
     * 人脸录入来源
     */
    @Ignore
    @Expose
    var sourcePath: String? = null

    /**
     * A non-null Boolean, so it is always serialized and defaults to false.
     */
    @Expose
    var isMandatory = false

    /**
     * Null until set, so Gson omits it instead of sending an empty list.
     */
    @Expose
    var turnoverTime: ArrayList<TurnOverMethodTimeEntity>? = null

    /**
     * Leaves out id, phone, email, b64code, faceFeature and the house-card fields, so two
     * different residents can print the same.
     */
    override fun toString(): String {
        return "AddResidentParams(residentType=$residentType, endTime=$endTime, ownerAvatar=$ownerAvatar, ownerName=$ownerName, ownerPhone=$ownerPhone, parentId=$parentId, communityId=$communityId, houseNumId=$houseNumId, ownerIDCardFront=$ownerIDCardFront, ownerIDCardBack=$ownerIDCardBack)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also accepts subclasses, because the class is open.
        if (other !is AddResidentParams) return false

        // Only id decides equality: two instances with the same id are equal whatever else
        // differs, and two with null ids are equal too.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes id alone, or returns 0 when id is null, so it stays consistent with equals.
        return id?.hashCode() ?: 0
    }

    /**
     * 房证正反面是否已经上传
     */
    fun isAlreadyUploadHouseCard():Boolean{
        // True only when the front is non-null and not blank and the back is non-null and
        // non-empty; e.g. front "a.jpg" with a null back gives false.
        return !houseCardFront.isNullOrBlank() && !houseCardBack.isNullOrEmpty()
    }

    /**
     * 身份证正反面是否已经上传
     */
    fun isAlreadyUploadIdCard():Boolean{
        // Applies the same rule to the ID card: the front must be non-blank and the back
        // non-empty, so both null gives false.
        return !ownerIDCardFront.isNullOrBlank() && !ownerIDCardBack.isNullOrEmpty()
    }

}
