/*
 * Holds the extra fields of a chat message (file, voice, name card, location, notice, delegate
 * sender and upload progress) and moves them through Gson and Android Parcel. Gson sees the
 * @Expose fields, but md5, uploadLength, failedCount and uploadState have no @Expose, so a Gson
 * built with excludeFieldsWithoutExposeAnnotation leaves them out while the parcel still carries
 * them. writeToParcel writes fields in one fixed order and the Parcel constructor reads them back
 * in that same order, so the two must always change together.
 */
package com.pelnono.im.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class ImRemarkModel() : Parcelable {

    //原图片是否被选中
    @Expose
    var isSelectOriginalPhoto: Boolean = true

    //发送时间
    @Expose
    var sendTime: Long = System.currentTimeMillis()

    //接收时间
    @Expose
    var reciveTime: Long = System.currentTimeMillis()

    //公告的标题
    @Expose
    var publicTitle: String? = ""

    //公告的封面图片
    @Expose
    var publicImgUrl: String? = ""

    //通知时绑定的obj json串，供点击时解析用
    @Expose
    var publicObjectString: String? = ""

    // 文件名称
    @Expose
    var fileName: String? = null

    //文件原网络地址
    @Expose
    var fileOldUrl: String? = null

    //文件长度
    @Expose
    var fileSize: Long? = null

    //文件MIME类型
    @Expose
    var fileMime: String? = null

    //语音文件播放时长
    @Expose
    var duration: Long = 0

    // 被分享的用户ID
    @Expose
    var cardUserId: Long = 0

    // 被分享的真实昵称
    @Expose
    var cardNickName: String? = null

    // 被分享的用户头像
    @Expose
    var cardAvatar: String? = null

    // 被分享的推荐人ID
    @Expose
    var cardReferrerUserId: Long = 0

    // 被分享的推荐人昵称
    @Expose
    var cardReferrerNickName: String? = null

    // 被分享的推荐人头像
    @Expose
    var cardReferrerAvatar: String? = null

    // 表示该名片是无效名片
    @Expose
    var isInvalidCard: Boolean = false

    // 消息真实内容
    @Expose
    var realMessage: String? = null

    /**
     * The parcel stores this nullable flag as one byte, so a null value is written as 0 and comes
     * back as false.
     */
    @Expose
    var isAtAll: Boolean? = null

    /**
     * 消息id，滞时使用
     */
    @Expose
    var fileId: String? = null

    /**
     * 文件类型 1 图片, 2 语音, 3 文件, 4 大表情, 5 自习室, 6 友盘云盘, 7 断点续传云盘(或者叫文件助手),
     * 8 名片(使用cardUserId 作为被分享的用户的ID), 9 公共id 该id主要用于分享的內容使用 设计初衷是当消息无法触达用户时 用户检查更新等操作达到一定次数时 调用并返回特定的数据到用户（如返回动态消息）
     * 10聊天现场
     */
    @Expose
    var fileType: Int = 0

    /**
     * 99000为系统消息，99001为聊天空间，99002为求助空间，99003为服务号
     */
    @Expose
    var fileTypeName: String? = null

    /**
     * 会话ID
     */
    @Expose
    var dynamicNo: String? = null

    /**
     * 经度
     */
    @Expose
    var longitude = 0.0

    /**
     * 纬度
     */
    @Expose
    var latitude = 0.0

    /**
     * 位置名称
     */
    @Expose
    var locationName: String? = null

    /**
     * 关联码
     */
    @Expose
    var inviteCode: String? = null

    /**
     * 位置地址
     */
    @Expose
    var address: String? = null

    //代发人姓名
    @Expose
    var delegateName: String? = null

    //代发人ID
    @Expose
    var delegateId: Long = 0

    @Expose
    var atUserIds: String? = null

    //上传参数
    //md5，验证秒传
    var md5: String? = null

    //同样是验证秒传
    var uploadLength: Long = 0

    //上传失败次数
    var failedCount: Int = 0
    //上传状态 0 表示未传 1 表示已传 2表示上传中或数据库数据迭代出错状态
    var uploadState: Int = 0


    // 公告类型
    @Expose
    var publicType: Int = 0

    // 审核结果
    @Expose
    var auditResult: String? = null

    // 公告的操作人ID
    @Expose
    var publicOperatorId: Long = 0

    // 公告绑定的目标ID
    @Expose
    var publicObjectId: Long = 0

    // 公告跳转或消息接收方的个人空间ID
    @Expose
    var publicTargetId: Long = 0


    /**
     * Calls this() first so every field gets its default, then overwrites the fields in
     * writeToParcel's exact order; a single read out of step shifts every later value.
     * publicTitle, publicImgUrl and publicObjectString are never written, so they come back as
     * their default empty strings.
     */
    constructor(parcel: Parcel) : this() {
        fileName = parcel.readString()
        fileOldUrl = parcel.readString()
        // readValue pairs with writeValue below, which tags the entry so a null fileSize survives;
        // as? Long turns a null entry back into null.
        fileSize = parcel.readValue(Long::class.java.classLoader) as? Long
        fileMime = parcel.readString()
        duration = parcel.readLong()
        // Booleans travel as a single byte, and any nonzero byte reads as true.
        isSelectOriginalPhoto = parcel.readByte() != 0.toByte()
        cardUserId = parcel.readLong()
        cardNickName = parcel.readString()
        cardAvatar = parcel.readString()
        cardReferrerUserId = parcel.readLong()
        cardReferrerNickName = parcel.readString()
        cardReferrerAvatar = parcel.readString()
        isInvalidCard = parcel.readByte() != 0.toByte()
        realMessage = parcel.readString()
        // isAtAll is rebuilt as non-null here even if it was null before writing.
        isAtAll = parcel.readByte() != 0.toByte()
        fileId = parcel.readString()
        fileType = parcel.readInt()
        fileTypeName = parcel.readString()
        dynamicNo = parcel.readString()
        // These replace the construction-time clock values with the original send and receive
        // times.
        sendTime = parcel.readLong()
        reciveTime = parcel.readLong()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
        locationName = parcel.readString()
        inviteCode = parcel.readString()
        address = parcel.readString()
        delegateName = parcel.readString()
        delegateId = parcel.readLong()
        atUserIds = parcel.readString()
        md5 = parcel.readString()
        uploadLength = parcel.readLong()
        failedCount = parcel.readInt()
        uploadState = parcel.readInt()
        publicType = parcel.readInt()
        auditResult = parcel.readString()
        publicOperatorId = parcel.readLong()
        publicObjectId = parcel.readLong()
        publicTargetId = parcel.readLong()
    }

    /**
     * flags are not used; the sequence below is the whole parcel layout, so a new field goes at
     * the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileOldUrl)
        parcel.writeValue(fileSize)
        parcel.writeString(fileMime)
        parcel.writeLong(duration)
        parcel.writeByte(if (isSelectOriginalPhoto) 1 else 0)
        parcel.writeLong(cardUserId)
        parcel.writeString(cardNickName)
        parcel.writeString(cardAvatar)
        parcel.writeLong(cardReferrerUserId)
        parcel.writeString(cardReferrerNickName)
        parcel.writeString(cardReferrerAvatar)
        parcel.writeByte(if (isInvalidCard) 1 else 0)
        parcel.writeString(realMessage)
        // Both null and false write 0, so the null state of isAtAll is lost.
        parcel.writeByte(if (isAtAll == true) 1 else 0)
        parcel.writeString(fileId)
        parcel.writeInt(fileType)
        parcel.writeString(fileTypeName)
        parcel.writeString(dynamicNo)
        parcel.writeLong(sendTime)
        parcel.writeLong(reciveTime)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(locationName)
        parcel.writeString(inviteCode)
        parcel.writeString(address)
        parcel.writeString(delegateName)
        parcel.writeLong(delegateId)
        parcel.writeString(atUserIds)
        parcel.writeString(md5)
        parcel.writeLong(uploadLength)
        parcel.writeInt(failedCount)
        parcel.writeInt(uploadState)
        parcel.writeInt(publicType)
        parcel.writeString(auditResult)
        parcel.writeLong(publicOperatorId)
        parcel.writeLong(publicObjectId)
        parcel.writeLong(publicTargetId)
    }

    /**
     * No file descriptors are written, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Kotlin emits it as the static CREATOR field that Android
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ImRemarkModel> {
        override fun createFromParcel(parcel: Parcel): ImRemarkModel {
            return ImRemarkModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<ImRemarkModel?> {
            return arrayOfNulls(size)
        }
    }
}
