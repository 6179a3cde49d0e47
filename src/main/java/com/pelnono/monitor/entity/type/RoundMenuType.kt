/*
 * Position codes 0 to 4 for the parts of a round menu: the four edges clockwise from the left,
 * then the center slider.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @desc 圆形菜单类别
 */
@IntDef(
    RoundMenuType.LEFT, RoundMenuType.TOP,
    RoundMenuType.RIGHT, RoundMenuType.BOTTOM,
    RoundMenuType.CENTER
)
@Retention(AnnotationRetention.SOURCE)
annotation class RoundMenuType {

    companion object {

        const val LEFT = 0 // 左边
        const val TOP = 1 // 上面（监控设置，监控控制，视频播放，标签管理）
        const val RIGHT = 2 // 右边
        const val BOTTOM = 3 // 下面（视频/直播、标签、相册）
        const val CENTER = 4 // 中间滑动进度条
    }
}
