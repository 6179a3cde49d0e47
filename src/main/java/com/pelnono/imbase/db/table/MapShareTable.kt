/*
 * Room entity for the "mapShare" table, one row per auto-numbered id, that stores a list of shares
 * as a JSON string in shareArrayList. setShareArrayList turns a list into that string and
 * getShareArrayList parses it back with a TypeToken from the caller, both through the app-wide
 * Gson instance in App.instance.
 */
package com.pelnono.imbase.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.im.model.MapShare

import java.io.Serializable

@Entity(tableName = "mapShare")
class MapShareTable:Serializable {


    @Expose  //主键
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @Expose  //会话id
    var chatId: Long = 0

    @Expose
    var chatType: Int = 0

    @Expose
    var shareArrayList: String? = null

    /**
     * 是否是我分享的位置
     */
    @Expose
    var isMySharing: Boolean = false

    @Expose
    var contentType:Int=0

    /**
     * 代理id
     */
    @Expose
    var deputyId:Long=-1

    /**
     * 将ArrayList字符串强转成ArrayList<MapShare>
     */
    @Ignore
    fun getShareArrayList(typeToken: TypeToken<*>): ArrayList<MapShare> {
        // Gson parses the stored JSON into the type the token describes, so the token must match
        // the list written by setShareArrayList. The cast to ArrayList<MapShare> does not check
        // the element types.
        return App.instance.gson.fromJson<Any>(shareArrayList, typeToken.type) as ArrayList<MapShare>

    }

    /**
     * 直接将ArrayList,整个参数都丢给Gson，内部帮我们处理
     */
    @Ignore
    fun <T> setShareArrayList(shareArrayList: ArrayList<T>) {
        // Any element type is accepted, and the whole list replaces the previous column value.
        this.shareArrayList = App.instance.gson.toJson(shareArrayList)
    }
}
