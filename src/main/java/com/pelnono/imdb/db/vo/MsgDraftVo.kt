/*
 * Carries draft text, a show flag and a list of AtUserEntity values, with AtUserEntityConverter
 * registered so Room can convert that list.
 */
package com.pelnono.imdb.db.vo

import androidx.room.TypeConverters
import com.pelnono.imdb.db.converter.AtUserEntityConverter
import com.pelnono.imdb.db.entity.AtUserEntity

@TypeConverters(AtUserEntityConverter::class)
data class MsgDraftVo(
    var draftContent: String? = null,
    var showDraft: Int? = null,
    var atTemp: ArrayList<AtUserEntity?>? = null
) {
}
