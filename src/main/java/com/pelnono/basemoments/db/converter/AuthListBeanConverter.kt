/*
 * Room type converter that stores an ArrayList<AuthListBean> column as JSON text and parses it
 * back through a TypeToken.
 */
package com.pelnono.basemoments.db.converter

import androidx.room.TypeConverter

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.basemoments.model.base.AuthListBean

class AuthListBeanConverter {
    @TypeConverter
    fun converter(list: ArrayList<AuthListBean>?): String? {
        // A null list or a null column value throws here.
        return list!!.toJson()
    }

    @TypeConverter
    fun revert(json: String?): ArrayList<AuthListBean>? {
        val type = object : TypeToken<ArrayList<AuthListBean>>() {}.type
        return json!!.fromJson(type)
    }
}
