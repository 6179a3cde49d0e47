/*
 * Holds one logged HTTP exchange. It is both a Room row in httpLogs and a Parcelable, so the same
 * object can be stored and also passed between Android components. The parcel constructor and
 * writeToParcel must handle the six fields in the same order. Adding a field means changing both
 * of them.
 */
package com.pelnono.base.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "httpLogs")
class HttpLogTable() : Parcelable {
    /**
     * While the id is left at 0, Room treats it as unset and assigns the next value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @Expose
    var url: String? = null//请求Url
    @Expose
    var requestBody: String? = null//请求体
    @Expose
    var responseBody: String? = null//返回体
    @Expose
    var headers: String? = null//请求头
    @Expose
    var method: String? = null//请求方法类型

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        url = parcel.readString()
        requestBody = parcel.readString()
        responseBody = parcel.readString()
        headers = parcel.readString()
        method = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(requestBody)
        parcel.writeString(responseBody)
        parcel.writeString(headers)
        parcel.writeString(method)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HttpLogTable> {
        override fun createFromParcel(parcel: Parcel): HttpLogTable {
            return HttpLogTable(parcel)
        }

        override fun newArray(size: Int): Array<HttpLogTable?> {
            return arrayOfNulls(size)
        }
    }

}
