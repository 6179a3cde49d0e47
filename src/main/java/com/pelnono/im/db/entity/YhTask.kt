/*
 * Room entity for one queued IM task: a Packet stored through PacketConverter, plus a status code
 * from YhTaskStatus, a retry count and a send order. Only id, data and order carry Expose, so a
 * Gson instance set to require Expose skips the other fields.
 */
package com.pelnono.im.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.im.db.convert.PacketConverter
import com.pelnono.im.protocol.Packet

@Entity(tableName = "yhTask")
@TypeConverters(PacketConverter::class)
class YhTask  {

    //任务ID
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    @Expose
    var id: Long? = null

    //任务状态
    @ColumnInfo(defaultValue = "_status")
    var status: Int? = null

    //任务重试次数
    var retryCount: Int = 0

    //任务包数据
    @ColumnInfo(defaultValue = "_data")
    @SerializedName(value = "Data", alternate = ["data", "d"])
    @Expose
    lateinit var data: Packet

    //发送顺序
    @ColumnInfo(name = "_order")
    @SerializedName(value = "Order", alternate = ["order", "o"])
    @Expose
    var order: Int = 0

    var isLastOffLineMessage: Boolean = false;

}
