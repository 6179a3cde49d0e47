package com.pelnono.monitor.net

import com.pelnono.base.App

/** The monitor service, built on first use from the app's Retrofit. */
object MonitorApiProvider {
    val monitorApi: MonitorApiService by lazy { App.instance.httpManager.getRetrofit()!!.create(MonitorApiService::class.java) }
}
