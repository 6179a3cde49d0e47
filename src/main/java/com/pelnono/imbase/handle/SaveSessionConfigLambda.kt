package com.pelnono.imbase.handle

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that saves the session config and adds its message to the home list.
 */
internal fun saveSessionConfigLambda(it: SessionConfig): suspend CoroutineScope.() -> Unit = {
    ImDb.instance().userSessionConfigDao().saveAndAddAMessageToHome(it)
}
