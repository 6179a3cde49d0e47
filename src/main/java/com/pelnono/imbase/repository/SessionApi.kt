package com.pelnono.imbase.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.db.table.SessionConfig
import io.reactivex.Observable

private val service: MessageSessionGroupApiService =
    App.instance.httpManager.getRetrofit()!!.create(MessageSessionGroupApiService::class.java)

/**
 * The user-session calls of MessageSessionGroupApiService on the app's Retrofit.
 */
object SessionApi : MessageSessionGroupApiService by service {

    fun getUserSessionList(key: String): Observable<HttpResult<List<SessionConfig>>> =
        service.userSessionList(key).map { HttpResult<List<SessionConfig>>(it.code, it.success, it.message, it.data, it.status) }
}
