/*
 * Integer codes for the kinds of media: video is 1, image is 2 and audio is 3, held as
 * compile-time constants.
 */
package com.pelnono.audit.type

/**
 * 文件类型
 */
class AuditType {
    companion object {
        /**
         * video
         */
        const val VIDEO: Int = 1

        /**
         * image
         */
        const val IMAGE: Int = 2

        /**
         * audio
         */
        const val AUDIO: Int = 3
    }
}
