/*
 * Room type converter pair that stores a list of nullable Longs as a Gson JSON string and parses
 * it back into an ArrayList.
 */
package com.pelnono.chat.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LongArrayListConverter {
    @TypeConverter
    fun converter(list: ArrayList<Long?>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun revert(string: String?): ArrayList<Long?> {
        return Gson().fromJson<Any>(
            string,
            object : TypeToken<ArrayList<Long?>?>() {}.type
        ) as ArrayList<Long?>
    }
}
