/*
 * Room type converter that keeps a list of MapShare as Gson JSON text in one column and rebuilds
 * it on read.
 */
package com.pelnono.imdb.db.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imdb.db.model.MapShare

class MapShareConverter {
    @TypeConverter
    fun converter(value: ArrayList<MapShare?>?): String {//自定义需要转换的集合对象
        return Gson().toJson(value)//利用Gson进行转换
    }

    @TypeConverter
    fun revert(json: String?): ArrayList<MapShare?> {
        // The TypeToken keeps the MapShare element type through erasure, so Gson can build
        // MapShare objects.
        val type = object : TypeToken<ArrayList<MapShare?>>() {}.type
        return Gson().fromJson(json, type)
    }
}
