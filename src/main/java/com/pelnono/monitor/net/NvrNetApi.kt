package com.pelnono.monitor.net

import com.pelnono.base.App

/** The NVR domain service (a domain's outside address), built on first use from the app's Retrofit. */
object NvrNetApi : Service by App.instance.httpManager.getRetrofit()!!.create(Service::class.java)
