/*
 * Holds the extra data attached to one message: file details, a shared contact card, a location,
 * an article reference, mention targets, upload progress and an audit result. Gson writes short
 * keys such as "fn" and also reads the long field names. The data also travels through Android
 * parcels. writeToParcel and the Parcel constructor must stay in lockstep, each field having the
 * same type at the same position. equals and hashCode cover the same fields in the same order, so
 * equal models hash alike.
 */
package com.pelnono.imdb.db.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @desc: 消息备注信息
 */
class ImRemarkModel() : Parcelable {

    /**
     * Rebuilds a model by reading back what writeToParcel wrote, in exactly that order. A field
     * added on one side needs the same type at the same position on the other, or every later read
     * is shifted. Values written with writeLong, writeInt, writeDouble or a byte come back
     * non-null. For example, a null duration was written as 0 and reads back as 0L, and a null
     * isSelectOriginalPhoto reads back as false.
     */
    constructor(parcel: Parcel) : this() {
        fileName = parcel.readString()
        fileOldUrl = parcel.readString()
        // fileSize and isAtAll go through writeValue/readValue, which stores a type tag with the
        // value, so a null survives the round trip.
        fileSize = parcel.readValue(Long::class.java.classLoader) as? Long
        fileMime = parcel.readString()
        duration = parcel.readLong()
        isSelectOriginalPhoto = parcel.readByte() != 0.toByte()
        cardUserId = parcel.readLong()
        cardNickName = parcel.readString()
        cardAvatar = parcel.readString()
        cardReferrerUserId = parcel.readLong()
        cardReferrerNickName = parcel.readString()
        cardReferrerAvatar = parcel.readString()
        isInvalidCard = parcel.readByte() != 0.toByte()
        realMessage = parcel.readString()
        isAtAll = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fileId = parcel.readString()
        fileType = parcel.readInt()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
        locationName = parcel.readString()
        address = parcel.readString()
        publicTitle = parcel.readString()
        publicObjectString = parcel.readString()
        publicOperatorId = parcel.readLong()
        publicTargetId = parcel.readLong()
        publicObjectId = parcel.readLong()
        publicType = parcel.readInt()
        md5 = parcel.readString()
        uploadLength = parcel.readLong()
        failedCount = parcel.readInt()
        uploadState = parcel.readInt()
        auditResult = parcel.readString()

        // 文章相关字段在末尾再写入了一次，按相同顺序读取
        publicOperatorId = parcel.readLong()
        // Together with the read just above and the two below, this replaces the main-run values
        // with the trailing copies. The order here is operator, object, target, string, which
        // differs from the main run and must match the tail of writeToParcel.
        publicObjectId = parcel.readLong()
        publicTargetId = parcel.readLong()
        publicObjectString = parcel.readString()
    }

    /**
     * Returns false at the first field that differs. failedCount is included, so two models that
     * differ only in their retry count are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImRemarkModel) {
            return false
        }
        // Returns true when the values differ, so each check below exits on a mismatch. Because
        // the parameters are Any?, it compares boxed values with equals. For longitude and
        // latitude, NaN matches NaN while 0.0 and -0.0 differ. atUserIds is compared element by
        // element, in order.
        fun compare(a: Any?, b: Any?): Boolean {
            return a != b
        }

        if (compare(fileName, other.fileName)) return false
        if (compare(fileOldUrl, other.fileOldUrl)) return false
        if (compare(fileSize, other.fileSize)) return false
        if (compare(fileMime, other.fileMime)) return false
        if (compare(duration, other.duration)) return false
        if (compare(isSelectOriginalPhoto, other.isSelectOriginalPhoto)) return false
        if (compare(cardUserId, other.cardUserId)) return false
        if (compare(cardNickName, other.cardNickName)) return false
        if (compare(cardAvatar, other.cardAvatar)) return false
        if (compare(cardReferrerUserId, other.cardReferrerUserId)) return false
        if (compare(cardReferrerNickName, other.cardReferrerNickName)) return false
        if (compare(cardReferrerAvatar, other.cardReferrerAvatar)) return false
        if (compare(isInvalidCard, other.isInvalidCard)) return false
        if (compare(realMessage, other.realMessage)) return false
        if (compare(isAtAll, other.isAtAll)) return false
        if (compare(fileId, other.fileId)) return false
        if (compare(fileType, other.fileType)) return false
        if (compare(longitude, other.longitude)) return false
        if (compare(latitude, other.latitude)) return false
        if (compare(locationName, other.locationName)) return false
        if (compare(address, other.address)) return false
        if (compare(publicTitle, other.publicTitle)) return false
        if (compare(publicObjectString, other.publicObjectString)) return false
        if (compare(publicOperatorId, other.publicOperatorId)) return false
        if (compare(publicTargetId, other.publicTargetId)) return false
        if (compare(publicObjectId, other.publicObjectId)) return false
        if (compare(publicType, other.publicType)) return false
        if (compare(atUserIds, other.atUserIds)) return false
        if (compare(md5, other.md5)) return false
        if (compare(uploadLength, other.uploadLength)) return false
        if (compare(failedCount, other.failedCount)) return false
        if (compare(uploadState, other.uploadState)) return false
        if (compare(auditResult, other.auditResult)) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, multiplying by 31 before each add. A
     * null adds 0, and Int overflow wraps silently. Example: with only failedCount = 2 set and
     * everything else null, the running value is 0 up to failedCount. It then becomes 2, becomes
     * 62 after uploadState, and ends at 1922 after auditResult.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (fileOldUrl?.hashCode() ?: 0)
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        result = 31 * result + (fileMime?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (isSelectOriginalPhoto?.hashCode() ?: 0)
        result = 31 * result + (cardUserId?.hashCode() ?: 0)
        result = 31 * result + (cardNickName?.hashCode() ?: 0)
        result = 31 * result + (cardAvatar?.hashCode() ?: 0)
        result = 31 * result + (cardReferrerUserId?.hashCode() ?: 0)
        result = 31 * result + (cardReferrerNickName?.hashCode() ?: 0)
        result = 31 * result + (cardReferrerAvatar?.hashCode() ?: 0)
        result = 31 * result + (isInvalidCard?.hashCode() ?: 0)
        result = 31 * result + (realMessage?.hashCode() ?: 0)
        result = 31 * result + (isAtAll?.hashCode() ?: 0)
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (fileType?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (publicTitle?.hashCode() ?: 0)
        result = 31 * result + (publicObjectString?.hashCode() ?: 0)
        result = 31 * result + (publicOperatorId?.hashCode() ?: 0)
        result = 31 * result + (publicTargetId?.hashCode() ?: 0)
        result = 31 * result + (publicObjectId?.hashCode() ?: 0)
        result = 31 * result + (publicType?.hashCode() ?: 0)
        result = 31 * result + (atUserIds?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (uploadLength?.hashCode() ?: 0)
        // failedCount is a non-null Int, so its value is added directly.
        result = 31 * result + failedCount
        result = 31 * result + (uploadState?.hashCode() ?: 0)
        result = 31 * result + (auditResult?.hashCode() ?: 0)

        return result
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Nullable numbers sent
     * through writeLong, writeInt or writeDouble fall back to 0 or 0.0. The two byte-coded flags
     * write 1 only when exactly true, so null and false both become 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileOldUrl)
        // writeValue keeps a null fileSize distinct from 0, and a null isAtAll distinct from
        // false.
        parcel.writeValue(fileSize)
        parcel.writeString(fileMime)
        parcel.writeLong(duration ?: 0)
        parcel.writeByte(if (isSelectOriginalPhoto == true) 1 else 0)
        parcel.writeLong(cardUserId ?: 0)
        parcel.writeString(cardNickName)
        parcel.writeString(cardAvatar)
        parcel.writeLong(cardReferrerUserId ?: 0)
        parcel.writeString(cardReferrerNickName)
        parcel.writeString(cardReferrerAvatar)
        parcel.writeByte(if (isInvalidCard == true) 1 else 0)
        parcel.writeString(realMessage)
        parcel.writeValue(isAtAll)
        parcel.writeString(fileId)
        parcel.writeInt(fileType ?: 0)
        parcel.writeDouble(longitude ?: 0.0)
        parcel.writeDouble(latitude ?: 0.0)
        parcel.writeString(locationName)
        parcel.writeString(address)
        parcel.writeString(publicTitle)
        parcel.writeString(publicObjectString)
        parcel.writeLong(publicOperatorId ?: 0)
        parcel.writeLong(publicTargetId ?: 0)
        parcel.writeLong(publicObjectId ?: 0)
        parcel.writeInt(publicType ?: 0)
        parcel.writeString(md5)
        parcel.writeLong(uploadLength ?: 0)
        parcel.writeInt(failedCount)
        parcel.writeInt(uploadState ?: 0)
        parcel.writeString(auditResult)

        // Trailing copy of the article ids and object string, written in the order operator,
        // object, target, string. The constructor reads this block last, and its values replace
        // the earlier ones, so this block and those reads must change together.
        parcel.writeLong(publicOperatorId ?: 0)
        parcel.writeLong(publicObjectId ?: 0)
        parcel.writeLong(publicTargetId ?: 0)
        parcel.writeString(publicObjectString)
    }

    /**
     * 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 文件名称
     */
    @Expose
    @SerializedName(value = "fn", alternate = ["fileName"])
    var fileName: String? = null

    /**
     * 旧URL地址
     */
    @Expose
    var fileOldUrl: String? = null

    /**
     * 文件大小
     */
    @Expose
    @SerializedName(value = "fs", alternate = ["fileSize"])
    var fileSize: Long? = null

    @Expose
    var fileMime: String? = null

    /**
     * 时长
     */
    @Expose
    @SerializedName(value = "d", alternate = ["duration"])
    var duration: Long? = null

    /**
     * 是否选择了原图
     */
    @Expose
    var isSelectOriginalPhoto: Boolean? = null

    /**
     * 发送的名片：用户id
     */
    @Expose
    @SerializedName(value = "cu", alternate = ["cardUserId"])
    var cardUserId: Long? = null

    /**
     * 发送的名片：用户昵称
     */
    @Expose
    var cardNickName: String? = null

    /**
     * 发送的名片：用户头像
     */
    @Expose
    var cardAvatar: String? = null

    /**
     * 发送的名片：推荐人id
     */
    @Expose
    var cardReferrerUserId: Long? = null

    /**
     * 发送的名片：推荐人昵称
     */
    @Expose
    var cardReferrerNickName: String? = null

    /**
     * 发送的名片：推荐人头像
     */
    @Expose
    var cardReferrerAvatar: String? = null

    /**
     * 发送的名片：无效名片，true-无效名片；false-有效名片
     */
    @Expose
    var isInvalidCard: Boolean? = null

    /**
     * 消息内容
     */
    @Expose
    @SerializedName(value = "rm", alternate = ["realMessage"])
    var realMessage: String? = null

    /**
     * 是否为@全体成员
     */
    @Expose
    @SerializedName(value = "iaa", alternate = ["isAtAll"])
    var isAtAll: Boolean? = null

    /**
     * 文件id
     */
    @Expose
    @SerializedName(value = "fi", alternate = ["fileId"])
    var fileId: String? = null

    /**
     * 文件类型
     */
    @Expose
    var fileType: Int? = null

    /**
     * 地理位置经度
     */
    @Expose
    @SerializedName(value = "lo", alternate = ["longitude"])
    var longitude: Double? = null

    /**
     * 地理位置纬度
     */
    @Expose
    @SerializedName(value = "la", alternate = ["latitude"])
    var latitude: Double? = null

    /**
     * 地理位置名称
     */
    @Expose
    @SerializedName(value = "ln", alternate = ["locationName"])
    var locationName: String? = null

    /**
     * 地理位置地址
     */
    @Expose
    @SerializedName(value = "add", alternate = ["address"])
    var address: String? = null

    /**
     * 文章标题
     */
    @Expose
    var publicTitle: String? = null

    /**
     * 文章的对象字符串
     */
    @Expose
    var publicObjectString: String? = null

    /**
     * Written to the parcel twice, once in the main run and again in the trailing block.
     */
    @Expose
    var publicOperatorId: Long? = null

    /**
     * 文章的目标id
     */
    @Expose
    var publicTargetId: Long? = null

    /**
     * 文章的id
     */
    @Expose
    var publicObjectId: Long? = null

    /**
     * 公众号类型
     */
    @Expose
    var publicType: Int? = null

    /**
     * @的用户id集合
     */
    @Expose
    @SerializedName(value = "as", alternate = ["atUserIds"])
    var atUserIds: ArrayList<Long>? = null

    /**
     * Gson reads and writes this field under its own name, with no alternate keys.
     */
    @Expose
    var md5: String? = null

    /**
     * 上传长度
     */
    @Expose
    var uploadLength: Long? = null

    /**
     * 发送文件失败的次数
     */
    var failedCount: Int = 0

    /**
     * 上传状态
     */
    @Expose
    var uploadState: Int? = null

    /**
     * 审核结果
     */
    @Expose
    @SerializedName(value = "arc", alternate = ["auditResult"])
    var auditResult: String? = null

    /**
     * Android reaches this companion through the static CREATOR field it generates, so the name
     * must stay CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ImRemarkModel> {
        override fun createFromParcel(parcel: Parcel): ImRemarkModel {
            return ImRemarkModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, ready to be filled.
         */
        override fun newArray(size: Int): Array<ImRemarkModel?> {
            return arrayOfNulls(size)
        }
    }
}
