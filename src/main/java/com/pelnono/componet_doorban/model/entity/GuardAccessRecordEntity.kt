/*
 * Holds one door-access record: who opened which gate, when, and with what card or key, plus
 * clock-in fields used when the record is an attendance entry. It is passed between Android
 * components as a Parcelable. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two lists must be edited together. The clock-in fields and
 * isDevMade are not written to the Parcel, so an instance rebuilt from a Parcel has them at their
 * defaults.
 */
package com.pelnono.componet_doorban.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.imdb.db.table.User

class GuardAccessRecordEntity : Parcelable {

    var isDevMade: Int? = null

    var offWorkStatusText: String? = null

    var offWorkTime: Long = 0 //下班打卡的整点(卡时)
    var onWorkStatusText: String? = null

    var onWorkTime: Long = 0 //上班打卡的整点(卡时)

    /**
     * A value of 0 or less counts as "not updated", and curOffWorkTime then falls back to
     * offWorkTime. For example, 0 here and 64800000 in offWorkTime gives 64800000.
     */
    var updateOffWorkTime: Long = 0 //下班打卡时间

    /**
     * This follows the same rule as updateOffWorkTime: curOnWorkTime uses onWorkTime whenever this
     * is 0 or negative.
     */
    var updateOnWorkTime: Long = 0 //上班打卡时间

    var id: String? = null

    var communityId: String? = null

    var ownerId: String? = null

    /**
     * 人物名称
     */
    var ownerName: String? = null

    //住户头像
    var ownerAvatar: String? = null

    //住户类型 0:全部 1:住户 2:访客
    var residentType: Int = 0

    //开门次数
    var openCount: Int = 0

    /**
     * 门禁卡id
     */
    var cardId: String? = null

    /**
     * 门禁卡号
     */
    var cardNumber: String? = null

    //房屋名称
    var houseFullNum: String? = null

    /**
     * 钥匙状态 （0 未知 1 正常 2 丢失 3 损坏)
     */
    var keyStatus: Int = 0

    /**
     * 状态(1有效,2失效,3删除)
     */
    var status: Int = 0

    /**
     * 门禁卡状态（0 未知 1 正常 2 丢失  3 损坏）
     */
    var cardStatus: Int = 0

    /**
     * 门禁卡写卡状态（0 未写 1 已写 2 凭证更新)
     */
    var cardWriteStatus: Int = 0
    /**
     * type  1 打卡记录
     * type 0 开门记录
     */
    var type: Int = 0

    var updateTime: Long = 0

    //创建时间
    var createTime: Long = 0

    var entranceGuardId: String? = null

    var entranceGuardName: String? = null

    var openTime: Long = 0

    /**
     * This is parcelled with writeParcelable, so it may be null and is rebuilt with User's class
     * loader.
     */
    var user: User? = null

    var hgId: Long = 0

    var openStatus: Int = 0

    var openDesc: String? = null

    //时长
    var times: String? = null

    //平均时长
    var average: String? = null

    //天数
    var days: String? = null

    //开门图片id
    var imageId: String? = null

    /**
     * 当前下班打卡时间，未更新时取整点
     */
    val curOffWorkTime: Long
        get() = if (updateOffWorkTime <= 0) offWorkTime else updateOffWorkTime

    /**
     * 当前上班打卡时间，未更新时取整点
     */
    val curOnWorkTime: Long
        get() = if (updateOnWorkTime <= 0) onWorkTime else updateOnWorkTime

    /**
     * The no-argument constructor leaves every field at its declared default, and Gson or callers
     * fill them afterwards.
     */
    constructor()

    /**
     * Parcel reads are positional, with no field names. If a single read is moved or skipped,
     * every later value lands in the wrong property, for example an Int read from a Long slot.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        communityId = parcel.readString()
        ownerId = parcel.readString()
        ownerName = parcel.readString()
        ownerAvatar = parcel.readString()
        residentType = parcel.readInt()
        openCount = parcel.readInt()
        cardId = parcel.readString()
        cardNumber = parcel.readString()
        houseFullNum = parcel.readString()
        keyStatus = parcel.readInt()
        status = parcel.readInt()
        cardStatus = parcel.readInt()
        cardWriteStatus = parcel.readInt()
        type = parcel.readInt()
        updateTime = parcel.readLong()
        createTime = parcel.readLong()
        entranceGuardId = parcel.readString()
        entranceGuardName = parcel.readString()
        openTime = parcel.readLong()
        // This needs User's class loader because the Parcel stores the concrete class name, and
        // the default loader may not find app classes.
        user = parcel.readParcelable(User::class.java.classLoader)
        hgId = parcel.readLong()
        openStatus = parcel.readInt()
        openDesc = parcel.readString()
        times = parcel.readString()
        average = parcel.readString()
        days = parcel.readString()
        imageId = parcel.readString()
    }

    /**
     * The order here is the wire format that the Parcel constructor depends on. A new field must
     * be appended in the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(communityId)
        parcel.writeString(ownerId)
        parcel.writeString(ownerName)
        parcel.writeString(ownerAvatar)
        parcel.writeInt(residentType)
        parcel.writeInt(openCount)
        parcel.writeString(cardId)
        parcel.writeString(cardNumber)
        parcel.writeString(houseFullNum)
        parcel.writeInt(keyStatus)
        parcel.writeInt(status)
        parcel.writeInt(cardStatus)
        parcel.writeInt(cardWriteStatus)
        parcel.writeInt(type)
        parcel.writeLong(updateTime)
        parcel.writeLong(createTime)
        parcel.writeString(entranceGuardId)
        parcel.writeString(entranceGuardName)
        parcel.writeLong(openTime)
        parcel.writeParcelable(user, flags)
        parcel.writeLong(hgId)
        parcel.writeInt(openStatus)
        parcel.writeString(openDesc)
        parcel.writeString(times)
        parcel.writeString(average)
        parcel.writeString(days)
        parcel.writeString(imageId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that it compiles to the static CREATOR field that
     * Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GuardAccessRecordEntity> {
        override fun createFromParcel(parcel: Parcel): GuardAccessRecordEntity {
            return GuardAccessRecordEntity(parcel)
        }

        /**
         * The framework fills the returned null slots with createFromParcel results when reading a
         * typed array.
         */
        override fun newArray(size: Int): Array<GuardAccessRecordEntity?> {
            return arrayOfNulls(size)
        }
    }

}
