/*
 * Room type converter that stores a list of integers as a Gson JSON array string and parses it
 * back on read.
 */
package com.pelnono.imdb.db.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntArrayListConverter {
    @TypeConverter
    fun converter(value: ArrayList<Int>?): String {//自定义需要转换的集合对象
        return Gson().toJson(value)//利用Gson进行转换
    }

    @TypeConverter
    fun revert(json: String?): ArrayList<Int> {
        // The TypeToken makes "[1,2]" come back as the Ints 1 and 2 rather than as untyped
        // numbers.
        val type = object : TypeToken<ArrayList<Int>>() {}.type  //利用Gson进行逆
        return Gson().fromJson(json, type)//json转集合
    }
}
