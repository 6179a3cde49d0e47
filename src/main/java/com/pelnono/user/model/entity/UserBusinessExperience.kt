/*
 * Holds one work-experience entry (department, position, salary, description, and start and end
 * times) that Gson fills from JSON and Android passes between components as a Parcelable. The
 * parcel constructor and writeToParcel form a pair that must stay in step. Each field is written
 * and then read back in the same fixed order, with no markers between values, so the Parcel relies
 * purely on position.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserBusinessExperience() : Parcelable {

    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName("DepartmentName", alternate = ["departmentName"])
    var departmentName: String? = null

    @Expose
    @SerializedName("Salary", alternate = ["salary"])
    var salary: String? = null

    @Expose
    @SerializedName("Content", alternate = ["content"])
    var content: String? = null

    @Expose
    @SerializedName("Position", alternate = ["position"])
    var position: String? = null

    @Expose
    @SerializedName("StartTime", alternate = ["startTime"])
    var startTime: Long = 0

    @Expose
    @SerializedName("EndTime", alternate = ["endTime"])
    var endTime: Long = 0

    /**
     * Reads the seven fields in writeToParcel's order. If two longs were swapped, such as
     * startTime and endTime, the object would still load without error but with those values
     * exchanged.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        departmentName = parcel.readString()
        salary = parcel.readString()
        content = parcel.readString()
        position = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(departmentName)
        parcel.writeString(salary)
        parcel.writeString(content)
        parcel.writeString(position)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBusinessExperience> {
        override fun createFromParcel(parcel: Parcel): UserBusinessExperience {
            return UserBusinessExperience(parcel)
        }

        override fun newArray(size: Int): Array<UserBusinessExperience?> {
            return arrayOfNulls(size)
        }
    }
}
