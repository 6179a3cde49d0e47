package com.pelnono.basemoments.widget

import com.pelnono.basemoments.db.table.ContentModel

/** Whether a moment offers "translate": it has a title or a text block with words in it. */
object TranslateAvailability {
    fun canTranslate(model: ContentModel): Boolean =
        !model.title.isNullOrBlank() || model.contents?.any { !it.text.isNullOrBlank() } == true
}
