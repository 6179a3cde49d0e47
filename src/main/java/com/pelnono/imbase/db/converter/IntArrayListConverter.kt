/*
 * Stores a list of Int in a Room text column as a Gson JSON array, for example [1,2,3], and parses
 * it back.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntArrayListConverter {
    @TypeConverter
    fun converter(str: ArrayList<Int>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<Int>? = Gson().fromJson(str, object : TypeToken<ArrayList<Int>>() {}.type)
}
