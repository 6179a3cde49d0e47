/*
 * Room converter that stores one RemarkBean as JSON text and parses it back by class.
 */
package com.pelnono.basemoments.db.converter

import androidx.room.TypeConverter

import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.basemoments.model.base.RemarkBean

class RemarkBeanConverter {
    @TypeConverter
    fun converter(value: RemarkBean?): String? {
        // Both directions assert non-null, so a null bean or a null column throws.
        return value!!.toJson()
    }

    @TypeConverter
    fun revert(json: String?): RemarkBean? {
        return json!!.fromJson(RemarkBean::class.java)
    }
}
