package com.pelnono.device.repository

import com.pelnono.base.App

/** The device service, built from the app's Retrofit when first used. */
object DeviceApi : DeviceService by App.instance.httpManager.getRetrofit()!!.create(DeviceService::class.java)
