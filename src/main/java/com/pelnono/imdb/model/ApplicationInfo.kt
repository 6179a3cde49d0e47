/*
 * Describes one app entry that Gson fills from JSON, accepting each key in capitalised or
 * lower-case form. Room stores it as a row keyed by appId, and Android passes it between
 * components as a Parcelable. Identity rests on appId alone, because equals and hashCode compare
 * only that field, so two entries with the same appId count as one in sets and maps. writeToParcel
 * and the Parcel constructor must keep the same field order. Fields they skip, such as sort, Mini,
 * addStatus, mutiType and isMainTabBinding, come back at their defaults after a round trip.
 */
package com.pelnono.imdb.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.type.Identifiable

@Entity
class ApplicationInfo() : Identifiable, Parcelable {

    /**
     * 添加APP状态
     */
    @Ignore
    var addStatus: ADD_STATUS = ADD_STATUS.NO_ADD

    /**
     * 类型，用于区分是header还是内容body,header-分类
     */
    @Ignore
    var mutiType: MUTI_TYPE = MUTI_TYPE.BODY

    @Expose
    @SerializedName("ApptypeId", alternate = ["apptypeId"])
    var appTypeId: Int? = null

    @Expose
    @SerializedName("ApptypeName", alternate = ["apptypeName"])
    var appTypeName: String? = null

    /**
     * As the primary key, appId is also the only value equals and hashCode look at.
     */
    @Expose
    @SerializedName("AppId", alternate = ["appId"])
    @PrimaryKey
    var appId = ""

    @Expose
    @SerializedName("Avatar", alternate = ["avatar"])
    var avatar: String = ""

    @Expose
    @SerializedName("CreateAt", alternate = ["createAt"])
    var createAt: String? = null

    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName("Mini", alternate = ["mini"])
    var Mini = false

    @Expose
    @SerializedName("Name", alternate = ["name"])
    var name: String = ""

    @Expose
    @SerializedName("Platforms", alternate = ["platforms"])
    var platforms: String? = null

    @Expose
    @SerializedName("Protocoladdress", alternate = ["protocoladdress"])
    var protocolAddress: String? = null

    @Expose
    @SerializedName("Sort", alternate = ["sort"])
    var sort: Int = 0

    @Expose
    @SerializedName("Status", alternate = ["status"])
    var status: Boolean? = null

    /**
     * Because the class has a no-arg constructor, a JSON object without a Totype key leaves toType
     * at TO_TYPE.NO_ACTION's type value.
     */
    @Expose
    @SerializedName("Totype", alternate = ["totype"])
    var toType: Int = TO_TYPE.NO_ACTION.type

    @Expose
    @SerializedName("Url", alternate = ["url"])
    var url: String? = null

    /**
     * 版本号
     */
    @Expose
    @SerializedName("Version", alternate = ["version"])
    var version: String? = "1.0"

    /**
     * 是否是底部tab
     */
    var isMainTabBinding: Boolean? = false

    /**
     * Reads values in exactly the order writeToParcel writes them. appTypeId and status go through
     * readValue so a written null comes back as null, while the non-null strings appId, avatar and
     * name fall back to "" if null is read.
     */
    constructor(parcel: Parcel) : this() {
        appId = parcel.readString() ?: ""
        appTypeId = parcel.readValue(Int::class.java.classLoader) as? Int
        appTypeName = parcel.readString()
        avatar = parcel.readString() ?: ""
        createAt = parcel.readString()
        id = parcel.readString()
        name = parcel.readString() ?: ""
        toType = parcel.readInt()
        platforms = parcel.readString()
        protocolAddress = parcel.readString()
        status = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        url = parcel.readString()
        version = parcel.readString()
    }

    /**
     * Only appId decides equality, so two entries that differ in name, url or version are still
     * equal if their appIds match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo) return false

        if (appId != other.appId) return false

        return true
    }

    override fun hashCode(): Int {
        return appId.hashCode()
    }

    /**
     * Satisfies Identifiable by returning the display name.
     */
    override fun getMiniAppName(): String {
        return name
    }

    /**
     * appTypeId and status are nullable and use writeValue so null survives. toType is non-null
     * and uses writeInt, so the reader must use readInt at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeValue(appTypeId)
        parcel.writeString(appTypeName)
        parcel.writeString(avatar)
        parcel.writeString(createAt)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(toType)
        parcel.writeString(platforms)
        parcel.writeString(protocolAddress)
        parcel.writeValue(status)
        parcel.writeString(url)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationInfo> {
        override fun createFromParcel(parcel: Parcel): ApplicationInfo {
            return ApplicationInfo(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
