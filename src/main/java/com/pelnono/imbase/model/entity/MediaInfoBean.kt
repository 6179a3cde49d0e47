/*
 * Serializable description of one media item: sender flag, type, original and thumbnail URLs,
 * duration and origin flag.
 */
package com.pelnono.imbase.model.entity

import java.io.Serializable

class MediaInfoBean : Serializable {
    var isMySend: Boolean = false
    var type: Int = 0
    var originUrl: String? = null
    var thumbUrl: String? = null
    var duration: Long = 0
    var isOrigin: Boolean = false
}
