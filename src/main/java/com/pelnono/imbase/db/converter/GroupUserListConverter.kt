/*
 * Stores a GroupUser list as Gson JSON text in a Room column and rebuilds an ArrayList of
 * GroupUser from that text when read.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.GroupUser

class GroupUserListConverter {
    @TypeConverter
    fun converter(str: ArrayList<GroupUser>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<GroupUser>? = Gson().fromJson(str, object : TypeToken<ArrayList<GroupUser>>() {}.type)
}
