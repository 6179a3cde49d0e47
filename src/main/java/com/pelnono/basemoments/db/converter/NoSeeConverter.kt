/*
 * Room converter that stores a list of Long values as JSON. It writes a null list as an empty
 * string and reads empty or null text back as null, so null round-trips.
 */
package com.pelnono.basemoments.db.converter

import android.text.TextUtils

import androidx.room.TypeConverter

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson

class NoSeeConverter {
    @TypeConverter
    fun converter(list: ArrayList<Long>?): String? {
        return list?.toJson() ?: ""
    }

    @TypeConverter
    fun revert(str: String?): ArrayList<Long>? {
        val type = object : TypeToken<ArrayList<Long>>() {}.type
        return if (TextUtils.isEmpty(str)) null else str!!.fromJson(type)
    }
}
