/*
 * Room converter that stores an ArrayList<SessionModel> as JSON. A null list is written as an
 * empty string.
 */
package com.pelnono.basemoments.db.converter

import android.text.TextUtils

import androidx.room.TypeConverter

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.basemoments.db.table.SessionModel

class SessionModelConverter {
    @TypeConverter
    fun converter(list: ArrayList<SessionModel>?): String? {
        return list?.toJson() ?: ""
    }

    @TypeConverter
    fun revert(str: String?): ArrayList<SessionModel>? {
        // The token's nullable element type still parses to a list of SessionModel. Empty or null
        // text returns null before any parsing.
        val type = object : TypeToken<ArrayList<SessionModel?>?>() {}.type
        return if (TextUtils.isEmpty(str)) null else str!!.fromJson(type)
    }
}
