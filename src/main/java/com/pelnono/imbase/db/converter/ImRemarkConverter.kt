/*
 * Maps an ImRemarkModel to JSON text and back; a null model is written as an empty string, which
 * revert turns back into null without parsing.
 */
package com.pelnono.imbase.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImRemarkModel

class ImRemarkConverter {
    @TypeConverter
    fun converter(str: ImRemarkModel?): String = str?.toJson() ?: ""

    @TypeConverter
    fun revert(str: String?): ImRemarkModel? = if (TextUtils.isEmpty(str)) null else str!!.fromJson(ImRemarkModel::class.java) as ImRemarkModel
}
