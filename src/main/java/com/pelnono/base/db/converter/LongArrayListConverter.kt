/*
 * Lets Room store ArrayList<Long> columns as JSON text through Gson. For example, [1, 2] is stored
 * as "[1,2]", and a null list is stored as "null".
 */
package com.pelnono.base.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LongArrayListConverter {
    @TypeConverter
    fun serialize(longArray: ArrayList<Long>?): String {
        return Gson().toJson(longArray)
    }

    @TypeConverter
    fun deserialize(longString: String?): ArrayList<Long>? {
        // The TypeToken keeps the element type, so Gson returns Long values rather than Double.
        val type = object : TypeToken<ArrayList<Long>>() {}.type
        return Gson().fromJson(longString, type)
    }
}
