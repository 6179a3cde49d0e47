/*
 * Violation record whose JSON keys equal the field names. The Long time fields default to 0, while
 * id, userId, operUserId and status stay null when absent.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

class Violation {
    @Expose var id: String? = null
    @Expose var userId: Long? = null
    @Expose var addfTime: Long = 0
    @Expose var joinTime: Long = 0
    @Expose var gadminTime: Long = 0
    @Expose var searchedTime: Long = 0
    @Expose var speakTime: Long = 0
    @Expose var closeTime: Long = 0
    @Expose var createTime: Long = 0
    @Expose var operUserId: Long? = null
    @Expose var status: Int? = null
}
