/*
 * Carries a user's business card data, which Gson reads from JSON and Android passes between
 * components as a Parcelable. writeToParcel writes the fields in one fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so adding or moving
 * a field means changing both methods together.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddUserBusiness() : Parcelable {
    
    @SerializedName(value = "StartTime", alternate = ["startTime"])
    var startTime: Long = 0

    @SerializedName(value = "EndTime",alternate = ["endTime"])
    var endTime: Long = 0

    @SerializedName(value = "Id",alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "IndustryId",alternate = ["industryId"])
    var industryId: Long = 0

    @SerializedName(value = "WorkNumber",alternate = ["workNumber"])
    var workNumber: String? = null

    @SerializedName(value = "WorkStatus",alternate = ["workStatus"])
    var workStatus: Int = 0

    @SerializedName(value = "Name",alternate = ["name"])
    var name: String? = null

    @SerializedName(value = "Position",alternate = ["position"])
    var position: String? = null

    @SerializedName(value = "UserBusinessExperiences",alternate = ["userBusinessExperiences"])
    var userBusinessExperiences: ArrayList<UserBusinessExperience> = ArrayList()

    @SerializedName(value = "UserId",alternate = ["userId"])
    var userId: Long = 0

    @SerializedName(value = "Config",alternate = ["config"])
    var config: VisitCardConfig = VisitCardConfig()


    /**
     * Position is written last, after config, even though it is declared earlier, and the reading
     * constructor expects that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(startTime)
            writeLong(endTime)
            writeLong(id)
            writeLong(industryId)
            writeString(workNumber)
            writeInt(workStatus)
            writeString(name)
            writeList(userBusinessExperiences)
            writeLong(userId)
            writeParcelable(config,flags)
            writeString(position)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from the no-arg constructor's defaults, so the list and config keep their defaults
     * when the parcel holds null for them.
     */
    constructor(p0: Parcel) : this() {
       p0.run {
           startTime = readLong()
           endTime = readLong()
           id = readLong()
           industryId = readLong()
           workNumber  = readString()
           workStatus = readInt()
           name = readString()

           // A null list from the parcel leaves the default empty ArrayList in place instead of
           // storing null.
           val addresss = readArrayList(UserAddresss::class.java.classLoader) as ArrayList<UserBusinessExperience>?
           if (addresss != null)
               userBusinessExperiences = addresss
           userId = readLong()

           // Config is replaced only when a non-null value was read.
           readParcelable<VisitCardConfig>(VisitCardConfig::class.java.classLoader)?.apply {
               config = this
           }
           position = readString()
       }
    }

    /**
     * Lets the Android framework rebuild instances and arrays of this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddUserBusiness> {
        override fun createFromParcel(parcel: Parcel): AddUserBusiness {
            return AddUserBusiness(parcel)
        }

        override fun newArray(size: Int): Array<AddUserBusiness?> {
            return arrayOfNulls(size)
        }
    }

}
