/*
 * Holds a full user profile read from JSON by Gson. It extends GetUserInfo and adds lists of
 * emails, mobiles, education, business, addresses, career expectations, projects, recommendations
 * and skill labels, plus a few scalar fields. It is also Parcelable. writeToParcel first writes
 * the inherited fields through writeParcel, then the nine lists, then the scalars. The Parcel
 * constructor reads them back with readParcel in exactly that order, so any added field must take
 * the same position on both sides.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.pelnono.base.model.GetUserInfo

class GetUserInfoEntity() : GetUserInfo(), Parcelable {

    /**
     * Each list starts as an empty ArrayList through the no-argument constructor, so a key missing
     * from the JSON leaves an empty list rather than null.
     */
    @SerializedName(value = "UserEmails", alternate = ["userEmails"])
    var userEmails: MutableList<PersonCommon> = arrayListOf()

    @SerializedName(value = "UserMobiles", alternate = ["userMobiles"])
    var userMobiles: MutableList<PersonCommon> = arrayListOf()

    @SerializedName(value = "UserEducations", alternate = ["userEducations"])
    var userEducations: MutableList<UserEducationsEntity> = arrayListOf()

    @SerializedName(value = "UserBusinesss", alternate = ["userBusinesss"])
    var userBusinesss: MutableList<AddUserBusiness> = arrayListOf()

    @SerializedName(value = "UserAddresss", alternate = ["userAddresss"])
    var userAddresss: MutableList<UserAddresss> = arrayListOf()

    @SerializedName(
        value = "UserCareerExpectations",
        alternate = ["userCareerExpectations"]
    )
    var userCareerExpectations: MutableList<UserCareerExpectation> = arrayListOf()

    @SerializedName(
        value = "UserProjectExperiences",
        alternate = ["userProjectExperiences"]
    )
    var userProjectExperiences: MutableList<UserProjectExperience> = arrayListOf()

    @SerializedName(value = "Recommendeds", alternate = ["recommendeds"])
    var recommendeds: MutableList<UserRecommendation> = arrayListOf()

    @SerializedName(
        value = "UserSkillsLabels",
        alternate = ["userSkillsLabels"]
    )
    var userSkillsLabels: MutableList<UserSkillsLabel> = arrayListOf()
    @SerializedName(value = "TelephoneCode", alternate = ["telephoneCode"])
    var telephoneCode: String? = null
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    var mobile: String? = null
    @SerializedName(value = "ChangeBirthday", alternate = ["changeBirthday"])
    var changeBirthday: Boolean = false
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
    @SerializedName(value = "Platform", alternate = ["platform"])
    var platform: String? = null

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<GetUserInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GetUserInfoEntity {
            return GetUserInfoEntity(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<GetUserInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Inherited fields go first, so the Parcel constructor must call readParcel before anything
     * else.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
        // writeList stores each element together with its type; readArrayList in the constructor
        // restores the elements using the class loader passed to it.
        parcel.writeList(userEmails)
        parcel.writeList(userMobiles)
        parcel.writeList(userEducations)
        parcel.writeList(userBusinesss)
        parcel.writeList(userAddresss)
        parcel.writeList(userCareerExpectations)
        parcel.writeList(userProjectExperiences)
        parcel.writeList(recommendeds)
        parcel.writeList(userSkillsLabels)
        parcel.writeString(telephoneCode)
        parcel.writeString(mobile)
        // The Boolean is stored as one byte, 1 or 0, and read back by testing for a nonzero byte.
        parcel.writeByte(if (changeBirthday) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(platform)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from the no-argument constructor, so every list begins empty. Each readArrayList
     * result goes through an as? cast and is assigned only when it is non-null, so a list that
     * comes back null keeps its empty default.
     */
    constructor(parcel: Parcel) : this() {
        super.readParcel(parcel)
        (parcel.readArrayList(PersonCommon::class.java.classLoader) as? ArrayList<PersonCommon>)?.let { this.userEmails = it }
        (parcel.readArrayList(PersonCommon::class.java.classLoader) as? ArrayList<PersonCommon>)?.let { this.userMobiles = it }
        (parcel.readArrayList(UserEducationsEntity::class.java.classLoader) as? ArrayList<UserEducationsEntity>)?.let { this.userEducations = it }
        (parcel.readArrayList(AddUserBusiness::class.java.classLoader) as? ArrayList<AddUserBusiness>)?.let { this.userBusinesss = it }
        (parcel.readArrayList(UserAddresss::class.java.classLoader) as? ArrayList<UserAddresss>)?.let { this.userAddresss = it }
        (parcel.readArrayList(UserCareerExpectation::class.java.classLoader) as? ArrayList<UserCareerExpectation>)?.let { this.userCareerExpectations = it }
        (parcel.readArrayList(UserProjectExperience::class.java.classLoader) as? ArrayList<UserProjectExperience>)?.let { this.userProjectExperiences = it }
        (parcel.readArrayList(UserRecommendation::class.java.classLoader) as? ArrayList<UserRecommendation>)?.let { this.recommendeds = it }
        (parcel.readArrayList(UserSkillsLabel::class.java.classLoader) as? ArrayList<UserSkillsLabel>)?.let { this.userSkillsLabels = it }
        // The scalars are read only after all nine lists, in the same order writeToParcel wrote
        // them.
        this.telephoneCode = parcel.readString()
        this.mobile = parcel.readString()
        this.changeBirthday = parcel.readByte() != 0.toByte()
        this.name = parcel.readString()
        this.platform = parcel.readString()
    }

}
