/*
 * Stores one row of the Room table shortNumbExts, combining a GetShortNumbExtEntity record with
 * short-number details and the group's name, owner, avatar and creation date. Gson can fill it
 * from JSON through the capitalized or alternate keys. setShortNumbExtEntity builds a row from
 * three separate sources; it only copies values and saves nothing.
 */
package com.pelnono.imdb.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.GroupTable

@Entity(
    tableName = "shortNumbExts"
)
class ShortNumbExtEntity() : GetShortNumbExtEntity() {

    @Expose
    @SerializedName(alternate = ["createDate"], value = "CreateDate")
    var createDate: Long = 0//群创建时间

    @Expose
    @SerializedName(alternate = ["groupCreator"], value = "GroupCreator")
    var groupCreator: Long = 0//群主

    @Expose
    @SerializedName(alternate = ["groupId"], value = "GroupId")
    var groupId: Long = 0 //群Id

    @Expose
    @SerializedName(alternate = ["shortNumbAddTime"], value = "ShortNumbAddTime")
    var shortNumbAddTime: Long = 0 //对方添加时间（想知道成为小号的时间）

    @Expose
    @SerializedName(alternate = ["shortNumbAvatar"], value = "ShortNumbAvatar")
    var shortNumbAvatar: String? = null // 对方头像

    @Expose
    @SerializedName(alternate = ["shortNumbRole"], value = "ShortNumbRole")
    var shortNumbRole: Int? = null //小号权限


    @Expose
    @SerializedName(alternate = ["shortNumbTotal"], value = "ShortNumbTotal")
    var shortNumbTotal: Int? = null //成员合计总数

    /**
     * A non-null String becomes a NOT NULL column in Room, and the declared column default gives
     * SQL a value when an insert leaves this column out.
     */
    @Expose
    @SerializedName(alternate = ["groupName"], value = "GroupName")
    @ColumnInfo(defaultValue = "\"\"")
    var groupName: String = ""

    @Expose
    @SerializedName(alternate = ["groupAvatar"], value = "GroupAvatar")
    var groupAvatar: String? = ""

    /**
     * Copies the base fields from entity, the short-number fields from shortNumbEntity and the
     * group fields from groupTable. Role and shortNumbRole come from different sources, so
     * entity.role = 1 with shortNumbEntity.role = 3 leaves role 1 and shortNumbRole 3.
     */
    fun setShortNumbExtEntity(entity: GetShortNumbExtEntity, shortNumbEntity: SetShortNumbEntity, groupTable: GroupTable) {
        this.id = entity.id
        this.role = entity.role
        this.avatar = entity.avatar
        this.name = entity.name
        this.shortNumbExt = entity.shortNumbExt
        this.shortNumbId = entity.shortNumbId
        this.status = entity.status
        this.uid = entity.uid

        this.shortNumb = shortNumbEntity.shortNumb
        this.shortNumbRole = shortNumbEntity.role
        this.shortNumbName = shortNumbEntity.name
        this.shortNumbAvatar = shortNumbEntity.avatar
        this.shortNumbAddTime = shortNumbEntity.addTime
        this.shortNumbTotal = shortNumbEntity.total
        // The group id is taken from the short-number record, not from groupTable.
        this.groupId = shortNumbEntity.groupId

        this.groupName = groupTable.name
        this.groupCreator = groupTable.creator
        this.groupAvatar = groupTable.avatar
        this.createDate = groupTable.createDate

    }


}
