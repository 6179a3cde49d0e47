/*
 * Holds a named audio group together with its list of audio entries. Gson fills both levels from
 * their @Expose fields, and both pass between components as Parcelables. The outer class writes
 * its id and name and then the whole list as a typed list. Its parcel constructor rebuilds that
 * list element by element through AudioEntity's creator.
 */
package com.pelnono.audio.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import java.util.ArrayList

class AudioGroupListEntity() : Parcelable {

    @Expose
    var id: String? = null
    @Expose
    var name: String? = null
    @Expose
    var audioList: ArrayList<AudioEntity>? = null

    /**
     * id, name and audioList are read, in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        // createTypedArrayList pairs with the writeTypedList call below, so a null list written
        // there comes back as null here. Each element is rebuilt by AudioEntity.CREATOR, which
        // means the element order of the list is kept.
        audioList = parcel.createTypedArrayList(AudioEntity.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Writes the list length followed by each entry's own writeToParcel output, so the entry
        // format below must stay in step with its constructor.
        parcel.writeTypedList(audioList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioGroupListEntity> {
        override fun createFromParcel(parcel: Parcel): AudioGroupListEntity {
            return AudioGroupListEntity(parcel)
        }

        override fun newArray(size: Int): Array<AudioGroupListEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One audio entry. The list adapter shows its size as a voiceTime duration when type is 1 and
     * as a number followed by 字 for every other type.
     */
    class AudioEntity() : Parcelable {
        @Expose
        var content: String? = null

        @Expose
        var createHgId: Long? = null

        @Expose
        var createTime: Long? = null

        @Expose
        var enterpriseId: Long? = null

        // 所属分组
        @Expose
        var groupId: String? = null
        @Expose
        var id: String? = null
        @Expose
        var name: String? = null
        @Expose
        var seq: Long? = null
        @Expose
        var size: Long? = null
        @Expose
        var type: Int? = null
        @Expose
        var updateHgId: Long? = null
        @Expose
        var updateTime: Long? = null

        /**
         * Reads the twelve fields in the same order writeToParcel writes them. Strings use
         * readString and nullable numbers use readValue with a safe cast. Any new or moved field
         * must change both methods at the same position, or every later field is read from the
         * wrong slot.
         */
        constructor(parcel: Parcel) : this() {
            content = parcel.readString()
            createHgId = parcel.readValue(Long::class.java.classLoader) as? Long
            createTime = parcel.readValue(Long::class.java.classLoader) as? Long
            enterpriseId = parcel.readValue(Long::class.java.classLoader) as? Long
            groupId = parcel.readString()
            id = parcel.readString()
            name = parcel.readString()
            seq = parcel.readValue(Long::class.java.classLoader) as? Long
            size = parcel.readValue(Long::class.java.classLoader) as? Long
            type = parcel.readValue(Int::class.java.classLoader) as? Int
            updateHgId = parcel.readValue(Long::class.java.classLoader) as? Long
            updateTime = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        /**
         * writeValue tags each number with its type, so a null Long or Int survives the round trip
         * where writeLong or writeInt could not carry it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeValue(createHgId)
            parcel.writeValue(createTime)
            parcel.writeValue(enterpriseId)
            parcel.writeString(groupId)
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeValue(seq)
            parcel.writeValue(size)
            parcel.writeValue(type)
            parcel.writeValue(updateHgId)
            parcel.writeValue(updateTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used both by the framework and by the outer class's createTypedArrayList call to rebuild
         * each entry.
         */
        companion object CREATOR : Parcelable.Creator<AudioEntity> {
            override fun createFromParcel(parcel: Parcel): AudioEntity {
                return AudioEntity(parcel)
            }

            override fun newArray(size: Int): Array<AudioEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
