/*
 * Holds a user's alert and session settings, which Gson reads from JSON and Android components
 * pass around as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and that order differs from the declaration order. Any added or moved
 * field must therefore change in both places together, or every later field reads the wrong bytes.
 * CREATOR rebuilds instances through that constructor.
 */
package com.pelnono.imdb.db.table

import android.os.Parcel
import android.os.Parcelable

import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.db.converter.LongArrayListConverter
import com.pelnono.imdb.db.entity.AddWayConfig
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.entity.Sticky
import com.pelnono.imdb.model.ApplicationInfo

import java.util.ArrayList

/**
 *
 * 消息提醒设置
 *
 */
class AlertConfigTable() : Parcelable {
    @PrimaryKey(autoGenerate = false)
    @SerializedName("UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0
    @Expose
    var NewAlert: Boolean = false
    @Expose
    var SpaceConfig: String? = null
    @Expose
    var ReceiveStranger: Boolean = false
    @Expose
    var ShowDetails: Boolean = false
    @Expose
    var VibrationAlert: Boolean = false
    @Expose
    var VoiceAlert: Boolean = false
    /**
     * CollectionList may be null, unlike the other lists, which start out empty.
     */
    @Expose
    @TypeConverters(LongArrayListConverter::class)
    var CollectionList: ArrayList<Long>? = null
    @Expose
    var RemarkList: ArrayList<OtherRemarkEntity> = arrayListOf()
    @Expose
    var AddWayConfig: AddWayConfig? = null
    //置顶信息
    @Expose
    var StickyList: ArrayList<Sticky> = arrayListOf()
    //配置会话免打扰
    @Expose
    var UserDisturbConfigs: ArrayList<Sticky> = arrayListOf()
    //会话配置
    @Expose
    var SessionConfigs: ArrayList<SessionConfig> = arrayListOf()
    //配置微应用消息通知状态
    @Expose
    @SerializedName("MiniInfoSessionConfigs", alternate = ["miniInfoSessionConfigs"])
    var miniInfoSessionConfigs: ArrayList<ApplicationInfo> = arrayListOf()
    //首页指示器会话配置
    @Expose
    @SerializedName("HomeIndicatorsConfigs", alternate = ["homeIndicatorsConfigs"])
    var homeIndicatorsConfigs: ArrayList<ApplicationInfo> = arrayListOf()

    /**
     * ShowDetails is read before SpaceConfig, which mirrors writeToParcel rather than the field
     * declarations.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        // Each Boolean takes one byte. Any nonzero byte reads back as true, matching the 1 or 0
        // that writeToParcel writes.
        NewAlert = parcel.readByte() != 0.toByte()
        ReceiveStranger = parcel.readByte() != 0.toByte()
        ShowDetails = parcel.readByte() != 0.toByte()
        SpaceConfig = parcel.readString()
        VibrationAlert = parcel.readByte() != 0.toByte()
        VoiceAlert = parcel.readByte() != 0.toByte()
        // Each list is rebuilt with the class loader of its element type, so Parcelable or
        // Serializable elements can be recreated. The casts are unchecked, so element types are
        // not verified here.
        CollectionList = parcel.readArrayList(Long::class.java.classLoader) as ArrayList<Long>?
        RemarkList = parcel.readArrayList(OtherRemarkEntity::class.java.classLoader) as ArrayList<OtherRemarkEntity>
        // AddWayConfig goes through Java serialization, so its class must be Serializable. A null
        // value reads back as null.
        AddWayConfig = parcel.readSerializable() as AddWayConfig?
        StickyList = parcel.readArrayList(Sticky::class.java.classLoader) as ArrayList<Sticky>
        UserDisturbConfigs = parcel.readArrayList(Sticky::class.java.classLoader) as ArrayList<Sticky>
        SessionConfigs = parcel.readArrayList(SessionConfig::class.java.classLoader) as ArrayList<SessionConfig>
        miniInfoSessionConfigs = parcel.readArrayList(ApplicationInfo::class.java.classLoader) as ArrayList<ApplicationInfo>
        homeIndicatorsConfigs = parcel.readArrayList(ApplicationInfo::class.java.classLoader) as ArrayList<ApplicationInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeByte(if (NewAlert) 1 else 0)
        parcel.writeByte(if (ReceiveStranger) 1 else 0)
        parcel.writeByte(if (ShowDetails) 1 else 0)
        parcel.writeString(SpaceConfig)
        parcel.writeByte(if (VibrationAlert) 1 else 0)
        parcel.writeByte(if (VoiceAlert) 1 else 0)
        // writeList tags each element with its type. Any element Parcel cannot marshal, meaning
        // neither a basic type, Parcelable nor Serializable, makes this throw at runtime.
        parcel.writeList(CollectionList)
        parcel.writeList(RemarkList)
        parcel.writeSerializable(AddWayConfig)
        parcel.writeList(StickyList)
        parcel.writeList(UserDisturbConfigs)
        parcel.writeList(SessionConfigs)
        parcel.writeList(miniInfoSessionConfigs)
        parcel.writeList(homeIndicatorsConfigs)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling it.
     */
    companion object CREATOR : Parcelable.Creator<AlertConfigTable> {
        override fun createFromParcel(parcel: Parcel): AlertConfigTable {
            return AlertConfigTable(parcel)
        }

        override fun newArray(size: Int): Array<AlertConfigTable?> {
            return arrayOfNulls(size)
        }
    }
}
