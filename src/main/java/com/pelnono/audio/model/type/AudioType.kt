/*
 * Restricts Int values marked @AudioType to FILE (1) or TEXT (2); lint checks this only at build
 * time.
 */
package com.pelnono.audio.model.type

import androidx.annotation.IntDef

/**
 * SOURCE retention leaves no runtime check.
 */
@IntDef(AudioType.FILE, AudioType.TEXT)
@Retention(AnnotationRetention.SOURCE)
annotation class AudioType {
    companion object {
        /**
         * 文件上传
         */
        const val FILE = 1

        /**
         * 文字转语音
         */
        const val TEXT = 2
    }
}
