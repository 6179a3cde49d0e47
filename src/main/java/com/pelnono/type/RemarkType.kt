/*
 * Integer codes for the function keys of the chat box. They run from 0 to 7 with no gaps, so each
 * code maps to exactly one key.
 */
package com.pelnono.type

/**
 * 聊天框功能键
 */
class RemarkType {
    companion object {
        /**
         * 描述标签
         */
        const val Describe = 0
        /**
         * 标签
         */
        const val Label = 1
        /**
         * 联系人&群组
         */
        const val Contact = 2
        /**
         * 语音
         */
        const val Voice = 3
        /**
         * 图片&视频
         */
        const val PicturesAndVideos = 4
        /**
         * 文字
         */
        const val Text = 5
        /**
         * 群组
         */
        const val Group = 6
        /**
         * 圈子
         */
        const val Moments = 7
    }
}
