/*
 * Integer codes 1 to 6 for a scene item's menu actions: add or remove home display, edit, disable,
 * use and delete.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 *     desc   : item menu点击
 */
@IntDef(SceneItemMenuType.ADD_HOME_SHOW, SceneItemMenuType.REMOVE_HOME_SHOW, SceneItemMenuType.EDIT,
    SceneItemMenuType.DISABLE,SceneItemMenuType.USE,SceneItemMenuType.DELETE
)
@Retention(AnnotationRetention.SOURCE)
annotation class SceneItemMenuType {
    companion object {
        const val ADD_HOME_SHOW = 1
        const val REMOVE_HOME_SHOW = 2
        const val EDIT = 3
        const val DISABLE = 4
        const val USE = 5
        const val DELETE = 6
    }
}
