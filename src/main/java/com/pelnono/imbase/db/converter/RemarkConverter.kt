/*
 * Stores a Remark list in a Room column as Gson JSON text and restores it as an ArrayList of
 * Remark when read.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.Remark

class RemarkConverter {
    @TypeConverter
    fun converter(str: ArrayList<Remark>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<Remark>? = Gson().fromJson(str, object : TypeToken<ArrayList<Remark>>() {}.type)
}
