/*
 * Turns an AtUserEntity list into Gson JSON text for a Room column and back; the TypeToken makes
 * the items parse as AtUserEntity, not maps.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.AtUserEntity

class AtUserEntityConverter {
    @TypeConverter
    fun converter(str: ArrayList<AtUserEntity>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<AtUserEntity>? = Gson().fromJson(str, object : TypeToken<ArrayList<AtUserEntity>>() {}.type)
}
