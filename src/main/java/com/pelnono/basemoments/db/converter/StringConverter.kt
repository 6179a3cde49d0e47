/*
 * Room converter that stores an ArrayList<String> as JSON and writes a null list as an empty
 * string.
 */
package com.pelnono.basemoments.db.converter

import android.text.TextUtils

import androidx.room.TypeConverter

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson

class StringConverter {
    @TypeConverter
    fun converter(list: ArrayList<String>?): String? {
        return list?.toJson() ?: ""
    }

    @TypeConverter
    fun revert(str: String?): ArrayList<String>? {
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // Empty or null text returns null without parsing. Otherwise the parsed result is cast to
        // ArrayList<String>.
        return if (TextUtils.isEmpty(str)) null else str?.fromJson<ArrayList<String>>(type) as ArrayList<String>
    }
}
