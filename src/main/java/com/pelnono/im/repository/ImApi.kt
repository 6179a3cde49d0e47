/*
 * Exposes the IM endpoints as one object that forwards each Service call unchanged to a Retrofit
 * proxy. Calls made without headers get the defaults declared on Service, because Kotlin overrides
 * inherit default argument values, so those headers are built at each call.
 */
package com.pelnono.im.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.im.model.ImMapShareContent
import com.pelnono.im.model.ImOfflineMessageNew
import com.pelnono.im.model.RibbonServerEntity
import com.pelnono.imdb.db.table.AlertConfigTable
import io.reactivex.Observable
import okhttp3.RequestBody

object ImApi : Service {

    /**
     * Created once, when ImApi is first used; if the HTTP manager has no Retrofit instance yet,
     * the !! throws and the object fails to initialize.
     */
    private val service: Service = App.instance.httpManager.getRetrofit()!!.create(Service::class.java)

    override fun addsharemap(body: RequestBody, headers: Map<String, String>): Observable<HttpResult<ArrayList<ImMapShareContent>>> {
        return service.addsharemap(body, headers)
    }

    override fun cleanAppToken(body: RequestBody, headers: Map<String, String>): Observable<HttpResult<Boolean>> {
        return service.cleanAppToken(body, headers)
    }

    override fun getGroupMessageNew(body: RequestBody, headers: Map<String, String>): Observable<HttpResult<ImOfflineMessageNew>> {
        return service.getGroupMessageNew(body, headers)
    }

    override fun getMessageNew(body: RequestBody, headers: Map<String, String>): Observable<HttpResult<ImOfflineMessageNew>> {
        return service.getMessageNew(body, headers)
    }

    override fun ribbonServer(headers: Map<String, String>): Observable<HttpResult<ArrayList<RibbonServerEntity>>> {
        return service.ribbonServer(headers)
    }

    override fun setPushToken(body: RequestBody, headers: Map<String, String>): Observable<HttpResult<Boolean>> {
        return service.setPushToken(body, headers)
    }

    /**
     * total is sent as a query parameter, not in a request body.
     */
    override fun offlineAck(total: Int, headers: Map<String, String>): Observable<HttpResult<Boolean>> {
        return service.offlineAck(total, headers)
    }

    override fun getUserAlertConfig(key: String): Observable<HttpResult<AlertConfigTable>> {
        return service.getUserAlertConfig(key)
    }
}
