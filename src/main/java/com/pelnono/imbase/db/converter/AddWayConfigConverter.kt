/*
 * Stores an AddWayConfig in a Room column as Gson JSON text and parses it back; a null value is
 * written as the text null.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.entity.AddWayConfig

class AddWayConfigConverter {
    @TypeConverter
    fun converter(str: AddWayConfig?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): AddWayConfig? = Gson().fromJson(str, object : TypeToken<AddWayConfig>() {}.type)
}
