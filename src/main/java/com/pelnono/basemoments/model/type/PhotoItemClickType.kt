/*
 * Gives each action an integer code and a string resource id; the codes skip numbers, so they
 * cannot serve as list positions.
 */
package com.pelnono.basemoments.model.type

import com.pelnono.basemoments.R

enum class PhotoItemClickType(val type: Int, val value: Int) {
    SHARE(2, R.string.share),
    DELETE(6, R.string.delete),
    TRANSLATE(7, R.string.translate),
    EDIT(9, R.string.edit),
    SCAN(11, R.string.scan_name),
    SELECT(12, R.string.select),
    COMPLAINT(13, R.string.complaint)
}
