package com.pelnono.monitor.repository

import com.pelnono.base.App

/** The cameras' community service, built from the app's Retrofit when first used. */
object CommunityApi : CommunityService by App.instance.httpManager.getRetrofit()!!.create(CommunityService::class.java)
