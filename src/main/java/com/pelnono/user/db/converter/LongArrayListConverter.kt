/*
 * Room stores ArrayList<Long> values as JSON text: converter writes the list with Gson, and revert
 * parses it back using a TypeToken that keeps the element type.
 */
package com.pelnono.user.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class LongArrayListConverter {

    @TypeConverter
    fun converter(list: ArrayList<Long>?): String {
        return Gson().toJson(list)
    }


    @TypeConverter
    fun revert(json: String?): ArrayList<Long>?{
        val type: Type = object : TypeToken<ArrayList<Long?>?>() {}.type
        return Gson().fromJson(
            json,
            type
        )
    }
}
