/*
 * Room type converter that writes an ArrayList<ContentsBean> column as JSON text and parses it
 * back. Both directions throw on null.
 */
package com.pelnono.basemoments.db.converter

import androidx.room.TypeConverter

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.basemoments.model.base.ContentsBean

class ContenBeanConverter {
    @TypeConverter
    fun converter(list: ArrayList<ContentsBean>?): String? {
        return list!!.toJson()
    }

    @TypeConverter
    fun revert(json: String?): ArrayList<ContentsBean>? {
        // The anonymous TypeToken subclass keeps the generic element type at runtime for the JSON
        // parser.
        val type = object :
            TypeToken<ArrayList<ContentsBean>>() {}.type
        return json!!.fromJson(type)
    }
}
