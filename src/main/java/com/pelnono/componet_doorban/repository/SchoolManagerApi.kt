package com.pelnono.componet_doorban.repository

import com.pelnono.base.App

/** The school manager service, built from the app's Retrofit when first used. */
object SchoolManagerApi : SchoolManagerService by App.instance.httpManager.getRetrofit()!!.create(SchoolManagerService::class.java)
