/*
 * Saves an ImUser as JSON, or as empty text when null; reads it back with the app's shared gson,
 * which gets empty text for a null column.
 */
package com.pelnono.imbase.db.converter

import androidx.room.TypeConverter
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImUser

class ImUserConverter {
    @TypeConverter
    fun converter(imUser: ImUser?) = imUser?.toJson() ?: ""

    @TypeConverter
    fun revert(str: String?) = App.instance.gson.fromJson(str ?: "", ImUser::class.java)
}
