/*
 * Room entity and Gson model for one stored location. It adds an id, coordinates, a point label, a
 * contact name and an image name to the BaseLocation region fields, and derives display strings
 * from them. The adapters read point and fullAddress to render rows.
 */
package com.pelnono.location.db.table

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Title: LocationTable
 *
 * Description: 地址数据表
 */
@Entity
open class LocationTable : BaseLocation(), Serializable {
    /**
     * 地址ID
     */
    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "LocationId", alternate = ["locationId"])
    @Expose
    var locationId: Long? = null
    /**
     * 经度
     */
    @SerializedName(value = "Longitude", alternate = ["longitude"])
    @Expose
    var longitude: Double = 0.0
    /**
     * 纬度
     */
    @SerializedName(value = "Latitude", alternate = ["latitude"])
    @Expose
    var latitude: Double = 0.0
    /**
     * 标识
     */
    @SerializedName(value = "Point", alternate = ["point"])
    @Expose
    var point: String? = null
    /**
     * 联系人
     */
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * 地址图片
     */
    @SerializedName(value = "ImgFileName", alternate = ["imgFileName"])
    @Expose
    var imgFileName: String? = null

    val fullArea: String
        get() {
            // The region getters return "" instead of null, so this concatenation never contains
            // "null". A city equal to a non-empty province is dropped; for example, P, P, D, S
            // give "PDS".
            return if (!TextUtils.isEmpty(province) && province == city) {
                if (province == district) district + street
                else province + district + street
            } else {
                province + city + district + street
            }
        }

    /**
     * Appends the house-number detail, which also reads as "" when empty.
     */
    val fullAddress: String
        get() = fullArea + detail

}
