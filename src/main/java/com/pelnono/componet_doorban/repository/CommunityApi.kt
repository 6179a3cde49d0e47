package com.pelnono.componet_doorban.repository

import com.pelnono.base.App

/** The community service, built from the app's Retrofit when first used. */
object CommunityApi : CommunityService by App.instance.httpManager.getRetrofit()!!.create(CommunityService::class.java)
