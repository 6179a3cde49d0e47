/*
 * Converts FaceCode to JSON text for Room and back. A null FaceCode is stored as an empty string,
 * and an empty or null string reads back as null.
 */
package com.pelnono.componet_doorban.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.hugou.ndk.face.FaceCode

class FaceCodeConverter{

    @TypeConverter
    fun converter(data: FaceCode?): String {
        if (data==null)return ""
        return data.toJson()
    }

    @TypeConverter
    fun revert(data: String?): FaceCode? {
        if (TextUtils.isEmpty(data))return null
        return data!!.fromJson(FaceCode::class.java)
    }

}
