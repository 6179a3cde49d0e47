/*
 * Lets Room keep a string-to-string map in one text column by writing it as Gson JSON and reading
 * it back as a HashMap.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AtListConverter {
    @TypeConverter
    fun converter(str: HashMap<String, String>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): HashMap<String, String>? = Gson().fromJson(str, object : TypeToken<HashMap<String, String>>() {}.type)
}
