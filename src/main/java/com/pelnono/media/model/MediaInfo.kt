package com.pelnono.media.model

import java.io.Serializable

/**
 * Serializable, so every entry in mediaInfoBeans must be Serializable as well; AlbumEntity is.
 */
class MediaInfo : Serializable {
    var index // 索引
            = 0
    var mediaInfoBeans: ArrayList<AlbumEntity> = ArrayList<AlbumEntity>() // 媒体详细内容列表
    var isFire = false

    /** Empties the shown list once its screen closes. */
    fun reset() {
        index = 0
        mediaInfoBeans.clear()
        isFire = false
    }
}
