/*
 * Source-only annotation whose companion holds the string category keys "scene" and "system".
 */
package com.pelnono.base.model

/**
 * 分类常量
 * */
@Retention(AnnotationRetention.SOURCE)
annotation class CategoryKey {
    companion object {
        /** 场景分析 */
        const val SCENE = "scene"
        /** 系统分析 */
        const val SYSTEM = "system"

    }
}
