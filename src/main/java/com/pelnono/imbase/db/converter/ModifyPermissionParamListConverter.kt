/*
 * Keeps a list of ModifyPermissionParam in one Room text column as Gson JSON; the TypeToken lets
 * revert rebuild each element as ModifyPermissionParam.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.imbase.model.param.ModifyPermissionParam

class ModifyPermissionParamListConverter {
    @TypeConverter
    fun converter(str: ArrayList<ModifyPermissionParam>?): String = Gson().toJson(str)

    @TypeConverter
    fun revert(str: String?): ArrayList<ModifyPermissionParam>? = Gson().fromJson(str, object : TypeToken<ArrayList<ModifyPermissionParam>>() {}.type)
}
