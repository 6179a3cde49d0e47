/*
 * Writes a ModifyAccountConfigEntity into a Room column as Gson JSON and parses it back; a new
 * Gson is built on each call.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.ModifyAccountConfigEntity

class ModifyAccountConfigConverter {
    @TypeConverter
    fun converter(str: ModifyAccountConfigEntity?): String {
        val json = Gson().toJson(str)
        return json
    }

    @TypeConverter
    fun revert(str: String?): ModifyAccountConfigEntity? = Gson().fromJson(str, object : TypeToken<ModifyAccountConfigEntity>() {}.type)
}
