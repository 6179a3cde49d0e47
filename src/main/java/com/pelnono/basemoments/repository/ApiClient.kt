package com.pelnono.basemoments.repository

import com.pelnono.base.App

/** The moments API on the app's Retrofit. */
object ApiClient {
    val service: Service by lazy {
        App.instance.httpManager.getRetrofit()!!.create(Service::class.java)
    }
}
