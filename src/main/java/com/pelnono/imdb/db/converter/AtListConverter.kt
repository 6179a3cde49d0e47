/*
 * Room type converter that stores a string-to-string map as Gson JSON text and parses it back on
 * read.
 */
package com.pelnono.imdb.db.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AtListConverter {
    @TypeConverter
    fun converter(value: HashMap<String, String>?): String {//自定义需要转换的集合对象
        return Gson().toJson(value)//利用Gson进行转换
    }

    @TypeConverter
    fun revert(json: String?): HashMap<String, String> {
        // The TypeToken keeps the generic map type, so {"k":"v"} comes back as a HashMap of
        // strings.
        val type = object : TypeToken<HashMap<String, String>>() {}.type
        return Gson().fromJson(json, type)
    }
}
