/*
 * Stores a user's job-seeking preferences: position, a location split into province, city and
 * district, a nature code, industry ids and expected salary. Gson fills it under either key
 * spelling, and it travels between Android components as a Parcelable whose two methods share one
 * field order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserCareerExpectation() : Parcelable {
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //职位
    @SerializedName(value = "Position", alternate = ["position"])
    var position: String? = null

    //区
    @SerializedName(value = "District", alternate = ["district"])
    var district: String? = null

    //城市
    @SerializedName(value = "City", alternate = ["city"])
    var city: String? = null

    //省份
    @SerializedName(value = "Province", alternate = ["province"])
    var province: String? = null

    //性质/类型
    @SerializedName(value = "Nature", alternate = ["nature"])
    var nature: Int = 0

    //行业
    @SerializedName(value = "IndustryIds", alternate = ["industryIds"])
    var industryIds: MutableList<Int> = mutableListOf()

    //期望薪酬
    @SerializedName(value = "ExpectedSalary", alternate = ["expectedSalary"])
    var expectedSalary: Int = 0

    /**
     * Mirrors writeToParcel field for field. Strings come back null when they were written null.
     * readArrayList returns a fresh list that the cast accepts, since industryIds is never written
     * as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        position = parcel.readString()
        district = parcel.readString()
        city = parcel.readString()
        province = parcel.readString()
        nature = parcel.readInt()
        industryIds = parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>
        expectedSalary = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(position)
        parcel.writeString(district)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(nature)
        // Writes the size and then each Integer through Parcel's generic value encoding, which
        // readArrayList decodes back into boxed ints.
        parcel.writeList(industryIds)
        parcel.writeInt(expectedSalary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCareerExpectation> {
        override fun createFromParcel(parcel: Parcel): UserCareerExpectation {
            return UserCareerExpectation(parcel)
        }

        override fun newArray(size: Int): Array<UserCareerExpectation?> {
            return arrayOfNulls(size)
        }
    }
}
