package com.pelnono.imbase.utils

import com.pelnono.imdb.model.AppId

/**
 * Sorts the apps shown as rows of the message list: the msgType of an app's row picks its icon
 * (FileIconMapper.getMsgIconByType), 3 being the tools row of the workbench.
 */
object AppTypeUtils {

    fun getMsgType(appId: String?): Int = when (appId) {
        AppId.APPLICATION.id -> 3
        else -> 0
    }
}
