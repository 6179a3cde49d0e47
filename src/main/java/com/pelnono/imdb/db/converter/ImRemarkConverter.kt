/*
 * Room type converter that maps an ImRemarkModel to JSON text and back, using an empty string to
 * store a missing model.
 */
package com.pelnono.imdb.db.converter

import android.text.TextUtils

import androidx.room.TypeConverter

import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.imdb.db.model.ImRemarkModel

class ImRemarkConverter {
    @TypeConverter
    fun converter(value: ImRemarkModel?): String {
        // A null model is written as "", and revert turns "" back into null, so null survives the
        // round trip.
        if (value == null) {
            return ""
        }
        return value.toJson()
    }

    @TypeConverter
    fun revert(json: String?): ImRemarkModel? {
        // Both null and empty text return null before any parsing is tried.
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return json!!.fromJson(ImRemarkModel::class.java) as ImRemarkModel
    }
}
