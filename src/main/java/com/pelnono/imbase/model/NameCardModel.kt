/*
 * Holds a name card that Gson maps from JSON, with each field accepting a capitalised or a
 * lower-case key. Every field is marked @Expose, so a Gson built to skip unexposed fields still
 * includes it. The class is also Parcelable: writeToParcel and the Parcel constructor must handle
 * the fields in one fixed order, and CREATOR rebuilds cards through that constructor.
 */
package com.pelnono.imbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.Addresses
import com.pelnono.user.model.entity.UserContacts

class NameCardModel : Parcelable
{
	@Expose
	@SerializedName(value = "Id", alternate = ["id"])
	var id: Long? = null
	@Expose
	@SerializedName(value = "Name", alternate = ["name"])
	var name: String? = null
	@Expose
	@SerializedName(value = "Owner", alternate = ["owner"])
	var owner: Long? = null
	@Expose
	@SerializedName(value = "Status", alternate = ["status"])
	var status: Long? = null
	@Expose
	@SerializedName(value = "UserId", alternate = ["userId"])
	var userId: Long? = null
	@Expose
	@SerializedName(value = "Addresses", alternate = ["addresses"])
	var addresses: List<Addresses>? = null
	@Expose
	@SerializedName(value = "Sex", alternate = ["sex"])
	var sex: Int? = null
	@Expose
	@SerializedName(value = "Birthday", alternate = ["birthday"])
	var birthday: Long? = null
	@Expose
	@SerializedName(value = "BirthdayType", alternate = ["birthdayType"])
	var birthdayType: Int? = null
	@Expose
	@SerializedName(value = "UserContacts", alternate = ["userContacts"])
	var userContacts: List<UserContacts>? = null
	@Expose
	@SerializedName(value = "Code", alternate = ["code"])
	var code: String? = null

	constructor()
	{}
	// addresses are not written to or read from the parcel
	constructor(`in`: Parcel) : this()
	{
		// readValue returns null wherever writeValue wrote null, and as? also leaves the field
		// null if the value read has another type.
		id = `in`.readValue(Long::class.java.classLoader) as? Long
		name = `in`.readString()
		owner = `in`.readValue(Long::class.java.classLoader) as? Long
		status = `in`.readValue(Long::class.java.classLoader) as? Long
		userId = `in`.readValue(Long::class.java.classLoader) as? Long
		sex = `in`.readValue(Int::class.java.classLoader) as? Int
		birthday = `in`.readValue(Long::class.java.classLoader) as? Long
		birthdayType = `in`.readValue(Int::class.java.classLoader) as? Int
		// Reads the list written by writeTypedList; a list written as null comes back as null.
		userContacts = `in`.createTypedArrayList(UserContacts.CREATOR)
		code = `in`.readString()
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// writeValue keeps a null boxed number distinct from zero, so the nullable numeric fields
		// keep their null on the way back.
		dest.writeValue(id)
		dest.writeString(name)
		dest.writeValue(owner)
		dest.writeValue(status)
		dest.writeValue(userId)
		dest.writeValue(sex)
		dest.writeValue(birthday)
		dest.writeValue(birthdayType)
		dest.writeTypedList(userContacts)
		dest.writeString(code)
	}
	override fun describeContents(): Int
	{
		return 0
	}

	companion object CREATOR : Parcelable.Creator<NameCardModel> {
		override fun createFromParcel(parcel: Parcel): NameCardModel {
			return NameCardModel(parcel)
		}

		override fun newArray(size: Int): Array<NameCardModel?> {
			return arrayOfNulls(size)
		}
	}
}
