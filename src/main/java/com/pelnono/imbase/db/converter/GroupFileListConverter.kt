/*
 * Keeps a list of GroupFile in one Room text column as Gson JSON; a null column reads back as a
 * null list.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.GroupFile

class GroupFileListConverter {
    @TypeConverter
    fun converter(str: ArrayList<GroupFile>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<GroupFile>? = Gson().fromJson(str, object : TypeToken<ArrayList<GroupFile>>() {}.type)
}
