/*
 * Stores a Sticky list in a Room column as Gson JSON; a null list is written as the text null and
 * reads back as null.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.Sticky

class StickyConverter {
    @TypeConverter
    fun converter(str: ArrayList<Sticky>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<Sticky>? = Gson().fromJson(str, object : TypeToken<ArrayList<Sticky>>() {}.type)
}
