/*
 * Room type converter that keeps a list of GroupFile in a single column as Gson JSON and parses it
 * back on read.
 */
package com.pelnono.imdb.db.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imdb.db.entity.GroupFile

class GroupFileListConverter {
    @TypeConverter
    fun converter(value: ArrayList<GroupFile?>?): String {//自定义需要转换的集合对象
        return Gson().toJson(value)//利用Gson进行转换
    }

    @TypeConverter
    fun revert(json: String?): ArrayList<GroupFile?> {
        // Without this TypeToken, erasure would leave Gson unable to create GroupFile elements.
        val type = object : TypeToken<ArrayList<GroupFile?>>() {}.type
        return Gson().fromJson(json, type)
    }
}
